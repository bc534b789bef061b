/*
 * Memberless CommandArguments subtype that AccessibilityActionCompat records as the argument class
 * for two ids.
 */
package app.accessibility;

import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments;

public abstract class GranularityMoveAction extends CommandArguments {}
