/*
 * Immutable set of playlist inputs built through PlaylistParamsBuilder. Its build method refuses
 * to create an instance unless playlist id, user id and profile predicate are all present.
 */
package app.data.playlist.params;

import android.text.TextUtils;

import app.functional.Predicate;
import app.rx.NoOpConsumers;

import io.reactivex.functions.Consumer;

public class PlaylistParams {

    public final Predicate<String> profilePredicate;
    public final String userId;
    public final String playlistId;
    public final Consumer<String> nameFormatter;

    /**
     * Copies the builder's four field references, so later changes to the builder's fields do not
     * reach this instance.
     */
    public PlaylistParams(PlaylistParamsBuilder params) {
        this.userId = params.userId;
        this.playlistId = params.playlistId;
        this.profilePredicate = params.profilePredicate;
        this.nameFormatter = params.nameFormatter;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public static class PlaylistParamsBuilder {

        public String playlistId;
        public String userId;
        public Predicate<String> profilePredicate;
        /**
         * This field is optional. It defaults to NoOpConsumers.noOp and has no setter.
         */
        public Consumer<String> nameFormatter = NoOpConsumers.noOp;

        public PlaylistParamsBuilder setPlaylistId(String playlistId) {
            this.playlistId = playlistId;
            return this;
        }

        public PlaylistParamsBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public PlaylistParamsBuilder setProfilePredicate(Predicate<String> profilePredicate) {
            this.profilePredicate = profilePredicate;
            return this;
        }

        public PlaylistParams build() {
            // Gathers one label per missing input, each starting with a space and ending with a
            // comma; TextUtils.isEmpty treats null and an empty string alike.
            String missing = "";
            if (TextUtils.isEmpty(playlistId)) {
                missing += " playlist id,";
            }
            if (TextUtils.isEmpty(userId)) {
                missing += " user id,";
            }
            if (profilePredicate == null) {
                missing += " is user profile predicate,";
            }
            // The length check keeps substring from running on an empty string, where the end
            // index would be -1; otherwise only the final comma is dropped. For example, an empty
            // playlist id and user id with a predicate set give the message "Missing required
            // params: playlist id, user id".
            if (missing.length() > 0) {
                missing = missing.substring(0, missing.length() - 1);
            }
            if (!TextUtils.isEmpty(missing)) {
                throw new IllegalStateException("Missing required params:" + missing);
            }

            return new PlaylistParams(this);
        }
    }
}
