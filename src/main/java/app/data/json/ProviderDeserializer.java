/*
 * Reads a provider object into an ImageRegistry. The label text goes to addImageByMd5, and the
 * picture object, read as a DynamicPageImage through the parser's codec, goes to addImage.
 */
package app.data.json;

import app.data.model.DynamicPageImage;
import app.data.model.ImageRegistry;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;

import java.io.IOException;

public class ProviderDeserializer extends ObjectDeserializer<ImageRegistry> {
    @Override
    public boolean readField(ImageRegistry provider, JsonParser p, DeserializationContext ctxt) throws IOException {
        String fieldName;
        // Only label and picture are accepted. Every other name returns false, so the field is
        // reported as unhandled and the registry keeps nothing from it.
        switch (p.getCurrentName()) {
            case "label":
                fieldName = "label";
                break;
            case "picture":
                fieldName = "picture";
                break;
            default:
                fieldName = null;
                break;
        }
        if (fieldName == null) {
            return false;
        }
        switch (fieldName) {
            case "label":
                provider.addImageByMd5(p.getText());
                return true;
            case "picture":
                provider.addImage((DynamicPageImage) p.readValueAs(DynamicPageImage.class));
                return true;
            default:
                return false;
        }
    }

    @Override
    public ImageRegistry createInstance() {
        return new ImageRegistry();
    }
}
