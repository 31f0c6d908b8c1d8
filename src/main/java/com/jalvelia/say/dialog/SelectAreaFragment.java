/*
 * Shows a two-step dialog list: the first tap picks a province, and the list then shows that
 * province's cities. The second tap passes the province and the chosen city to the registered
 * listener and closes the dialog. Region data is read from the region.json asset and parsed each
 * time the view is created. The province field records which of the two steps the list is on.
 */
package com.jalvelia.say.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvelia.say.R;
import com.jalvelia.say.apputils.GsonUtils;
import com.jalvelia.say.model.usercenter.City;
import com.jalvelia.say.model.usercenter.Province;
import com.jalvelia.say.recyclerview.BaseQuickAdapter;
import com.jalvelia.say.recyclerview.BaseViewHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province, then one of its cities, from assets/region.json, and hands both to the
 * listener.
 */
public class SelectAreaFragment extends DialogFragment {

    public interface SelectAreaListener {
        void selectArea(Province province, City city);
    }

    /**
     * Holds a single listener; a later addSelectAreaListener call replaces the earlier one.
     */
    private SelectAreaListener listener;
    private List<Province> provinces = new ArrayList<>();
    /**
     * Null while the list shows provinces. Once the first tap sets it, taps are read as city
     * choices, and nothing in this class clears it.
     */
    private Province province;

    public static SelectAreaFragment create() {
        return new SelectAreaFragment();
    }

    public void addSelectAreaListener(SelectAreaListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_area, container, false);
        TextView title = view.findViewById(R.id.tv_area_title);
        RecyclerView recycler = view.findViewById(R.id.rv_area);
        // List rows follow this list's order, so a tapped position indexes straight into
        // provinces.
        provinces = GsonUtils.jsonToList(readRegions(), Province.class);
        List<String> names = new ArrayList<>();
        for (Province p : provinces) {
            names.add(p.getName());
        }
        AreaAdapter adapter = new AreaAdapter(names);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        // One adapter serves both steps. Position is a province index while province is null, and
        // a city index afterwards, because setNewData replaces the rows with the cities in
        // getCities order.
        adapter.setOnItemClickListener((a, v, position) -> {
            if (province == null) {
                province = provinces.get(position);
                title.setText(province.getName());
                List<String> cities = new ArrayList<>();
                for (City c : province.getCities()) {
                    cities.add(c.getName());
                }
                adapter.setNewData(cities);
            } else {
                if (listener != null) {
                    listener.selectArea(province, province.getCities().get(position));
                }
                // Closes the dialog even when no listener was registered.
                dismiss();
            }
        });
        return view;
    }

    private String readRegions() {
        // Copies the asset in 4096-byte chunks, then decodes it as UTF-8; try-with-resources
        // closes the stream.
        try (InputStream in = requireContext().getAssets().open("region.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A read failure returns an empty string instead of throwing.
            return "";
        }
    }

    /**
     * Puts each name string into the tv_area view of an item_area row.
     */
    private static class AreaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        AreaAdapter(List<String> data) {
            super(R.layout.item_area, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_area, item);
        }
    }
}
