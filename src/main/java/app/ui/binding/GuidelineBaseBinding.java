/*
 * Abstract base for the cover-title header binding. It keeps the blog name text view and the
 * UserInfoBrick that the subclass stores in setItem and reads when binding and on clicks.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.UserInfoBrick;

public abstract class GuidelineBaseBinding extends ViewDataBinding {

    public final AppCompatTextView blogNameView;

    public UserInfoBrick userInfo;

    public GuidelineBaseBinding(Object bindingComponent, View view, int localFieldCount, AppCompatTextView blogNameView, AppCompatImageView coverView, Guideline guideline, AppCompatTextView titleText) {
        super(bindingComponent, view, localFieldCount);
        this.blogNameView = blogNameView;
    }
}
