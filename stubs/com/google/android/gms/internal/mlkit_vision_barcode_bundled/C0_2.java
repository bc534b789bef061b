// Stand-in for an obfuscated ML Kit bundled helper; B(Object) and C(Object) only take their argument.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class C0_2 {
    public static void B(Object value) {
    }

    public static void C(Object value) {
    }
}
