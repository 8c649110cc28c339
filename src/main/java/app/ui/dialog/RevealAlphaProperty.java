/*
 * An android.util.Property that lets an animator such as ObjectAnimator read and write a play
 * button's reveal alpha through getCurrentRevealAlpha and setCurrentRevealAlpha.
 */
package app.ui.dialog;

import android.util.Property;

import com.garlemex.deezer360.ui.view.ContentPagePlayButton;

import kotlin.jvm.internal.Intrinsics;

public final class RevealAlphaProperty extends Property<ContentPagePlayButton, Float> {

    /**
     * clazz and name go straight to Property; the accessors used are the overrides below, not ones
     * looked up by name.
     */
    public RevealAlphaProperty(Class<Float> clazz, String name) {
        super(clazz, name);
    }

    @Override
    public Float get(ContentPagePlayButton object) {
        ContentPagePlayButton localPlayButton = object;

        if (localPlayButton == null) {
            Intrinsics.throwJavaNpe("object");
            throw null;
        }

        return localPlayButton.getCurrentRevealAlpha();
    }

    @Override
    public void set(ContentPagePlayButton object, Float float2) {
        ContentPagePlayButton playButtonPlayButton = object;
        // The value is unboxed before the target is checked, so a null value fails here first.
        float floatValue = ((Number) float2).floatValue();

        if (playButtonPlayButton == null) {
            Intrinsics.throwJavaNpe("object");
            throw null;
        }

        playButtonPlayButton.setCurrentRevealAlpha(floatValue);
    }
}
