/*
 * Base binding for a single text row: it keeps the text view reference, plus the text and
 * ViewAction values that a subclass stores and reads back when it updates the view.
 */
package app.ui.bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.lego.action.ViewAction;

public abstract class AbstractTextBinding extends ViewDataBinding {
  public AbstractTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView textView, AppCompatImageView accessory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
  public String text;
  public ViewAction viewModel;
  public final AppCompatTextView textView;
}
