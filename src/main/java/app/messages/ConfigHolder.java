/*
 * Looks up the DeviceEditFragment entry in the global QuirkRegistry and keeps it in a final field
 * for later use.
 */
package app.messages;

import quirks.QuirkRegistry;
import quirks.DeviceEditFragment;

public final class ConfigHolder {

    public final DeviceEditFragment device;

    public ConfigHolder(int mode) {
        // Both branches do the same lookup, so mode 1 and any other mode give the same device.
        switch (mode) {
            case 1: {
                DeviceEditFragment config1 = (DeviceEditFragment) QuirkRegistry.quirks.findByClass(DeviceEditFragment.class);
                this.device = config1;
                return;
            }
            default: {
                DeviceEditFragment config2 = (DeviceEditFragment) QuirkRegistry.quirks.findByClass(DeviceEditFragment.class);
                this.device = config2;
                return;
            }
        }
    }
}
