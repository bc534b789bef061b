// Stand-in for the DataStore internal base of WrappedState (its obfuscated name was reused by the app).
package app.flow;

public abstract class DeviceEditConstants {
}
