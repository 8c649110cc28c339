/*
 * Builds image URLs from a fixed base address and checks three rules: the folder chosen by the
 * numeric type, the square size picked from the requested width and height, and the descriptor
 * that applies the same rules with its own size list.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Image URLs: the folder follows the image type, the size is the smallest listed size that covers the larger side.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageUrlTest {

    private final ImageUrlBuilder builder = new ImageUrlBuilder("http://cdn-images.example/images/");

    @Test
    public void urlTakesTypeFolderAndSquareSizeCoveringTheLargerSide() {
        // For 150 by 90, the larger side 150 gives size 200 with the type 0 folder. Type 6 at 800
        // by 10 gives 720 and a png. An empty id gives null rather than a URL.
        assertEquals("http://cdn-images.example/images/cover/abc/200x200-000000-80-0-0.jpg", builder.buildImageUrl("abc", 0, 150, 90));
        assertEquals("http://cdn-images.example/images/misc/abc/720x720-none-100-0-0.png", builder.buildImageUrl("abc", 6, 800, 10));
        assertNull(builder.buildImageUrl("", 0, 150, 90));
    }

    @Test
    public void descriptorPicksItsCacheSizeFromItsOwnList() {
        // Type 4 at 100 by 300 uses the larger side 300, which the descriptor's own list turns
        // into 340.
        ImageDescriptor descriptor = ImageDescriptor.create(4, "abc", 100, 300);
        assertEquals(340, descriptor.getQuality());
        assertEquals("playlist", descriptor.mediaType);
        assertEquals("http://cdn-images.example/images/playlist/abc/340x340-000000-80-0-0.jpg", descriptor.url);
    }

    @Test(expected = IllegalArgumentException.class)
    public void descriptorRefusesAnUnknownType() {
        // Type 7 is not one of the types a descriptor accepts.
        ImageDescriptor.create(7, "abc", 100, 100);
    }
}
