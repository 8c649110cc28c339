package app.di;

import app.usercollection.UserCollectionFragment;

/**
 * Declares UserCollectionFragment as the type bound here. Adds no members.
 */
public interface PlayerStateProvider extends d.a.a_2<UserCollectionFragment> {

    interface PlayerStateFactory extends d.a.a_2.a_3<UserCollectionFragment> {
    }
}
