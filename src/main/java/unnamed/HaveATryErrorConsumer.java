/*
 * Pushes an RxJava error into the view model's error LiveData. Kinds 0 and 1 do exactly the same
 * thing, and any other kind throws a NullPointerException.
 */
package unnamed;

import app.sony.onboarding.HaveATryViewModelTag;

import com.garlemex.deezer360.sony_onboarding.HaveATryViewModel;

import io.reactivex.functions.Consumer;

public final class HaveATryErrorConsumer implements Consumer {
    // Selects which of the shared handlers this instance is
    public final int kind;
    public final Object target;

    public HaveATryErrorConsumer(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                Throwable th = (Throwable) obj;
                // The error is published with setValue, which LiveData only allows on the main
                // thread, so errors must reach this consumer there.
                String str = HaveATryViewModelTag.TAG;
                ((HaveATryViewModel) this.target).getErrorLiveData().setValue(th);
                return;
            }
            throw null;
        }
        // This is the kind 0 path, identical to kind 1: cast, then publish to the same LiveData.
        Throwable th2 = (Throwable) obj;
        String str2 = HaveATryViewModelTag.TAG;
        ((HaveATryViewModel) this.target).getErrorLiveData().setValue(th2);
    }
}
