// Stand-in for the maker's native agent core library (the bound Agentcore package): builds clients.
package link.token51.mobile.agentcore;

public final class Agentcore {
    private Agentcore() {
    }

    /**
     * Builds a stopped client from the launch config, a JSON object with non-blank access_token and
     * environment; any other config is refused.
     */
    public static Client newClient(String config) throws Exception {
        return new Client(config);
    }
}
