/*
 * Groups load and remove operations for cached images, each taking either a DynamicPageImage or
 * its md5 string.
 */
package app.data.model;

public class ImageCache {

    public void loadImage(DynamicPageImage image) {

    }

    public void removeImage(DynamicPageImage image) {

    }

    public void loadImageByMd5(String md5) {

    }

    public void removeImageByMd5(String md5) {

    }
}
