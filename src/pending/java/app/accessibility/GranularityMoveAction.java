package app.accessibility;

import app.tasks2.ActionArguments;

/**
 * Argument type recorded as targetClass for action ids 256 and 512.
 */
public abstract class GranularityMoveAction extends ActionArguments {}
