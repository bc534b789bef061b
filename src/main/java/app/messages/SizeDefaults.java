/*
 * Holds a default 320x240 size and SizeFlags built with false, plus a binding fetched from
 * QuirkRegistry for each instance.
 */
package app.messages;

import android.util.Size;

import quirks.FragmentMainExchangeBinding;
import quirks.QuirkRegistry;
import sizing.SizeFlags;

public final class SizeDefaults {

    public static final Size DEFAULT_SIZE = new Size(320, 240);
    public static final SizeFlags DEFAULT_FLAGS = new SizeFlags(false);

    /**
     * This lookup runs each time a SizeDefaults is constructed, not once at class load.
     */
    public final FragmentMainExchangeBinding provider = (FragmentMainExchangeBinding) QuirkRegistry.quirks.findByClass(FragmentMainExchangeBinding.class);
}
