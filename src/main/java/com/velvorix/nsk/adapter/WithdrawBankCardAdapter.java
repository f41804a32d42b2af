/*
 * Lists bank cards for withdrawal, marking the card whose id equals selectedId. Each row's text is
 * the masked holder name, the card type and the last four digits of the card number. setSelectedId
 * only stores the id; rows show the new mark after they are bound again.
 */
package com.velvorix.nsk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.mall.BankCard;
import com.velvorix.nsk.util.extra.AppUtils2;

import java.util.List;

public class WithdrawBankCardAdapter extends BaseListAdapter {
    /**
     * Id of the marked card. While it is null, equals returns false for every row, so no row is
     * marked.
     */
    private String selectedId;

    public WithdrawBankCardAdapter(Context context){
        super(context);
    }

    public WithdrawBankCardAdapter(Context context,List items) {
        super(context,items);
    }

    public void bindItem(InnerViewHolder holder, int position) {
        BankCard item = (BankCard)getItems().get(position);
        String cardType = item.getCardType();
        String cardNumber = item.getCardNumber();
        // The card number needs at least four characters, or substring throws
        // StringIndexOutOfBoundsException. For type "T" and a number ending in 1234, the text
        // after the masked name is " (T 1234 ) ".
        holder.txtName.setText(AppUtils2.maskAllButLast(item.getHolderName())
                .concat(" (").concat(cardType)
                .concat(" ").concat(cardNumber.substring(cardNumber.length() - 4))
                .concat(" ").concat(") "));
        // Only the selected row loads the mark; other rows clear the image, so a recycled view
        // does not keep an earlier mark.
        if (item.getId().equals(selectedId))
            Picasso.with(context)
                .load(R.mipmap.img_red_selected)
                .fit()
                .into(holder.ivSelect);
        else
            holder.ivSelect.setImageDrawable(null);
    }

    public InnerViewHolder createInnerViewHolder(ViewGroup viewGroup, int position) {
        return new InnerViewHolder(View.inflate(context, R.layout.item_withdraw_bank_card_list, null));
    }

    /**
     * Stores the id without notifying the list; callers must refresh the rows to see the change.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    class InnerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.txt_name)
        TextView txtName;

        public InnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindItem((InnerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createInnerViewHolder(parent, viewType);
    }
}
