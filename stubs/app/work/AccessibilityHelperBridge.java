// Stand-in for androidx core's internal touch-exploration listener wrapper: holds the wrapped target.
package app.work;

public class AccessibilityHelperBridge {
    public final Object target;

    public AccessibilityHelperBridge(Object target) {
        this.target = target;
    }
}
