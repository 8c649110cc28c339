/*
 * Default item animator with change animations switched off, so changed items update without
 * animating.
 */
package app.lego.adapter;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class NoChangeAnimator extends DefaultItemAnimator {
    public NoChangeAnimator() {
        setSupportsChangeAnimations(false);
    }
}
