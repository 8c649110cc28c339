package app.player.legos;

import com.garlemex.deezer360.settings.AppSettingsActivity;

import f.a.d.d_2;

public final class AppSettingsUpdateConsumer<T> implements d_2 {
    public final AppSettingsActivity activity;

    public AppSettingsUpdateConsumer(AppSettingsActivity appSettingsActivity) {
        this.activity = appSettingsActivity;
    }

    @Override
    public void accept(Object o) {
        h.i_2 pair = (h.i_2) o;
        // Replaces the whole adapter content with the presenter's result for the received h.i_2
        // value.
        AppSettingsActivity.getAdapter(this.activity).setData(AppSettingsActivity.getPresenter(this.activity).transform(pair));
    }
}
