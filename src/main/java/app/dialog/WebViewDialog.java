/*
 * Builds an alert dialog whose content is a web-view layout, inflated lazily from a layout
 * resource, and loads the content as a URL when it is a String. The lazy delegate gives
 * createContentView and create one shared view, so the page loads into the view actually shown.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.garlemex.deezer360.dialogkit.view.WebViewLayout;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public class WebViewDialog extends BaseDialogBuilder {
    // Reflection metadata of the lazily inflated dialog view property.
    public static final KProperty[] delegatedProperties;
    /**
     * Only a String value starts a page load; null or any other type is kept but ignored by
     * create.
     */
    public final Object content;
    public final Lazy dialogView$delegate;

    static {
        KProperty[] properties = new KProperty[1];
        // Names the dialogView property and its getter signature returning View for Kotlin
        // reflection.
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WebViewDialog.class), "dialogView", "getDialogView()Landroid/view/View;");
        Reflection.property1(property);
        properties[0] = property;
        delegatedProperties = properties;
    }

    @Override // app.dialog.BaseDialogBuilder
    public View createContentView() {
        return (View) this.dialogView$delegate.getValue();
    }

    public WebViewDialog(@NonNull Context context, @NonNull String dialogId, @Nullable Listener listener, @Nullable Object content) {
        super(context, dialogId, listener);
        this.content = content;
        // Nothing is inflated until the first getValue call; the factory keeps the context until
        // then.
        this.dialogView$delegate = kotlin.LazyKt.lazy(new WebViewLayoutFactory(context));
    }

    @Override // app.dialog.BaseDialogBuilder
    public AlertDialog create() {
        this.builder.setCancelable(this.cancelable);
        View contentView = createContentView();
        if (contentView != null) {
            this.builder.setView(contentView);
        }
        // The view is attached before the dialog is created, and the result is stored so the
        // button listeners can dismiss it.
        this.dialog = this.builder.create();
        AlertDialog dialog = this.dialog;
        if (this.content instanceof String) {
            // getValue returns the view already set on the builder, not a fresh inflation.
            View view = (View) this.dialogView$delegate.getValue();
            ((WebViewLayout) view.findViewById(ViewIds.webViewLayout)).loadUrl((String) this.content);
        }
        return dialog;
    }
}
