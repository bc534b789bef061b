/*
 * Fixed ids for binding variables; a binding's setVariable compares its variableId against these.
 */
package com.torbevio.firebasetester;

/**
 * Ids of the data-binding variables, as the binding classes number them in setVariable.
 */
public class BR {
    public static final int _all = 0;

    public static final int handler = 1;

    public static final int viewModel = 2;
}
