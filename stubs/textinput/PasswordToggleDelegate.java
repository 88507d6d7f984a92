// Stand-in for the made-up package `textinput` (a text field's password-toggle end icon, not in any served
// library under this name): the field it toggles and the icon state it refreshes.
package textinput;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

public class PasswordToggleDelegate {
    public EditText textView;
    public boolean passwordVisible;

    public PasswordToggleDelegate(EditText textView) {
        this.textView = textView;
    }

    /** Records whether the password shows after a toggle. */
    public void refreshState() {
        passwordVisible = textView != null && !(textView.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
