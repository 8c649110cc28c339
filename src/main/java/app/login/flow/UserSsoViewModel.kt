/*
 * Signs in from stored single sign-on data. signIn turns a UserSSO's userId and arl into an
 * ArlSignIn, runs it on the computation scheduler and keeps the subscription so onCleared can
 * clear it.
 */
package app.login.flow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.content.ContentRepository
import app.dynamicpage.model.BaseModel
import com.garlemex.core.auth.ArlSignIn
import com.garlemex.core.auth.UserSSO
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class UserSsoViewModel(private val coreAPIManager: ContentRepository) : ViewModel() {

    class UserSsoViewModelFactory(private val coreAPIManager: ContentRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Always returns a UserSsoViewModel, whatever modelClass is requested.
            return UserSsoViewModel(coreAPIManager) as T
        }
    }

    private val disposables = CompositeDisposable()
    val signInResult = MutableLiveData<BaseModel>()

    override fun onCleared() {
        disposables.clear()
    }

    fun signIn(userSSO: UserSSO) {
        coreAPIManager.signIn(ArlSignIn(userSSO.userId, userSSO.arl))
            .subscribeOn(Schedulers.computation())
            .subscribe(SplashControllerStateForwarder<BaseModel>(this))
            .let {
                disposables.add(it)
            }
    }
}
