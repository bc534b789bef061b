package app.accessibility;

import app.tasks2.ActionArguments;

/**
 * Argument type recorded as targetClass for the set-progress action.
 */
public abstract class SetProgressAction extends ActionArguments {}
