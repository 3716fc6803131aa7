// Stand-in for the UI engine's text input client configuration (TextInputChannel.Configuration): its
// autofill data and, for an autofill group, the configurations of all the group's fields.
package textinput;

import autofill.AutofillSpec;

/**
 * Holds only autofill data and fields; Flutter's Configuration also holds input type, action and
 * more.
 */
public final class InputConfiguration {
    public final AutofillSpec autofillSpec;
    public final InputConfiguration[] fields;

    public InputConfiguration(AutofillSpec autofillSpec, InputConfiguration[] fields) {
        this.autofillSpec = autofillSpec;
        this.fields = fields;
    }
}
