// Stand-in for Retrofit's BodyObservable.BodyObserver (package-private in adapter-rxjava3): passes
// on the body of each successful response, and an HttpException for any other.
package rxjava3adapter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import retrofit2.Response;
import retrofit2.adapter.rxjava3.HttpException;

public final class BodyObserver implements Observer<Response<Object>> {
    private final Observer<Object> observer;
    private boolean terminated;

    @SuppressWarnings("unchecked")
    public BodyObserver(Observer<?> observer) {
        this.observer = (Observer<Object>) observer;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        observer.onSubscribe(disposable);
    }

    @Override
    public void onNext(Response<Object> response) {
        if (response.isSuccessful()) {
            observer.onNext(response.body());
        } else {
            terminated = true;
            Throwable t = new HttpException(response);
            try {
                observer.onError(t);
            } catch (Throwable inner) {
                Exceptions.throwIfFatal(inner);
                RxJavaPlugins.onError(new CompositeException(t, inner));
            }
        }
    }

    @Override
    public void onComplete() {
        if (!terminated) observer.onComplete();
    }

    @Override
    public void onError(Throwable throwable) {
        if (!terminated) {
            observer.onError(throwable);
        } else {
            // Retrofit also attaches the incoming throwable as this error's cause; this stub drops
            // it.
            RxJavaPlugins.onError(new AssertionError("This should never happen! Report as a bug with the full stacktrace."));
        }
    }
}
