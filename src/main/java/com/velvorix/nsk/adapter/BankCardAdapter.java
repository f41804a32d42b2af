/*
 * Lists BankCard items in a RecyclerView as one text line per card. onCreateViewHolder inflates
 * item_bank_card_list into an InnerViewHolder, and the untyped bindItem casts the holder and
 * forwards it to the typed overload. That overload reads the card at the given position from the
 * base adapter's items and writes its label.
 */
package com.velvorix.nsk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvorix.nsk.R;
import com.velvorix.nsk.model.mall.BankCard;

import java.util.List;

public class BankCardAdapter extends BaseListAdapter {

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindItem((InnerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createInnerViewHolder(parent, viewType);
    }

    public BankCardAdapter(Context context) {
        super(context);
    }
    public BankCardAdapter(Context context, List items) {
        super(context, items);
    }

    public void bindItem(InnerViewHolder holder, int position) {
        // Needs a non-null bank name and a card number of at least four characters, since
        // substring(length - 4) throws otherwise; for example "Bank" and "6222001234" give
        // "Bank(1234)".
        BankCard card = (BankCard) getItems().get(position);
        String name = card.getBankName();

        String number = card.getCardNumber();
        // shows the bank name followed by the last four digits of the card number
        holder.txtName.setText(name.concat("(").concat(number.substring(number.length() - 4)).concat(")"));
    }

    public InnerViewHolder createInnerViewHolder(ViewGroup parent, int viewType) {
        return new InnerViewHolder(View.inflate(context, R.layout.item_bank_card_list, null));
    }


    class InnerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txtName;
        public InnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
