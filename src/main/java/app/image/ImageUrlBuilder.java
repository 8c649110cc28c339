/*
 * Turns an image md5 and a numeric type into a CDN URL of the form base, path segment, md5, size
 * and suffix. buildLoadUrl branches on the rotation and the entry's rank, while buildImageUrl
 * branches on the type. Both end in buildUrlWithSuffix or buildUrlForSize, which map the type to a
 * path segment. Square sizes come from pickSize over sizes. Rank 6 entries in buildLoadUrl use the
 * rectangular sizeGrid instead.
 */
package app.image;

import android.text.TextUtils;

import media.model.MediaEntry;

/**
 * Allow creating url from id and valid parameters
 */
public class ImageUrlBuilder {

  public static final int[] sizes = { 60, 120, 200, 340, 400, 500, 720 };

  /**
   * Ascending pairs whose values are written into the URL in reverse order, second value first.
   */
  public static final int[][] sizeGrid = {{84, 56}, {126, 84}, {168, 112}, {224, 150}, { 336, 225}, {448,300}};

  public static boolean enabled = true;

  /**
   * Shared instance, created on first use by getInstance or by ImageDescriptor.create.
   */
  public static ImageUrlBuilder instance;

  public String baseUrl;

  public ImageUrlBuilder(String baseUrl) {
    this.baseUrl = baseUrl;
  }

  public static ImageUrlBuilder getInstance() {
    if (instance == null) {
      instance = new ImageUrlBuilder("http://cdn-images.example/images/");
    }
    return instance;
  }

  public String buildLoadUrl(String imageSpec, int rotation, MediaEntry mediaEntry, int width, int height) {

    // For rank 9, the entry's getTitle2 value is returned unchanged as the URL.
    if (mediaEntry.getRank() == 9) {
      return mediaEntry.getTitle2();
    } else {
      // Adjust size keeping ratio.
      int newwidth;
      int newheight;
      switch(rotation) {
        // Only the height sets the size, and newheight is 0. Because buildUrlForSize writes its
        // height argument first, a height of 250 gives size 340 and a path ending in 340x0.
        case 1:
          newwidth = pickSize(height, height);
          newheight = 0;
          return buildUrlForSize(mediaEntry.getTitle2(), mediaEntry.getRank(), imageSpec, newheight, newwidth);
        // The width picks the size, and the height is scaled to keep the ratio. Width 300 and
        // height 150 give 340 and 340*150/300 = 170, so the path ends in 170x340.
        case 2:
          newwidth = pickSize(width, width);
          newheight = newwidth * height / width;
          return buildUrlForSize(mediaEntry.getTitle2(), mediaEntry.getRank(), imageSpec, newwidth, newheight);
        default:
          if (mediaEntry.getRank() == 6) {
            String md5 = mediaEntry.getTitle2();

            String imgUrl = null;
            if (TextUtils.isEmpty(md5)) {
              imgUrl = null;
            } else {
              int[] newsizes = new int[]{0, 0};
              // A width of Integer.MIN_VALUE skips the search and takes the largest pair.
              if (width != Integer.MIN_VALUE) {
                int[][] grid = sizeGrid;
                int length = grid.length;

                // Takes the first pair that covers both sides: 150x100 gives {168,112}. A width of
                // 500 fits no pair, so newsizes stays {0,0} and falls back to {448,300}.
                for (int index = 0; index < length; ++index) {
                  int[] s = grid[index];
                  if (s[0] >= width && s[1] >= height) {
                    newsizes = s;
                    break;
                  }
                }

                if (newsizes[0] == 0) {
                  newsizes = sizeGrid[sizeGrid.length - 1];
                }
              } else {
                newsizes = sizeGrid[sizeGrid.length - 1];
              }

              // The imageSpec is not used on this path, and the suffix is fixed. {168,112} is
              // written as 112x168.
              imgUrl = baseUrl + "misc" + "/" + md5 + "/" + newsizes[1] + "x" + newsizes[0] + "-none-100-0-0.png";
            }
            return imgUrl;
          } else {
            // Other ranks get a square size from pickSize, with imageSpec as the suffix.
            return buildUrlWithSuffix(mediaEntry.getTitle2(), mediaEntry.getRank(), width, height, imageSpec);
          }
      }

    }
  }

  /**
   * Type 6 gets the png suffix and type 9 returns the md5 unchanged. Every other type, including
   * 7, gets the jpg suffix.
   */
  public String buildImageUrl(String imageMd5, int imageType, int width, int height) {
    switch (imageType) {
      case 6:
        return buildUrlWithSuffix(imageMd5, imageType, width, height, "-none-100-0-0.png");
      case 7:
      default:
        return buildUrlWithSuffix(imageMd5, imageType, width, height, "-000000-80-0-0.jpg");
      case 9:
        return imageMd5;
    }
  }

  public final String buildUrlWithSuffix(String imageMd5, int imageType, int width, int height, String suffix) {

    // A null or empty md5 yields null, which MediaImageLoader treats as nothing to load.
    if (TextUtils.isEmpty(imageMd5)) {
      return null;
    }

    String subPath;
    // Types 5, 6, 7 and any unknown type map to misc, and type 8 maps to an empty segment.
    switch(imageType) {
      case 0:
        subPath = "cover";
        break;
      case 1:
        subPath = "artist";
        break;
      case 2:
        subPath = "user";
        break;
      case 3:
        subPath = "talk";
        break;
      case 4:
        subPath = "playlist";
        break;
      case 5:
      case 7:
      default:
        subPath = "misc";
        break;
      case 6:
        subPath = "misc";
        break;
      case 8:
        subPath = "";
    }

    // Both dimensions in the path use the same square size, so 100x300 gives 340x340.
    int bestSize = pickSize(width, height);
    return baseUrl + subPath + "/" + imageMd5 + "/" + bestSize + "x" + bestSize + suffix;
  }

  public final String buildUrlForSize(String imageMd5, int imageType, String suffix, int width, int height) {

    if (TextUtils.isEmpty(imageMd5)) {
      return null;
    }

    String subPath;
    // Unlike buildUrlWithSuffix, every type from 5 up maps to misc here, including 8.
    switch(imageType) {
      case 0:
        subPath = "cover";
        break;
      case 1:
        subPath = "artist";
        break;
      case 2:
        subPath = "user";
        break;
      case 3:
        subPath = "talk";
        break;
      case 4:
        subPath = "playlist";
        break;
      case 5 :
      default:
        subPath = "misc";
        break;
    }
    return baseUrl + subPath + "/" + imageMd5 + "/" + height + "x" + width + suffix;
  }

  /**
   * Returns the smallest entry of sizes that is not below the larger side. For 130x90 that is 200.
   * A width of Integer.MIN_VALUE, or a side above 720, gives 720.
   */
  public static int pickSize(int width, int height) {
    if (width == Integer.MIN_VALUE) {
      return sizes[sizes.length - 1];
    }
    else {
      int minSize = Math.max(width, height);
      for (int size : sizes) {
        if (size >= minSize) {
          return size;
        }
      }
      return sizes[sizes.length - 1];
    }
  }

}
