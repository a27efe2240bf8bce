/*
 * Shared base for the calculator screens: it inflates a common layout, pours the subclass layout
 * from getLayoutResource into a stub, and wires up the radio groups, wire spinner and answer
 * views. A click on back_btn goes through ClickHandler type 0 to the subclass's onCalculate. That
 * method validates the fields with validateInputs, fills an estimator and calls calculate, which
 * stores answerCurrent, answerDrop and answerText and renders them through updateAnswerViews.
 * State travels as fragment arguments: saveState writes the answer and control ids under fixed
 * keys and hands the bundle to the host, and onCreate reads the same keys back.
 */
package app.calc;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.perf.metrics.Trace;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import core.AppInstance;
import repository.CalculatorRepository;
import callbacks.CalculatorCallbacks;
import perf.PerfTracer;
import theme.ThemePrefs;
import ads.viewability.ViewabilityEstimator;
import ru.melsano.cableselection.R;

public abstract class BaseCalculatorFragment extends Fragment {
    /**
     * Host activity, cast in onAttach and cleared in onDetach. saveState dereferences it, so that
     * method must run while the fragment is attached.
     */
    public CalculatorCallbacks callbacks;
    public RadioGroup materialGroup, layingGroup;
    /**
     * Zero means no saved choice; onCreateView then substitutes the default radio ids.
     */
    public int materialId, layingId;
    public boolean threePhase;
    public Spinner wireSpinner;
    public int wireId;
    public ImageButton clearButton;
    public CalculatorRepository calculator;
    public TextView answerTextView, unitLabel, diameterLabel, dropLabel,
            currentValueView, diameterValueView, dropValueView;
    /**
     * Message shown in place of a number when answerCurrent is 0; null shows nothing.
     */
    public String answerText;
    /**
     * An answerCurrent of 0 marks "no result", and an answerDrop of 0 hides the drop row.
     */
    public float answerCurrent, answerDiameter, answerDrop;

    /**
     * Layout inflated into the in_bottom_sheet stub; subclasses find their input fields in it from
     * their own onCreateView.
     */
    public abstract int getLayoutResource();

    /**
     * Reads the inputs of the subclass and runs the calculation, or shows
     * the appropriate error message.
     */
    public abstract void onCalculate();

    /**
     * Clears the error of each input layout as soon as its field is edited.
     */
    public static void attachErrorWatchers(LinkedHashMap viewMap) {
        // Raw map: keys must be EditText and values TextInputLayout, or the casts throw
        // ClassCastException. Each call adds a new watcher per field, so calling it twice attaches
        // two.
        for (Map.Entry entry : (Set<Map.Entry>) viewMap.entrySet()) {
            TextView field = (EditText) entry.getKey();
            TextInputLayout layout = (TextInputLayout) entry.getValue();
            field.addTextChangedListener(new ErrorClearingWatcher(layout));
        }
    }

