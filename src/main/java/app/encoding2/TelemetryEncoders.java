/*
 * Pairs a byte-array pass-through transformer with a bulk registration of encoders. Four preset
 * objects exist: three constants built at class load with modes 1, 2 and 3, and a lazily created
 * shared instance with mode 0. The mode only steers the switch in apply, and every branch there
 * returns the input as a byte[]. configure reads no instance state and feeds 141 message-class and
 * encoder pairs, MessageOne through MessageOneHundredFortyOne, into an
 * app.encoding.EncoderRegistry in ascending order.
 */
package app.encoding2;

import com.google.android.datatransport.Transformer;

/**
 * Implements the datatransport Transformer with raw types, so callers may pass any Object, and the
 * cast inside apply is the only type check on the input.
 */
public class TelemetryEncoders implements Transformer {
    /**
     * Starts null and, within this class, is set only by createInstanceIfAbsent. Because it is
     * public and not final, other code can read it before that call and see null, so readers must
     * call that method first or handle null.
     */
    public static TelemetryEncoders instance;
    /**
     * The three constants are built during class initialization, before any call to
     * createInstanceIfAbsent, and differ only in mode. Since apply treats every mode the same way,
     * each of them transforms input identically.
     */
    public static final TelemetryEncoders MODE_ONE = new TelemetryEncoders(1);
    public static final TelemetryEncoders PROTO_TRANSFORMER = new TelemetryEncoders(2);
    public static final TelemetryEncoders JSON_TRANSFORMER = new TelemetryEncoders(3);
    /**
     * Set once per object. apply is its only reader: 2 picks the explicit case, and every other
     * value, including 0 from the lazy instance, falls to default.
     */
    public final int mode;

    /**
     * Synchronized on TelemetryEncoders.class, so the null check and the assignment happen as one
     * step for callers of this method. Two threads racing here produce one object, and later calls
     * leave the existing one in place.
     */
    public static synchronized void createInstanceIfAbsent() {
        if (instance == null) {
            instance = new TelemetryEncoders(0);
        }
    }

    /**
     * Any int is accepted. Values outside 0 to 3 behave exactly like the presets, because apply's
     * default branch covers them.
     */
    public TelemetryEncoders(int mode) {
        this.mode = mode;
    }

