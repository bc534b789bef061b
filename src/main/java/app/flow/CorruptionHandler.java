/*
 * Declares a callback that turns a CorruptionException into some result object.
 */
package app.flow;

import androidx.datastore.core.CorruptionException;

public interface CorruptionHandler {
    Object handleCorruption(CorruptionException ex);
}
