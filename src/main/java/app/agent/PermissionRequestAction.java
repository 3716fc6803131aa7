package app.agent;

/**
 * What a start request or a notification permission result leads to. MainActivity and RuntimeTask
 * branch on the ordinals, so the order is fixed: 0 START, 1 REQUEST_PERMISSION, 3 SHOW_DENIED,
 * 4 IGNORE. SHOW_RATIONALE is not produced by this build and falls to AGENT_START_FAILED.
 */
public enum PermissionRequestAction {
    START,
    REQUEST_PERMISSION,
    /**
     * Keeps ordinal 2 in place, so the later ordinals stay where MainActivity and RuntimeTask
     * expect them.
     */
    SHOW_RATIONALE,
    SHOW_DENIED,
    IGNORE,
}
