package app.accessibility;

import app.tasks2.ActionArguments;

/**
 * Argument type recorded as targetClass for action id 2097152.
 */
public abstract class SetTextAction extends ActionArguments {}
