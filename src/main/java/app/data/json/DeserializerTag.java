/*
 * Declares an empty marker interface with no methods or constants.
 */
package app.data.json;

public interface DeserializerTag {
}
