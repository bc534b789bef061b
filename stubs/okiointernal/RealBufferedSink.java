// Stand-in for okio's internal RealBufferedSink over a sink.
package okiointernal;

import okio.Sink;

public class RealBufferedSink {
    public final Sink sink;

    public RealBufferedSink(Sink sink) {
        this.sink = sink;
    }
}
