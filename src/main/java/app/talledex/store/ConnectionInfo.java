/*
 * Plain holder for a connection's type, enabled flag and name; type starts as NONE instead of
 * null.
 */
package app.talledex.store;

public class ConnectionInfo {
    public ConnectionType type = ConnectionType.NONE;
    public boolean enabled;
    public String name;
}
