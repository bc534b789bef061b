/*
 * Wraps platform accessibility actions with an id, an optional command handler and an optional
 * argument class. When the class loads, a static initialiser builds one instance per action id and
 * keeps eight of them in public constants. Every constructor delegates to the five-argument one.
 * That constructor builds a platform action from the id and label when none is passed, so the
 * action field is never null for any instance. Equality and hash codes use only the wrapped
 * action, and toString names it through NodeInfoWrapper.
 */
package app.accessibility;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class AccessibilityActionCompat {
    /**
     * Shared instances assigned once in the static initialiser; the first six use plain
     * power-of-two ids, while SCROLL_UP and SCROLL_DOWN use framework resource ids.
     */
    public static final AccessibilityActionCompat ACTION_CLICK;
    public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD;
    public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD;
    public static final AccessibilityActionCompat ACTION_EXPAND;
    public static final AccessibilityActionCompat ACTION_COLLAPSE;
    public static final AccessibilityActionCompat ACTION_DISMISS;
    public static final AccessibilityActionCompat SCROLL_UP;
    public static final AccessibilityActionCompat SCROLL_DOWN;
    /**
     * Platform AccessibilityAction held as Object; getId and toString cast it back, and equals and
     * hashCode look only at it.
     */
    public final Object action;
    /**
     * Id given to the constructor; toString looks the name up by this value, while getId reads the
     * id from the wrapped action instead.
     */
    public final int actionId;
    /**
     * Command for this action; the static initialiser passes null for all of its instances.
     */
    public final AccessibilityViewCommand handler;
    /**
     * CommandArguments subclass describing this action's arguments, or null when the action takes
     * none.
     */
    public final Class targetClass;

    static {
        // Actions without a field are still constructed here.
        new AccessibilityActionCompat(1);
        // Each id doubles the previous one, so these twenty-two actions each have one distinct bit
        // set, from 1 up to 2097152.
        new AccessibilityActionCompat(2);
        new AccessibilityActionCompat(4);
        new AccessibilityActionCompat(8);
        ACTION_CLICK = new AccessibilityActionCompat(16);
        new AccessibilityActionCompat(32);
        new AccessibilityActionCompat(64);
        new AccessibilityActionCompat(128);
        // Two ids each share GranularityMoveAction and HtmlMoveAction as their argument class.
        new AccessibilityActionCompat(256, GranularityMoveAction.class);
        new AccessibilityActionCompat(512, GranularityMoveAction.class);
        new AccessibilityActionCompat(1024, HtmlMoveAction.class);
        new AccessibilityActionCompat(2048, HtmlMoveAction.class);
        ACTION_SCROLL_FORWARD = new AccessibilityActionCompat(4096);
        ACTION_SCROLL_BACKWARD = new AccessibilityActionCompat(8192);
        new AccessibilityActionCompat(16384);
        new AccessibilityActionCompat(32768);
        new AccessibilityActionCompat(65536);
        new AccessibilityActionCompat(131072, SetSelectionAction.class);
        ACTION_EXPAND = new AccessibilityActionCompat(262144);
        ACTION_COLLAPSE = new AccessibilityActionCompat(524288);
        ACTION_DISMISS = new AccessibilityActionCompat(1048576);
        new AccessibilityActionCompat(2097152, SetTextAction.class);
        // Each ternary below passes the platform's predefined action only on API levels that
        // define it, and null otherwise; with null, the constructor builds a fresh action from the
        // resource id with no label.
        int sdk = Build.VERSION.SDK_INT;
        // For example, on API 22 this passes null, so action becomes new
        // AccessibilityAction(accessibilityActionShowOnScreen, null).
        new AccessibilityActionCompat(sdk >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN : null,
                android.R.id.accessibilityActionShowOnScreen, null, null, null);
        new AccessibilityActionCompat(sdk >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION : null,
                android.R.id.accessibilityActionScrollToPosition, null, null, ScrollToPositionAction.class);
        SCROLL_UP = new AccessibilityActionCompat(sdk >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP : null,
                android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityActionCompat(sdk >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT : null,
                android.R.id.accessibilityActionScrollLeft, null, null, null);
        SCROLL_DOWN = new AccessibilityActionCompat(sdk >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN : null,
                android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityActionCompat(sdk >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT : null,
                android.R.id.accessibilityActionScrollRight, null, null, null);
        new AccessibilityActionCompat(sdk >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null,
                android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityActionCompat(sdk >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null,
                android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityActionCompat(sdk >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null,
                android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityActionCompat(sdk >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null,
                android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionCompat(sdk >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK : null,
                android.R.id.accessibilityActionContextClick, null, null, null);
        new AccessibilityActionCompat(sdk >= 24 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS : null,
                android.R.id.accessibilityActionSetProgress, null, null, SetProgressAction.class);
        new AccessibilityActionCompat(sdk >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null,
                android.R.id.accessibilityActionMoveWindow, null, null, MoveWindowAction.class);
        new AccessibilityActionCompat(sdk >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null,
                android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionCompat(sdk >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null,
                android.R.id.accessibilityActionHideTooltip, null, null, null);
        new AccessibilityActionCompat(sdk >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null,
                android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityActionCompat(sdk >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null,
                android.R.id.accessibilityActionImeEnter, null, null, null);
        new AccessibilityActionCompat(sdk >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null,
                android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityActionCompat(sdk >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null,
                android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityActionCompat(sdk >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null,
                android.R.id.accessibilityActionDragCancel, null, null, null);
        new AccessibilityActionCompat(sdk >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null,
                android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
        // This action comes from Api34Actions rather than a platform constant and is requested
        // only on API 34 or higher.
        new AccessibilityActionCompat(sdk >= 34 ? Api34Actions.scrollInDirection() : null,
                android.R.id.accessibilityActionScrollInDirection, null, null, null);
    }

    /**
     * The platform action is created from the id alone, with no handler, label or argument class.
     */
    public AccessibilityActionCompat(int actionId) {
        this(null, actionId, null, null, null);
    }

    /**
     * Reads the id back from the wrapped action rather than actionId; for an action built from an
     * id the two match.
     */
    public final int getId() {
        return ((AccessibilityNodeInfo.AccessibilityAction) this.action).getId();
    }

    /**
     * Only the wrapped actions are compared, so instances that differ in actionId, handler or
     * targetClass still compare equal.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean areEqual;
        if (obj == null || !(obj instanceof AccessibilityActionCompat)) {
            return false;
        }
        Object ownAction = this.action;
        Object otherAction = ((AccessibilityActionCompat) obj).action;
        if (ownAction == null) {
            areEqual = otherAction == null;
        } else {
            areEqual = ownAction.equals(otherAction);
        }
        return areEqual;
    }

    /**
     * Matches equals by hashing only the wrapped action, using zero when it is null.
     */
    @Override
    public final int hashCode() {
        Object obj = this.action;
        if (obj != null) {
            return obj.hashCode();
        }
        return 0;
    }

    /**
     * Produces "AccessibilityActionCompat: " followed by the name NodeInfoWrapper returns for
     * actionId.
     */
    @Override
    public final String toString() {
        String name;
        StringBuilder builder = new StringBuilder("AccessibilityActionCompat: ");
        int id = this.actionId;
        name = NodeInfoWrapper.actionName(id);
        // When the lookup reports ACTION_UNKNOWN and the action has a label, the label is used
        // instead; an unknown id wrapped with label "Archive" prints AccessibilityActionCompat:
        // Archive.
        if (name.equals("ACTION_UNKNOWN") && ((AccessibilityNodeInfo.AccessibilityAction) this.action).getLabel() != null) {
            name = ((AccessibilityNodeInfo.AccessibilityAction) this.action).getLabel().toString();
        }
        builder.append(name);
        return builder.toString();
    }

    /**
     * Same as the id-only constructor but also records the argument class; the static initialiser
     * uses it for actions such as SetSelectionAction.
     */
    public AccessibilityActionCompat(int actionId, Class targetClass) {
        this(null, actionId, null, null, targetClass);
    }

    /**
     * The label is used only when action is null, to build the platform action.
     */
    public AccessibilityActionCompat(Object action, int actionId, String label, AccessibilityViewCommand handler, Class targetClass) {
        Object resolvedAction;
        this.actionId = actionId;
        this.handler = handler;
        if (action == null) {
            resolvedAction = new AccessibilityNodeInfo.AccessibilityAction(actionId, label);
        } else {
            resolvedAction = action;
        }
        this.action = resolvedAction;
        this.targetClass = targetClass;
    }
}
