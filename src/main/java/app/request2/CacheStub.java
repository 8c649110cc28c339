/*
 * Empty public class with no fields or methods.
 */
package app.request2;

public class CacheStub {
}
