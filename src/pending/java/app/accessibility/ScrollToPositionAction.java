package app.accessibility;

import app.tasks2.ActionArguments;

/**
 * Argument type recorded as targetClass for the scroll-to-position action.
 */
public abstract class ScrollToPositionAction extends ActionArguments {}
