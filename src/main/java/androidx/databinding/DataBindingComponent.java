package androidx.databinding;

import app.lego.loader.ImageLoader;

/**
 * The data-binding compiler writes this interface for each app: one getter per class that holds
 * binding adapters, here the image loader that the masthead bindings call.
 */
public interface DataBindingComponent {
    ImageLoader getImageLoader();
}
