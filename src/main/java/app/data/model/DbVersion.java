/*
 * Immutable pair of a name and a version number; the constructor rejects versions below 1, and
 * equals and hashCode both use the name and the version, so two instances holding the same pair
 * compare equal and hash alike.
 */
package app.data.model;

public class DbVersion {
  public final String name;
  public final int version;

  public DbVersion(String name, int version) {
    this.name = name;
    this.version = version;
    if (version < 1) {
      throw new IllegalArgumentException("version < 1 (actual is " + version + ")");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o != null && DbVersion.class == o.getClass()) {
      DbVersion dbVersion = (DbVersion) o;
      if (this.version != dbVersion.version) {
        return false;
      }
      return this.name.equals(dbVersion.name);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return (this.name.hashCode() * 31) + this.version;
  }
}
