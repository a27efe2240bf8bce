/*
 * Shows the apparatus choices as a vertical list. onAttach keeps the host as listener.
 * onCreateView reads the names from the cable_options string array and the icons from the host as
 * a MainActivity, then wires an ApparatusAdapter whose click listener is a CalculatorRepository
 * built around this fragment. onDetach drops the host reference.
 */
package app.calc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import repository.CalculatorRepository;
import android.content.Context;
import ru.melsano.cableselection.R;
import ru.melsano.cableselection.ui.activities.MainActivity;

public class ApparatusListFragment extends Fragment {
    public ApparatusAdapter adapter;
    public MainPageListener listener;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement MainPageListener, and onCreateView further requires it to be a
        // MainActivity.
        listener = (MainPageListener) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.voltage_apparatus_list, parent, false);
        RecyclerView recyclerView = view.findViewById(R.id.voltage_apparatus_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        String[] names = requireContext().getResources().getStringArray(R.array.cable_options);
        // This relies on onAttach having run first, and the icons must line up index by index with
        // the names array.
        int[] icons = ((MainActivity) this.listener).getVoltageIcons();
        adapter = new ApparatusAdapter();
        adapter.apparatusNames = names;
        adapter.apparatusIcons = icons;
        recyclerView.setAdapter(adapter);
        // ApparatusViewHolder later reads this repository's owner back as an ApparatusListFragment
        // to reach the host activity, so the owner must stay this fragment.
        adapter.clickListener = new CalculatorRepository(this, 14);
        return view;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        listener = null;
    }
}
