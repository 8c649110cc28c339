/*
 * Posts each emitted BaseModel into the SSO view model's sign-in result LiveData, so observers see
 * it on the main thread.
 */
package app.login.flow;

import app.dynamicpage.model.BaseModel;

public final class SplashControllerStateForwarder<T> implements io.reactivex.functions.Consumer {
    public final UserSsoViewModel controller;

    public SplashControllerStateForwarder(UserSsoViewModel receiver) {
        this.controller = receiver;
    }

    @Override
    public final void accept(Object o) {
        BaseModel t = (BaseModel) o;
        this.controller.getSignInResult().postValue(t);
    }
}
