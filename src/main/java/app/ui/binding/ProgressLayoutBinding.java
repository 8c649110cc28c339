/*
 * Abstract base for a loading layout binding: it passes the binding component, root and local
 * field count to ViewDataBinding and stores the ConstraintLayout root so subclasses can reach it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressLayoutBinding extends ViewDataBinding {

    @NonNull public final ConstraintLayout rootLayout;

    public ProgressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    @NonNull ConstraintLayout rootLayout,
                                    @NonNull ProgressBar probarmain)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
