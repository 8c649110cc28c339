package app.login.flow;

import com.garlemex.deezer360.R;
import com.garlemex.deezer360.login.StartupActivity;

/**
 * The link is handed to the view model before the layout is set. Both success and failure inflate
 * the same layout.
 */
public final class StartupSuccessListener<TResult> implements c.e.a.e.m.e_2 {
    public final StartupActivity activity;

    public StartupSuccessListener(StartupActivity receiver) {
        this.activity = receiver;
    }

    @Override
    public final void a(Object o) {
        c.e.b.e.b_2 it = (c.e.b.e.b_2) o;
        StartupActivity.getViewModel(this.activity).handleDynamicLink(it);
        this.activity.setContentView(R.layout.activity_startup);
    }
}
