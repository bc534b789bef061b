// Stand-in for the compiler-made switch map over the QR modes (qrdecoder.Mode): the case number of
// each mode.
package qrdecoder;

public final class ModeSwitchMap {
    public static final int[] cases = new int[Mode.values().length];

    static {
        cases[Mode.NUMERIC.ordinal()] = 1;
        cases[Mode.ALPHANUMERIC.ordinal()] = 2;
        cases[Mode.BYTE.ordinal()] = 3;
        cases[Mode.KANJI.ordinal()] = 4;
        cases[Mode.TERMINATOR.ordinal()] = 5;
        cases[Mode.FNC1_FIRST_POSITION.ordinal()] = 6;
        cases[Mode.FNC1_SECOND_POSITION.ordinal()] = 7;
        cases[Mode.STRUCTURED_APPEND.ordinal()] = 8;
        cases[Mode.ECI.ordinal()] = 9;
        cases[Mode.HANZI.ordinal()] = 10;
    }
}
