// Stand-in for Retrofit's CallExecuteObservable (package-private in adapter-rxjava3): runs a clone
// of the call on subscribe and emits its response, then completes; disposing cancels the call.
package rxjava3adapter;

import app.rxadapter.CallDisposable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import retrofit2.Call;
import retrofit2.Response;

public final class CallExecuteObservable extends Observable<Response<Object>> {
    private final Call<Object> originalCall;

    public CallExecuteObservable(Call<Object> originalCall) {
        this.originalCall = originalCall;
    }

    @Override
    protected void subscribeActual(Observer<? super Response<Object>> observer) {
        Call<Object> call = originalCall.clone();
        CallDisposable disposable = new CallDisposable(call);
        observer.onSubscribe(disposable);
        if (disposable.isDisposed()) return;
        boolean terminated = false;
        try {
            Response<Object> response = call.execute();
            if (!disposable.isDisposed()) observer.onNext(response);
            if (!disposable.isDisposed()) {
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            if (terminated) {
                RxJavaPlugins.onError(t);
            } else if (!disposable.isDisposed()) {
                // Retrofit wraps this call so that a throw from onError reaches RxJavaPlugins as a
                // CompositeException; this stub lets it propagate.
                observer.onError(t);
            }
        }
    }
}
