package app.accessibility;

import app.tasks2.ActionArguments;

/**
 * Argument type recorded as targetClass for action id 131072.
 */
public abstract class SetSelectionAction extends ActionArguments {}
