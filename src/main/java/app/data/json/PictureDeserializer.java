/*
 * Reads an image reference into a DynamicPageImage, accepting each key in lower or upper case. md5
 * is kept as text, and type is converted through AppHelpers.resolveCategoryId.
 */
package app.data.json;

import app.data.model.DynamicPageImage;
import app.util.AppHelpers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;

import java.io.IOException;

public class PictureDeserializer extends ObjectDeserializer<DynamicPageImage> {
    @Override
    public boolean readField(DynamicPageImage picture, JsonParser p, DeserializationContext ctxt) throws IOException {
        String fieldName;
        switch (p.getCurrentName()) {
            case "md5":
                fieldName = "md5";
                break;
            case "MD5":
                fieldName = "MD5";
                break;
            case "type":
                fieldName = "type";
                break;
            case "TYPE":
                fieldName = "TYPE";
                break;
            default:
                fieldName = null;
        }
        // Stays false only if no case below matches, which cannot happen after the null check
        // because fieldName is then one of the four keys.
        boolean z = false;
        if (fieldName == null) {
            return false;
        }
        switch (fieldName) {
            // Both spellings share one field, so if an object carries both the later wins; for
            // example, {"md5":"a","MD5":"b"} leaves "b".
            case "MD5":
            case "md5":
                picture.md5 = p.getText();
                z = true;
                break;
            case "TYPE":
            case "type":
                picture.type = AppHelpers.resolveCategoryId(p.getText());
                z = true;
                break;
        }
        return z;
    }

    @Override
    public DynamicPageImage createInstance() {
        return new DynamicPageImage();
    }
}
