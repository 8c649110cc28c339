/*
 * Combines item marking, String identity and favouriting into one interface type.
 */
package app.data.model;

public interface Identifiable2 extends ItemMarker, Identifiable<String>, Favouritable<Identifiable2> {

}
