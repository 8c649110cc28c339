/*
 * Value object with final fields that pairs a required brick list with an optional completion
 * action, with equality and hashing over both.
 */
package app.lego.adapter;

import app.adapter.Model;

import java.util.List;

public final class LegoData extends LegoDataBase {

    public final List<? extends Model> bricks;

    public final io.reactivex.functions.Action callback;

    public LegoData(List<? extends Model> bricks, io.reactivex.functions.Action callback) {
        // A null list fails here, at construction; the callback may be null.
        if (bricks == null) {
            throw new NullPointerException("Null bricks");
        }
        this.bricks = bricks;
        this.callback = callback;
    }

    public static LegoData from(List<? extends Model> bricks) {
        return new LegoData(bricks, null);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any LegoDataBase at this check, then casts it to LegoData before comparing both
        // fields.
        if (o instanceof LegoDataBase) {
            LegoData that = (LegoData) o;
            return bricks.equals(that.bricks)
                    && (callback == null ? that.callback == null : callback.equals(that.callback));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: an empty list hashes to 1, 1 ^ 1000003 is 1000002, multiplying by 1000003 wraps
        // to -722379962, and a null callback XORs in 0.
        int h = (bricks.hashCode() ^ 1000003) * 1000003;
        return h ^ (callback == null ? 0 : callback.hashCode());
    }

    @Override
    public String toString() {
        return "LegoData{bricks=" + bricks + ", callback=" + callback + "}";
    }
}
