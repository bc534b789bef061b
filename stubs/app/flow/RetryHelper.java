// Stand-in for a DataStore internal default object, shared through Defaults.DEFAULT.
package app.flow;

public final class RetryHelper {
}
