/*
 * Empty class with no fields or methods; DividerConfig takes it as a constructor parameter type.
 */
package app.recycler;

public class DividerStyle {

}
