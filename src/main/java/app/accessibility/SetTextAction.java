/*
 * Memberless CommandArguments subtype recorded by AccessibilityActionCompat as the argument class
 * for id 2097152.
 */
package app.accessibility;

import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments;

public abstract class SetTextAction extends CommandArguments {}
