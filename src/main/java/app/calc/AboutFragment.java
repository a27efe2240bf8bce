package app.calc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.p_2;

import ru.melsano.cableselection.R;

/**
 * Static screen that inflates the about layout and leaves attaching it to the host.
 */
public class AboutFragment extends p_2 {
    @Override
    public final View v(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.about_fragment,
                container, false);
    }
}
