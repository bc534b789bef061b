package androidx.databinding;

/**
 * The component the bindings take for instance binding adapters; the app has none, so it is empty
 * (the data-binding compiler generates it into the app the same way).
 */
public interface DataBindingComponent {
}
