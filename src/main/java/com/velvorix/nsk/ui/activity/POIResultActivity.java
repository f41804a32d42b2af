/*
 * Lets the user pick a nearby place from points of interest around the current location and
 * returns the choice to the caller. onCreate only asks for location permissions. Setup happens in
 * the permission callback, which gives the adapter the incoming or placeholder item, creates the
 * reverse geocoder and, when online, starts locate. Each location fix is reverse-geocoded, and
 * showSearchResult fills the list with a "no location" row followed by nearby places, or with a
 * short fallback list. The toolbar's save button returns the adapter's selected item under
 * EXTRA_ADDRESS with RESULT_OK; cancel finishes with no result.
 */
package com.velvorix.nsk.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.adapter.POIResultAdapter;
import com.velvorix.nsk.adapter.POIResultAdapter.PoiItem;
import com.velvorix.nsk.repository.LocationManager;
import com.velvorix.nsk.ui.MyToolBar;
import com.velvorix.nsk.util.extra.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

public class POIResultActivity extends BaseActivity implements OnGetGeoCoderResultListener, SmoothRefreshLayout.OnRefreshListener {
	/**
	 * Intent extra key used both for the item passed in and for the item returned as the result.
	 */
	public static final String EXTRA_ADDRESS = "address";

	@BindView(R.id.toolbar)
	MyToolBar toolBar;
	@BindView(R.id.rv_list)
	RecyclerView rvList;
	@BindView(R.id.refreshLayout)
	SmoothRefreshLayout refreshLayout;
	@BindView(R.id.layout_no_data)
	View layoutNoData;
	@BindView(R.id.iv_no_data)
	ImageView ivNoData;
	@BindView(R.id.btn_refresh)
	Button btnRefresh;

