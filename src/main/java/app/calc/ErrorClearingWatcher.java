/*
 * Text watcher that clears a TextInputLayout error on the first keystroke after validateInputs has
 * set it; only onTextChanged does anything.
 */
package app.calc;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public final class ErrorClearingWatcher implements TextWatcher {
    public final TextInputLayout layout;

    public ErrorClearingWatcher(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The error is only disabled while the layout's error is enabled.
        if (layout.isErrorEnabled()) {
            // Disabling removes the message, and a later setError enables it again.
            layout.setErrorEnabled(false);
        }
    }
}
