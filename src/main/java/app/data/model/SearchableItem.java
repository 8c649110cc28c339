/*
 * Narrower name for Searchable that adds no members of its own.
 */
package app.data.model;

public interface SearchableItem extends Searchable {
}
