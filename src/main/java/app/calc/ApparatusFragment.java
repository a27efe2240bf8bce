/*
 * Shows the breaker and protective-device ratings for a current that
 * BaseCalculatorFragment.openApparatus passes under the "apparatus_current" and "three phase"
 * argument keys. onCreateView maps the current through two separate step tables. One gives the
 * number printed after the B, C and D curve letters. The other gives the rating used in the switch
 * and fuse rows, and that rating in turn picks their mA values. It also picks single- or
 * three-phase plug and socket images, tints them for the theme, and colours every text view white
 * or black to match the theme.
 */
package app.calc;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import kotlin.Pair;
import ru.melsano.cableselection.R;
import util.ColorResolver;
import theme.ThemePrefs;

/* Fragment containing overcurrent apparatus info, such as which CB to use. */
public final class ApparatusFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager attaches the returned view to
        // the container itself.
        View layout = inflater.inflate(R.layout.fragment_apparatus, container, false);
        Bundle args = getArguments();
        if (args != null) {
            // Get CB size from args
            int overcurrent = args.getInt("apparatus_current");
            // arg is the curve rating, and each branch takes the step for the first bound the
            // current is below: 15 is not below 11 but is below 17, so arg is 20. Currents under 2
            // keep 2, exactly 2 gives 3, and 78 or more give -1, which prints as "B-1".
            int arg = 2;
            if (overcurrent >= 2) {
                arg = 3;
                if (overcurrent >= 3) {
                    if (overcurrent < 4) {
                        arg = 6;
                    } else if (overcurrent < 7) {
                        arg = 10;
                    } else if (overcurrent < 11) {
                        arg = 16;
                    } else if (overcurrent < 17) {
                        arg = 20;
                    } else if (overcurrent < 21) {
                        arg = 25;
                    } else if (overcurrent < 26) {
                        arg = 32;
                    } else if (overcurrent < 33) {
                        arg = 40;
                    } else if (overcurrent < 42) {
                        arg = 50;
                    } else if (overcurrent < 52) {
                        arg = 63;
                    } else if (overcurrent < 65) {
                        arg = 80;
                    } else if (overcurrent < 78) {
                        arg = 100;
                    } else {
                        arg = -1;
                    }
                }
            }
            int CBRating;
            // Read again so this second table starts from the raw current. It differs from the
            // curve table: 15 gives 25 here but 20 above, and anything below 7, including zero or
            // negatives, gives 10.
            overcurrent = args.getInt("apparatus_current");
            if (overcurrent < 7) {
                CBRating = 10;
            } else if (overcurrent < 11) {
                CBRating = 16;
            } else if (overcurrent < 21) {
                CBRating = 25;
            } else if (overcurrent < 26) {
                CBRating = 32;
            } else if (overcurrent < 33) {
                CBRating = 40;
            } else if (overcurrent < 42) {
                CBRating = 50;
            } else if (overcurrent < 52) {
                CBRating = 63;
            } else if (overcurrent < 65) {
                CBRating = 80;
            } else if (overcurrent < 78) {
                CBRating = 100;
            } else {
                CBRating = -1;
            }
            // From here on, overcurrent holds the rating rather than the current.
            overcurrent = CBRating;
            // Switch and fuse mA by rating: below 25 (including -1) gives 10 and 30, 25 to 62
            // gives 30 and 30, 63 to 79 gives 30 and 100, and 80 or more gives 100 and 300. For
            // example, a current of 70 gives rating 100, so 100 and 300.
            int resSwitch = 30;
            int fuseA;
            if (overcurrent < 25) {
                resSwitch = 10;
                fuseA = 30;
            } else if (overcurrent >= 63) {
                if (overcurrent < 80) {
                    fuseA = 100;
                } else if (overcurrent >= 80) {
                    resSwitch = 100;
                    fuseA = 300;
                } else {
                    resSwitch = 0;
                    fuseA = 0;
                }
            } else {
                fuseA = 30;
            }
            // Shows the plug and socket images for single or three phase.
            ImageView usPlug = layout.findViewById(R.id.image_us_plug),
                    ukPlug = layout.findViewById(R.id.image_uk_plug);

            // A missing "three phase" key reads as false, so the single-phase images are the
            // default.
            Pair<Integer, Integer> pair = !args.getBoolean("three phase") ?
                    new Pair<>(R.drawable.single_phase_plug, R.drawable.single_phase_socket_uk) :
                    new Pair<>(R.drawable.three_phase_plug, R.drawable.three_phase_socket_uk);
            int plugIcon = pair.getFirst(),
                    socketIcon = pair.getSecond();
            // getDrawable may return null. Tinting is then skipped, but setImageDrawable still
            // receives the null and leaves the image empty.
            Drawable drawable = ContextCompat.getDrawable(requireContext(),
                    plugIcon),
                    drawable2 = ContextCompat.getDrawable(requireContext(),
                            socketIcon);
            if (drawable != null) {
                ThemePrefs.tintForTheme(drawable);
            }
            usPlug.setImageDrawable(drawable);
            if (drawable2 != null) {
                ThemePrefs.tintForTheme(drawable2);
            }
            ukPlug.setImageDrawable(drawable2);

            // Iterating by View in order to set text colour
            ArrayList<TextView> textViews = new ArrayList<>();
            TextView temp = layout.findViewById(R.id.b_view);
            // Each curve label joins the letter and arg, e.g. "B20" for a current of 15.
            temp.setText("B" + arg);
            textViews.add(temp);
            textViews.add(layout.findViewById(R.id.b_title));
            temp = layout.findViewById(R.id.c_view);
            temp.setText("C" + arg);
            textViews.add(temp);
            textViews.add(layout.findViewById(R.id.c_title));
            temp = layout.findViewById(R.id.d_view);
            temp.setText("D" + arg);
            textViews.add(temp);
            textViews.add(layout.findViewById(R.id.d_title));
            temp = layout.findViewById(R.id.switch_view);
            // Shows the rating and then the mA value, e.g. "25 30mA" for a current of 15.
            temp.setText(CBRating + " " + resSwitch + "mA");
            textViews.add(temp);
            textViews.add(layout.findViewById(R.id.switch_title));
            temp = layout.findViewById(R.id.fuse_view);
            temp.setText(CBRating + " " + fuseA + "mA");
            textViews.add(temp);
            textViews.add(layout.findViewById(R.id.fuse_title));

            // Iterate over each View
            for (TextView textView : textViews) {
                // ThemePrefs.isDarkTheme is read only when the view is created, so the text keeps
                // the colour of the theme that was active then.
                textView.setTextColor(ColorResolver.resolveColor(requireContext(),
                        ThemePrefs.isDarkTheme ? android.R.color.white : android.R.color.black));
            }
        } else {
            // Reached only when no arguments were set; openApparatus always sets them before
            // adding this fragment.
            throw new NullPointerException("Apparatus fragment must has arguments");
        }

        return layout;
    }
}
