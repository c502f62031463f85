/*
 * Lists support pages by name, one text row per PagesItem. A tap on any part of a row forwards its
 * layout position and the clicked view to the RecyclerViewClick given at construction. The list
 * can be replaced through updateData, and a null list counts as zero rows.
 */
package com.fenralor.driver.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenralor.driver.R;
import com.fenralor.driver.interfaces.RecyclerViewClick;
import com.fenralor.driver.pojo.support.PagesItem;

import java.util.List;

public class SupportAdapter extends RecyclerView.Adapter<SupportAdapter.SupportHolder> {

    List<PagesItem> pagesItems;
    RecyclerViewClick recyclerViewClick;


    public SupportAdapter(List<PagesItem> supportModels, RecyclerViewClick recyclerViewClick) {
        this.pagesItems = supportModels;
        this.recyclerViewClick = recyclerViewClick;
    }

    @Override
    public SupportHolder onCreateViewHolder(ViewGroup viewGroup,   int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.support_item, viewGroup, false);
        return new SupportHolder(view);
    }

    @Override
    public void onBindViewHolder(SupportHolder supportHolder, int position) {
        supportHolder.tvSupportItem.setText(pagesItems.get(position).getPageName());

    }

    @Override
    public int getItemCount() {
        // Guards against a null list from the constructor or updateData, so a null list shows an
        // empty screen.
        if (pagesItems != null)
            return pagesItems.size();
        return 0;
    }


    public void updateData(List<PagesItem> pagesItems) {
        // Stores the given list reference and redraws every row.
        this.pagesItems = pagesItems;
        notifyDataSetChanged();
    }

    public class SupportHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvSupportItem;

        public SupportHolder(View itemView) {
            super(itemView);
            // The listener sits on the whole row, so a tap on padding also counts.
            itemView.setOnClickListener(this);

            tvSupportItem = itemView.findViewById(R.id.tv_supportItem);
        }

        @Override
        public void onClick(View v) {
            // A null callback makes taps do nothing.
            if (recyclerViewClick != null) {
                // Passes the layout position, which can differ from the adapter position while an
                // update is still being laid out.
                recyclerViewClick.itemClick(getLayoutPosition(), v);
            }
        }
    }
}
