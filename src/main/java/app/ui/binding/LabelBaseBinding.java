/*
 * Abstract base holding one text view and an AlbumTrackSectionBrick item for a section label row;
 * a subclass supplies the view through the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.AlbumTrackSectionBrick;

public abstract class LabelBaseBinding extends ViewDataBinding {

    public final AppCompatTextView textView;

    public AlbumTrackSectionBrick item;

    public LabelBaseBinding(Object bindingComponent, View view, int localFieldCount, AppCompatTextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.textView = textView;
    }
}
