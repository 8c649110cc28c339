/*
 * Forwards each emitted BaseModel into the sign-in view model's result LiveData.
 */
package app.login.flow;

import app.dynamicpage.model.BaseModel;

public final class LoginControllerStateForwarder<T> implements io.reactivex.functions.Consumer {
    public final SignInViewModel controller;

    public LoginControllerStateForwarder(SignInViewModel receiver) {
        this.controller = receiver;
    }

    @Override
    public final void accept(Object o) {
        BaseModel t = (BaseModel) o;
        // postValue lets this run off the main thread; observers receive the value on the main
        // thread.
        this.controller.getSignInResult().postValue(t);
    }
}
