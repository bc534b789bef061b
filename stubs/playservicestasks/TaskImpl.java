// Stand-in for Play services' obfuscated Task implementation (zzw) and its cancelled flag.
package playservicestasks;

import com.google.android.gms.tasks.Task;

public abstract class TaskImpl<T> extends Task<T> {
    public boolean cancelled;
}
