/*
 * Declares a disk-cache option carrying a TransformKey, defaulting to TransformKey.DEFAULT and
 * digested by ImageKeyUpdater.
 */
package image.cachekey;

import com.bumptech.glide.load.Option;

public class ImageOptions {

    public static final Option<TransformKey> imageOption = Option.disk("deezer.options.deezer_image",
            TransformKey.DEFAULT,
            new ImageKeyUpdater());
}
