/*
 * Effect whose instances all compare equal and whose applyTo leaves the paint unchanged.
 */
package image.effect;

import android.graphics.Paint;
import android.text.TextUtils;

public final class ModifierEffect implements Effect {

    public ModifierEffect() {
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests only on the fixed name, so any two ModifierEffects are equal, matching
        // the constant hash.
        return o instanceof Effect && TextUtils.equals("modifier", ((ModifierEffect) o).getName());
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public String getName() {
        return "modifier";
    }

    public void applyTo(Paint paint) {

    }
}
