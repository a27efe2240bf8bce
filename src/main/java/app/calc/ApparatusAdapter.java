/*
 * Supplies the apparatus list rows: each position pairs a name with an icon resource from two
 * parallel arrays, and ApparatusViewHolder creates the rows. The arrays and the click listener are
 * public fields that the owning fragment fills after construction, so they must be set before the
 * list first lays out.
 */
package app.calc;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import repository.CalculatorRepository;
import theme.ThemePrefs;

/**
 * Custom adapter for {@link RecyclerView} with all cable apparatus.
 */
public final class ApparatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * ApparatusViewHolder reads this on each click; while it is null, clicks do nothing.
     */
    public CalculatorRepository clickListener;
    public String[] apparatusNames;
    public int[] apparatusIcons;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ApparatusViewHolder(this, inflater, parent);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder VH, int i) {
        ApparatusViewHolder holder = (ApparatusViewHolder) VH;
        int icon = apparatusIcons[i];
        String apparatus = apparatusNames[i];
        ImageView iconView = holder.icon;
        Context context = iconView.getContext();
        // picks up appropriate icon and recolors it
        Drawable drawable = ContextCompat.getDrawable(context, icon);
        ThemePrefs.tintForTheme(drawable);
        iconView.setImageDrawable(drawable);
        iconView.setContentDescription(apparatus);
        holder.label.setText(apparatus);
    }

    @Override
    public final int getItemCount() {
        // The count follows the names array, so apparatusIcons needs at least as many entries or
        // binding the last rows fails.
        return apparatusNames.length;
    }
}
