package app.data.model;

/**
 * Tag interface.
 */
public interface ItemMarker {

}
