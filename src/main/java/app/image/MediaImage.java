/*
 * Value object for an image identified by its md5 and numeric type. getRank exposes the type and
 * getTitle2 exposes the md5, which is how ImageUrlBuilder reads an entry. Equality and hashing use
 * both fields, so instances can act as keys in the loader's URL cache.
 */
package app.image;

/**
 * Object that represents an image by its md5 and type.
 */
public final class MediaImage extends AbstractMediaImage {

  /**
   * The image md5.
   */
  public final String md5;

  /**
   * The image type.
   */
  public final int type;

  public MediaImage(String md5, int type) {
    super();
    this.md5 = md5;
    this.type = type;
  }

  @Override
  public int getRank() {
    return type;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj != this) {
      if (obj instanceof MediaImage) {
        String md5 = this.md5;
        if ((md5 == null ? ((MediaImage) obj).md5 == null : md5.equals(((MediaImage) obj).md5))
                && this.type == ((MediaImage) obj).type) {
          return true;
        }
      }
      return false;
    }
    else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    int v1;
    String md5 = this.md5;
    if (md5 == null) {
      v1 = 0;
    }
    else {
      v1 = md5.hashCode();
    }
    // Multiplication binds tighter than XOR, so the type is XORed onto 1000003 * (md5 hash ^
    // 1000003). A null md5 counts as 0.
    return this.type ^ 1000003 * (v1 ^ 1000003);
  }

  @Override
  public String getTitle2() {
    return md5;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("DeezerImage{imageMd5=");
    sb.append(md5);
    sb.append(", imageType=");
    sb.append(type);
    sb.append("}");
    return sb.toString();
  }
}
