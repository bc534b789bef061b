// Stand-in for the fragment library's menu-provider entry that a Toolbar's menu host lists: a is
// the provider (o = item selected, s = prepare menu).
package androidx.fragment.app

class A_2(@JvmField val a: Provider) {
    interface Provider {
        fun o(): Boolean
        fun s()
    }
}
