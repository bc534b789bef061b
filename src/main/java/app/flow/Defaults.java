/*
 * Holds one shared RetryHelper instance as a static default.
 */
package app.flow;

public abstract class Defaults {

    public static final RetryHelper DEFAULT = new RetryHelper();
}
