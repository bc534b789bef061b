/*
 * Wraps a DataState as a DeviceEditConstants, keeping it in a final field.
 */
package app.flow;

public final class WrappedState extends DeviceEditConstants {

    public final DataState delegate;

    public WrappedState(DataState delegate) {
        this.delegate = delegate;
    }
}
