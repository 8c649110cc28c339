/*
 * Empty abstract base type with no members or behavior of its own.
 */
package app.data.model;

public abstract class BaseEntity {
}
