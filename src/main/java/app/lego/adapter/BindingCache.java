/*
 * Holds a public sparse int-keyed pool of binding components, with an initial capacity of ten.
 */
package app.lego.adapter;

public class BindingCache {

    public androidx.collection.SparseArrayCompat<androidx.databinding.DataBindingComponent> pool = new androidx.collection.SparseArrayCompat<>(10);
}
