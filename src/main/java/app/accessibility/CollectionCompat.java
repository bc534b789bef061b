/*
 * Static helpers that forward to java.util: priority queue creation, spliterator creation,
 * conditional removal and unwrapping an Optional to null.
 */
package app.accessibility;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.PriorityQueue;
import java.util.Spliterator;
import java.util.Spliterators;

import java.util.function.Predicate;

public abstract class CollectionCompat {
    public static PriorityQueue createPriorityQueue(Comparator comparator) {
        return new PriorityQueue(comparator);
    }

    public static Spliterator spliteratorOf(Collection collection) {
        // Spliterators.spliterator also adds SIZED and SUBSIZED.
        return Spliterators.spliterator(collection, Spliterator.ORDERED | Spliterator.NONNULL | Spliterator.IMMUTABLE);
    }

    /**
     * Removes every matching element in place; an unmodifiable list throws
     * UnsupportedOperationException.
     */
    public static void removeIfMatching(List list, Predicate predicate) {
        list.removeIf(predicate);
    }

    /**
     * An empty Optional yields null.
     */
    public static Object orElseNull(Optional optional) {
        return optional.orElse(null);
    }
}
