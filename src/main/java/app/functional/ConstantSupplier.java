/*
 * Supplier that returns the object fixed at construction on every call.
 */
package app.functional;

public final class ConstantSupplier implements Supplier {
    public final Object value;

    public ConstantSupplier(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
