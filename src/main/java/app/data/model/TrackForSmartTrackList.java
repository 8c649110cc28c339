/*
 * A Track subtype that carries two extra strings, payload and smartTrackListId, set directly on
 * its public fields. Equality, hashing and string output each start from Track's version and then
 * add these two fields, so Track's own rules still apply underneath.
 */
package app.data.model;

import app.util.ToStringHelper;

public class TrackForSmartTrackList extends Track implements TrackInfo, CursorRow {

    public String payload;

    public String smartTrackListId;

    /* ============================================ GETTERS / SETTERS ===================================================== */


    /**
     * @return the mPayload
     */
    public String getPayload() {
        return payload;
    }

    /**
     * @return the mSmartTrackListId
     */
    public String getSmartTrackListId() {
        return smartTrackListId;
    }

    /* ============================================ OTHER ===================================================== */

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // The exact-class test means a plain Track is never equal to this subclass, even if
        // Track's equals would accept it.
        if (o == null || TrackForSmartTrackList.class != o.getClass())
            return false;
        // Track's fields must match first, and only then are payload and smartTrackListId
        // compared, each treating two nulls as equal.
        if (!super.equals(o))
            return false;

        final TrackForSmartTrackList that = (TrackForSmartTrackList) o;

        if (payload != null ? !payload.equals(that.payload) : that.payload != null)
            return false;
        return smartTrackListId != null ? smartTrackListId.equals(that.smartTrackListId) : that.smartTrackListId == null;
    }

    @Override
    public int hashCode() {
        // Starts from Track's hash and mixes in the two extra fields with 0 for null, matching
        // equals, which also requires super.equals to hold.
        int result = super.hashCode();
        result = 31 * result + (payload != null ? payload.hashCode() : 0);
        result = 31 * result + (smartTrackListId != null ? smartTrackListId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Embeds Track's full toString output before the two extra fields.
        return ToStringHelper.start("TrackForSmartTrackList{")
                .append(super.toString())
                .append("mPayload=").append(payload)
                .append(", mSmartTrackListId=").append(smartTrackListId)
                .append('}')
                .toString();
    }

}
