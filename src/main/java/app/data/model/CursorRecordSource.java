/*
 * Marker interface that extends RecordSource and declares no members of its own.
 */
package app.data.model;

public interface CursorRecordSource  extends RecordSource{
}
