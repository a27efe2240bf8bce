package app.calc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.LinkedHashMap;

import model.Voltage;
import ads.viewability.ViewabilityEstimator;
import ru.melsano.cableselection.R;

/* A subclass of {@link BaseCalculatorFragment} that gets its value from a single current input. */
public class CurrentFragment extends BaseCalculatorFragment {
    public TextInputEditText inputField;
    public int currentValue;
    public LinkedHashMap fieldLayouts;

    @Override
    public final void onPause() {
        super.onPause();
        Bundle bundle = new Bundle();
        String in = textOf(inputField);
        ViewabilityEstimator.putStringOrNull(in, "current", bundle);
        // Runs after super.A so the saved ids are the current ones.
        saveState(bundle);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        fieldLayouts = new LinkedHashMap();
        // Order matters! Same as field order
        TextInputLayout curLayout = view.findViewById(R.id.current_layout);
        // Uses inputField set in onCreateView. A null field here would become a null map key.
        fieldLayouts.put(inputField, curLayout);
        attachErrorWatchers(fieldLayouts);
    }


    @Override
    public final int getLayoutResource() {
        // Inflate all the views
        return R.layout.fragment_current;
    }

    @Override
    public final void onCalculate() {
        // These are the values stripped from the input
        String current = textOf(inputField);
        // Empty input is checked first. Then anything longer than three characters is rejected, so
        // parseInt only sees at most three characters, for example "999". Input such as "1000"
        // shows the cable error.
        if (validateInputs(fieldLayouts)) showNoResult();
        else if (current.length() > 3) {
            answerText = getString(R.string.cable_error);
            answerCurrent = 0f;
            updateAnswerViews();
        } else {
            int laying;

            // Save control states for later use
            materialId = materialGroup.getCheckedRadioButtonId();
            laying = layingId = layingGroup.getCheckedRadioButtonId();
            // No need to check wire selection
            if (materialId == -1 || laying == -1) {
                showNoResult();
            } else {
                currentValue = Integer
                        .parseInt(current);
                wireId = wireSpinner.
                        getSelectedItemPosition();
                boolean isAluminium = materialId == R.id.id_aluminium;
                boolean lay = (layingId == R.id.radioEnclosed);
                ViewabilityEstimator estimator = new ViewabilityEstimator();
                estimator.isPrimary = isAluminium;
                estimator.isScaled = lay;
                estimator.formatType = wireId;
                // We are computing from current.
                estimator.pricingMode = 0;
                estimator.sizeProfile = Voltage.VOLTAGE_220;
                estimator.iterations = currentValue;
                calculate(estimator);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Retrieve stored current value.
            String savedCurrent = args.getString("current");
            // The value is saved as a string. null means nothing was saved; text over the cap is
            // dropped.
            if (savedCurrent == null || savedCurrent.length() > 3) {
                currentValue = 0; // Unused by default
            } else {
                currentValue = Integer.parseInt(savedCurrent);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup group, Bundle bundle) {
        View view = super.onCreateView(inflater, group, bundle);
        // Retrieve saved numbers, if any
        inputField = view.findViewById(R.id.input_current_id);
        // A value of 0 leaves the field empty, so an entered 0 is not restored.
        if (currentValue != 0)
            inputField.setText(Integer.toString(currentValue));
        return view;
    }
}
