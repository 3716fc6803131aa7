/*
 * Supplies a value on demand according to kind. Kinds 0 to 3 cast payload to TransportSource and
 * create a transport from a json or proto Encoding and a TelemetryEncoders transformer. Every
 * other kind treats payload as a class name, loads that class reflectively and returns a new
 * ComponentRegistrar instance. The class stores no result, so each get call repeats its work.
 */
package app.encoding;

import android.util.Log;

import app.encoding2.TelemetryEncoders;
import com.google.android.datatransport.Encoding;
import com.google.firebase.components.ComponentRegistrar;

import components.RegistrarException;
import factory.TransportSource;
import provider.ValueProvider;

import java.lang.reflect.InvocationTargetException;

public final class LazyInstanceProvider implements ValueProvider {

    /**
     * Selects the branch in get; any value outside 0 to 3 falls through to the reflective
     * registrar branch.
     */
    public final int kind;
    /**
     * Must be a TransportSource for kinds 0 to 3 and a class-name String otherwise; a mismatched
     * type fails with ClassCastException inside get.
     */
    public final Object payload;

    public LazyInstanceProvider(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0: {
                Encoding jsonEncoding = Encoding.of("json");
                // Kinds 0 and 1 each get a new TelemetryEncoders (3 and 2), while kinds 2 and 3
                // reuse the shared TelemetryEncoders constants.
                TelemetryEncoders jsonTransformer = new TelemetryEncoders(3);
                return ((TransportSource) this.payload).create(jsonEncoding, jsonTransformer);
            }
            case 1: {
                Encoding protoEncoding = Encoding.of("proto");
                TelemetryEncoders protoTransformer = new TelemetryEncoders(2);
                return ((TransportSource) this.payload).create(protoEncoding, protoTransformer);
            }
            case 2:
                return ((TransportSource) this.payload).create(Encoding.of("json"), TelemetryEncoders.JSON_TRANSFORMER);
            case 3:
                return ((TransportSource) this.payload).create(Encoding.of("proto"), TelemetryEncoders.PROTO_TRANSFORMER);
            default: {
                // the payload is the name of a registrar class to load reflectively
                String className = (String) this.payload;
                Class<ComponentRegistrar> clazz = ComponentRegistrar.class;
                try {
                    // Loads and initializes the class by name. A missing class is logged as a
                    // warning and yields null instead of an exception.
                    Class<?> loadedClass = Class.forName(className);
                    // Rejects a class that does not implement ComponentRegistrar before any of its
                    // constructors is invoked.
                    if (!clazz.isAssignableFrom(loadedClass)) {
                        throw new RegistrarException(
                                "Class " + className + " is not an instance of com.google.firebase.components.ComponentRegistrar");
                    }
                    // Requires an accessible no-argument constructor. The reflection failures
                    // caught below are rethrown as RegistrarException with the original cause
                    // attached.
                    return (ComponentRegistrar)
                            loadedClass.getDeclaredConstructor().newInstance();
                } catch (ClassNotFoundException e) {
                    Log.w("ComponentDiscovery", "Class " + className + " is not an found.");
                    return null;
                } catch (IllegalAccessException e) {
                    throw new RegistrarException("Could not instantiate " + className + ".", e);
                } catch (InstantiationException e) {
                    throw new RegistrarException("Could not instantiate " + className + ".", e);
                } catch (NoSuchMethodException e) {
                    throw new RegistrarException("Could not instantiate " + className, e);
                } catch (InvocationTargetException e) {
                    throw new RegistrarException("Could not instantiate " + className, e);
                }
            }
        }
    }
}
