/*
 * Abstract activity base that gives every screen a slot for a NetworkStatusSnackbar, read and
 * written through a plain getter and setter, and requires subclasses to implement onSetup and
 * onRelease; nothing shown here calls those two hooks.
 */
package app.base;

import app.ui.dialog.NetworkStatusSnackbar;
import androidx.appcompat.app.AppCompatActivity;

//////////////////////////////////////////////////////////////////////////////
public abstract class BaseScreen extends AppCompatActivity {

    /**
     * Stays null until setPageState runs; it is public, so callers can also assign it directly.
     */
    public NetworkStatusSnackbar pageState;
    //////////////////////////////////////////////////////////////////////////
    public abstract void onSetup();
    //////////////////////////////////////////////////////////////////////////
    public abstract void onRelease();
    //////////////////////////////////////////////////////////////////////////
    public void setPageState(NetworkStatusSnackbar pageState){
        this.pageState = pageState;
    }
    //////////////////////////////////////////////////////////////////////////
    public NetworkStatusSnackbar getPageState(){
        return pageState;
    }

}
