/*
 * Registers images given either as a DynamicPageImage or as an md5 string.
 */
package app.data.model;

public class ImageRegistry {


    public void addImage(DynamicPageImage image) {

    }

    public void addImageByMd5(String md5) {


    }
}
