/*
 * Maps one playlist JSON field at a time onto a Playlist, returning true for a known name and
 * false otherwise; FavoritesDeserializer reuses readField for the shared fields. Dates go through
 * the injected date deserializer, and the numeric STATUS and TYPE codes are spread over boolean
 * flags. The linked-artist array is read through the parser's codec. BLOG_NAME and DATE_ADD only
 * fill a value that no earlier field set, so their effect depends on where they appear in the
 * object.
 */
package app.data.json;

import android.text.TextUtils;

import app.data.model.Artist;
import app.data.model.Playlist;
import app.util.AppHelpers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class PlaylistDeserializer extends ObjectDeserializer<Playlist> {
    /**
     * Supplied by the constructor and used for all three date fields.
     */
    public JsonDeserializer<Long> dateDeserializer;

    public PlaylistDeserializer(JsonDeserializer<Long> dateDeserializer) {
        this.dateDeserializer = dateDeserializer;
    }

    @Override
    public Playlist createInstance() {
        return new Playlist();
    }

    @Override
    public boolean readField(Playlist target, JsonParser p, DeserializationContext ctxt) throws IOException {
        final String name = p.getCurrentName();

        switch (name) {
            case "PLAYLIST_ID":
                target.mId = p.getValueAsString();
                return true;
            case "CHECKSUM":
                final String checksum = p.getText();
                target.mChecksum = checksum;
                return true;
            case "NB_SONG":
                // getValueAsInt yields 0 for a null or non-numeric value instead of throwing;
                // getValueAsLong below does the same.
                final int init = p.getValueAsInt();
                target.mNbTracks = init;
                return true;
            case "NB_FAN":
                target.mFans = p.getValueAsLong();
                return true;
            case "PICTURE_TYPE":
                final String pictureType = p.getValueAsString();
                target.mMd5ImageType = pictureType;
                return true;
            case "PLAYLIST_PICTURE":
                final String md5Image = p.getValueAsString();
                target.mMd5Image = md5Image;
                return true;
            case "STATUS":
                final int sharing = p.getValueAsInt();
                // Codes 2 and 3 set collaborative, and odd codes clear public. A code outside 0 to
                // 3, such as 7, leaves both flags as they were.
                switch (sharing) {
                    case 0: // entirely public
                        target.mCollaborative = false;
                        target.mPublic = true;
                        break;
                    case 1: // private
                        target.mCollaborative = false;
                        target.mPublic = false;
                        break;
                    case 2:
                        target.mCollaborative = true;
                        target.mPublic = true;
                        break;
                    case 3: // collaborative and private
                        target.mCollaborative = true;
                        target.mPublic = false;
                }
                return true;
            case "TITLE":
                target.mTitle = p.getText();
                return true;
            case "DESCRIPTION":
                target.mDescription = p.getText();
                return true;
            case "USER_ID":
            // Both keys write the creator id, so the one that appears later wins.
            case "PARENT_USER_ID":
                target.mCreatorId = p.getValueAsString();
                return true;
            case "PARENT_USER_NAME":
            case "PARENT_USERNAME":
                target.mCreatorName = p.getText();
                return true;
            case "PARENT_USER_PICTURE":
                target.mCreatorMd5Image = p.getText();
                return true;
            case "BLOG_NAME": // fallbacks
                // Fills the creator name only if no earlier field set it; a later PARENT_USER_NAME
                // still overwrites it.
                if (TextUtils.isEmpty(target.mCreatorName)) {
                    target.mCreatorName = p.getText();
                }
                return true;
            case "TYPE":
                final int type = p.getValueAsInt();
                // Only 4 and 5 set a flag, and every other type clears both, so mLoved and
                // mIsTopChart are never true together.
                switch (type) {
                    case 4:
                        target.mLoved = true;
                        target.mIsTopChart = false;
                        break;
                    case 5:
                        target.mIsTopChart = true;
                        target.mLoved = false;
                        break;
                    default:
                        target.mIsTopChart = false;
                        target.mLoved = false;
                }

                return true;
            case "DATE_CREATE":
                target.mCreationDate = dateDeserializer.deserialize(p, ctxt);
                return true;
            case "DATE_MOD":
                // Always overwrites, including a value taken earlier from DATE_ADD.
                target.mLastUpdateTime = dateDeserializer.deserialize(p, ctxt);
                return true;
            case "DATE_ADD":
                // only used when no modification date was read
                if (target.mLastUpdateTime == null) {
                    target.mLastUpdateTime = dateDeserializer.deserialize(p, ctxt);
                }
                return true;
            case "__TYPE__":
                target.mType = p.getText();
                return true;
            case "PREVIEW":
                target.mPreviewMd5 = p.getValueAsString();
                return true;
            case "UNSEEN_TRACK_COUNT":
                // getIntValue throws on a non-numeric token, unlike getValueAsInt above.
                target.mUnseenTrackCount = p.getIntValue();
                return true;
            case "PLAYLIST_LINKED_ARTIST":
                // The codec consumes the whole array. Only the first artist is kept, and only when
                // it is non-null with a non-empty id; otherwise the linked fields stay unchanged.
                final Artist[] linkedArtists = p.getCodec().readValue(p, Artist[].class);
                if (!AppHelpers.isEmptyArray(linkedArtists)) {
                    final Artist artist = linkedArtists[0];
                    if (artist != null && !TextUtils.isEmpty(artist.id)) {
                        target.mLinkedArtistId = artist.id;
                        target.mLinkedArtistName = artist.name;
                    }
                }
                return true;
            default:
                return false;
        }
    }
}
