/*
 * Starts sign-in through a ContentRepository on the computation scheduler. Each subscription is
 * kept in a CompositeDisposable, which onCleared clears so pending work stops when the ViewModel
 * is discarded.
 */
package app.login.flow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.SignInStrategy
import app.content.ContentRepository
import app.dynamicpage.model.BaseModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SignInViewModel(private val coreAPIManager: ContentRepository) : ViewModel() {

    class SignInViewModelFactory(private val coreAPIManager: ContentRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so the unchecked cast only holds when this factory is asked
            // for SignInViewModel.
            return SignInViewModel(coreAPIManager) as T
        }
    }

    private val disposables = CompositeDisposable()
    val signInResult = MutableLiveData<BaseModel>()

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Each call adds a new subscription and leaves earlier ones running.
     */
    fun signIn(signInMethod: SignInStrategy) {
        coreAPIManager.signIn(signInMethod)
            .subscribeOn(Schedulers.computation())
            .subscribe(LoginControllerStateForwarder<BaseModel>(this))
            .let {
                disposables.add(it)
            }
    }
}
