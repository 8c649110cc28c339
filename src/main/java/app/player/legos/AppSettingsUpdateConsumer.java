/*
 * Rx consumer that takes a pair of storage sizes and refreshes the app settings list. The
 * activity's presenter turns the pair into bricks, and the activity's adapter receives them.
 */
package app.player.legos;

import com.garlemex.deezer360.settings.AppSettingsActivity;

import io.reactivex.functions.Consumer;

public final class AppSettingsUpdateConsumer<T> implements Consumer {
    public final AppSettingsActivity activity;

    public AppSettingsUpdateConsumer(AppSettingsActivity appSettingsActivity) {
        this.activity = appSettingsActivity;
    }

    @Override
    public void accept(Object o) {
        // Any emitted value that is not a kotlin Pair fails this cast with a ClassCastException.
        kotlin.Pair pair = (kotlin.Pair) o;
        AppSettingsActivity.getAdapter(this.activity).submitData(AppSettingsActivity.getPresenter(this.activity).createStorageBricks(pair));
    }
}
