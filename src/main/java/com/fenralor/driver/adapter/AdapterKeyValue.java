/*
 * Shows label and value pairs in a RecyclerView, with an optional divider above each row. The list
 * starts empty and is filled through update or one of the addKeyValue variants. Each of these
 * methods refreshes the whole list with notifyDataSetChanged.
 */
package com.fenralor.driver.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenralor.driver.R;
import com.fenralor.driver.pojo.KeyValueModel;

import java.util.ArrayList;
import java.util.List;

public class AdapterKeyValue extends RecyclerView.Adapter<AdapterKeyValue.KeyValueHolder> {

    private static final String TAG = "AdapterKeyValue";
    /**
     * Starts as an empty ArrayList so adds work before any update. After update it is the caller's
     * list, so later adds need that list to be modifiable; a fixed-size list such as one from
     * Arrays.asList throws UnsupportedOperationException.
     */
    private List<KeyValueModel> keyValueModels = new ArrayList<>();


    public AdapterKeyValue() {
    }

    @NonNull
    @Override
    public KeyValueHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.key_value_item, parent, false);
        return new KeyValueHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KeyValueHolder holder, int pos) {
        KeyValueModel keyValue = keyValueModels.get(pos);

        // Both branches set visibility because a recycled holder may still show the divider state
        // of another row.
        if (keyValue.isSetDivider()) {
            holder.dividerTop.setVisibility(View.VISIBLE);
        } else {
            holder.dividerTop.setVisibility(View.GONE);
        }

        holder.tvKey.setText(keyValue.getKey());
        holder.tvValue.setText(keyValue.getValue());

    }

    @Override
    public int getItemCount() {
        return keyValueModels.size();
    }

    public void update(List<KeyValueModel> listProduct) {
        // The list is stored as given, not copied, so later changes the caller makes to it show up
        // here after the next notify.
        this.keyValueModels = listProduct;
        notifyDataSetChanged();
    }

    public void addKeyValue(String key, String value) {
        this.keyValueModels.add(new KeyValueModel(key, value));
        notifyDataSetChanged();
    }

    /**
     * If a pair with the same key and value already sits at pos, it is replaced in place and the
     * size stays the same, so repeating a call adds no duplicate. Otherwise the pair is inserted
     * at pos. Example: with [A, B], passing B's key and value at 1 leaves [A, B], while passing a
     * new pair C at 1 gives [A, C, B].
     */
    public void addKeyValue(int pos, String key, String value) {
        if (keyValueModels.size() > pos) {
            KeyValueModel keyValue = keyValueModels.get(pos);
            // A stored pair with a null key or value makes this comparison throw.
            if (keyValue.getKey().equals(key) && keyValue.getValue().equals(value)) {
                this.keyValueModels.set(pos, new KeyValueModel(key, value));
            } else {
                this.keyValueModels.add(pos, new KeyValueModel(key, value));
            }
        } else {
            // Here pos equal to the size appends the pair, while a larger pos throws
            // IndexOutOfBoundsException.
            this.keyValueModels.add(pos, new KeyValueModel(key, value));
        }
        notifyDataSetChanged();
    }

    /**
     * With isSet true the row at pos is overwritten, which needs pos below the size. With false
     * the pair is inserted, and pos may be at most the size.
     */
    public void addKeyValue(boolean isSet, int pos, String key, String value) {
        if (isSet)
            this.keyValueModels.set(pos, new KeyValueModel(key, value));
        else
            this.keyValueModels.add(pos, new KeyValueModel(key, value));
        notifyDataSetChanged();
    }

    public class KeyValueHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.divider_top)
        View dividerTop;
        @BindView(R.id.tv_key)
        TextView tvKey;
        @BindView(R.id.tv_value)
        TextView tvValue;

        public KeyValueHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
