/*
 * Joins album data, String identity and favouriting into one interface type.
 */
package app.data.model;

public interface Searchable extends AlbumData, Identifiable<String>, Favouritable<Searchable> {

}
