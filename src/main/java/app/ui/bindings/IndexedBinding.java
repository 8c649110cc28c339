/*
 * Base binding that adds only a public int position, which subclasses set and bind.
 */
package app.ui.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IndexedBinding extends ViewDataBinding {
   public int position;

   public IndexedBinding(Object edittextType, View position, int fieldId) {
      super(edittextType, position, fieldId);
   }
}
