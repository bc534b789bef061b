// Reads SwipeDismissBehavior's package-private swipeDirection and drag helper, which Material does
// not expose; library copies read them.
package com.google.android.material.behavior;

public final class SwipeDirections {
    private SwipeDirections() {}

    public static int of(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }

    public static androidx.customview.widget.ViewDragHelper dragHelper(SwipeDismissBehavior<?> behavior) {
        return behavior.viewDragHelper;
    }
}
