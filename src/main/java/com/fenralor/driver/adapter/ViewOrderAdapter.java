/*
 * Shows the products of a delivery order as rows of name, quantity and price. The list and
 * activity arrive in the constructor, and no method replaces the list afterwards, so the rows stay
 * fixed for the adapter's life. Each row's views are bound through ButterKnife when its holder is
 * created.
 */
package com.fenralor.driver.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenralor.driver.R;
import com.fenralor.driver.pojo.deliveryOrderDetails.ProductDetailsItem;
import com.fenralor.driver.util.CommonUtil;

import java.util.List;

public class ViewOrderAdapter extends RecyclerView.Adapter<ViewOrderAdapter.OrderHolder> {

    private List<ProductDetailsItem> listProductDetails;
    private Activity activity;


    public ViewOrderAdapter(Activity activity, List<ProductDetailsItem> listProductDetails) {
        this.activity = activity;
        this.listProductDetails = listProductDetails;

    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_order_view_item, parent, false);
        return new OrderHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderHolder holder, int position) {
        ProductDetailsItem detailsItem = listProductDetails.get(position);

        holder.tvItemName.setText(detailsItem.getProductName());

        // Prefixes the count with "x", so four items display as "x4".
        holder.tvItemQuantity.setText("x" + detailsItem.getNumOfItems());
        // The total product amount is formatted with a currency by CommonUtil, so this is the line
        // total rather than a unit price.
        holder.tvItemPrice.setText(CommonUtil.getAmountWithCurrency(detailsItem.getTotalProductAmount()));

    }

    @Override
    public int getItemCount() {
        // Reads the constructor's list directly with no null check, unlike SupportAdapter.
        return listProductDetails.size();
    }

    public class OrderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_name_orderDetailDialog)
        TextView tvItemName;

        @BindView(R.id.tv_item_quantity_orderDetailDialog)
        TextView tvItemQuantity;

        @BindView(R.id.tv_item_price_orderDetailDialog)
        TextView tvItemPrice;

        public OrderHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields from itemView before any bind call can use them.
            ButterKnife.bind(this, itemView);
        }
    }
}
