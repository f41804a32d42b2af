/*
 * Form for creating a shipping address or editing an existing one, chosen by the MODE_TYPE_EXTRA
 * value. initViews reads the type and fills the fields, either from the logged-in user when adding
 * or from the Address passed in the intent when modifying. It then places a save button in the
 * toolbar. Saving, from that button or the Done key on the code field, builds an add or modify
 * request from the trimmed fields and passes it to RequestExecutor. The request is sent through
 * UserRepository only in its onStart; success closes the screen, and errors appear as toasts.
 * Focus changes swap the background of each field's parent.
 */
package com.velvorix.nsk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.user.Address;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.params.user.AddAddressRequest;
import com.velvorix.nsk.params.user.ModifyAddressRequest;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.ui.MyToolBar;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.request.RequestCallback;
import com.velvorix.nsk.util.request.RequestExecutor;
import com.velvorix.nsk.util.extra.ToastHelper;

/**
 * 我的地址 新增 和 修改(查看) 两个界面，此界面只负责用来处理 新增 和 修改(查看) 两个模块的功能。
 */
public class MyAddressAddAndModifyActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Extra key carrying TYPE_ADD or TYPE_MODIFY; when it is absent the screen behaves as
     * TYPE_ADD.
     */
    public final static String MODE_TYPE_EXTRA = "mode.type";
    public final static int TYPE_ADD = 1;
    public final static int TYPE_MODIFY = 2;
    /**
     * Extra key for the Serializable Address being edited; it must be present when the type is
     * TYPE_MODIFY.
     */
    public final static String ADDRESS_DETAIL_EXTRA = "address.detail";


    @BindView(R.id.toolbar)
    MyToolBar toolBar;

    @BindView(R.id.et_receiver)
    EditText etReceiver;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.et_address)
    EditText etAddress;

    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.layout_receiver)
    View layoutReceiver;

    @BindView(R.id.layout_phone)
    View layoutPhone;

    @BindView(R.id.layout_address)
    View layoutAddress;

    @BindView(R.id.layout_code)
    View layoutCode;

    /**
     * Set from the intent in initViews; a value other than TYPE_ADD or TYPE_MODIFY leaves the
     * title unset and makes saving do nothing.
     */
    public int type = TYPE_ADD;

    /**
     * Assigned only in modify mode; its id is what tells the server which record to change.
     */
    Address address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address_add_and_modify);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        Intent intent = getIntent();
        type = intent.getIntExtra(MODE_TYPE_EXTRA, TYPE_ADD);

        // Done on the last field runs the same save path as the toolbar button; returning false
        // leaves the keyboard's default Done handling in place.
        etCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // 点击了完成
                    MyAddressAddAndModifyActivity.this.onClick(v);
                }
                return false;
            }
        });

        // All four fields share one focus listener, which highlights whichever field is being
        // edited.
        etReceiver.setOnFocusChangeListener(this);
        etCode.setOnFocusChangeListener(this);
        etAddress.setOnFocusChangeListener(this);
        etPhone.setOnFocusChangeListener(this);

        if (type == TYPE_ADD) {
            toolBar.setTitle(R.string.activity_address_add_address);
            UserInfo userInfo = UserRepository.getInstance(getApplicationContext()).getUser();
            // With no logged-in user, receiver and phone start empty.
            if (userInfo != null) {
                etReceiver.setText(userInfo.getName());
                etPhone.setText(userInfo.getPhone());
            }
        } else if (type == TYPE_MODIFY) {
            toolBar.setTitle(R.string.activity_address_modify_address);
            // The extra is required here, because the lines below read from the address directly.
            address = (Address) intent.getSerializableExtra(ADDRESS_DETAIL_EXTRA);
            etPhone.setText(address.getPhone());
            etReceiver.setText(address.getReceiver());
            etAddress.setText(address.getAddress());
            etCode.setText(address.getCode());
        }

        // The save button is added in both modes, so onClick must handle both types.
        toolBar.setCustomViewToRight(createSaveButton());
    }

    private View createSaveButton() {
        View rightView = View.inflate(this, R.layout.toolbar_right_save, null);
        // 60 by 30 dp, converted to pixels for the current screen density.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(SizeUtils.dp2px(60), SizeUtils.dp2px(30));
        rightView.setLayoutParams(layoutParams);
        // The activity itself is the listener, so a tap on this button lands in onClick as a save.
        rightView.setOnClickListener(this);
        return rightView;
    }

    /**
     * 保存按钮的回调
     */
    @Override
    public void onClick(View v) {
        // 这里对两种类型进行处理
        if (type == TYPE_ADD) {
            // 添加地址的逻辑
            final AddAddressRequest request = new AddAddressRequest();
            // Text is trimmed, so surrounding spaces never reach the request; for example " 12 "
            // is sent as "12".
            request.setAddress(etAddress.getText().toString().trim());
            request.setReceiver(etReceiver.getText().toString().trim());
            request.setPhone(etPhone.getText().toString().trim());
            request.setCode(etCode.getText().toString().trim());
            // 检测并效验参数
            RequestExecutor.execute(request, new RequestCallback<String>() {
                @Override
                public void onStart() {
                    // 开始进行网络请求
                    showLoading();
                    // 开始网络请求
                    UserRepository.getInstance(getApplicationContext())
                            .addShippingAddress(request, new ResultCallback<Void>() {
                                @Override
                                public void onSuccess(Void result) {
                                    // 保存成功
                                    hideLoading();
                                    // Closing returns to the address list, which reloads in its
                                    // onResume and shows the new entry.
                                    MyAddressAddAndModifyActivity.this.finish();
                                }

                                @Override
                                public void onFailure(String code, Throwable throwable) {
                                    // "disconnect" maps to the no-network text, and any other
                                    // failure shows the throwable's message; loading is hidden in
                                    // either case.
                                    if ("disconnect".equals(code)) {
                                        ToastHelper.showToast(MyAddressAddAndModifyActivity.this, getResources().getString(R.string.err_txt_no_net));
                                    } else {
                                        ToastHelper.showToast(MyAddressAddAndModifyActivity.this, throwable.getMessage());
                                    }
                                    hideLoading();
                                }
                            });
                }

                @Override
                public void onError(String errorMsg) {
                    ToastHelper.showToast(MyAddressAddAndModifyActivity.this, errorMsg);
                }
            });
        } else if (type == TYPE_MODIFY) {
            final ModifyAddressRequest request = new ModifyAddressRequest();
            // The id comes from the original address, while every other field is taken from the
            // current form.
            request.setId(address.getId());
            request.setCode(etCode.getText().toString().trim());
            request.setPhone(etPhone.getText().toString().trim());
            request.setReceiver(etReceiver.getText().toString().trim());
            request.setAddress(etAddress.getText().toString().trim());
            // 检测并效验参数
            RequestExecutor.execute(request, new RequestCallback<String>() {
                @Override
                public void onStart() {
                    // 开始进行网络请求
                    showLoading();
                    // 开始网络请求
                    UserRepository.getInstance(getApplicationContext())
                            .modifyShippingAddress(request, new ResultCallback<Void>() {
                                @Override
                                public void onSuccess(Void result) {
                                    // 保存成功
                                    hideLoading();
                                    // As with adding, finishing sends the user back to the list,
                                    // which refreshes on resume.
                                    MyAddressAddAndModifyActivity.this.finish();
                                }

                                @Override
                                public void onFailure(String code, Throwable throwable) {
                                    if ("disconnect".equals(code)) {
                                        ToastHelper.showToast(MyAddressAddAndModifyActivity.this, getResources().getString(R.string.err_txt_no_net));
                                    } else {
                                        ToastHelper.showToast(MyAddressAddAndModifyActivity.this, throwable.getMessage());
                                    }
                                    hideLoading();
                                }
                            });
                }

                @Override
                public void onError(String errorMsg) {
                    ToastHelper.showToast(MyAddressAddAndModifyActivity.this, errorMsg);
                }
            });
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each EditText's parent must be a ViewGroup; the parent's background, not the field's,
        // switches between the selected and unselected drawables.
        ViewGroup parent = (ViewGroup) v.getParent();
        if (hasFocus) {
            parent.setBackgroundResource(R.drawable.edittext_bg_select);
        } else {
            parent.setBackgroundResource(R.drawable.edittext_bg_unselect);
        }
    }
}
