/*
 * Category held by StatusPresentation next to the allow button's visibility and enabled flags.
 */
package app.agent;

public enum PresentationCategory {
    NOT_REQUIRED,
    ALLOWED,
    WARNING,
}
