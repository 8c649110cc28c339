/*
 * Base type for a detail row binding: it keeps final references to the row's two containers and
 * its title and subtitle text views. It also holds the title, subtitle, description and ViewAction
 * last handed to a subclass. Subclasses fill these value fields from their setters and read them
 * back when rebinding.
 */
package app.ui.bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.lego.action.ViewAction;

public abstract class AbstractDetailBinding extends ViewDataBinding {
  public AbstractDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView accessory,
      ConstraintLayout container,
      ConstraintLayout clickableContainer,
      AppCompatTextView titleView,
      AppCompatTextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.clickableContainer = clickableContainer;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
  public String description;
  public CharSequence subtitle;
  public CharSequence title;
  public ViewAction viewModel;
  public final ConstraintLayout container;
  public final ConstraintLayout clickableContainer;
  public final AppCompatTextView titleView;
  public final AppCompatTextView subtitleView;
}
