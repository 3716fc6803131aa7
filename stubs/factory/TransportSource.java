// Stand-in for the transport API's transport factory (datatransport TransportFactory).
package factory;

import transform.PayloadTransformer;
import transport.PayloadEncoding;

public interface TransportSource {
    Object create(PayloadEncoding encoding, PayloadTransformer transformer);
}
