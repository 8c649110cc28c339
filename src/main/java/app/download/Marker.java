/*
 * Declares an empty marker interface in the download package, with no members.
 */
package app.download;

public interface Marker { }
