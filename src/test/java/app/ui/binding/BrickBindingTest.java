/*
 * Inflates each brick's layout on the application context with the app theme and wraps the root
 * view in its binding class, with null as the first argument. Each test sets a brick with
 * setVariable, then calls executePendingBindings so the views update at once. It then reads the
 * texts or the icon's visibility, or clicks the root or the button. The listeners are lambdas that
 * record their two arguments, which the tests compare with the brick's id and data.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.garlemex.deezer360.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.brick.cards.AudioPresetBrick;
import app.brick.cards.ErrorBrick;
import app.brick.cards.SonyHeadPhoneNameBrick;
import app.dynamicpage.model.AudioPreset;
import app.ui.brick.carousel.CarouselMoreBrick;

/**
 * A binding shows its brick in its views and hands row clicks to the brick's listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BrickBindingTest {

    private static View inflate(int layoutId) {
        Context context = RuntimeEnvironment.getApplication();
        // The theme is set before inflating, so the theme attributes the layouts use can resolve.
        context.setTheme(R.style.AppTheme);
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    private TitleItemBinding inflate() {
        return new TitleItemBinding(null, inflate(R.layout.brick_sony_head_phone_name));
    }

    @Test
    public void bindsTitleAndForwardsClickWithIdAndTitle() {
        List<Object[]> actions = new ArrayList<>();
        TitleItemBinding binding = inflate();

        // The views change only once executePendingBindings runs.
        binding.setVariable(8, new SonyHeadPhoneNameBrick("headset-1", "WH-1000", (id, data) -> actions.add(new Object[]{id, data})));
        binding.executePendingBindings();
        assertEquals("WH-1000", binding.titleView.getText().toString());

        // Clicking the root calls the brick's listener with its id and its title as data.
        binding.getRoot().performClick();
        assertEquals(1, actions.size());
        assertEquals("headset-1", actions.get(0)[0]);
        assertEquals("WH-1000", actions.get(0)[1]);
    }

    @Test
    public void anotherVariableIdIsRefusedAndBindsNothing() {
        TitleItemBinding binding = inflate();
        // An id this binding does not accept returns false and leaves the brick unset, so the
        // title stays empty after binding.
        assertFalse(binding.setVariable(41, new SonyHeadPhoneNameBrick("a", "b", null)));
        binding.executePendingBindings();
        assertEquals("", binding.titleView.getText().toString());
    }

    @Test
    public void errorBrickShowsItsTextsAndTheButtonReportsItsId() {
        List<Object[]> actions = new ArrayList<>();
        ButtonCardBinding binding = new ButtonCardBinding(null, inflate(R.layout.brick_error));

        // As the assertions show, the first string resource ends up as the subtitle, the second as
        // the title and the third on the button; null is the data the click reports.
        binding.setVariable(38, new ErrorBrick("error-1", R.string.dz_legacy_myprofile, R.string.dz_offline_subtitle_anerroroccured_mobile,
                R.string.s360_onboarding_action_retry, null, (id, data) -> actions.add(new Object[]{id, data})));
        binding.executePendingBindings();
        assertEquals("Retry", binding.button.getText().toString());
        assertEquals("An error occurred.", binding.titleText.getText().toString());
        assertEquals("My profile", binding.subtitleText.getText().toString());

        // The button, not the root, reports the click, and its data is the null given to the
        // brick.
        binding.button.performClick();
        assertEquals(1, actions.size());
        assertEquals("error-1", actions.get(0)[0]);
        assertNull(actions.get(0)[1]);
    }

    @Test
    public void carouselMoreTileReportsItsIdAndPayload() {
        List<Object[]> actions = new ArrayList<>();
        CardBindingImpl binding = new CardBindingImpl(null, inflate(R.layout.brick_carousel_more));
        Object payload = new Object();

        // The payload object is passed on unchanged, so the click must report the same instance.
        binding.setVariable(25, new CarouselMoreBrick("more-1", R.string.s360_onboarding_action_continue, payload,
                (id, data) -> actions.add(new Object[]{id, data})));
        binding.executePendingBindings();

        binding.getRoot().performClick();
        assertEquals(1, actions.size());
        assertEquals("more-1", actions.get(0)[0]);
        assertSame(payload, actions.get(0)[1]);
    }

    @Test
    public void audioPresetShowsItsQualityAndCheckOnlyWhenSelected() {
        List<Object[]> selections = new ArrayList<>();
        // None of these strings is shown as it is: the title and subtitle asserted below are not
        // among them.
        AudioPreset preset = new AudioPreset("a", "b", "c", "d", "quality", "Quality", "");
        AudioPresetItemBinding binding = new AudioPresetItemBinding(null, inflate(R.layout.brick_audio_preset));

        binding.setVariable(8, new AudioPresetBrick("preset-1", preset, true, (p, selected) -> selections.add(new Object[]{p, selected})));
        binding.executePendingBindings();
        assertEquals("Best audio quality available", binding.titleText.getText().toString());
        assertEquals("Optimal", binding.subtitleText.getText().toString());
        // The check icon shows because the brick was built with selected true.
        assertEquals(View.VISIBLE, binding.iconImage.getVisibility());

        binding.getRoot().performClick();
        assertEquals(1, selections.size());
        assertSame(preset, selections.get(0)[0]);
        // The selection callback gets the preset object itself and the selected flag.
        assertEquals(true, selections.get(0)[1]);

        // Rebinding with selected false and no listener hides the icon, so visibility follows each
        // new brick instead of keeping its first state.
        binding.setVariable(8, new AudioPresetBrick("preset-1", preset, false, null));
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.iconImage.getVisibility());
    }
}
