package app.rxadapter;

import A4.b_2;
import Q4.i_2;
import Q4.j_2;
import app.glue.TaggedDelegate;

public final class ModeObservable extends i_2 {
	// 0 selects the body behaviour, any other value the async one
	public final int mode;
	public final i_2 upstream;

	public ModeObservable(b_2 upstream, int mode) {
		this.mode = mode;
		this.upstream = upstream;
	}

	@Override
	public final void f(j_2 down) {
		// Each subscription wraps the downstream in a fresh object, so no wrapper is ever shared
		// between subscribers.
		switch (mode) {
			case 0: {
				G2.c wrapper = new G2.c(down);
				upstream.e(wrapper);
				break;
			}
			default: {
				TaggedDelegate delegate = new TaggedDelegate(down, 25);
				upstream.e(delegate);
				break;
			}
		}
	}
}
