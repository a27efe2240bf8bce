/*
 * Holds one apparatus row's icon and label and turns a tap into opening that option. A click
 * reaches the MainActivity through the adapter's click listener, that listener's owner fragment
 * and the fragment's listener. If the activity's layout has no holder container, the option opens
 * in CountActivity with the row position as the "options" extra. Otherwise the activity's option
 * is updated and its fragment shown in place.
 */
package app.calc;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import repository.CalculatorRepository;
import ru.melsano.cableselection.R;
import ru.melsano.cableselection.ui.activities.CountActivity;
import ru.melsano.cableselection.ui.activities.MainActivity;

/**
 * Custom class for apparatus view holder.
 */
public final class ApparatusViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView label;
    public final ImageView icon;
    public final ApparatusAdapter adapter;

    public ApparatusViewHolder(ApparatusAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        this(adapter, inflater.inflate(R.layout.row_voltage_apparatus, parent, false));
    }

    private ApparatusViewHolder(ApparatusAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        // The row layout's root must be a CardView, since the whole card is the click target.
        CardView cardView = (CardView) view;
        cardView.setOnClickListener(this);
        icon = cardView.findViewById(R.id.apparatusIcon);
        label = cardView.findViewById(R.id.apparatusLabel);
    }

    @Override
    public final void onClick(View view) {
        CalculatorRepository listener = this.adapter.clickListener;
        if (listener != null) {
            int position = getAdapterPosition();
            MainActivity activity = (MainActivity) ((ApparatusListFragment) listener.owner).listener;
            if (activity.findViewById(R.id.holder) == null) {
                // no container for the option in this layout: open it in its own screen
                Intent intent = new Intent(activity, CountActivity.class);
                intent.putExtra("options", position);
                activity.startActivity(intent);
            } else {
                // Saved fragment state is dropped only when the option changes: tapping position 2
                // while option is 2 keeps it, and tapping position 3 clears it before
                // showFragment.
                int previousOption = activity.option;
                activity.option = position;
                if (previousOption != position) {
                    activity.savedFragmentState = null;
                }
                activity.showFragment();
            }
        }
    }
}
