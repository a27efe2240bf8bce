/*
 * A back-press callback that, once added to a dispatcher, builds a confirmation dialog on context
 * and finishes activity on yes.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;

import ru.melsano.cableselection.R;

/**
 * Back on the main screen asks whether to leave: yes finishes the activity, no stays.
 */
public final class ExitDialogCallback extends OnBackPressedCallback {
    public final Context context;
    public final Activity activity;

    public ExitDialogCallback(Context context, Activity activity) {
        // Passing true enables the callback from the start; a disabled callback is passed over by
        // the dispatcher.
        super(true);
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        // The null negative listener only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setMessage(R.string.exit_question)
                .setPositiveButton(R.string.yes, (dialog, which) -> activity.finish())
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
