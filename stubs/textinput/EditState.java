// Stand-in for the UI engine's text editing state (TextInputChannel.TextEditState): the text and its
// composing region (-1 when none).
package textinput;

/**
 * Holds no selection, unlike Flutter's TextEditState, which also keeps selection start and end.
 */
public final class EditState {
    public final String text;
    public final int composingStart;
    public final int composingEnd;

    public EditState(String text, int composingStart, int composingEnd) {
        this.text = text;
        this.composingStart = composingStart;
        this.composingEnd = composingEnd;
    }
}
