/*
 * Value type for the build environment in which only the CPU architecture varies; the other fields
 * shown by toString are fixed text. equals and hashCode depend on architecture alone.
 */
package app.agent;

public final class BuildEnvironment {

    public BuildEnvironment(String architecture) {
        this.architecture = architecture;
    }

    public final String architecture;


    @Override
    public final String toString() {
        return "AndroidBuildEnvironment(environment=production, appApiBaseUrl=https://service.example/api/v1/app, controlHubAddress=service.example:7443, configFingerprint=8ff857b5c7b47ce0, version=1.0.17, buildNumber=17, architecture=" + architecture + ")";
    }

    @Override
    public final int hashCode() {
        // Only architecture varies, so instances with equal architecture give equal hashes,
        // consistent with equals.
        return ((Long.hashCode(17L) + 643145922) * 31) + architecture.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BuildEnvironment) {
                BuildEnvironment that = (BuildEnvironment) other;
                if (architecture.equals(that.architecture)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
