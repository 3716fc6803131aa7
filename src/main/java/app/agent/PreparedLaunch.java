/*
 * Couples a launch configuration with the terminal secrets list that error reports receive.
 * RuntimeController builds it in tryStart and keeps it on the session, so later failure reports
 * use the same list.
 */
package app.agent;

import java.util.List;

public final class PreparedLaunch {
    public final LaunchConfig config;
    public final List terminalSecrets;

    public PreparedLaunch(LaunchConfig config, List terminalSecrets) {
        this.config = config;
        this.terminalSecrets = terminalSecrets;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof PreparedLaunch) {
            PreparedLaunch preparedLaunch = (PreparedLaunch) other;
            if (this.config.equals(preparedLaunch.config) && this.terminalSecrets.equals(preparedLaunch.terminalSecrets)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.terminalSecrets.hashCode() + (this.config.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The config is printed under the label delegate, not config.
        return "PreparedLaunch(delegate=" + this.config + ", terminalSecrets=" + this.terminalSecrets + ")";
    }
}
