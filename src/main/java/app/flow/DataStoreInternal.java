/*
 * Exposes a DataStream scope and an update call that takes a Function2 and a continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import streams.DataStream;

public interface DataStoreInternal {

    DataStream getScope();

    Object update(Function2 function2, Continuation continuation);
}
