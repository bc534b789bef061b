/*
 * Holds a Device implementation as the PrefsContract aggregate.
 */
package com.torbevio.firebasetester.storage.preferences

class Preferences(override val device: PrefsContract.Device) : PrefsContract
