/*
 * Declares an empty public class with no fields or methods.
 */
package app.data.json;

public class UnusedHolder {
}
