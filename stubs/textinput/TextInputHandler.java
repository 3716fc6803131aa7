// Stand-in for the UI engine's text input method handler (TextInputChannel.TextInputMethodHandler),
// for the calls the tree handles.
package textinput;

public interface TextInputHandler {
    void setClient(int clientId, InputConfiguration configuration);

    void updateTransform(double width, double height, double[] transform);

    void updateEditingValue(EditState state);
}
