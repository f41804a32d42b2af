/*
 * A vertical LinearLayout inflates the modify, delete and cancel layout and listens to all three
 * entries itself. It turns each tap into an AppConstants.ItemOperation for the one registered
 * listener.
 */
package com.velvorix.nsk.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.velvorix.nsk.R;
import com.velvorix.nsk.app.AppConstants;

/**
 * Bottom-sheet content shown on a long press of an address: modify, delete or cancel. Every
 * choice, cancel included, is reported to the listener.
 */
public class OperateAddressView extends LinearLayout implements View.OnClickListener {
    private OnOperateAddressListener onOperateAddressListener;

    public OperateAddressView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        // Inflated without a parent, so the layout's root params are dropped; they are replaced
        // below by full width and wrapped height.
        View view = inflate(getContext(), R.layout.layout_operate_address, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        view.findViewById(R.id.txt_modify).setOnClickListener(this);
        view.findViewById(R.id.txt_delete).setOnClickListener(this);
        view.findViewById(R.id.txt_cancel).setOnClickListener(this);
    }

    public void setOnOperateAddressListener(OnOperateAddressListener onOperateAddressListener) {
        this.onOperateAddressListener = onOperateAddressListener;
    }

    @Override
    public void onClick(View v) {
        // Taps before a listener is set are ignored.
        if (onOperateAddressListener == null) return;
        int id = v.getId();
        if (id == R.id.txt_modify) {
            onOperateAddressListener.onOperate(AppConstants.ItemOperation.Modify);
        } else if (id == R.id.txt_delete) {
            onOperateAddressListener.onOperate(AppConstants.ItemOperation.Delete);
        } else {
            onOperateAddressListener.onOperate(AppConstants.ItemOperation.Close);
        }
    }

    public interface OnOperateAddressListener {
        void onOperate(AppConstants.ItemOperation operation);
    }
}
