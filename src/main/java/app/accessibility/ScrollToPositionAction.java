/*
 * Memberless CommandArguments subtype recorded by AccessibilityActionCompat for the
 * scroll-to-position action.
 */
package app.accessibility;

import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments;

public abstract class ScrollToPositionAction extends CommandArguments {}
