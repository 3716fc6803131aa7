package app.encoding2;

/**
 * Holds a mode number and acts both as an encoder configurator and as a payload transformer.
 */
public class FrameStats implements transform.PayloadTransformer {
    /**
     * Lazily set by createInstanceIfAbsent with mode 0; it is not one of the three preset modes.
     */
    public static FrameStats instance;
    /**
     * Preset modes 1 to 3 are built when the class loads; instance is created separately.
     */
    public static final FrameStats MODE_ONE = new FrameStats(1);
    public static final FrameStats MODE_TWO = new FrameStats(2);
    public static final FrameStats MODE_THREE = new FrameStats(3);
    public final int value;

    /**
     * Synchronized so that concurrent first callers create one instance only; later calls leave it
     * unchanged.
     */
    public static synchronized void createInstanceIfAbsent() {
        if (instance == null) {
            instance = new FrameStats(0);
        }
    }

    public FrameStats(int i) {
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
        // From here on the encoder names do not follow the message number, so match each pair by
        // the code, not by the name.
        registry.register(MessageNine.class, NineLinkChainRegistrar.INSTANCE);
        registry.register(MessageTen.class, SimpleFieldEncoder.INSTANCE);
        registry.register(MessageEleven.class, SingleFieldEncoderB.INSTANCE);
        registry.register(MessageTwelve.class, SingleFieldEncoderAlt.INSTANCE);
        registry.register(MessageThirteen.class, ThrowingChainRegistrarFiveD.INSTANCE);
        registry.register(MessageFourteen.class, ThrowingChainRegistrarFive.INSTANCE);
        registry.register(MessageFifteen.class, ThreeLinkChainRegistrarB.INSTANCE);
        registry.register(MessageSixteen.class, ThrowingEncoder17.INSTANCE);
        registry.register(MessageSeventeen.class, OneLinkChainRegistrarA.INSTANCE);
        registry.register(MessageEighteen.class, MessageEighteenEncoder.INSTANCE);
        registry.register(MessageNineteen.class, MessageNineteenEncoder.INSTANCE);
        registry.register(MessageTwenty.class, MessageTwentyEncoder.INSTANCE);
        // ThrowingEncoder3 builds five chained tags, yet accept always throws, so MessageTwentyOne
        // cannot be encoded.
        registry.register(MessageTwentyOne.class, ThrowingEncoder3.INSTANCE);
        registry.register(MessageTwentyTwo.class, MessageTwentyTwoEncoder.INSTANCE);
        registry.register(MessageTwentyThree.class, ThrowingEncoder10.INSTANCE);
        registry.register(MessageTwentyFour.class, UnaryFieldEncoder.INSTANCE);
        registry.register(MessageTwentyFive.class, SchemaRegistrarTwentyFive.INSTANCE);
        registry.register(MessageTwentySix.class, QuadFieldEncoderB.INSTANCE);
        registry.register(MessageTwentySeven.class, QuadFieldEncoderAlt.INSTANCE);
        registry.register(MessageTwentyEight.class, ThrowingEncoder4.INSTANCE);
        registry.register(MessageTwentyNine.class, ThrowingEncoder11.INSTANCE);
        registry.register(MessageThirty.class, ThrowingChainRegistrarFour.INSTANCE);
        registry.register(MessageThirtyOne.class, ThrowingChainRegistrarThree.INSTANCE);
        registry.register(MessageThirtyTwo.class, MessageThirtyTwoEncoder.INSTANCE);
        registry.register(MessageThirtyThree.class, ThrowingChainRegistrarFiveC.INSTANCE);
        registry.register(MessageThirtyFour.class, ThrowingChainRegistrarFourB.INSTANCE);
        registry.register(MessageThirtyFive.class, TwoLinkChainRegistrarC.INSTANCE);
        registry.register(MessageThirtySix.class, TwoLinkChainRegistrarE.INSTANCE);
        registry.register(MessageThirtySeven.class, FourLinkChainRegistrar.INSTANCE);
        registry.register(MessageThirtyEight.class, MessageThirtyEightEncoder.INSTANCE);
        registry.register(MessageThirtyNine.class, MessageThirtyNineEncoder.INSTANCE);
        registry.register(MessageForty.class, PairFieldEncoder.INSTANCE);
        registry.register(MessageFortyOne.class, MessageFortyOneEncoder.INSTANCE);
        registry.register(MessageFortyTwo.class, MessageFortyTwoEncoder.INSTANCE);
        registry.register(MessageFortyThree.class, MessageFortyThreeEncoder.INSTANCE);
        registry.register(MessageFortyFour.class, MessageFortyFourEncoder.INSTANCE);
        registry.register(MessageFortyFive.class, ThrowingChainRegistrarOne.INSTANCE);
        registry.register(MessageFortySix.class, MessageFortySixEncoder.INSTANCE);
        registry.register(MessageFortySeven.class, ThrowingEncoder16.INSTANCE);
        registry.register(MessageFortyEight.class, ThrowingEncoder9.INSTANCE);
        registry.register(MessageFortyNine.class, ThrowingChainRegistrarTwoB.INSTANCE);
        registry.register(MessageFifty.class, TwoLinkChainRegistrarB.INSTANCE);
        registry.register(MessageFiftyOne.class, ThrowingChainRegistrarTwoE.INSTANCE);
        registry.register(MessageFiftyTwo.class, TwoLinkChainRegistrarD.INSTANCE);
        registry.register(MessageFiftyThree.class, TwoLinkChainRegistrarG.INSTANCE);
        registry.register(MessageFiftyFour.class, TwoLinkChainRegistrarI.INSTANCE);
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
        registry.register(MessageSeventyOne.class, TwoLinkChainRegistrarH.INSTANCE);
        registry.register(MessageSeventyTwo.class, MessageSeventyTwoEncoder.INSTANCE);
        registry.register(MessageSeventyThree.class, MessageSeventyThreeEncoder.INSTANCE);
        registry.register(MessageSeventyFour.class, QuadFieldEncoder.INSTANCE);
        registry.register(MessageSeventyFive.class, MessageSeventyFiveEncoder.INSTANCE);
        registry.register(MessageSeventySix.class, MessageSeventySixEncoder.INSTANCE);
        registry.register(MessageSeventySeven.class, MessageSeventySevenEncoder.INSTANCE);
        registry.register(MessageSeventyEight.class, TripleFieldEncoder.INSTANCE);
        registry.register(MessageSeventyNine.class, SchemaRegistrarSeventyNine.INSTANCE);
        registry.register(MessageEighty.class, SchemaRegistrarEighty.INSTANCE);
        registry.register(MessageEightyOne.class, SchemaRegistrarEightyOne.INSTANCE);
        registry.register(MessageEightyTwo.class, MessageEightyTwoEncoder.INSTANCE);
        registry.register(MessageEightyThree.class, MessageEightyThreeEncoder.INSTANCE);
        registry.register(MessageEightyFour.class, MessageEightyFourEncoder.INSTANCE);
        registry.register(MessageEightyFive.class, ThrowingChainRegistrarSix.INSTANCE);
        registry.register(MessageEightySix.class, SextupleFieldEncoder.INSTANCE);
        registry.register(MessageEightySeven.class, PairFieldEncoderAlt2.INSTANCE);
        registry.register(MessageEightyEight.class, SchemaRegistrarEightyEight.INSTANCE);
        registry.register(MessageEightyNine.class, MessageEightyNineEncoder.INSTANCE);
        registry.register(MessageNinety.class, ThrowingChainRegistrarOneE.INSTANCE);
        registry.register(MessageNinetyOne.class, TwoLinkChainRegistrarA.INSTANCE);
        registry.register(MessageNinetyTwo.class, ThrowingChainRegistrarOneC.INSTANCE);
        registry.register(MessageNinetyThree.class, SchemaRegistrarNinetyThree.INSTANCE);
        registry.register(MessageNinetyFour.class, MessageNinetyFourEncoder.INSTANCE);
        registry.register(MessageNinetyFive.class, BareEncoder.INSTANCE);
        // MessageNinetySix and MessageNinetyNine use the six-tag and three-tag throwing encoders.
        registry.register(MessageNinetySix.class, ThrowingEncoder1.INSTANCE);
        registry.register(MessageNinetySeven.class, TwoLinkChainRegistrarK.INSTANCE);
        registry.register(MessageNinetyEight.class, MessageNinetyEightEncoder.INSTANCE);
        registry.register(MessageNinetyNine.class, ThrowingEncoder2.INSTANCE);
        registry.register(MessageOneHundred.class, MessageOneHundredEncoder.INSTANCE);
        registry.register(MessageOneHundredOne.class, MessageOneHundredOneEncoder.INSTANCE);
        registry.register(AbstractModel13.class, MessageOneHundredTwoEncoder.INSTANCE);
        registry.register(MessageOneHundredThree.class, MessageOneHundredThreeEncoder.INSTANCE);
        registry.register(MessageOneHundredFour.class, MessageOneHundredFourEncoder.INSTANCE);
        registry.register(AbstractModel7.class, MessageOneHundredFiveEncoder.INSTANCE);
        registry.register(MessageOneHundredSix.class, MessageOneHundredSixEncoder.INSTANCE);
        registry.register(MessageOneHundredSeven.class, MessageOneHundredSevenEncoder.INSTANCE);
        // AbstractModel14 and AbstractModel9 both map to encoders whose accept always throws.
        registry.register(AbstractModel14.class, ThrowingEncoder12.INSTANCE);
        registry.register(AbstractModel9.class, ThrowingEncoder5.INSTANCE);
        registry.register(MessageOneHundredTen.class, MessageOneHundredTenEncoder.INSTANCE);
        registry.register(MessageOneHundredEleven.class, SingleFieldEncoder.INSTANCE);
        registry.register(MessageOneHundredTwelve.class, MessageOneHundredTwelveEncoder.INSTANCE);
        registry.register(MessageOneHundredThirteen.class, MessageOneHundredThirteenEncoder.INSTANCE);
        registry.register(MessageOneHundredFourteen.class, ThrowingEncoder18.INSTANCE);
        registry.register(MessageOneHundredFifteen.class, ThrowingChainRegistrarOneD.INSTANCE);
        registry.register(MessageOneHundredSixteen.class, ThrowingChainRegistrarOneB.INSTANCE);
        registry.register(MessageOneHundredSeventeen.class, ThrowingEncoder8.INSTANCE);
        registry.register(MessageOneHundredEighteen.class, ThrowingEncoder15.INSTANCE);
        registry.register(MessageOneHundredNineteen.class, OneLinkChainRegistrarB.INSTANCE);
        registry.register(MessageOneHundredTwenty.class, MessageOneHundredTwentyEncoder.INSTANCE);
        registry.register(MessageOneHundredTwentyOne.class, TwoLinkChainRegistrarL.INSTANCE);
        registry.register(MessageOneHundredTwentyTwo.class, MessageOneHundredTwentyTwoEncoder.INSTANCE);
        registry.register(MessageOneHundredTwentyThree.class, ThrowingChainRegistrarTwoD.INSTANCE);
        registry.register(MessageOneHundredTwentyFour.class, ThreeLinkChainRegistrarA.INSTANCE);
        registry.register(MessageOneHundredTwentyFive.class, MessageOneHundredTwentyFiveEncoder.INSTANCE);
        registry.register(MessageOneHundredTwentySix.class, MessageOneHundredTwentySixEncoder.INSTANCE);
        registry.register(MessageOneHundredTwentySeven.class, MessageOneHundredTwentySevenEncoder.INSTANCE);
        registry.register(MessageOneHundredTwentyEight.class, MessageOneHundredTwentyEightEncoder.INSTANCE);
        registry.register(MessageOneHundredTwentyNine.class, SchemaRegistrarOneHundredTwentyNine.INSTANCE);
        registry.register(MessageOneHundredThirty.class, MessageOneHundredThirtyEncoder.INSTANCE);
        registry.register(MessageOneHundredThirtyOne.class, SchemaRegistrarOneHundredThirtyOne.INSTANCE);
        registry.register(MessageOneHundredThirtyTwo.class, MessageOneHundredThirtyTwoEncoder.INSTANCE);
        registry.register(MessageOneHundredThirtyThree.class, MessageOneHundredThirtyThreeEncoder.INSTANCE);
        registry.register(MessageOneHundredThirtyFour.class, MessageOneHundredThirtyFourEncoder.INSTANCE);
        registry.register(MessageOneHundredThirtyFive.class, OneLinkChainRegistrarC.INSTANCE);
        // This key is an abstract marker type, not a concrete message class.
        registry.register(AbstractMarkerE.class, ThrowingChainRegistrarZero.INSTANCE);
        registry.register(MessageOneHundredThirtySeven.class, MessageOneHundredThirtySevenEncoder.INSTANCE);
        registry.register(MessageOneHundredThirtyEight.class, MessageOneHundredThirtyEightEncoder.INSTANCE);
        registry.register(MessageOneHundredThirtyNine.class, MessageOneHundredThirtyNineEncoder.INSTANCE);
        registry.register(MessageOneHundredForty.class, TwoLinkChainRegistrarJ.INSTANCE);
        registry.register(MessageOneHundredFortyOne.class, TwoLinkChainRegistrarF.INSTANCE);
    }

    /**
     * Both branches only cast the input to byte[]. Every mode passes the same array through
     * unchanged; input that is not a byte[] throws ClassCastException, and null passes through.
     */
    @Override // transform.PayloadTransformer
    public Object apply(Object input) {
        switch (this.value) {
            case 2:
                return (byte[]) input;
            default:
                return (byte[]) input;
        }
    }
}
