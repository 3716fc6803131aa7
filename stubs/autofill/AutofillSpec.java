// Stand-in for the UI engine's autofill data of a text field (TextInputChannel.Configuration.Autofill):
// the field's unique id and its current editing state.
package autofill;

import textinput.EditState;

public final class AutofillSpec {
    public final String uniqueId;
    public final EditState editState;

    public AutofillSpec(String uniqueId, EditState editState) {
        this.uniqueId = uniqueId;
        this.editState = editState;
    }
}
