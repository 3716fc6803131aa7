/*
 * Pairs a result sink with an environment preparation as one value; equality and hashing both
 * cover the two fields.
 */
package app.agent;

public final class PendingBootstrap {
    public final results.ResultSink result;

    public final EnvironmentPreparation preparation;

    public PendingBootstrap(results.ResultSink result, EnvironmentPreparation preparation) {
        this.result = result;
        this.preparation = preparation;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof PendingBootstrap) {
            PendingBootstrap pendingBootstrap = (PendingBootstrap) other;
            if (this.result.equals(pendingBootstrap.result) && this.preparation.equals(pendingBootstrap.preparation)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is the result's hash times 31 plus the preparation's hash, matching the two
        // fields compared in equals.
        return this.preparation.hashCode() + (this.result.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PendingBootstrap(result=" + this.result + ", preparation=" + this.preparation + ")";
    }
}
