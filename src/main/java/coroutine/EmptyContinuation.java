package coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * A continuation with an empty context that ignores the result it is resumed with.
 */
public final class EmptyContinuation implements Continuation {

    /**
     * One shared instance serves every caller. It keeps no state.
     */
    public static final EmptyContinuation instance = new EmptyContinuation();

    public static final EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;

    @Override
    public final CoroutineContext getContext() {
        // The context is always the empty one.
        return emptyContext;
    }

    /**
     * Swallows the result, does nothing.
     */
    @Override
    public final void resumeWith(Object result) {
    }
}
