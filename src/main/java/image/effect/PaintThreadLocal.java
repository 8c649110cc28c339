/*
 * Gives each thread its own anti-aliased Paint, created on that thread's first get.
 */
package image.effect;

import android.graphics.Paint;

public class PaintThreadLocal extends ThreadLocal<Paint> {
    public PaintThreadLocal(RoundCropTransformation roundCropTransformation) {
    }

    @Override
    public Paint initialValue() {
        return new Paint(Paint.ANTI_ALIAS_FLAG);
    }
}
