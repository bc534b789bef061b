// Stand-in for customview-poolingcontainer's internal listener holder kept as a view tag.
package poolingcontainer;

import java.util.ArrayList;

public final class TagStack {
    public final ArrayList<Entry> items = new ArrayList<>();

    public interface Entry {
        void clear();
    }
}
