/*
 * Passes dynamic links to DeepLinkViewModel and reads back what DeepLinkStore saved in a private
 * shared-preferences file. Each link is built from a URL alone, with zero and null for the other
 * arguments. A link without a usable type and id leaves the store with no model, so loading from
 * it throws.
 */
package app.login.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Context;

import app.deeplink2.DeepLinkModel;
import app.deeplink2.DeepLinkStore;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A dynamic link is kept as the first container type of its path and the segment after it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepLinkParsingTest {

    private final DeepLinkStore store = new DeepLinkStore(
            RuntimeEnvironment.getApplication().getSharedPreferences("deeplink-test", Context.MODE_PRIVATE));

    @Test
    public void keepsTheFirstContainerTypeAndTheIdAfterIt() {
        // The path holds two container types; only the first one, artist, and the segment after
        // it, 7, are kept.
        new DeepLinkViewModel(store).handleDynamicLink(link("https://player360.example/share/artist/7/album/9"));

        DeepLinkModel model = store.loadModel().blockingGet();
        assertEquals("artist", model.containerType);
        assertEquals("7", model.containerId);
    }

    @Test
    public void aTypeWithoutIdOrAnUnknownTypeLeavesNoLink() {
        DeepLinkViewModel viewModel = new DeepLinkViewModel(store);

        // Neither of these two links saves a model, so loading from the store fails afterwards.
        viewModel.handleDynamicLink(link("https://player360.example/album/9"));
        viewModel.handleDynamicLink(link("https://player360.example/share/playlist"));
        assertThrows(RuntimeException.class, () -> store.loadModel().blockingGet());

        // Podcast is not a kept type, so the store is still empty.
        viewModel.handleDynamicLink(link("https://player360.example/podcast/5"));
        assertThrows(RuntimeException.class, () -> store.loadModel().blockingGet());
    }

    private static PendingDynamicLinkData link(String url) {
        return new PendingDynamicLinkData(url, 0, 0L, null) {};
    }
}
