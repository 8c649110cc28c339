/*
 * Immutable holder for an author's id, name and picture, with equality and hashing over all three
 * fields. The id is required, while name and picture may be null.
 */
package app.audiobook.model;

import com.garlemex.core.data.audiobook.model.AudioBookAuthor;

public final class AudioBookAuthorValue extends AudioBookAuthor {
    public final String id;
    public final String name;
    public final String picture;

    public AudioBookAuthorValue(final String id, final String name, final String picture) {
        // Rejecting a null id here is what lets equals and hashCode dereference id without a
        // check.
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        this.name = name;
        this.picture = picture;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String picture() {
        return picture;
    }

    @Override
    public String toString() {
        return "AudioBookAuthor{"
                + "id=" + id + ", "
                + "name=" + name + ", "
                + "picture=" + picture
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the accessors, so any AudioBookAuthor subtype with the same three
        // values counts as equal; a null name or picture matches only null.
        if (o instanceof AudioBookAuthor) {
            AudioBookAuthor that = (AudioBookAuthor) o;
            return (this.id.equals(that.id()))
                    && (this.name == null ? that.name() == null : this.name.equals(that.name()))
                    && (this.picture == null ? that.picture() == null : this.picture.equals(
                    that.picture()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Each step multiplies by 1000003 and XORs in the next field's hash, wrapping on int
        // overflow, and a null field adds 0; for example, id "a" (hash 97) gives 1000003 ^ 97 =
        // 999970 after this step.
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (this.picture == null) ? 0 : this.picture.hashCode();
        return h;
    }
}
