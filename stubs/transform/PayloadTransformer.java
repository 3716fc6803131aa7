// Stand-in for the transport API's payload transformer (datatransport Transformer).
package transform;

public interface PayloadTransformer {
    Object apply(Object input);
}
