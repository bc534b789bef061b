package app.rxadapter;

import A4.b_2;
import Q4.a_2;
import Q4.i_2;
import Q4.m_2;
import Z4.c;
import Z4.e_2;
import Z4.g_2;
import Z4.h_2;
import b6.A_2;
import b6.f;

import java.lang.reflect.Type;

public final class ObservableCallAdapter implements f {
	public final Type responseType;
	public final m_2 scheduler;
	public final boolean isAsync;
	public final boolean isBody;
	public final boolean isFlowable;
	public final boolean isSingle;
	public final boolean isMaybe;
	public final boolean isOptional;

	public ObservableCallAdapter(Type responseType, m_2 scheduler, boolean isAsync, boolean isBody,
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
	public final Type h() {
		return responseType;
	}

	@Override
	public final Object j(A_2 call) {
		b_2 callSource = new b_2(call);
		i_2 observable = callSource;
		// isAsync takes precedence over isBody. With neither set, the bare call source is used
		// unchanged.
		if (isAsync) {
			observable = new ModeObservable(callSource, 1);
		} else if (isBody) {
			observable = new ModeObservable(callSource, 0);
		}

		// Wrapping happens only when a scheduler was supplied.
		if (scheduler != null) {
			observable = new h_2(observable, scheduler);
		}

		// The first flag that is set decides the returned type, and any later flags are ignored.
		if (isOptional) {
			return observable.g(a_2.MISSING);
		}
		if (isFlowable) {
			return new g_2(observable, 0);
		}
		if (isSingle) {
			return new e_2(observable);
		}
		if (isMaybe) {
			return new c(0);
		}
		return observable;
	}
}
