// Stand-ins for the measurement library's one-character consent states: CharState, CharStates.fromChar
// and the StateSource the merged class may wrap.
package states

enum class CharState { UNINITIALIZED, GRANTED, DENIED }

object CharStates {
    @JvmStatic fun fromChar(c: Char): CharState = when (c) {
        '1' -> CharState.GRANTED
        '0' -> CharState.DENIED
        else -> CharState.UNINITIALIZED
    }
}

interface StateSource
