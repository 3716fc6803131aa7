/*
 * Immutable value holding whether an agent run was requested, plus the terminal error text, error
 * code and agent version, with equality over all four fields. The second constructor fills
 * defaults from a bitmask and always leaves the agent version empty.
 */
package app.agent;

public final class AgentRunState {
    public final boolean runRequested;

    public final String terminalError;

    public final String terminalErrorCode;

    public final String terminalAgentVersion;

    /**
     * Parameter order differs from the field order: error, code and version come first, then the
     * run flag.
     */
    public AgentRunState(String terminalError, String terminalErrorCode, String terminalAgentVersion, boolean runRequested) {
        this.runRequested = runRequested;
        this.terminalError = terminalError;
        this.terminalErrorCode = terminalErrorCode;
        this.terminalAgentVersion = terminalAgentVersion;
    }

    // bits 1, 2 and 4 of defaultMask replace the matching argument with its default
    public AgentRunState(boolean runRequested, String terminalError, String terminalErrorCode, int defaultMask) {
        // Example: mask 6 with (true, "x", "y") yields runRequested true with an empty error and
        // code, while mask 0 keeps all three given values.
        this((defaultMask & 2) != 0 ? "" : terminalError, (defaultMask & 4) != 0 ? "" : terminalErrorCode, "", (defaultMask & 1) != 0 ? false : runRequested);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AgentRunState)) {
            return false;
        }
        AgentRunState o = (AgentRunState) other;
        if (this.runRequested != o.runRequested || !kotlin.jvm.internal.Intrinsics.areEqual(this.terminalError, o.terminalError) || !kotlin.jvm.internal.Intrinsics.areEqual(this.terminalErrorCode, o.terminalErrorCode) || !kotlin.jvm.internal.Intrinsics.areEqual(this.terminalAgentVersion, o.terminalAgentVersion)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This equals the run flag times 31 cubed, plus error times 31 squared, plus code times
        // 31, plus version, so states equal under equals get equal hashes.
        return this.terminalAgentVersion.hashCode() + ((this.terminalErrorCode.hashCode() + ((this.terminalError.hashCode() + (Boolean.hashCode(this.runRequested) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "AgentRunState(runRequested=" + this.runRequested + ", terminalError=" + this.terminalError + ", terminalErrorCode=" + this.terminalErrorCode + ", terminalAgentVersion=" + this.terminalAgentVersion + ")";
    }
}
