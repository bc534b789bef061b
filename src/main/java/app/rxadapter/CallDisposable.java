/*
 * Ties a Retrofit Call to RxJava disposal. Disposing sets the volatile flag and cancels the call.
 */
package app.rxadapter;

import io.reactivex.rxjava3.disposables.Disposable;
import retrofit2.Call;

public final class CallDisposable implements Disposable {
	public final Call<?> call;
	public volatile boolean disposed;

	public CallDisposable(Call<?> call) {
		this.call = call;
	}

	@Override
	public final void dispose() {
		disposed = true;
		call.cancel();
	}

	@Override
	public final boolean isDisposed() {
		return disposed;
	}
}
