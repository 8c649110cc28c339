/*
 * Single-method callback applying one operation to a given View, so a lambda can implement it.
 */
package app.lego.action;

import android.view.View;

public interface ViewAction {
    void apply(View view);
}
