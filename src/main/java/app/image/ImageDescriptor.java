/*
 * Describes an image as a downloadable media item. create() maps a numeric image type to its name,
 * picks a size bucket from validSizes, and asks the shared ImageUrlBuilder for the full URL.
 */
package app.image;

import app.download.BaseMediaItem;

public class ImageDescriptor extends BaseMediaItem {

  /**
   * Kept in ascending order, because the loop in create() takes the first bucket that is at least
   * the requested size.
   */
  public static final int[] validSizes = {60, 340, 720};

  public ImageDescriptor(String mediaId, String type, String fullUri, int size) {
    super(mediaId, type, fullUri, size);
  }

  public static ImageDescriptor create(int imageType, String imageMd5, int width, int height) {

    String type;
    switch (imageType) {
      case 0:
        type = "cover";
        break;
      case 1:
        type = "artist";
        break;
      case 2:
        type = "user";
        break;
      case 3:
        type = "talk";
        break;
      case 4:
        type = "playlist";
        break;
      case 5:
        type = "misc";
        break;
      case 6:
        type = "inapp";
        break;
      default:
        // Only types 0 to 6 are accepted here, so ImageUrlBuilder's handling of types 7 to 9 is
        // never reached through create().
        throw new IllegalArgumentException("Unknown type " + imageType);
    }

    int bestSize;
    // The larger side picks the bucket: width 300 and height 500 give 500, so 720 is used. Sides
    // above 720 also fall back to 720.
    int minSize = Math.max(width, height);
    // A width of Integer.MIN_VALUE means no size was given, and the largest bucket is used.
    if (width == Integer.MIN_VALUE) {
      bestSize = validSizes[validSizes.length - 1];
    }
    else {
      bestSize = validSizes[validSizes.length - 1];
      for (int size : validSizes) {
        if (size >= minSize) {
          bestSize = size;
          break;
        }
      }
    }

    // Lazy loading on the image url builder singleton
    if (ImageUrlBuilder.instance == null) {
      ImageUrlBuilder.instance = new ImageUrlBuilder("http://cdn-images.example/images/");
    }

    // The URL is built from the raw width and height through ImageUrlBuilder's finer size list, so
    // it can differ from bestSize. For 100x100 the URL uses 120, while bestSize is 340.
    return new ImageDescriptor(imageMd5, type, ImageUrlBuilder.instance.buildImageUrl(imageMd5, imageType, width, height), bestSize);
  }
}
