package app.encoding2;

import com.google.android.datatransport.Transformer;

/**
 * Holds a mode number and acts both as an encoder configurator and as a payload transformer.
 */
public class TelemetryEncoders implements Transformer {
    /**
     * Lazily set by createInstanceIfAbsent with mode 0; it is not one of the three preset modes.
     */
    public static TelemetryEncoders instance;
    /**
     * Preset modes 1 to 3 are built when the class loads; instance is created separately.
     */
    public static final TelemetryEncoders MODE_ONE = new TelemetryEncoders(1);
    public static final TelemetryEncoders MODE_TWO = new TelemetryEncoders(2);
    public static final TelemetryEncoders MODE_THREE = new TelemetryEncoders(3);
    public final int value;

    /**
     * Synchronized so that concurrent first callers create one instance only; later calls leave it
     * unchanged.
     */
    public static synchronized void createInstanceIfAbsent() {
        if (instance == null) {
            instance = new TelemetryEncoders(0);
        }
    }

    public TelemetryEncoders(int i) {
        value = i;
    }

    // Registers an encoder for each message type.
    public void configure(app.encoding.EncoderRegistry registry) {
        registry.register(MessageOne.class, MessageOneEncoder.INSTANCE);
        registry.register(MessageTwo.class, MessageTwoEncoder.INSTANCE);
        registry.register(MessageThree.class, MessageThreeEncoder.INSTANCE);
        registry.register(MessageFour.class, MessageFourEncoder.INSTANCE);
        registry.register(MessageFive.class, MessageFiveEncoder.INSTANCE);
        registry.register(MessageSix.class, MessageSixEncoder.INSTANCE);
        registry.register(MessageSeven.class, MessageSevenEncoder.INSTANCE);
        registry.register(MessageEight.class, MessageEightEncoder.INSTANCE);
        registry.register(MessageNine.class, MessageNineEncoder.INSTANCE);
        registry.register(MessageTen.class, MessageTenEncoder.INSTANCE);
        registry.register(MessageEleven.class, MessageElevenEncoder.INSTANCE);
        registry.register(MessageTwelve.class, MessageTwelveEncoder.INSTANCE);
        registry.register(MessageThirteen.class, MessageThirteenEncoder.INSTANCE);
        registry.register(MessageFourteen.class, MessageFourteenEncoder.INSTANCE);
        registry.register(MessageFifteen.class, MessageFifteenEncoder.INSTANCE);
        registry.register(MessageSixteen.class, MessageSixteenEncoder.INSTANCE);
        registry.register(MessageSeventeen.class, MessageSeventeenEncoder.INSTANCE);
        registry.register(MessageEighteen.class, MessageEighteenEncoder.INSTANCE);
        registry.register(MessageNineteen.class, MessageNineteenEncoder.INSTANCE);
        registry.register(MessageTwenty.class, MessageTwentyEncoder.INSTANCE);
        // MessageTwentyOneEncoder builds five chained tags, yet encode always throws, so MessageTwentyOne
        // cannot be encoded.
        registry.register(MessageTwentyOne.class, MessageTwentyOneEncoder.INSTANCE);
        registry.register(MessageTwentyTwo.class, MessageTwentyTwoEncoder.INSTANCE);
        registry.register(MessageTwentyThree.class, MessageTwentyThreeEncoder.INSTANCE);
        registry.register(MessageTwentyFour.class, MessageTwentyFourEncoder.INSTANCE);
        registry.register(MessageTwentyFive.class, MessageTwentyFiveEncoder.INSTANCE);
        registry.register(MessageTwentySix.class, MessageTwentySixEncoder.INSTANCE);
        registry.register(MessageTwentySeven.class, MessageTwentySevenEncoder.INSTANCE);
        registry.register(MessageTwentyEight.class, MessageTwentyEightEncoder.INSTANCE);
        registry.register(MessageTwentyNine.class, MessageTwentyNineEncoder.INSTANCE);
        registry.register(MessageThirty.class, MessageThirtyEncoder.INSTANCE);
        registry.register(MessageThirtyOne.class, MessageThirtyOneEncoder.INSTANCE);
        registry.register(MessageThirtyTwo.class, MessageThirtyTwoEncoder.INSTANCE);
        registry.register(MessageThirtyThree.class, MessageThirtyThreeEncoder.INSTANCE);
        registry.register(MessageThirtyFour.class, MessageThirtyFourEncoder.INSTANCE);
        registry.register(MessageThirtyFive.class, MessageThirtyFiveEncoder.INSTANCE);
        registry.register(MessageThirtySix.class, MessageThirtySixEncoder.INSTANCE);
        registry.register(MessageThirtySeven.class, MessageThirtySevenEncoder.INSTANCE);
        registry.register(MessageThirtyEight.class, MessageThirtyEightEncoder.INSTANCE);
        registry.register(MessageThirtyNine.class, MessageThirtyNineEncoder.INSTANCE);
        registry.register(MessageForty.class, MessageFortyEncoder.INSTANCE);
        registry.register(MessageFortyOne.class, MessageFortyOneEncoder.INSTANCE);
        registry.register(MessageFortyTwo.class, MessageFortyTwoEncoder.INSTANCE);
        registry.register(MessageFortyThree.class, MessageFortyThreeEncoder.INSTANCE);
        registry.register(MessageFortyFour.class, MessageFortyFourEncoder.INSTANCE);
        registry.register(MessageFortyFive.class, MessageFortyFiveEncoder.INSTANCE);
        registry.register(MessageFortySix.class, MessageFortySixEncoder.INSTANCE);
        registry.register(MessageFortySeven.class, MessageFortySevenEncoder.INSTANCE);
        registry.register(MessageFortyEight.class, MessageFortyEightEncoder.INSTANCE);
        registry.register(MessageFortyNine.class, MessageFortyNineEncoder.INSTANCE);
        registry.register(MessageFifty.class, MessageFiftyEncoder.INSTANCE);
        registry.register(MessageFiftyOne.class, MessageFiftyOneEncoder.INSTANCE);
        registry.register(MessageFiftyTwo.class, MessageFiftyTwoEncoder.INSTANCE);
        registry.register(MessageFiftyThree.class, MessageFiftyThreeEncoder.INSTANCE);
        registry.register(MessageFiftyFour.class, MessageFiftyFourEncoder.INSTANCE);
        registry.register(MessageFiftyFive.class, MessageFiftyFiveEncoder.INSTANCE);
        registry.register(MessageFiftySix.class, MessageFiftySixEncoder.INSTANCE);
        registry.register(MessageFiftySeven.class, MessageFiftySevenEncoder.INSTANCE);
        registry.register(MessageFiftyEight.class, MessageFiftyEightEncoder.INSTANCE);
        registry.register(MessageFiftyNine.class, MessageFiftyNineEncoder.INSTANCE);
        // AbstractMessage, AbstractModel6, AbstractModel7, AbstractModel9, AbstractModel13 and
        // AbstractModel14 are abstract, so lookups must resolve subclasses to these keys.
        registry.register(AbstractMessage.class, MessageSixtyEncoder.INSTANCE);
        registry.register(AbstractModel6.class, MessageSixtyOneEncoder.INSTANCE);
        registry.register(MessageSixtyTwo.class, MessageSixtyTwoEncoder.INSTANCE);
        registry.register(MessageSixtyThree.class, MessageSixtyThreeEncoder.INSTANCE);
        registry.register(MessageSixtyFour.class, MessageSixtyFourEncoder.INSTANCE);
        registry.register(MessageSixtyFive.class, MessageSixtyFiveEncoder.INSTANCE);
        registry.register(MessageSixtySix.class, MessageSixtySixEncoder.INSTANCE);
        registry.register(MessageSixtySeven.class, MessageSixtySevenEncoder.INSTANCE);
        registry.register(MessageSixtyEight.class, MessageSixtyEightEncoder.INSTANCE);
        registry.register(MessageSixtyNine.class, MessageSixtyNineEncoder.INSTANCE);
        registry.register(MessageSeventy.class, MessageSeventyEncoder.INSTANCE);
        registry.register(MessageSeventyOne.class, MessageSeventyOneEncoder.INSTANCE);
        registry.register(MessageSeventyTwo.class, MessageSeventyTwoEncoder.INSTANCE);
        registry.register(MessageSeventyThree.class, MessageSeventyThreeEncoder.INSTANCE);
        registry.register(MessageSeventyFour.class, MessageSeventyFourEncoder.INSTANCE);
        registry.register(MessageSeventyFive.class, MessageSeventyFiveEncoder.INSTANCE);
        registry.register(MessageSeventySix.class, MessageSeventySixEncoder.INSTANCE);
        registry.register(MessageSeventySeven.class, MessageSeventySevenEncoder.INSTANCE);
        registry.register(MessageSeventyEight.class, MessageSeventyEightEncoder.INSTANCE);
        registry.register(MessageSeventyNine.class, MessageSeventyNineEncoder.INSTANCE);
        registry.register(MessageEighty.class, MessageEightyEncoder.INSTANCE);
        registry.register(MessageEightyOne.class, MessageEightyOneEncoder.INSTANCE);
        registry.register(MessageEightyTwo.class, MessageEightyTwoEncoder.INSTANCE);
        registry.register(MessageEightyThree.class, MessageEightyThreeEncoder.INSTANCE);
        registry.register(MessageEightyFour.class, MessageEightyFourEncoder.INSTANCE);
        registry.register(MessageEightyFive.class, MessageEightyFiveEncoder.INSTANCE);
        registry.register(MessageEightySix.class, MessageEightySixEncoder.INSTANCE);
        registry.register(MessageEightySeven.class, MessageEightySevenEncoder.INSTANCE);
        registry.register(MessageEightyEight.class, MessageEightyEightEncoder.INSTANCE);
        registry.register(MessageEightyNine.class, MessageEightyNineEncoder.INSTANCE);
        registry.register(MessageNinety.class, MessageNinetyEncoder.INSTANCE);
        registry.register(MessageNinetyOne.class, MessageNinetyOneEncoder.INSTANCE);
        registry.register(MessageNinetyTwo.class, MessageNinetyTwoEncoder.INSTANCE);
        registry.register(MessageNinetyThree.class, MessageNinetyThreeEncoder.INSTANCE);
        registry.register(MessageNinetyFour.class, MessageNinetyFourEncoder.INSTANCE);
        registry.register(MessageNinetyFive.class, MessageNinetyFiveEncoder.INSTANCE);
        // MessageNinetySix and MessageNinetyNine use the six-tag and three-tag throwing encoders.
        registry.register(MessageNinetySix.class, MessageNinetySixEncoder.INSTANCE);
        registry.register(MessageNinetySeven.class, MessageNinetySevenEncoder.INSTANCE);
        registry.register(MessageNinetyEight.class, MessageNinetyEightEncoder.INSTANCE);
        registry.register(MessageNinetyNine.class, MessageNinetyNineEncoder.INSTANCE);
        registry.register(MessageOneHundred.class, MessageOneHundredEncoder.INSTANCE);
        registry.register(MessageOneHundredOne.class, MessageOneHundredOneEncoder.INSTANCE);
        registry.register(AbstractModel13.class, MessageOneHundredTwoEncoder.INSTANCE);
        registry.register(MessageOneHundredThree.class, MessageOneHundredThreeEncoder.INSTANCE);
        registry.register(MessageOneHundredFour.class, MessageOneHundredFourEncoder.INSTANCE);
        registry.register(AbstractModel7.class, MessageOneHundredFiveEncoder.INSTANCE);
        registry.register(MessageOneHundredSix.class, MessageOneHundredSixEncoder.INSTANCE);
        registry.register(MessageOneHundredSeven.class, MessageOneHundredSevenEncoder.INSTANCE);
        // AbstractModel14 and AbstractModel9 both map to encoders whose encode always throws.
        registry.register(AbstractModel14.class, MessageOneHundredEightEncoder.INSTANCE);
        registry.register(AbstractModel9.class, MessageOneHundredNineEncoder.INSTANCE);
        registry.register(MessageOneHundredTen.class, MessageOneHundredTenEncoder.INSTANCE);
        registry.register(MessageOneHundredEleven.class, MessageOneHundredElevenEncoder.INSTANCE);
        registry.register(MessageOneHundredTwelve.class, MessageOneHundredTwelveEncoder.INSTANCE);
        registry.register(MessageOneHundredThirteen.class, MessageOneHundredThirteenEncoder.INSTANCE);
        registry.register(MessageOneHundredFourteen.class, MessageOneHundredFourteenEncoder.INSTANCE);
        registry.register(MessageOneHundredFifteen.class, MessageOneHundredFifteenEncoder.INSTANCE);
        registry.register(MessageOneHundredSixteen.class, MessageOneHundredSixteenEncoder.INSTANCE);
        registry.register(MessageOneHundredSeventeen.class, MessageOneHundredSeventeenEncoder.INSTANCE);
        registry.register(MessageOneHundredEighteen.class, MessageOneHundredEighteenEncoder.INSTANCE);
        registry.register(MessageOneHundredNineteen.class, MessageOneHundredNineteenEncoder.INSTANCE);
        registry.register(MessageOneHundredTwenty.class, MessageOneHundredTwentyEncoder.INSTANCE);
        registry.register(MessageOneHundredTwentyOne.class, MessageOneHundredTwentyOneEncoder.INSTANCE);
        registry.register(MessageOneHundredTwentyTwo.class, MessageOneHundredTwentyTwoEncoder.INSTANCE);
        registry.register(MessageOneHundredTwentyThree.class, MessageOneHundredTwentyThreeEncoder.INSTANCE);
        registry.register(MessageOneHundredTwentyFour.class, MessageOneHundredTwentyFourEncoder.INSTANCE);
        registry.register(MessageOneHundredTwentyFive.class, MessageOneHundredTwentyFiveEncoder.INSTANCE);
        registry.register(MessageOneHundredTwentySix.class, MessageOneHundredTwentySixEncoder.INSTANCE);
        registry.register(MessageOneHundredTwentySeven.class, MessageOneHundredTwentySevenEncoder.INSTANCE);
        registry.register(MessageOneHundredTwentyEight.class, MessageOneHundredTwentyEightEncoder.INSTANCE);
        registry.register(MessageOneHundredTwentyNine.class, MessageOneHundredTwentyNineEncoder.INSTANCE);
        registry.register(MessageOneHundredThirty.class, MessageOneHundredThirtyEncoder.INSTANCE);
        registry.register(MessageOneHundredThirtyOne.class, MessageOneHundredThirtyOneEncoder.INSTANCE);
        registry.register(MessageOneHundredThirtyTwo.class, MessageOneHundredThirtyTwoEncoder.INSTANCE);
        registry.register(MessageOneHundredThirtyThree.class, MessageOneHundredThirtyThreeEncoder.INSTANCE);
        registry.register(MessageOneHundredThirtyFour.class, MessageOneHundredThirtyFourEncoder.INSTANCE);
        registry.register(MessageOneHundredThirtyFive.class, MessageOneHundredThirtyFiveEncoder.INSTANCE);
        // This key is an abstract marker type, not a concrete message class.
        registry.register(AbstractMarkerE.class, MessageOneHundredThirtySixEncoder.INSTANCE);
        registry.register(MessageOneHundredThirtySeven.class, MessageOneHundredThirtySevenEncoder.INSTANCE);
        registry.register(MessageOneHundredThirtyEight.class, MessageOneHundredThirtyEightEncoder.INSTANCE);
        registry.register(MessageOneHundredThirtyNine.class, MessageOneHundredThirtyNineEncoder.INSTANCE);
        registry.register(MessageOneHundredForty.class, MessageOneHundredFortyEncoder.INSTANCE);
        registry.register(MessageOneHundredFortyOne.class, MessageOneHundredFortyOneEncoder.INSTANCE);
    }

    /**
     * Both branches only cast the input to byte[]. Every mode passes the same array through
     * unchanged; input that is not a byte[] throws ClassCastException, and null passes through.
     */
    @Override // Transformer
    public Object apply(Object input) {
        switch (this.value) {
            case 2:
                return (byte[]) input;
            default:
                return (byte[]) input;
        }
    }
}
