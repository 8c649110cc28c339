/*
 * Empty marker interface that declares no methods; SingleItemGroup implements it.
 */
package app.adapter;

public interface Model {

}
