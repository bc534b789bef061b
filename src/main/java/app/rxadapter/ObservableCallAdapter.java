/*
 * Turns a Retrofit Call into an RxJava stream whose shape is fixed at construction by boolean
 * flags. adapt wraps the call in a CallExecuteObservable and may add a ModeObservable. It may then
 * move subscription onto the scheduler. Finally it converts the result to the first return type
 * whose flag is set.
 */
package app.rxadapter;

import rxjava3adapter.CallExecuteObservable;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.observable.ObservableSubscribeOn;
import retrofit2.Call;
import retrofit2.CallAdapter;

import java.lang.reflect.Type;

public final class ObservableCallAdapter implements CallAdapter {
	public final Type responseType;
	public final Scheduler scheduler;
	public final boolean isAsync;
	public final boolean isBody;
	public final boolean isFlowable;
	public final boolean isSingle;
	public final boolean isMaybe;
	public final boolean isOptional;

	public ObservableCallAdapter(Type responseType, Scheduler scheduler, boolean isAsync, boolean isBody,
	                      boolean isOptional, boolean isFlowable, boolean isSingle, boolean isMaybe) {
		this.responseType = responseType;
		this.scheduler = scheduler;
		this.isAsync = isAsync;
		this.isBody = isBody;
		this.isFlowable = isFlowable;
		this.isSingle = isSingle;
		this.isMaybe = isMaybe;
		this.isOptional = isOptional;
	}

	@Override
	public final Type responseType() {
		return responseType;
	}

	@Override
	public final Object adapt(Call call) {
		CallExecuteObservable callSource = new CallExecuteObservable(call);
		Observable observable = callSource;
		// isAsync is checked first, so with both flags set mode 1 is used and mode 0 is never
		// applied; with neither set the raw call source is passed on unwrapped.
		if (isAsync) {
			observable = new ModeObservable(callSource, 1);
		} else if (isBody) {
			observable = new ModeObservable(callSource, 0);
		}

		// A null scheduler leaves subscription, and so the call, on whichever thread subscribes.
		if (scheduler != null) {
			observable = new ObservableSubscribeOn(observable, scheduler);
		}

		// Only the first true flag in the order optional, flowable, single, maybe picks the
		// returned type; with none set the Observable itself is returned.
		if (isOptional) {
			return observable.toFlowable(BackpressureStrategy.MISSING);
		}
		if (isFlowable) {
			return observable.toFlowable(BackpressureStrategy.LATEST);
		}
		// singleOrError signals an error if the source completes empty or emits more than one
		// item, whereas singleElement completes empty when nothing is emitted.
		if (isSingle) {
			return observable.singleOrError();
		}
		if (isMaybe) {
			return observable.singleElement();
		}
		return observable;
	}
}
