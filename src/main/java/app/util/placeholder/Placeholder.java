/*
 * Empty class with no fields or methods beyond the implicit default constructor.
 */
package app.util.placeholder;

public class Placeholder {
}
