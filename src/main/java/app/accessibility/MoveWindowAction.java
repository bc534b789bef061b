/*
 * Memberless CommandArguments subtype recorded by AccessibilityActionCompat as the move-window
 * action's argument class.
 */
package app.accessibility;

import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments;

public abstract class MoveWindowAction extends CommandArguments {}
