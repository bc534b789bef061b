/*
 * Builds an Installer whose constructor queries Headers by version but keeps no result; a static
 * field can hold a shared instance.
 */
package app.messages;

import app.tasks.Headers;

import compat.CompatQuirk;
import quirks.InstallerQuirk;

public final class Installer {

    public static Installer instance;

    public Installer() {
    }

    public Installer(Headers quirks, int version) {
        // Version 1 looks up CompatQuirk by class, and any other version checks for an
        // InstallerQuirk instance.
        switch (version) {
            case 1:
                CompatQuirk quirk = (CompatQuirk) quirks.findByClass(CompatQuirk.class);
                break;
            default:
                quirks.hasInstanceOf(InstallerQuirk.class);
                break;
        }
    }
}
