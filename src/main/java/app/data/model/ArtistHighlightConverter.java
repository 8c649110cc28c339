/*
 * Maps ArtistHighlightType values to their string keys and back; null becomes null, and fromKey
 * scans every value, returning null when no key matches.
 */
package app.data.model;

import com.garlemex.core.coredata.models.ArtistHighlightType;

/**
 * Converts {@link ArtistHighlightType} to and from its {@link String} key.
 */

public class ArtistHighlightConverter {

	public String toKey(ArtistHighlightType value) {
		return (value != null) ? value.getKey() : null;
	}

	public ArtistHighlightType fromKey(String value) {
		for (ArtistHighlightType artistHighlightType : ArtistHighlightType.values()) {
			if (artistHighlightType.getKey().equals(value)) {
				return artistHighlightType;
			}
		}
		return null;
	}
}
