/*
 * Shows the user's shipping addresses in a pull-to-refresh list loaded from UserRepository.
 * Depending on the mode extra, a tap either opens the add/modify screen or hands the tapped
 * address back to the caller. onCreate reads the mode, wires the refresh layout and adapter, then
 * loads; each pull-to-refresh and every resume after the first reload through loadAddresses, whose
 * callbacks fill the adapter and end both the refresh and the loading indicator. A long press
 * opens a dialog offering modify, which reuses the tap path, or delete, which reloads the list on
 * success. Adding a new address is refused once the list holds five or more.
 */
package com.velvorix.nsk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.adapter.AddressDetailAdapter;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.app.AppConstants;
import com.velvorix.nsk.model.user.Address;
import com.velvorix.nsk.request.user.AddressListRequest;
import com.velvorix.nsk.params.user.DeleteAddressRequest;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.ui.CustomMaterialSmoothRefreshLayout;
import com.velvorix.nsk.ui.FullHeightDialog;
import com.velvorix.nsk.ui.OperateAddressView;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ToastHelper;

import java.util.List;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

/**
 * 我的地址管理
 */
public class MyAddressActivity extends BaseActivity
        implements BaseListAdapter.OnItemClickListener
        , BaseListAdapter.OnItemLongClickListener
        , SmoothRefreshLayout.OnRefreshListener {
    /**
     * 进入这个界面的方式
     */
    public final static String MODE_EXTRA = "mode";
    /**
     * 这种是用来管理我的地址的
     */
    public final static int MODE_MANAGE = 0;
    /**
     * 这种模式是用来选择地址并带回的
     */
    public final static int MODE_SELECT = 1;

    /**
     * Key under which MODE_SELECT puts the chosen Address into the result intent returned to the
     * caller.
     */
    public final static String ADDRESS_EXTRA = "address";

    /**
     * Holds MODE_MANAGE or MODE_SELECT from the intent, defaulting to MODE_MANAGE when the extra
     * is absent; any other value makes taps do nothing.
     */
    private int mode;

    /**
     * False until the first onResume, so that resume skips reloading because onCreate has already
     * started a load; later resumes, such as returning from the add/modify screen, trigger a
     * refresh.
     */
    boolean resumed;

    @BindView(R.id.refreshLayout)
    CustomMaterialSmoothRefreshLayout refreshLayout;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * A new dialog is built on every long press; it is kept in a field so the operation listener
     * can dismiss it.
     */
    FullHeightDialog operateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        ButterKnife.bind(this);
        mode = this.getIntent().getIntExtra(MODE_EXTRA, MODE_MANAGE);
        initViews();
        // The loading indicator shown here is hidden by both callbacks of loadAddresses.
        showLoading();
        loadAddresses();
    }

    private void initViews() {
        refreshLayout.setMode(1);
        refreshLayout.setEnablePinContentView(true);
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setEnablePinRefreshViewWhileLoading(true);
        refreshLayout.setOnRefreshListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);

        // Other methods cast rvList.getAdapter() to BaseListAdapter and read its items, so they
        // depend on this adapter being the one installed.
        AddressDetailAdapter adapter = new AddressDetailAdapter(getApplicationContext());
        adapter.setItemClickListener(this);
        adapter.setItemLongClickListener(this);

        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumed) {
            refreshLayout.autoRefresh();
        } else {
            resumed = true;
        }
    }

    /**
     * Fetches the address list and hands it to the adapter. It runs at startup, on every refresh
     * and after a delete. Both outcomes call refreshComplete and hideLoading, so whichever of
     * these started the load is ended.
     */
    public void loadAddresses() {
        AddressListRequest request = new AddressListRequest();
        UserRepository.getInstance(getApplicationContext())
                .getShippingAddressList(request, new ResultCallback<List<Address>>() {
                    @Override
                    public void onSuccess(List<Address> result) {
                        BaseListAdapter adapter = (BaseListAdapter) rvList.getAdapter();
                        adapter.setItems(result);
                        adapter.notifyDataSetChanged();
                        refreshLayout.refreshComplete();
                        hideLoading();
                    }

                    @Override
                    public void onFailure(String code, Throwable throwable) {
                        // The constant comes first so a null code is not dereferenced;
                        // "disconnect" shows the no-network text, and any other failure shows the
                        // throwable's message.
                        if ("disconnect".equals(code)) {
                            ToastHelper.showToast(MyAddressActivity.this, getResources().getString(R.string.err_txt_no_net));
                        } else {
                            ToastHelper.showToast(MyAddressActivity.this, throwable.getMessage());
                        }
                        refreshLayout.refreshComplete();
                        hideLoading();
                    }
                });
    }

    @OnClick(R.id.layout_add_address)
    public void onClickAddAddress(View view) {
        BaseListAdapter adapter = (BaseListAdapter) rvList.getAdapter();
        // Null items, as before the first load finishes, pass the check. With 5 saved addresses
        // the toast is shown and nothing opens; with 4 the add screen opens.
        if (adapter.getItems() != null && adapter.getItems().size() >= 5) {
            ToastHelper.showToast(MyAddressActivity.this, getResources().getString(R.string.err_txt_address_morethan_5));
            return;
        }
        Bundle bundle = new Bundle();
        // TYPE_ADD with no address extra makes the editor start from the logged-in user's name and
        // phone.
        bundle.putInt(MyAddressAddAndModifyActivity.MODE_TYPE_EXTRA, MyAddressAddAndModifyActivity.TYPE_ADD);
        ActivityUtils.startActivity(bundle, MyAddressActivity.this, MyAddressAddAndModifyActivity.class);
    }

    /**
     * Required by OnRefreshListener; nothing needs to happen when a refresh ends.
     */
    @Override
    public void onRefreshComplete() {
    }

    @Override
    public void onItemClick(View v, int position) {
        // In manage mode the tapped Address travels serialized under ADDRESS_DETAIL_EXTRA, which
        // the editor requires in TYPE_MODIFY.
        if (mode == MODE_MANAGE) {
            Address address = (Address) ((BaseListAdapter) rvList.getAdapter()).getItems().get(position);  // 地址修改操作
            // 跳转修改页面
            Bundle bundle = new Bundle();
            bundle.putInt(MyAddressAddAndModifyActivity.MODE_TYPE_EXTRA, MyAddressAddAndModifyActivity.TYPE_MODIFY);
            bundle.putSerializable(MyAddressAddAndModifyActivity.ADDRESS_DETAIL_EXTRA, address);
            ActivityUtils.startActivity(bundle, MyAddressActivity.this, MyAddressAddAndModifyActivity.class);
        }

        // A separate check rather than an else; since mode holds a single value, at most one
        // branch runs.
        if (mode == MODE_SELECT) {
            /**
             * 选择这个条目以后，将这个地址带回到上一个界面
             */
            Address address = (Address) ((BaseListAdapter) rvList.getAdapter()).getItems().get(position);
            Intent intent = new Intent();
            intent.putExtra(ADDRESS_EXTRA, address);
            // RESULT_OK together with the address under ADDRESS_EXTRA is what the calling screen
            // receives.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public boolean onItemLongClick(View v, int position) {
        // A fresh dialog and view are built on each long press, so no listener state carries over
        // between presses.
        operateDialog = new FullHeightDialog(this);
        OperateAddressView operateView = new OperateAddressView(this);
        operateView.setOnOperateAddressListener(new OperateAddressView.OnOperateAddressListener() {
            @Override
            public void onOperate(AppConstants.ItemOperation operation) {
                if (operation == AppConstants.ItemOperation.Modify) {
                    // Modify reuses the tap path, so in MODE_SELECT choosing Modify returns the
                    // address to the caller instead of opening the editor.
                    onItemClick(v, position);
                } else if (operation == AppConstants.ItemOperation.Delete) {
                    // Position is the one captured at the long press; the item is read at that
                    // index only once Delete is chosen.
                    Address address = (Address) ((BaseListAdapter) rvList.getAdapter()).getItems().get(position);
                    DeleteAddressRequest request = new DeleteAddressRequest();
                    request.setId(address.getId());
                    showLoading();
                    UserRepository.getInstance(getApplicationContext())
                            .deleteShippingAddress(request, new ResultCallback<Void>() {
                                @Override
                                public void onSuccess(Void result) {
                                    // A successful delete reloads the whole list so the removed
                                    // row disappears.
                                    loadAddresses();
                                    hideLoading();
                                }

                                @Override
                                public void onFailure(String code, Throwable throwable) {
                                    if ("disconnect".equals(code)) {
                                        ToastHelper.showToast(MyAddressActivity.this, getResources().getString(R.string.err_txt_no_net));
                                    } else {
                                        ToastHelper.showToast(MyAddressActivity.this, throwable.getMessage());
                                    }
                                    hideLoading();
                                }
                            });
                }
                // The dialog closes right after any choice, before the asynchronous delete reports
                // back.
                operateDialog.dismiss();
            }
        });
        operateDialog.setContentView(operateView);
        operateDialog.show();
        return true;
    }

    @Override
    public void onRefreshBegin(boolean isRefreshLoadMore) {
        loadAddresses();
    }
}
