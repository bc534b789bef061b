// Stand-in for okio's internal stream sink and AsyncTimeout.sink() wrapper.
package okiointernal;

import java.io.OutputStream;

public class AsyncSink {
    public final Object out;
    public final AsyncTimeout timeout;

    public AsyncSink(OutputStream out, AsyncTimeout timeout) {
        this.out = out;
        this.timeout = timeout;
    }

    public AsyncSink(AsyncTimeout timeout, AsyncSink sink) {
        this.out = sink;
        this.timeout = timeout;
    }
}
