// Stand-in for the compiler-made switch map over the QR modes (r4.n_2): the case number of each mode.
package r4;

public final class j_2 {
    public static final int[] $SwitchMap$r4$n_2 = new int[n_2.values().length];

    static {
        $SwitchMap$r4$n_2[n_2.NUMERIC.ordinal()] = 1;
        $SwitchMap$r4$n_2[n_2.ALPHANUMERIC.ordinal()] = 2;
        $SwitchMap$r4$n_2[n_2.BYTE.ordinal()] = 3;
        $SwitchMap$r4$n_2[n_2.KANJI.ordinal()] = 4;
        $SwitchMap$r4$n_2[n_2.TERMINATOR.ordinal()] = 5;
        $SwitchMap$r4$n_2[n_2.FNC1_FIRST_POSITION.ordinal()] = 6;
        $SwitchMap$r4$n_2[n_2.FNC1_SECOND_POSITION.ordinal()] = 7;
        $SwitchMap$r4$n_2[n_2.STRUCTURED_APPEND.ordinal()] = 8;
        $SwitchMap$r4$n_2[n_2.ECI.ordinal()] = 9;
        $SwitchMap$r4$n_2[n_2.HANZI.ordinal()] = 10;
    }
}
