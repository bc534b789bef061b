/*
 * Acts as an ApiOptions value with no options set, so equality depends only on type and the hash
 * code is fixed.
 */
package auth;

import com.google.android.gms.common.api.Api.ApiOptions;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

/**
 * Options with no values set; all instances are equal.
 */
public final class OptionsKey implements ApiOptions {

    public static final OptionsKey INSTANCE = new OptionsKey();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OptionsKey)) {
            return false;
        } else {
            // Every compared pair is null, so this is always true and any two OptionsKey objects
            // are equal.
            return Objects.equal(null, null)
                    && Objects.equal(null, null)
                    && Objects.equal(null, null)
                    && Objects.equal(null, null)
                    && Objects.equal(null, null);
        }
    }

    @Override
    public final int hashCode() {
        // Hashes a fixed array of false flags and null strings, so every instance returns the same
        // value, which matches equals.
        return Arrays.hashCode(new Object[]{Boolean.valueOf(false), Boolean.valueOf(false), (String)null, Boolean.valueOf(false), Boolean.valueOf(false), (String)null, (String)null, (String)null, (String)null});
    }
}
