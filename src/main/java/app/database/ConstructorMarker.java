/*
 * An empty public class with no fields, constructors or methods.
 */
package app.database;

@SuppressWarnings({"WeakerAccess", "UnusedParameters"})
public class ConstructorMarker {
}