    public static String textOf(EditText text) {
        // Null text becomes an empty string, so callers can use length() and equals("") without a
        // null check.
        return text.getText() == null ? "" : text.getText().toString();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Preserving state; all values set to 0 by default
        materialId = materialGroup.getCheckedRadioButtonId();
        layingId = layingGroup.getCheckedRadioButtonId();
        wireId = wireSpinner.getSelectedItemPosition();
        // Pops the top back-stack entry, such as the apparatus transaction openApparatus adds,
        // whenever this fragment pauses. Subclasses call super first and then save their own
        // fields.
        FragmentManager manager = getFragmentManager();
        manager.popBackStack();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs the cable calculator on the given input and shows the result.
     */
    public final void calculate(ViewabilityEstimator estimator) {
        Trace t = PerfTracer.start("calculate duration");
        // The estimate is scaled by 220 over the repository's current voltage, so at 220 it is
        // unchanged. A zero product is treated as "no cable found".
        float imax = estimator.estimate() * (220 / calculator.getCurrentVoltage());
        // Mode 0 (current input) never reports a drop. Other modes read the estimator's
        // lastEstimate after estimate() has run on the line above.
        answerDrop = (estimator.pricingMode == 0 ? 0f :
                estimator.lastEstimate);
        // answerText is set only in the error case. On success the old text remains, but
        // updateAnswerViews ignores it while answerCurrent is nonzero.
        if (imax == 0f) {
            answerText = getString(R.string.cable_error);
            answerCurrent = 0f;
            updateAnswerViews();
        } else {
            answerCurrent = imax;
            updateAnswerViews();
        }
        // Stopped after rendering, so the traced duration includes updateAnswerViews.
        t.stop();
    }

    /**
     * Updates all the answer field views after computing from the cable
     * calculator.
     */
    public final void updateAnswerViews() {
        Trace t = PerfTracer.start("voltageChanged answer duration");
        // Zero current means no result: answerText is shown if set, and the detail rows are
        // blanked either way.
        if (answerCurrent == 0.0f) {
            if (answerText == null) {
                // Clear
                answerTextView.setText((CharSequence) null);
                clearResults();
            } else {
                answerTextView.setText(answerText);
                clearResults();
            }
        } else {
            answerTextView.setText((CharSequence) null);
            unitLabel.setText(R.string.amperes);
            // Exact float matches snap some values up to the next listed size, e.g. 8.0 shows as
            // 10.0; every other value passes unchanged.
            float cableCurrent = answerCurrent;
            if (cableCurrent == 1.2f) {
                cableCurrent = 1.5f;
            } else if (cableCurrent == 3.0f) {
                cableCurrent = 4.0f;
            } else if (cableCurrent == 5.0f) {
                cableCurrent = 6.0f;
            } else if (cableCurrent == 8.0f) {
                cableCurrent = 10.0f;
            }
            currentValueView.setText(Float.toString(cableCurrent));
            diameterLabel.setText(R.string.diameter);
            // Compute conductor diameter.
            float outputDiameter = (float) (2 * Math.sqrt(cableCurrent / Math.PI));
            // Stored so saveState can persist it. Formatting with Locale.UK makes the decimal
            // separator a dot on any device locale.
            answerDiameter = outputDiameter;
            //noinspection SuspiciousNameCombination
            diameterValueView.setText(String.format(Locale.UK,
                    "%.1f", outputDiameter));
            // A zero drop blanks the drop row. The trace has to be stopped here because this
            // branch returns early.
            if (answerDrop == 0.0f) {
                dropLabel.setText((CharSequence) null);
                dropValueView.setText((CharSequence) null);
                t.stop();
                return;
            } else {
                dropLabel.setText(R.string.voltage_drop);
                if (answerDrop != 0.0f) {
                    dropValueView.setText(
                            String.format(Locale.UK, "%.1f",
                                    answerDrop));
                } else {
                    dropValueView.setText((CharSequence) null);
                }
            }
        }
        t.stop();
    }

    /**
     * Clears all the views.
     */
    public final void clearResults() {
        // answerTextView is not touched here; updateAnswerViews sets it before calling this.
        unitLabel.setText((CharSequence) null);
        currentValueView.setText((CharSequence) null);
        diameterLabel.setText((CharSequence) null);
        diameterValueView.setText((CharSequence) null);
        dropLabel.setText((CharSequence) null);
        dropValueView.setText((CharSequence) null);
    }

    /**
     * Error message for no computation result.
     */
    public final void showNoResult() {
        // Goes through updateAnswerViews, which shows this text and blanks the rows because the
        // current is 0.
        answerText = getString(R.string.no_computation);
        answerCurrent = 0f;
        updateAnswerViews();
    }

    /**
     * Checks to see if anything is blank. Returns false if all are fine,
     * otherwise returns true and finds the first field to give an error.
     *
     * @return Error code
     */
    public final boolean validateInputs(LinkedHashMap viewMap) {
        // Keys are copied in the map's insertion order, which for a LinkedHashMap is the order
        // subclasses added their fields, so "first" means topmost. An empty map returns false.
        int size = viewMap.size();
        EditText[] editTexts = new EditText[size];
        boolean[] checkResults = new boolean[size];
        boolean hasEmpty = true;
        int i;
        Iterator iterator = viewMap.keySet().iterator();
        int index = 0;
        while (iterator.hasNext()) {
            editTexts[index++] = (EditText) iterator.next();
        }
        for (i = 0; i < size; i++) {
            // If a field is empty, memorize the view index
            if (checkResults[i] = textOf(editTexts[i]).equals("")) {
                hasEmpty = false;
            }
        }
        // Still true here means no field is empty
        if (hasEmpty) {
            return false;
        }
        // Get the error string
        final String err = getString(R.string.no_input);
        // Set all the errors in top-to-bottom order
        for (i = 0; i < size; i++) {
            // Every empty field gets the error, not only the first; ErrorClearingWatcher turns it
            // off once that field is edited.
            if (checkResults[i]) {
                ((TextInputLayout) viewMap.get(editTexts[i]))
                        .setError(err);
            }
        }
        // Focus the first empty field
        for (i = 0; i < size; i++) {
            // Stops at the first empty field so that focus lands on the topmost one.
            if (checkResults[i]) {
                editTexts[i].requestFocus();
                return true;
            }
        }
        return true;
    }

    /*
     * Opens the apparatus fragment for the given current: this fragment is
     * hidden and the new one is added to the back stack.
     */
    public final void openApparatus(int CableCurr, boolean isThreePhase) {
        // These keys must match the ones ApparatusFragment reads.
        Bundle args = new Bundle();
        args.putInt("apparatus_current", CableCurr);
        args.putBoolean("three phase", isThreePhase);
        Fragment result = new ApparatusFragment();
        result.setArguments(args);
        FragmentManager manager = getFragmentManager();
        // Returns without opening anything when the fragment has no manager.
        if (manager == null) {
            return;
        }
        // Requires an attached activity, as when this is reached from a click.
        Activity activity = getActivity();
        // Use the side container when the layout has one
        int containerId = R.id.holder;
        if (activity.findViewById(R.id.holder) == null) {
            containerId = R.id.fragment_container;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        FragmentManager current = getFragmentManager();
        if (current != null && current != manager) {
            throw new IllegalStateException("Cannot hide Fragment attached to a different FragmentManager. Fragment "
                    + toString() + " is already attached to a FragmentManager.");
        }
        // Hiding rather than replacing keeps this fragment's views and state. addToBackStack lets
        // Back pop the apparatus screen and show this one again, which also fires onHiddenChanged.
        transaction.hide(this);
        transaction.add(containerId, result);
        if (!transaction.isAddToBackStackAllowed()) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Saves the state of the current {@link Fragment}.
     *
     * @param bundle The {@link Bundle} to set.
     */
    public final void saveState(Bundle bundle) {
        // Keys mirror those read in onCreate; answerCurrent is stored as "answerFloat".
        bundle.putString("answerText", answerText);
        bundle.putInt("materialId", materialId);
        bundle.putInt("layingId", layingId);
        bundle.putInt("wireId", wireId);
        bundle.putFloat("answerFloat", answerCurrent);
        bundle.putFloat("answerDiameter", answerDiameter);
        bundle.putFloat("answerDrop", answerDrop);
        // threePhase is stored under this key and read back under the same key in onCreate.
        bundle.putBoolean("was_apparatus_fragment", threePhase);
        // Hand the state over to the host.
        callbacks.saveFragmentState(bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement CalculatorCallbacks, or this cast throws ClassCastException.
        callbacks = (CalculatorCallbacks) context;
        AppInstance instance = AppInstance.instance;
        if (instance != null) {
            calculator = instance.repository;
        } else {
            // Throws when the application instance is not yet set, so the fragment cannot attach
            // before it exists.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // State comes from the arguments, not savedInstanceState. Missing keys give null, 0 or
        // false, which the code treats as nothing saved.
        Bundle args = getArguments();
        if (args != null) {
            answerText = args.getString("answerText");
            answerCurrent = args.getFloat("answerFloat");
            answerDiameter = args.getFloat("answerDiameter");
            answerDrop = args.getFloat("answerDrop");
            materialId = args.getInt("materialId");
            layingId = args.getInt("layingId");
            wireId = args.getInt("wireId");
            threePhase = args.getBoolean("was_apparatus_fragment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calc_base,
                container, false);
        ViewStub viewStub = view.findViewById(R.id.in_bottom_sheet);
        // The subclass layout must be set before inflate(). The stub is replaced by that layout,
        // so its fields can then be found from view.
        viewStub.setLayoutResource(getLayoutResource());
        viewStub.inflate();
        answerTextView = view.findViewById(R.id.answer_view);
        // Contains the unit "Amperes".
        unitLabel = view.findViewById(R.id.text_unit);
        diameterLabel = view.findViewById(R.id.answer_choice_5);
        dropLabel = view.findViewById(R.id.answer_choice_6);
        currentValueView = view.findViewById(R.id.detail_value_1);
        diameterValueView = view.findViewById(R.id.answer_value_5);
        // All answer views must be found before the updateAnswerViews call that follows, which
        // renders any restored answer.
        dropValueView = view.findViewById(R.id.answer_value_6);
        // Update all the views.
        updateAnswerViews();
        // Radios and spinner
        materialGroup = view.findViewById(R.id.group_material);
        if (materialId == 0) materialId = R.id.radioMaterialDefault;
        // A -1 saved in onPause when nothing was checked is nonzero, so it skips the default and
        // check(-1) clears the selection.
        materialGroup.check(materialId); // Default values
        layingGroup = view.findViewById(R.id.group_laying);
        if (layingId == 0) layingId = R.id.radioLayingDefault;
        layingGroup.check(layingId);
        wireSpinner = view.findViewById(R.id.wire_spinner);
        // wireId defaults to 0, the first spinner entry.
        wireSpinner.setSelection(wireId);
        // Inflate and create key info views
        ViewStub symbolStub = view.findViewById(R.id.in_base_top);
        if (ThemePrefs.isDarkTheme) {
            symbolStub.setLayoutResource(R.layout.light_results_stub);
        } else {
            symbolStub.setLayoutResource(R.layout.dark_results_stub);
        }
        symbolStub.inflate();
        Button button = view.findViewById(R.id.back_btn);
        // ClickHandler type 0 runs onCalculate on this fragment.
        button.setOnClickListener(new ClickHandler(this, 0));
        clearButton = view.findViewById(R.id.clear_button);
        // Invisible, not gone, so it still takes up layout space.
        clearButton.setVisibility(View.INVISIBLE);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no host or repository after detaching. Calling saveState
        // or calculate after this throws NullPointerException.
        callbacks = null;
        calculator = null;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Stores the hidden flag, so threePhase is true while the apparatus screen covers this
        // one; saveState then persists it.
        threePhase = hidden;
    }
}
