// Stand-in for androidx ViewCompat's private static view map.
package app.view;

import java.util.WeakHashMap;

public final class ViewCompatHelper {
    public static WeakHashMap viewMap = new WeakHashMap();
}
