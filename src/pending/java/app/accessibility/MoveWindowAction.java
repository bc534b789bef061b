package app.accessibility;

import app.tasks2.ActionArguments;

/**
 * Argument type recorded as targetClass for the move-window action.
 */
public abstract class MoveWindowAction extends ActionArguments {}
