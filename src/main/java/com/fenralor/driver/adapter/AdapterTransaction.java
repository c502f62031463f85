/*
 * Shows wallet transactions as rows of subject, date and a currency-formatted amount. Transaction
 * type 1 is drawn as money added, and every other type as money paid. updateTransaction swaps in a
 * whole new list and redraws every row. A null list yields zero rows rather than an error.
 */
package com.fenralor.driver.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenralor.driver.R;
import com.fenralor.driver.pojo.walletTransaction.TransactionsItem;
import com.fenralor.driver.util.CommonUtil;

import java.util.List;

public class AdapterTransaction extends RecyclerView.Adapter<AdapterTransaction.ViewHolder> {
    /**
     * Holds the caller's list itself, so items added to it later appear only after
     * updateTransaction or another notify call.
     */
    private List<TransactionsItem> transactions;
    private Activity activity;

    public AdapterTransaction(Activity activity, List<TransactionsItem> tran) {
        this.activity = activity;
        transactions = tran;
    }

    @Override
    public AdapterTransaction.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View contactView = inflater.inflate(R.layout.item_transaction, parent, false);

        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AdapterTransaction.ViewHolder holder, int position) {
        holder.tvMainPaymentTransactionDate.setText(transactions.get(position).getDateTime());
        // Formatted once per bind and reused in both branches below.
        String amount = CommonUtil.getAmountWithCurrency(transactions.get(position).getAmount());
        holder.tvMainPaymentTransactionDetail.setText(transactions.get(position).getSubject());
        holder.tvMainPaymentTransactionAmount.setText(amount);
        // Type 1 gets green text and the add-money icon. Any other code, unknown ones included,
        // gets red text, the pay-money icon and a leading minus, so an amount formatted as A shows
        // as "- A".
        if (transactions.get(position).getTransactionType() == 1) {
            holder.tvMainPaymentTransactionAmount.setTextColor(holder.tvMainPaymentTransactionAmount.getResources().getColor(R.color.colorGreen));
            holder.ivMainPaymentTransaction.setImageResource(R.drawable.ic_add_money);
            holder.tvMainPaymentTransactionAmount.setText(amount);
        } else {
            holder.tvMainPaymentTransactionAmount.setTextColor(Color.RED);
            holder.ivMainPaymentTransaction.setImageResource(R.drawable.ic_pay_money);
            holder.tvMainPaymentTransactionAmount.setText("- " + amount);
        }

    }

    @Override
    public int getItemCount() {
        // Logs the same null-safe count that is returned, each time RecyclerView asks for it.
        Log.d("TAG", "getItemCount: " + (transactions != null ? transactions.size() : 0));
        return transactions != null ? transactions.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_main_payment_transaction)
        ImageView ivMainPaymentTransaction;
        @BindView(R.id.tv_main_payment_transaction_detail)
        TextView tvMainPaymentTransactionDetail;
        @BindView(R.id.tv_main_payment_transaction_date)
        TextView tvMainPaymentTransactionDate;
        @BindView(R.id.tv_main_payment_transaction_amount)
        TextView tvMainPaymentTransactionAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Rebinds every visible row, because no finer change information is available when the whole
     * list is replaced.
     */
    public void updateTransaction(List<TransactionsItem> tran) {
        transactions = tran;
        notifyDataSetChanged();
    }
}
