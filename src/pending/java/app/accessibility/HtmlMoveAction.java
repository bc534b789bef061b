package app.accessibility;

import app.tasks2.ActionArguments;

/**
 * Argument type recorded as targetClass for action ids 1024 and 2048.
 */
public abstract class HtmlMoveAction extends ActionArguments {}
