/*
 * Serializable pair of a timestamp and a label that may be null; equality and hashing both use the
 * two fields.
 */
package app.jukebox.track;

import java.io.Serializable;

/**
 * Container for label associated to a certain timestamp.
 *
 */
public class TimedLabel implements Serializable {
    public long timestamp = 0;
    public String label;

    public TimedLabel(long l, String string) {
        this.timestamp = l;
        this.label = string;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so an instance of a subclass never equals a TimedLabel.
        if (TimedLabel.class != obj.getClass()) {
            return false;
        }
        TimedLabel other = (TimedLabel) obj;
        return timestamp == other.timestamp
                && ((label != null) ? label.equals(other.label) : other.label == null);
    }

    @Override
    public int hashCode() {
        int result = 7;
        final int prime = 31;
        // result is added twice. For example, timestamp 0 gives 31*7+0+7 = 224, and a null label
        // then yields 31*224+0+224 = 7168; the long sum is cast back to int.
        result = (int) (prime * result + timestamp + result);
        return prime * result + ((label == null) ? 0 : label.hashCode()) + result;
    }

}
