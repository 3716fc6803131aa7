package app.agent;

import java.util.List;

/**
 * A launch configuration paired with the secrets that terminal failure reports receive. Equality
 * and hash use both fields, so neither may be null.
 */
public final class PreparedLaunch {
    public final CoreHandler delegate;
    public final List terminalSecrets;

    public PreparedLaunch(CoreHandler delegate, List terminalSecrets) {
        this.delegate = delegate;
        this.terminalSecrets = terminalSecrets;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof PreparedLaunch) {
            PreparedLaunch preparedLaunch = (PreparedLaunch) other;
            if (this.delegate.equals(preparedLaunch.delegate) && this.terminalSecrets.equals(preparedLaunch.terminalSecrets)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.terminalSecrets.hashCode() + (this.delegate.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PreparedLaunch(delegate=" + this.delegate + ", terminalSecrets=" + this.terminalSecrets + ")";
    }
}
