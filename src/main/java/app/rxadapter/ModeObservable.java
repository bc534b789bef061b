/*
 * Wraps an upstream observable and, at each subscription, puts an observer chosen by mode between
 * it and the downstream. Mode 0 uses a BodyObserver around the downstream, and any other mode uses
 * a TaggedDelegate built with the downstream and 25. Each subscriber gets its own wrapper.
 */
package app.rxadapter;

import rxjava3adapter.CallExecuteObservable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import app.glue.TaggedDelegate;

public final class ModeObservable extends Observable {
	// 0 selects the body behaviour, any other value the async one
	public final int mode;
	public final Observable upstream;

	public ModeObservable(CallExecuteObservable upstream, int mode) {
		this.mode = mode;
		this.upstream = upstream;
	}

	@Override
	protected final void subscribeActual(Observer down) {
		switch (mode) {
			case 0: {
				rxjava3adapter.BodyObserver wrapper = new rxjava3adapter.BodyObserver(down);
				upstream.subscribe(wrapper);
				break;
			}
			default: {
				TaggedDelegate delegate = new TaggedDelegate(down, 25);
				upstream.subscribe(delegate);
				break;
			}
		}
	}
}
