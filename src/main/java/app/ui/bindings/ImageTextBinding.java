/*
 * Abstract base holding an image view, a title view and a subtitle view, plus the title, subtitle,
 * content description, image visibility and click handler that a subclass binds into them.
 */
package app.ui.bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.lego.action.ViewAction;

public abstract class ImageTextBinding extends ViewDataBinding {
   public final AppCompatImageView imageView;
   public boolean imageVisible;
   public final AppCompatTextView subtitleView;
   public CharSequence title;
   public final AppCompatTextView titleView;
   public ViewAction clickHandler;
   public CharSequence contentDescription;
   public CharSequence subtitle;

   public ImageTextBinding(Object edittextType, View imageView, int fieldId, AppCompatImageView subtitleView, AppCompatTextView titleView,
                           AppCompatTextView ViewModel) {
      super(edittextType, imageView, fieldId);
      // Views are stored by argument position: the fourth goes to imageView, the fifth to
      // subtitleView and the sixth to titleView.
      this.imageView = subtitleView;
      this.subtitleView = titleView;
      this.titleView = ViewModel;
   }
}
