/*
 * Orders strings with null before any non-null string and two nulls as equal, otherwise by
 * String.compareTo.
 */
package app.media.store;

import java.util.Comparator;

/**
 * String comparator that's able to handle nulls.
 */
public class NullsFirstStringComparator implements Comparator<String> {

	public NullsFirstStringComparator(QueueTrackDao queueTrackDao) {
	}

	@Override
	public int compare(String s1, String s2) {
		return s1 == s2 ? 0 : s1 == null ? -1 : s2 == null ? 1 : s1
				.compareTo(s2);
	}
}
