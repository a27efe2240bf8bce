/*
 * A single click listener serving several kinds of target. The int type chosen at construction
 * decides which branch runs and what target is cast to, so a mismatched pair throws
 * ClassCastException. Type 0 calculates, and type 1 opens the apparatus screen, with three phase
 * when cableType is 3. Type 4 finishes an ActionMode, type 5 collapses a toolbar's expanded action
 * view, and types 2 and 3 act on other targets.
 */
package app.calc;

import android.os.Message;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;


public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                ((BaseCalculatorFragment) target).onCalculate();
                break;
            case 1:
                CableSelectionFragment fragment = (CableSelectionFragment) target;
                fragment.openApparatus(fragment.apparatusCurrent, fragment.cableType == 3);
                break;
            case 2:
                com.google.android.material.datepicker.j_2 pickerFragment =
                        (com.google.android.material.datepicker.j_2) target;
                int mode = pickerFragment.j0;
                // Toggles mode between 1 and 2; any other value is left unchanged.
                if (mode == 2) {
                    pickerFragment.N(1);
                } else if (mode == 1) {
                    pickerFragment.N(2);
                }
                break;
            case 3:
                f.e_2 alertController = (f.e_2) target;
                // Sends the message paired with the clicked view, if one is set. The message after
                // that is sent on every click.
                Message m = null;
                if (v == alertController.h
                        && alertController.j != null) {
                    m = Message.obtain(alertController.j);
                } else if (v == alertController.k
                        && alertController.m != null) {
                    m = Message.obtain(alertController.m);
                } else if (v == alertController.n
                        && alertController.p != null) {
                    m = Message.obtain(alertController.p);
                }
                if (m != null) {
                    m.sendToTarget();
                }
                alertController.D.obtainMessage(1, alertController.b)
                        .sendToTarget();
                break;
            case 4:
                ((ActionMode) target).finish();
                break;
            case 5:
                Toolbar toolbar = (Toolbar) target;
                // If there is no expanded action view, there is nothing to collapse.
                if (toolbar.hasExpandedActionView()) {
                    toolbar.collapseActionView();
                }
                break;
            default:
                w1.b_2 finishActivityAction = (w1.b_2) target;
                // Every type outside 0 to 5 lands here.
                finishActivityAction.I = 2;
                finishActivityAction.n.finish();
                break;
        }
    }
}
