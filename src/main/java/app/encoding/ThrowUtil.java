package app.encoding;

public abstract class ThrowUtil {
    /**
     * Only an kotlin.Result.Failure makes this throw, rethrowing its exception as is. Any other object
     * returns normally.
     */
    public static final void throwUnchecked(Object object) {
        try {
            if (object instanceof kotlin.Result.Failure) {
                throw ((kotlin.Result.Failure) object).exception;
            }
        } catch (Throwable error) {
            rethrow(error);
            throw null;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable error) throws T {
        // The unchecked cast lets checked exceptions pass through without a throws clause.
        throw (T) error;
    }
}
