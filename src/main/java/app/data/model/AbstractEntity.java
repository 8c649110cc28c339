/*
 * Empty abstract base type with no state or behaviour of its own.
 */
package app.data.model;

public abstract class AbstractEntity {
}
