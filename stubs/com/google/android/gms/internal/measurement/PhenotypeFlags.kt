// Stand-ins for the measurement library's phenotype flags as the merged flag reader uses them:
// each holder's supplier supplies a flag set, and each flag set's fields are flags whose read() gives the
// value (the defaults here: false, 0 or null). z4_2.a() is the flag-set read app/tasks2/TaskRunner.java
// makes for its side effect.
package com.google.android.gms.internal.measurement

class Flag(private val value: Any?) {
    fun read(): Any? = value
}

class FlagSetSupplier(private val make: () -> Any) {
    fun get(): Any = make()
}

class z4_2 { companion object { @JvmField val supplier = FlagSetSupplier { B4_2() }; @JvmStatic fun a() { supplier.get() } } }
class J3_2 { companion object { @JvmField val supplier = FlagSetSupplier { L3_2() } } }
class P3_2 { companion object { @JvmField val supplier = FlagSetSupplier { R3_2() } } }
class c4_2 { companion object { @JvmField val supplier = FlagSetSupplier { e4_2() } } }
class s3_2 { companion object { @JvmField val supplier = FlagSetSupplier { u3_2() } } }
class t4_2 { companion object { @JvmField val supplier = FlagSetSupplier { v4() } } }
class o4_2 { companion object { @JvmField val supplier = FlagSetSupplier { q4_2() } } }
class K3_2 { companion object { @JvmField val supplier = FlagSetSupplier { M3_2() } } }
class G4_2 { companion object { @JvmField val supplier = FlagSetSupplier { I4_2() } } }

class B4_2 { companion object { @JvmField val i = Flag(false) } }
class L3_2 { companion object { @JvmField val b = Flag(false) } }
class R3_2 { companion object { @JvmField val b = Flag(false) } }
class e4_2 { companion object { @JvmField val a = Flag(false) } }
class q4_2 { companion object { @JvmField val a = Flag(false) } }
class M3_2 { companion object { @JvmField val a = Flag(false) } }
class I4_2 { companion object { @JvmField val a = Flag(false) } }
class v4 { companion object { @JvmField val f = Flag(null) } }

class u3_2 {
    companion object {
        @JvmField val W = Flag(0L)
        @JvmField val b = Flag(0L)
        @JvmField val w = Flag(0L)
        @JvmField val k = Flag(0L)
        @JvmField val o = Flag(0L)
        @JvmField val v = Flag(0L)
        @JvmField val t = Flag(0L)
        @JvmField val j = Flag(null)
    }
}
