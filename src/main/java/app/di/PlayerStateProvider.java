/*
 * Dagger Android injector contract for UserCollectionFragment, with a nested factory interface
 * that creates the injector.
 */
package app.di;

import app.usercollection.UserCollectionFragment;

public interface PlayerStateProvider extends dagger.android.AndroidInjector<UserCollectionFragment> {

    interface PlayerStateFactory extends dagger.android.AndroidInjector.Factory<UserCollectionFragment> {
    }
}
