// Stand-in for the obfuscated spliterator supplier of kotlin-stdlib-jdk8's Sequence.asStream().
package kotlin.streams.jdk8;

import java.util.Spliterator;
import java.util.function.Supplier;

public interface a_2<T> extends Supplier<Spliterator<T>> {
}
