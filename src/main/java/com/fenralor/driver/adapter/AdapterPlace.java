/*
 * Lists place predictions, showing each one's description and secondary text, and reports a tapped
 * row's description and place id to a RecyclerPlaceItemClick. A null list is treated as empty in
 * both binding and counting. updateData swaps in a new list and redraws every row.
 */
package com.fenralor.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenralor.driver.R;
import com.fenralor.driver.interfaces.RecyclerPlaceItemClick;
import com.fenralor.driver.pojo.place_model.Prediction;
import com.fenralor.driver.pojo.place_model.StructuredFormatting;

import java.util.List;

public class AdapterPlace extends RecyclerView.Adapter<AdapterPlace.PlaceHolder> {

    List<Prediction> placeModels;
    Context context;
    RecyclerPlaceItemClick recyclerClick;
    public AdapterPlace(List<Prediction> placeModels,Context context,RecyclerPlaceItemClick recyclerClick){
        this.placeModels=placeModels;
        this.context=context;
        this.recyclerClick=recyclerClick;
    }
    @Override
    public PlaceHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_place, parent, false);

        return new PlaceHolder(view);
    }

    @Override
    public void onBindViewHolder(PlaceHolder holder, int position) {

        // Guards the null-list case that getItemCount also reports as zero rows.
        if (placeModels!=null) {
            String name=placeModels.get(position).getDescription();
            StructuredFormatting structuredFormatting=placeModels.get(position).getStructuredFormatting();
            // Defaults to empty when a prediction has no structured formatting, so a recycled row
            // never keeps the previous secondary text.
            String secondrName="";
            if (structuredFormatting!=null)
            {
                secondrName=structuredFormatting.getSecondaryText();
            }
            holder.textViewName.setText(name);
            holder.textViewSecondarName.setText(secondrName);
        }
    }

    @Override
    public int getItemCount() {
        if (placeModels!=null)
            return placeModels.size();
        else return 0;
    }

    public void updateData(List<Prediction> pModel){
        // Empties the current list object, which is the one handed in by the caller, before the
        // field is pointed at pModel.
        if (placeModels!=null){
            placeModels.clear();

        }
            placeModels=pModel;
            // Every row is rebound, since no finer change information is tracked.
            notifyDataSetChanged();
    }



    public class PlaceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textViewName,textViewSecondarName;

        public PlaceHolder(View itemView) {
            super(itemView);
            textViewName=itemView.findViewById(R.id.item_txtPlaceName);
            textViewSecondarName=itemView.findViewById(R.id.item_txtPlacesecondaryName);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // Without a listener, taps are ignored; with one, the tapped prediction is read at the
            // row's layout position.
            if(recyclerClick!=null){
                recyclerClick.onClick(placeModels.get(getLayoutPosition()).getDescription(),placeModels.get(getLayoutPosition()).getPlaceId());
            }
        }
    }
}
