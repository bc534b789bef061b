package coroutine;

import markers.Marker;

/**
 * Holds the marker that stands for a null value.
 */
public abstract class NullSentinel {

    /**
     * A single shared instance, so one marker stands for null.
     */
    public static final Marker NULL_STATE = new Marker("NULL", 4);
}
