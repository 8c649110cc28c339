package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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

import app.brick.cards.SonyHeadPhoneNameBrick;

/**
 * A binding shows its brick in its views and hands row clicks to the brick's listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BrickBindingTest {

    private TitleItemBinding inflate() {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.AppTheme);
        View root = LayoutInflater.from(context).inflate(R.layout.brick_sony_head_phone_name, null);
        return new TitleItemBinding(null, root);
    }

    @Test
    public void bindsTitleAndForwardsClickWithIdAndTitle() {
        List<Object[]> actions = new ArrayList<>();
        TitleItemBinding binding = inflate();

        binding.setVariable(8, new SonyHeadPhoneNameBrick("headset-1", "WH-1000", (id, data) -> actions.add(new Object[]{id, data})));
        binding.executePendingBindings();
        assertEquals("WH-1000", binding.titleView.getText().toString());

        binding.getRoot().performClick();
        assertEquals(1, actions.size());
        assertEquals("headset-1", actions.get(0)[0]);
        assertEquals("WH-1000", actions.get(0)[1]);
    }

    @Test
    public void anotherVariableIdIsRefusedAndBindsNothing() {
        TitleItemBinding binding = inflate();
        assertFalse(binding.setVariable(41, new SonyHeadPhoneNameBrick("a", "b", null)));
        binding.executePendingBindings();
        assertEquals("", binding.titleView.getText().toString());
    }
}
