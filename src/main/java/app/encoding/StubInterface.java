package app.encoding;

import android.os.IInterface;

/** The binder interface a request stub serves. */
public interface StubInterface extends IInterface {}
