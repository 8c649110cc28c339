/*
 * Contract for any type that reports an int version through getVersion.
 */
package app.data.dao;

public interface Versioned {

    public int getVersion();

}
