/*
 * Value type for how a status is presented: a category plus independent visibility and enabled
 * flags for the allow button. toString, equals and hashCode cover all three fields, so two
 * presentations are equal only when category and both flags match.
 */
package app.agent;

public final class StatusPresentation {

    public final PresentationCategory category;

    public final boolean allowButtonVisible;

    public final boolean allowButtonEnabled;

    @Override
    public final String toString() {
        return "StatusPresentation(category=" + category + ", allowButtonVisible=" + allowButtonVisible + ", allowButtonEnabled=" + allowButtonEnabled + ")";
    }

    public StatusPresentation(PresentationCategory category, boolean allowButtonVisible, boolean allowButtonEnabled) {
        this.category = category;
        this.allowButtonVisible = allowButtonVisible;
        this.allowButtonEnabled = allowButtonEnabled;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with the usual multiply-by-31 step, consistent with equals
        // comparing the same three fields.
        return (((this.category.hashCode() * 31) + Boolean.hashCode(this.allowButtonVisible)) * 31) + Boolean.hashCode(this.allowButtonEnabled);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof StatusPresentation) {
                StatusPresentation that = (StatusPresentation) other;
                if (this.category == that.category && this.allowButtonVisible == that.allowButtonVisible && this.allowButtonEnabled == that.allowButtonEnabled) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
