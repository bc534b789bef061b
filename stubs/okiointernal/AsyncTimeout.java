// Stand-in for okio AsyncTimeout's private watchdog queue: its head, links and deadlines.
package okiointernal;

import java.util.concurrent.TimeUnit;

public class AsyncTimeout {
    public static final long IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60);
    public static final long IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS);
    public static AsyncTimeout head;
    public AsyncTimeout next;
    public long timeoutAt;
}