	/**
	 * Item handed in by the caller, or a placeholder "no location" item when none was sent.
	 */
	PoiItem selected;
	GeoCoder geoCoder; //反地理编码
	/**
	 * City of the last location fix, copied into each place row; address is the fix's address line
	 * and is used only by the fallback list.
	 */
	String city;
	String address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poiresult);
		ButterKnife.bind(this);

		String[] permissions = {
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
		};
		// Request code 101 must match the check in onRequestPermissionsResult, which does all the
		// remaining setup.
		ActivityCompat.requestPermissions(this, permissions, 101);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Setup runs once the 101 request returns, regardless of the grant results; until then
		// geoCoder is null and the list has no adapter.
		if (requestCode == 101) {
			selected = (PoiItem) getIntent().getSerializableExtra(EXTRA_ADDRESS);
			if (selected == null) {
				selected = new PoiItem();
				selected.setName(getResources().getString(R.string.activity_diary_editor_no_select_location));
			}

			// The geocoder must exist before locate runs, because the location callback calls it;
			// its results come back to this activity.
			geoCoder = GeoCoder.newInstance();
			geoCoder.setOnGetGeoCodeResultListener(this);

			initRecyclerView();

			// Offline at start: only the no-data panel shows and no location is requested; a pull
			// or the refresh button can call locate later.
			if (!NetworkUtils.isConnected()) {
				ToastHelper.showToastById(this, R.string.err_txt_fail_net);
				hideLoading();
				rvList.setVisibility(View.GONE);
				layoutNoData.setVisibility(View.VISIBLE);
			} else {
				showLoading();
				locate();
			}
		}
	}

	private void locate() {
		LocationManager manager = LocationManager.getInstance(this);
		manager.setLocationListener(new LocationManager.LocationListener() {
			@Override
			public void onLocation(BDLocation location) {
				// Stores the fix's address and city for showSearchResult and showFallbackList,
				// then reverse-geocodes the coordinates; the answer arrives in
				// onGetReverseGeoCodeResult.
				address = location.getAddrStr(); //获取详细地址信息
				city = location.getCity();
				double latitude = location.getLatitude();
				double lontitude = location.getLongitude();
				geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
						.location(new LatLng(latitude, lontitude)));
			}

			@Override
			public void onLocationError(LocationManager.LocationErrorKind errorKind) {
				if (errorKind == LocationManager.LocationErrorKind.PERMISSIONS) {
					// 没有权限
					ToastHelper.showToastById(POIResultActivity.this, R.string.permissions_refuse_location);
				} else {
					// 显示失败界面
					ToastHelper.showToastById(POIResultActivity.this, R.string.err_txt_fail_net);
				}
				// Either error kind hides the list and ends both the loading indicator and any
				// pull-to-refresh in progress.
				rvList.setVisibility(View.GONE);
				layoutNoData.setVisibility(View.VISIBLE);
				hideLoading();
				refreshLayout.refreshComplete();
			}
		});
		manager.start();
	}

	private void initRecyclerView() {
		// 初始化列表视图
		final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		rvList.setLayoutManager(layoutManager);
		final POIResultAdapter adapter = new POIResultAdapter(this);
		adapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				adapter.addItem((PoiItem) adapter.getItems().get(position));
				adapter.notifyDataSetChanged();
			}
		});

		// The starting item goes into the adapter before the adapter is attached and before any
		// location result arrives.
		adapter.addItem(selected);

		rvList.setAdapter(adapter);

		toolBar.setCustomViewToRight(createSaveToolbarView());
		toolBar.setCustomViewToLeft(createCancelToolbarView());

		// 初始化滑动刷新组件
		refreshLayout.setMode(1);
		refreshLayout.setEnablePinContentView(true);
		refreshLayout.setEnableKeepRefreshView(true);
		refreshLayout.setEnablePinRefreshViewWhileLoading(true);
		refreshLayout. setOnRefreshListener(this);
	}

	private View createSaveToolbarView() {
		View view = View.inflate(this, R.layout.toolbar_right_save, null);
		Button btn = (Button) view.findViewById(R.id.btn_right);
		btn.setText(R.string.activity_submit_result_finish);
		// The button area is fixed at 60 x 30 dp, converted to pixels for the current screen
		// density.
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(SizeUtils.dp2px(60), SizeUtils.dp2px(30));
		view.setLayoutParams(layoutParams);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				POIResultAdapter adapter = (POIResultAdapter) rvList.getAdapter();
				// Returns whatever item the adapter marks as selected; the caller reads it from
				// EXTRA_ADDRESS.
				PoiItem item = adapter.getSelectedItem();
				Intent intent = new Intent();
				intent.putExtra(EXTRA_ADDRESS, item);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		return view;
	}

	private View createCancelToolbarView() {
		// Reuses the save layout with a cancel label; it finishes without setting a result.
		View view = View.inflate(this, R.layout.toolbar_right_save, null);
		Button btn = (Button) view.findViewById(R.id.btn_right);
		btn.setText(R.string.txt_tip_logout_cancel);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(SizeUtils.dp2px(60), SizeUtils.dp2px(30));
		view.setLayoutParams(layoutParams);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		return view;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// geoCoder stays null if the activity closes before the permission callback runs.
		if (geoCoder != null) {
			geoCoder.destroy();
		}
	}

	@Override
	public void onRefreshBegin(boolean isRefresh) {
		// Both pull directions just relocate; isRefresh is not used.
		locate();
	}

	@Override
	public void onRefreshComplete() {

	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		showSearchResult(result);
	}

	private void showSearchResult(ReverseGeoCodeResult result) {
		// The loading state and list visibility are reset before the result is checked, so even a
		// failed search shows a list rather than the no-data panel.
		hideLoading();
		refreshLayout.refreshComplete();
		rvList.setVisibility(View.VISIBLE);
		layoutNoData.setVisibility(View.GONE);

		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			showFallbackList();
			return;
		}
		List<PoiInfo> poiInfos = result.getPoiList();
		// Example: three places give four rows, with the "no location" row first and then the
		// places in order, each tagged with the saved city.
		if (poiInfos != null && poiInfos.size() > 0) {
			int size = poiInfos.size();
			List<PoiItem> items = new ArrayList<PoiItem>();

			PoiItem item = new PoiItem();
			item.setName(getResources().getString(R.string.activity_diary_editor_no_select_location));
			items.add(item);

			for (int i = 0; i < size; i++) {
				item = new PoiItem();
				item.setName(poiInfos.get(i).name);
				item.setAddress(poiInfos.get(i).address);
				item.setCity(city);
				items.add(item);
			}

			BaseListAdapter adapter = (BaseListAdapter) rvList.getAdapter();
			adapter.setItems(items);
			adapter.notifyDataSetChanged();
		} else {
			showFallbackList();
		}
	}

	private void showFallbackList() {
		List<PoiItem> items = new ArrayList<PoiItem>();
		PoiItem item = new PoiItem();
		item.setName(getResources().getString(R.string.activity_diary_editor_no_select_location));
		items.add(item);

		// address is null when the fix provided none; the list then holds only the "no location"
		// row.
		if (address != null) {
			item = new PoiItem();
			item.setName(address);
			items.add(item);
		}

		BaseListAdapter adapter = (BaseListAdapter) rvList.getAdapter();
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
	}

	@OnClick(R.id.btn_refresh)
	public void onClickRefersh(View view) {
		// Reruns locate through the refresh layout's listener.
		refreshLayout.autoRefresh();
	}
}
