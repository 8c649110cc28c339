/*
 * BaseModel subclass with no state, built through the marker constructor with a null marker.
 */
package app.dynamicpage.model;

/**
 * Default model.
 *
 */
public final class DefaultModel extends BaseModel{
    public DefaultModel() {
        super(null);
    }
}