    // Registers an encoder for each message type.
    public void configure(app.encoding.EncoderRegistry registry) {
        // A null registry fails here with NullPointerException before any pair is added. The
        // receiver's mode is never read, so calling configure on any of the four objects produces
        // the same registrations.
        registry.registerEncoder(MessageOne.class, MessageOneEncoder.INSTANCE);
        registry.registerEncoder(MessageTwo.class, MessageTwoEncoder.INSTANCE);
        registry.registerEncoder(MessageThree.class, MessageThreeEncoder.INSTANCE);
        registry.registerEncoder(MessageFour.class, MessageFourEncoder.INSTANCE);
        registry.registerEncoder(MessageFive.class, MessageFiveEncoder.INSTANCE);
        // The message and encoder names carry no package and no import covers them, so each
        // resolves within app.encoding2. Moving one of these classes to another package means
        // adding an import here.
        registry.registerEncoder(MessageSix.class, MessageSixEncoder.INSTANCE);
        registry.registerEncoder(MessageSeven.class, MessageSevenEncoder.INSTANCE);
        registry.registerEncoder(MessageEight.class, MessageEightEncoder.INSTANCE);
        registry.registerEncoder(MessageNine.class, MessageNineEncoder.INSTANCE);
        registry.registerEncoder(MessageTen.class, MessageTenEncoder.INSTANCE);
        registry.registerEncoder(MessageEleven.class, MessageElevenEncoder.INSTANCE);
        registry.registerEncoder(MessageTwelve.class, MessageTwelveEncoder.INSTANCE);
        // Each key is a class literal, which names the type without creating or initializing an
        // object of it. That is why member-less abstract types such as MessageSixtyOne and
        // MessageOneHundredTwo can serve as keys.
        registry.registerEncoder(MessageThirteen.class, MessageThirteenEncoder.INSTANCE);
        registry.registerEncoder(MessageFourteen.class, MessageFourteenEncoder.INSTANCE);
        registry.registerEncoder(MessageFifteen.class, MessageFifteenEncoder.INSTANCE);
        registry.registerEncoder(MessageSixteen.class, MessageSixteenEncoder.INSTANCE);
        registry.registerEncoder(MessageSeventeen.class, MessageSeventeenEncoder.INSTANCE);
        registry.registerEncoder(MessageEighteen.class, MessageEighteenEncoder.INSTANCE);
        // Reading an encoder's static INSTANCE field initializes that encoder class on first use,
        // so the first configure call loads the encoders in the order listed. An error in one of
        // their static initializers surfaces here as ExceptionInInitializerError and stops the
        // remaining lines.
        registry.registerEncoder(MessageNineteen.class, MessageNineteenEncoder.INSTANCE);
        registry.registerEncoder(MessageTwenty.class, MessageTwentyEncoder.INSTANCE);
        // MessageTwentyOneEncoder builds five chained tags, yet encode always throws, so MessageTwentyOne
        // cannot be encoded.
        registry.registerEncoder(MessageTwentyOne.class, MessageTwentyOneEncoder.INSTANCE);
        registry.registerEncoder(MessageTwentyTwo.class, MessageTwentyTwoEncoder.INSTANCE);
        registry.registerEncoder(MessageTwentyThree.class, MessageTwentyThreeEncoder.INSTANCE);
        registry.registerEncoder(MessageTwentyFour.class, MessageTwentyFourEncoder.INSTANCE);
        registry.registerEncoder(MessageTwentyFive.class, MessageTwentyFiveEncoder.INSTANCE);
        registry.registerEncoder(MessageTwentySix.class, MessageTwentySixEncoder.INSTANCE);
        registry.registerEncoder(MessageTwentySeven.class, MessageTwentySevenEncoder.INSTANCE);
        registry.registerEncoder(MessageTwentyEight.class, MessageTwentyEightEncoder.INSTANCE);
        // No step catches exceptions, so a failure in any registerEncoder call ends configure at
        // that point. This method does not withdraw the pairs passed before it, and every later
        // pair is skipped.
        registry.registerEncoder(MessageTwentyNine.class, MessageTwentyNineEncoder.INSTANCE);
        registry.registerEncoder(MessageThirty.class, MessageThirtyEncoder.INSTANCE);
        registry.registerEncoder(MessageThirtyOne.class, MessageThirtyOneEncoder.INSTANCE);
        registry.registerEncoder(MessageThirtyTwo.class, MessageThirtyTwoEncoder.INSTANCE);
        registry.registerEncoder(MessageThirtyThree.class, MessageThirtyThreeEncoder.INSTANCE);
        registry.registerEncoder(MessageThirtyFour.class, MessageThirtyFourEncoder.INSTANCE);
        registry.registerEncoder(MessageThirtyFive.class, MessageThirtyFiveEncoder.INSTANCE);
        registry.registerEncoder(MessageThirtySix.class, MessageThirtySixEncoder.INSTANCE);
        registry.registerEncoder(MessageThirtySeven.class, MessageThirtySevenEncoder.INSTANCE);
        registry.registerEncoder(MessageThirtyEight.class, MessageThirtyEightEncoder.INSTANCE);
        registry.registerEncoder(MessageThirtyNine.class, MessageThirtyNineEncoder.INSTANCE);
        registry.registerEncoder(MessageForty.class, MessageFortyEncoder.INSTANCE);
        registry.registerEncoder(MessageFortyOne.class, MessageFortyOneEncoder.INSTANCE);
        registry.registerEncoder(MessageFortyTwo.class, MessageFortyTwoEncoder.INSTANCE);
        registry.registerEncoder(MessageFortyThree.class, MessageFortyThreeEncoder.INSTANCE);
        registry.registerEncoder(MessageFortyFour.class, MessageFortyFourEncoder.INSTANCE);
        registry.registerEncoder(MessageFortyFive.class, MessageFortyFiveEncoder.INSTANCE);
        registry.registerEncoder(MessageFortySix.class, MessageFortySixEncoder.INSTANCE);
        registry.registerEncoder(MessageFortySeven.class, MessageFortySevenEncoder.INSTANCE);
        registry.registerEncoder(MessageFortyEight.class, MessageFortyEightEncoder.INSTANCE);
        // The calls follow the numbering in the class names. This method does not itself depend on
        // that order, but keeping it numeric makes a missing or doubled type easy to spot when
        // lines are added.
        registry.registerEncoder(MessageFortyNine.class, MessageFortyNineEncoder.INSTANCE);
        registry.registerEncoder(MessageFifty.class, MessageFiftyEncoder.INSTANCE);
        registry.registerEncoder(MessageFiftyOne.class, MessageFiftyOneEncoder.INSTANCE);
        registry.registerEncoder(MessageFiftyTwo.class, MessageFiftyTwoEncoder.INSTANCE);
        registry.registerEncoder(MessageFiftyThree.class, MessageFiftyThreeEncoder.INSTANCE);
        registry.registerEncoder(MessageFiftyFour.class, MessageFiftyFourEncoder.INSTANCE);
        registry.registerEncoder(MessageFiftyFive.class, MessageFiftyFiveEncoder.INSTANCE);
        registry.registerEncoder(MessageFiftySix.class, MessageFiftySixEncoder.INSTANCE);
        registry.registerEncoder(MessageFiftySeven.class, MessageFiftySevenEncoder.INSTANCE);
        registry.registerEncoder(MessageFiftyEight.class, MessageFiftyEightEncoder.INSTANCE);
        registry.registerEncoder(MessageFiftyNine.class, MessageFiftyNineEncoder.INSTANCE);
        // MessageSixty, MessageSixtyOne, MessageOneHundredFive, MessageOneHundredNine, MessageOneHundredTwo and
        // MessageOneHundredEight are abstract, so lookups must resolve subclasses to these keys.
        registry.registerEncoder(MessageSixty.class, MessageSixtyEncoder.INSTANCE);
        registry.registerEncoder(MessageSixtyOne.class, MessageSixtyOneEncoder.INSTANCE);
        registry.registerEncoder(MessageSixtyTwo.class, MessageSixtyTwoEncoder.INSTANCE);
        registry.registerEncoder(MessageSixtyThree.class, MessageSixtyThreeEncoder.INSTANCE);
        registry.registerEncoder(MessageSixtyFour.class, MessageSixtyFourEncoder.INSTANCE);
        registry.registerEncoder(MessageSixtyFive.class, MessageSixtyFiveEncoder.INSTANCE);
        registry.registerEncoder(MessageSixtySix.class, MessageSixtySixEncoder.INSTANCE);
        registry.registerEncoder(MessageSixtySeven.class, MessageSixtySevenEncoder.INSTANCE);
        registry.registerEncoder(MessageSixtyEight.class, MessageSixtyEightEncoder.INSTANCE);
        registry.registerEncoder(MessageSixtyNine.class, MessageSixtyNineEncoder.INSTANCE);
        registry.registerEncoder(MessageSeventy.class, MessageSeventyEncoder.INSTANCE);
        registry.registerEncoder(MessageSeventyOne.class, MessageSeventyOneEncoder.INSTANCE);
        registry.registerEncoder(MessageSeventyTwo.class, MessageSeventyTwoEncoder.INSTANCE);
        registry.registerEncoder(MessageSeventyThree.class, MessageSeventyThreeEncoder.INSTANCE);
        registry.registerEncoder(MessageSeventyFour.class, MessageSeventyFourEncoder.INSTANCE);
        registry.registerEncoder(MessageSeventyFive.class, MessageSeventyFiveEncoder.INSTANCE);
        registry.registerEncoder(MessageSeventySix.class, MessageSeventySixEncoder.INSTANCE);
        // On every line the key and the encoder share a name stem, for example MessageSeventySeven
        // with MessageSeventySevenEncoder. This method has no other lookup, so that pairing is
        // what ties each type to its encoder.
        registry.registerEncoder(MessageSeventySeven.class, MessageSeventySevenEncoder.INSTANCE);
        registry.registerEncoder(MessageSeventyEight.class, MessageSeventyEightEncoder.INSTANCE);
        registry.registerEncoder(MessageSeventyNine.class, MessageSeventyNineEncoder.INSTANCE);
        registry.registerEncoder(MessageEighty.class, MessageEightyEncoder.INSTANCE);
        registry.registerEncoder(MessageEightyOne.class, MessageEightyOneEncoder.INSTANCE);
        registry.registerEncoder(MessageEightyTwo.class, MessageEightyTwoEncoder.INSTANCE);
        registry.registerEncoder(MessageEightyThree.class, MessageEightyThreeEncoder.INSTANCE);
        registry.registerEncoder(MessageEightyFour.class, MessageEightyFourEncoder.INSTANCE);
        registry.registerEncoder(MessageEightyFive.class, MessageEightyFiveEncoder.INSTANCE);
        registry.registerEncoder(MessageEightySix.class, MessageEightySixEncoder.INSTANCE);
        registry.registerEncoder(MessageEightySeven.class, MessageEightySevenEncoder.INSTANCE);
        registry.registerEncoder(MessageEightyEight.class, MessageEightyEightEncoder.INSTANCE);
        registry.registerEncoder(MessageEightyNine.class, MessageEightyNineEncoder.INSTANCE);
        registry.registerEncoder(MessageNinety.class, MessageNinetyEncoder.INSTANCE);
        registry.registerEncoder(MessageNinetyOne.class, MessageNinetyOneEncoder.INSTANCE);
        registry.registerEncoder(MessageNinetyTwo.class, MessageNinetyTwoEncoder.INSTANCE);
        registry.registerEncoder(MessageNinetyThree.class, MessageNinetyThreeEncoder.INSTANCE);
        registry.registerEncoder(MessageNinetyFour.class, MessageNinetyFourEncoder.INSTANCE);
        registry.registerEncoder(MessageNinetyFive.class, MessageNinetyFiveEncoder.INSTANCE);
        registry.registerEncoder(MessageNinetySix.class, MessageNinetySixEncoder.INSTANCE);
        // Calling configure on another registry repeats all 141 calls. This method keeps no record
        // of which registries it has already filled.
        registry.registerEncoder(MessageNinetySeven.class, MessageNinetySevenEncoder.INSTANCE);
        registry.registerEncoder(MessageNinetyEight.class, MessageNinetyEightEncoder.INSTANCE);
        registry.registerEncoder(MessageNinetyNine.class, MessageNinetyNineEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundred.class, MessageOneHundredEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredOne.class, MessageOneHundredOneEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredTwo.class, MessageOneHundredTwoEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredThree.class, MessageOneHundredThreeEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredFour.class, MessageOneHundredFourEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredFive.class, MessageOneHundredFiveEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredSix.class, MessageOneHundredSixEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredSeven.class, MessageOneHundredSevenEncoder.INSTANCE);
        // MessageOneHundredEight and MessageOneHundredNine both map to encoders whose encode always throws.
        registry.registerEncoder(MessageOneHundredEight.class, MessageOneHundredEightEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredNine.class, MessageOneHundredNineEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredTen.class, MessageOneHundredTenEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredEleven.class, MessageOneHundredElevenEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredTwelve.class, MessageOneHundredTwelveEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredThirteen.class, MessageOneHundredThirteenEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredFourteen.class, MessageOneHundredFourteenEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredFifteen.class, MessageOneHundredFifteenEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredSixteen.class, MessageOneHundredSixteenEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredSeventeen.class, MessageOneHundredSeventeenEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredEighteen.class, MessageOneHundredEighteenEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredNineteen.class, MessageOneHundredNineteenEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredTwenty.class, MessageOneHundredTwentyEncoder.INSTANCE);
        // A new message type needs its class, an encoder with an INSTANCE field, and one more line
        // here. Without that line, this method never tells the registry about the type.
        registry.registerEncoder(MessageOneHundredTwentyOne.class, MessageOneHundredTwentyOneEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredTwentyTwo.class, MessageOneHundredTwentyTwoEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredTwentyThree.class, MessageOneHundredTwentyThreeEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredTwentyFour.class, MessageOneHundredTwentyFourEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredTwentyFive.class, MessageOneHundredTwentyFiveEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredTwentySix.class, MessageOneHundredTwentySixEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredTwentySeven.class, MessageOneHundredTwentySevenEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredTwentyEight.class, MessageOneHundredTwentyEightEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredTwentyNine.class, MessageOneHundredTwentyNineEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredThirty.class, MessageOneHundredThirtyEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredThirtyOne.class, MessageOneHundredThirtyOneEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredThirtyTwo.class, MessageOneHundredThirtyTwoEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredThirtyThree.class, MessageOneHundredThirtyThreeEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredThirtyFour.class, MessageOneHundredThirtyFourEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredThirtyFive.class, MessageOneHundredThirtyFiveEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredThirtySix.class, MessageOneHundredThirtySixEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredThirtySeven.class, MessageOneHundredThirtySevenEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredThirtyEight.class, MessageOneHundredThirtyEightEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredThirtyNine.class, MessageOneHundredThirtyNineEncoder.INSTANCE);
        registry.registerEncoder(MessageOneHundredForty.class, MessageOneHundredFortyEncoder.INSTANCE);
        // This is the final pair. configure returns nothing, so callers learn of success only from
        // the absence of an exception.
        registry.registerEncoder(MessageOneHundredFortyOne.class, MessageOneHundredFortyOneEncoder.INSTANCE);
    }

    @Override // Transformer
    public Object apply(Object input) {
        // A null input survives the byte[] cast and comes back as null, and any object that is not
        // a byte array throws ClassCastException whatever the mode. Neither branch copies or
        // converts, so the caller receives the same array it passed in, and changes made through
        // one reference are visible through the other.
        switch (this.mode) {
            case 2:
                return (byte[]) input;
            default:
                // Modes 0, 1 and 3, and any other int, land here with the same result as case 2.
                return (byte[]) input;
        }
    }
}
