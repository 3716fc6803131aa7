// Stand-in for the transport API's payload encoding name (datatransport Encoding: "json", "proto").
package transport;

public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
