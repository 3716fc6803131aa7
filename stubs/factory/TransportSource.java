// Stand-in for the transport API's transport factory (datatransport TransportFactory).
package factory;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;

public interface TransportSource {
    Object create(Encoding encoding, Transformer transformer);
}
