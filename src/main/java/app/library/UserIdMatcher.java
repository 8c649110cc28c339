/*
 * Predicate that tests whether a given user id equals the current user token from the repository's
 * userProvider. The token is read again on every call.
 */
package app.library;

import app.di.UserTokenProvider;
import app.functional.Predicate;

public final class UserIdMatcher<T> implements Predicate {
    public final FavouritePlaylistRepository repository;

    public UserIdMatcher(FavouritePlaylistRepository favouritePlaylistRepository) {
        this.repository = favouritePlaylistRepository;
    }

    @Override // app.functional.Predicate
    public boolean apply(Object obj) {
        String userId = (String) obj;
        UserTokenProvider userTokenProvider = (UserTokenProvider) this.repository.userProvider;
        String userToken = userTokenProvider.getUserToken();
        // areEqual is null-safe: two nulls match, and a null against a non-null value does not
        // match.
        return kotlin.jvm.internal.Intrinsics.areEqual((Object) userId, (Object) userToken);
    }
}
