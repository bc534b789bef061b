/*
 * Records at construction whether a RequiredQuirk is among the given Headers and whether the
 * global QuirkRegistry holds an OptionalQuirk.
 */
package app.messages;

import app.tasks.Headers;

import quirks.RequiredQuirk;
import quirks.OptionalQuirk;
import quirks.QuirkRegistry;

/**
 * Caches whether the checked quirks are present.
 */
public final class FeatureFlags {

    public final boolean hasRequiredQuirk;
    public final boolean hasOptionalQuirk;

    public FeatureFlags(final Headers headers) {
        this.hasRequiredQuirk = headers.hasInstanceOf(RequiredQuirk.class);
        // Presence here means a non-null lookup result rather than an instance check on headers.
        this.hasOptionalQuirk = QuirkRegistry.quirks.findByClass(OptionalQuirk.class) != null;
    }
}
