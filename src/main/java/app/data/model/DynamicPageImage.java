/*
 * Describes a cached image as an md5 string plus an int type, exposed to the media layer through
 * MediaEntry: type doubles as the rank and md5 as the second title. equals and hashCode use both
 * fields, so the pair can key hash maps and sets.
 */
package app.data.model;

import media.model.MediaEntry;

/**
 * Entry for an image cached
 */
public class DynamicPageImage implements MediaEntry {

    /**
     * md5 of the Image.
     */
    public String md5;

    /**
     * The type of the Image.
     */
    public int type;

    @Override
    public int getRank() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || DynamicPageImage.class != o.getClass()) {
            return false;
        }

        DynamicPageImage that = (DynamicPageImage) o;

        if (type != that.type) {
            return false;
        }
        if (md5 != null) {
            return md5.equals(that.md5);
        }
        return that.md5 == null;

    }

    /**
     * Example: md5 null and type 3 hashes to 31 * 0 + 3 = 3.
     */
    @Override
    public int hashCode() {
        int result = md5 != null ? md5.hashCode() : 0;
        result = 31 * result + type;
        return result;
    }

    @Override
    public String getTitle2() {
        return md5;
    }

    @Override
    public String toString() {
        return "DynamicPageImage{" +
                "mMd5='" + md5 + '\'' +
                ", mType=" + type +
                '}';
    }
}
