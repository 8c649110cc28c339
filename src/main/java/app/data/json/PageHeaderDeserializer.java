/*
 * Reads a page header object into an ImageCache, passing each of four known keys to an ImageCache
 * method. title and background_color pass their text, while background_image and logo_image pass
 * DynamicPageImage objects read through the parser's codec. Unknown keys return false.
 */
package app.data.json;

import app.data.model.DynamicPageImage;
import app.data.model.ImageCache;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;

import java.io.IOException;

public class PageHeaderDeserializer extends ObjectDeserializer<ImageCache> {
    @Override
    public boolean readField(ImageCache header, JsonParser p, DeserializationContext ctxt) throws IOException {
        String fieldName;
        switch (p.getCurrentName()) {
            case "title":
                fieldName = "title";
                break;
            case "background_color":
                fieldName = "background_color";
                break;
            case "background_image":
                fieldName = "background_image";
                break;
            case "logo_image":
                fieldName = "logo_image";
                break;
            default:
                fieldName = null;
        }
        if (fieldName == null) {
            return false;
        }
        switch (fieldName) {
            case "title":
                header.removeImageByMd5(p.getText());
                return true;
            case "background_color":
                header.loadImageByMd5(p.getText());
                return true;
            case "background_image":
                // readValueAs consumes the whole nested image object, leaving the parser on its
                // closing token so the caller can move straight to the next field.
                header.loadImage((DynamicPageImage) p.readValueAs(DynamicPageImage.class));
                return true;
            case "logo_image":
                header.removeImage((DynamicPageImage) p.readValueAs(DynamicPageImage.class));
                return true;
            default:
                return false;
        }
    }

    @Override
    public ImageCache createInstance() {
        return new ImageCache();
    }
}
