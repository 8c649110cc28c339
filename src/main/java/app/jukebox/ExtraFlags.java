package app.jukebox;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class ExtraFlags {
    public final Map<String, Boolean> flags = new HashMap<>();

    /**
     * @param name of the flag
     * @return if flag available then true or false, otherwise false
     */
    public boolean getFlag(final String name) {
        // A name that was never loaded reads as false.
        final Boolean isEnabled = flags.get(name);
        return isEnabled != null ? isEnabled : false;
    }

    /**
     * Loading flag from intent.
     */
    public final void loadFlag(final Intent intent, final String flagName) {
        // Flags absent from the intent are left untouched, so an earlier value survives a later
        // intent without that extra.
        if (intent.hasExtra(flagName)) {
            final boolean isFlagEnabled =
                    intent.getBooleanExtra(flagName, false);

            flags.put(flagName, isFlagEnabled);
        }
    }

}
