// Stand-in for okio's internal stream source and AsyncTimeout.source() wrapper.
package okiointernal;

import java.io.InputStream;

public class AsyncSource {
    public final Object in;
    public final AsyncTimeout timeout;

    public AsyncSource(InputStream in, AsyncTimeout timeout) {
        this.in = in;
        this.timeout = timeout;
    }

    public AsyncSource(AsyncTimeout timeout, AsyncSource source) {
        this.in = source;
        this.timeout = timeout;
    }
}
