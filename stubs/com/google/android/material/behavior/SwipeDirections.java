// Reads SwipeDismissBehavior's package-private swipeDirection, which Material exposes only as a
// setter; a library copy reads it.
package com.google.android.material.behavior;

public final class SwipeDirections {
    private SwipeDirections() {}

    public static int of(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}
