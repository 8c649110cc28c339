/*
 * Inflates the web-view dialog layout when called with no arguments; WebViewDialog wraps it in a
 * lazy delegate so this runs at most once, on first use.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.garlemex.deezer360.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WebViewLayoutFactory extends Lambda<View> implements Function0<View> {
    public final Context context;

    public WebViewLayoutFactory(Context context) {
        // The 0 is the function's arity, matching Function0.
        super(0);
        this.context = context;
    }

    @Override
    public View invoke() {
        // A null root returns the view without a parent, ready for the builder's setView.
        return LayoutInflater.from(this.context).inflate(R.layout.dialog_webview, null);
    }
}
