package app.brick.support;

import b.v.a.e_2;

/**
 * Listener given to e_2 for the bitmap built by a DrawableViewTarget.
 */
public final class BitmapTargetListener implements e_2.c_2 {
    /**
     * Keeps the target whose drawn bitmap was handed to e_2.
     */
    public final DrawableViewTarget target;

    public BitmapTargetListener(DrawableViewTarget target) {
        this.target = target;
    }
}
