/*
 * Pairs a Throwable with a CoroutineContext and forwards all four context operations to the
 * wrapped context. The cause is therefore never seen by get or fold and is reachable only through
 * its field.
 */
package coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * A CoroutineContext that carries a Throwable and delegates every operation
 * to the wrapped context.
 */
public final class ThrowableContext implements CoroutineContext {

    public final Throwable cause;
    public final CoroutineContext context;

    public ThrowableContext(CoroutineContext context, Throwable cause) {
        this.cause = cause;
        this.context = context;
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return context.fold(initial, operation);
    }

    @Override
    public final Element get(CoroutineContext.Key key) {
        return context.get(key);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        // Returns the delegate's own result, so the new context drops this wrapper and its cause.
        return context.minusKey(key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        // Likewise, the combined context comes from the wrapped context alone and does not carry
        // the cause.
        return this.context.plus(context);
    }
}
