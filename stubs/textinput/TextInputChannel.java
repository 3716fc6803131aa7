// Stand-in for the UI engine's text input channel (TextInputChannel, "flutter/textinput"): decodes
// TextInput.setClient [id, configuration], TextInput.setEditableSizeAndTransform {width, height,
// transform} and TextInput.setEditingState {text, composingBase, composingExtent} for a handler.
package textinput;

import java.util.List;
import java.util.Map;

import autofill.AutofillSpec;
import channels.BinaryMessenger;
import channels.Channel;

public final class TextInputChannel {
    public static void register(BinaryMessenger messenger, TextInputHandler handler) {
        new Channel(messenger, "flutter/textinput", 1).setHandler((call, result) -> {
            switch (call.method) {
                case "TextInput.setClient":
                    List args = (List) call.arguments;
                    handler.setClient(((Number) args.get(0)).intValue(), configuration((Map) args.get(1)));
                    break;
                case "TextInput.setEditableSizeAndTransform":
                    Map size = (Map) call.arguments;
                    List values = (List) size.get("transform");
                    double[] transform = new double[values.size()];
                    for (int i = 0; i < transform.length; i++) transform[i] = ((Number) values.get(i)).doubleValue();
                    handler.updateTransform(((Number) size.get("width")).doubleValue(), ((Number) size.get("height")).doubleValue(), transform);
                    break;
                case "TextInput.setEditingState":
                    handler.updateEditingValue(state((Map) call.arguments));
                    break;
                // Other methods, such as TextInput.show or TextInput.hide, are answered not
                // implemented here; Flutter's channel handles them.
                default:
                    result.notImplemented();
                    return;
            }
            result.success(null);
        });
    }

    static InputConfiguration configuration(Map map) {
        Map autofill = (Map) map.get("autofill");
        List fields = (List) map.get("fields");
        InputConfiguration[] configurations = null;
        if (fields != null) {
            configurations = new InputConfiguration[fields.size()];
            for (int i = 0; i < configurations.length; i++) configurations[i] = configuration((Map) fields.get(i));
        }
        return new InputConfiguration(autofill == null ? null
                : new AutofillSpec((String) autofill.get("uniqueIdentifier"), state((Map) autofill.get("editingValue"))), configurations);
    }

    static EditState state(Map map) {
        return new EditState((String) map.get("text"), ((Number) map.get("composingBase")).intValue(), ((Number) map.get("composingExtent")).intValue());
    }
}
