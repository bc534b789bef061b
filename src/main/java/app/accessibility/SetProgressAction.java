/*
 * Memberless CommandArguments subtype recorded by AccessibilityActionCompat for the set-progress
 * action.
 */
package app.accessibility;

import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments;

public abstract class SetProgressAction extends CommandArguments {}
