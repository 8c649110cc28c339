package app.data.model;

/**
 * A model stored as JSON text in the jsons table; JsonEntity is the one kind.
 */
public abstract class BaseJsonEntity {
}
