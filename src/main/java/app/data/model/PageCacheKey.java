/*
 * Holds a cache key made of a key string, a label and an active flag, with value equality over all
 * three. The fields are public and mutable, so changing one after insertion into a hash map or set
 * strands the entry.
 */
package app.data.model;

public class PageCacheKey {

    public String key;
    public String label;
    public boolean active;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || PageCacheKey.class != o.getClass()) {
            return false;
        }

        PageCacheKey that = (PageCacheKey) o;

        if (active != that.active) {
            return false;
        }
        if (key != null ? !key.equals(that.key) : that.key != null) {
            return false;
        }
        return label != null ? label.equals(that.label) : that.label == null;

    }

    /**
     * Example: key and label null with active true gives 31 * (31 * 0 + 0) + 1 = 1, and active
     * false gives 0.
     */
    @Override
    public int hashCode() {
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (active ? 1 : 0);
        return result;
    }
}
