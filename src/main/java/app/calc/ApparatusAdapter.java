package app.calc;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import data.CalculatorRepository;
import recycler.ItemAdapter;
import recycler.ItemHolder;
import resources.DrawableLoader;
import theme.ThemePrefs;

/**
 * Custom adapter for {@link RecyclerView} with all cable apparatus.
 */
public final class ApparatusAdapter extends ItemAdapter {
    /**
     * Names and icons are parallel arrays indexed by position, so icons needs at least as many
     * entries as names.
     */
    public CalculatorRepository clickListener;
    public String[] apparatusNames;
    public int[] apparatusIcons;

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ApparatusViewHolder(this, inflater, parent);
    }

    @Override
    public final void onBindViewHolder(ItemHolder VH, int i) {
        ApparatusViewHolder holder = (ApparatusViewHolder) VH;
        int icon = apparatusIcons[i];
        String apparatus = apparatusNames[i];
        ImageView iconView = holder.icon;
        Context context = iconView.getContext();
        // picks up appropriate icon and recolors it
        Drawable drawable = DrawableLoader.getDrawable(context, icon);
        ThemePrefs.applyTint(drawable);
        iconView.setImageDrawable(drawable);
        // The name also serves as the icon's content description for screen readers.
        iconView.setContentDescription(apparatus);
        holder.label.setText(apparatus);
    }

    @Override
    public final int getItemCount() {
        // The count comes from names alone, so names must be set before the adapter is attached.
        return apparatusNames.length;
    }
}
