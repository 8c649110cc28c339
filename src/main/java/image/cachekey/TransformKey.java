/*
 * Immutable value holding quality, rotation and image spec, compared field by field.
 */
package image.cachekey;

public class TransformKey {
    public static final TransformKey DEFAULT = new TransformKey(0x7, 0, "-000000-80-0-0.jpg");

    public final int quality;

    public final String imageSpec;
    public final int rotation;

    public TransformKey(int quality, int rotation, String imageSpec) {
        this.quality = quality;
        this.imageSpec = imageSpec;
        this.rotation = rotation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || TransformKey.class != o.getClass()) return false;

        TransformKey that = (TransformKey) o;
        if (this.quality != that.quality) return false;
        if (this.rotation != that.rotation) return false;
        // imageSpec must be non-null here and in hashCode.
        return this.imageSpec.equals(that.imageSpec);
    }

    @Override
    public int hashCode() {
        // For DEFAULT, quality 7 and rotation 0 give 31 * (31 * 7 + 0) = 6727, added to the spec's
        // hash.
        return imageSpec.hashCode() + 31 * (31 * quality + rotation);
    }
}
