/*
 * Memberless CommandArguments subtype recorded by AccessibilityActionCompat as the argument class
 * for id 131072.
 */
package app.accessibility;

import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments;

public abstract class SetSelectionAction extends CommandArguments {}
