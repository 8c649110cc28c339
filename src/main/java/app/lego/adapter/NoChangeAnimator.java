package app.lego.adapter;

import b.w.a.m;

public class NoChangeAnimator extends m {
    /**
     * Sets field g to false; nothing else differs from the superclass.
     */
    public NoChangeAnimator() {
        g = false;
    }
}
