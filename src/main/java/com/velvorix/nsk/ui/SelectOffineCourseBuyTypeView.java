package com.velvorix.nsk.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvorix.nsk.R;

/**
 * Bottom-sheet content for buying an offline course: pick payment by 时空币 (coin) or by 积分
 * (score), then confirm. The confirm button reports the chosen pay type, or -1 when none is
 * chosen yet.
 */
public class SelectOffineCourseBuyTypeView extends LinearLayout {
    /** Pay type sent to the server for a payment in 时空币. */
    public static final int PAY_TYPE_COIN = 1;
    /** Pay type sent to the server for a payment in 积分. */
    public static final int PAY_TYPE_SCORE = 2;

    private View layoutCoin;
    private View layoutScore;
    private ImageView ivCoinCheck;
    private ImageView ivScoreCheck;
    /**
     * -1 means no pay type is chosen; confirm reports -1 in that case.
     */
    private int selected = -1;
    private SelectBuyTypeListener selectBuyTypeListener;

    public SelectOffineCourseBuyTypeView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        View view = inflate(getContext(), R.layout.layout_select_buy_type, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        layoutCoin = view.findViewById(R.id.layout_coin);
        layoutScore = view.findViewById(R.id.layout_score);
        ivCoinCheck = (ImageView) view.findViewById(R.id.iv_coin_check);
        ivScoreCheck = (ImageView) view.findViewById(R.id.iv_score_check);

        layoutCoin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(PAY_TYPE_COIN);
            }
        });
        layoutScore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(PAY_TYPE_SCORE);
            }
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reports the value even when it is -1, so the listener has to reject that
                // case.
                if (selectBuyTypeListener != null) {
                    selectBuyTypeListener.onSelected(selected);
                }
            }
        });
        // Clears both check marks so the sheet opens with nothing chosen.
        select(-1);
    }

    private void select(int payType) {
        selected = payType;
        // At most one mark is set; -1 clears both.
        ivCoinCheck.setSelected(payType == PAY_TYPE_COIN);
        ivScoreCheck.setSelected(payType == PAY_TYPE_SCORE);
    }

    /** Removes the 时空币 option, e.g. when the course has no coin price. */
    public void hideCoinType() {
        layoutCoin.setVisibility(GONE);
        // A hidden option cannot stay chosen, so the choice falls back to -1.
        if (selected == PAY_TYPE_COIN) select(-1);
    }

    /** Removes the 积分 option, e.g. when the course has no score price. */
    public void hideScoreType() {
        layoutScore.setVisibility(GONE);
        if (selected == PAY_TYPE_SCORE) select(-1);
    }

    public void setSelectBuyTypeListener(SelectBuyTypeListener selectBuyTypeListener) {
        this.selectBuyTypeListener = selectBuyTypeListener;
    }

    public interface SelectBuyTypeListener {
        /** selected is PAY_TYPE_COIN, PAY_TYPE_SCORE, or -1 when nothing is chosen. */
        void onSelected(int selected);
    }
}
