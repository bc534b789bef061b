package app.rxadapter;

import R4.c;
import b6.d_2;

public final class CallDisposable implements c {
	public final d_2 call;
	public volatile boolean disposed;

	public CallDisposable(d_2 call) {
		this.call = call;
	}

	@Override
	public final void dispose() {
		// Volatile, so other threads see the flag once dispose has run.
		disposed = true;
		call.cancel();
	}
}
