/*
 * Fragment that only inflates the help_fragment layout, using the container for layout parameters
 * without attaching to it.
 */
package app.calc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ru.melsano.cableselection.R;

public class HelpFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.help_fragment,
                container, false);
    }
}
