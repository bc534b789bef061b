// Stand-ins for the measurement library's consent names: q0_2 the consent types, g_2 the consent
// status (a is its one-character code), Z_2 the measurement object whose logger the merged class
// writes to.
package app.core

enum class q0_2 { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

enum class g_2(@JvmField val a: Char) { UNSET('0'), MANIFEST('1'), API('2'), TCF('3'), INITIALIZATION('4') }

class Z_2 : A.L_2()
