/*
 * Shows the signed-in user's paged list of JifenItem records in a RecyclerView inside a
 * SmoothRefreshLayout, or a placeholder image when no user is signed in, the first page is empty
 * or a load fails with nothing listed. A single JifenRequest is reused for every load: its page is
 * reset to the page field on resume, on login and on a top refresh, advanced by onRefreshBegin for
 * further pages, and stepped back when such a load fails. loadData calls
 * UserRepository.getIntegralList, and its success callback chooses between replacing and appending
 * rows by comparing the request's current page with page. A receiver registered in onResume and
 * removed in onDestroy re-checks login state on token timeout, logout and login broadcasts.
 */
package com.velvorix.nsk.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.user.JifenItem;
import com.velvorix.nsk.model.user.JifenResponse;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.adapter.RecommendJifenAdapter;
import com.velvorix.nsk.request.user.JifenRequest;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.ui.activity.LoginActivity;
import com.velvorix.nsk.util.callback.ResultCallback;

import java.util.List;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

public class RecommendJifenDeatilsFragment extends BaseFragment implements SmoothRefreshLayout.OnRefreshListener {


  @BindView(R.id.rv_list)
  RecyclerView rvList;
  @BindView(R.id.refreshLayout)
  SmoothRefreshLayout refreshLayout;
  /**
   * First page number; every reset writes it into request, and the success callback compares
   * against it to tell a first-page load (replace rows) from a later page (append rows).
   */
  int page = 1;
  /**
   * Shared by every load; the callbacks read its page when the response arrives, not the page that
   * was sent.
   */
  JifenRequest request;
  /**
   * Created on the first onResume and kept until onDestroy, so later resumes do not register it a
   * second time.
   */
  BroadcastReceiver receiver;
  @BindView(R.id.layout_no_data)
  View layoutNoData;
  @BindView(R.id.iv_no_data)
  ImageView ivNoData;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_jifen_details, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    // The request must exist before setupViews and onResume, because updateLoginState and the
    // receiver write its page.
    request = new JifenRequest();
    request.setPage(page);
    setupViews();
  }



  @Override
  public void onResume() {
    // Runs on every resume, so a signed-in user gets a fresh first-page load each time the
    // fragment returns.
    updateLoginState();

    if (receiver == null) {
      receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          // All three actions re-apply the login check, which already reloads page 1 when a user
          // is present.
          updateLoginState();

          // For a login success the request is reset to page 1 and loaded once more here.
          if (intent.getAction().equals("user.login.success")) {
            request.setPage(page);
            loadData(request);
          }

        }
      };

      IntentFilter filter = new IntentFilter();
      filter.addAction("token.timeout");
      filter.addAction("user.logout.success");
      filter.addAction("user.login.success");
      getContext().registerReceiver(receiver, filter);
    }

    super.onResume();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (receiver != null) {
      // The same instance that onResume registered is unregistered, then the field is cleared so a
      // later onResume could register again.
      getContext().unregisterReceiver(receiver);
      receiver = null;
    }
  }

  /**
   * Signed out: hides the list, shows the login placeholder and sets refresh mode 0. Signed in:
   * sets mode 1 and reloads from the first page.
   */
  private void updateLoginState() {
    if (UserRepository.getInstance(getContext()).getUser() == null) {
      rvList.setVisibility(View.GONE);
      layoutNoData.setVisibility(View.VISIBLE);
      ivNoData.setBackgroundResource(R.mipmap.img_bg_no_login);
      refreshLayout.setMode(0);
    } else {
      refreshLayout.setMode(1);
      request.setPage(page);
      loadData(request);
    }
  }






  /**
   * Installs this fragment as refresh listener and an empty RecommendJifenAdapter; loadData and
   * the helpers below cast the adapter back to that type or to BaseListAdapter, so it must stay a
   * RecommendJifenAdapter.
   */
  private void setupViews() {
    refreshLayout.setMode(1);
    refreshLayout.setEnablePinContentView(true);
    refreshLayout.setEnableKeepRefreshView(true);
    refreshLayout.setEnablePinRefreshViewWhileLoading(true);
    refreshLayout.setOnRefreshListener(this);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    rvList.setLayoutManager(layoutManager);
    rvList.setHasFixedSize(true);
    RecommendJifenAdapter adapter = new RecommendJifenAdapter(getContext());
    rvList.setAdapter(adapter);

    // The placeholder acts as a button: it opens LoginActivity when signed out, or starts a
    // refresh, which arrives in onRefreshBegin, when signed in.
    ivNoData.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (UserRepository.getInstance(getContext()).getUser() == null) {
          ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        } else {
          refreshLayout.autoRefresh();
        }
      }
    });
  }

  private void loadData(JifenRequest request) {
    // Signed out, no request is made, so neither callback runs and refreshComplete is not called
    // from here.
    if (UserRepository.getInstance(getContext()).getUser() == null) return;
    UserRepository.getInstance(getContext()).getIntegralList(request, new ResultCallback<JifenResponse>() {
      @Override
      public void onSuccess(JifenResponse response) {
        // Drops a response that arrives after the fragment is detached, before any view or
        // resource is touched.
        if (!isAdded()) return;
        // Only an empty first page shows the no-content image; an empty later page goes to the
        // else branch and appends nothing.
        if (response.getPage() == page && response.getList().size() == 0) {
          rvList.setVisibility(View.GONE);
          layoutNoData.setVisibility(View.VISIBLE);
          ivNoData.setBackgroundResource(R.mipmap.img_bg_no_content);
          refreshLayout.setMode(1);
        } else {
          rvList.setVisibility(View.VISIBLE);
          layoutNoData.setVisibility(View.GONE);
          RecommendJifenAdapter adapter = (RecommendJifenAdapter) rvList.getAdapter();
          //hasMore
          if (response.getTotalPage() > RecommendJifenDeatilsFragment.this.request.getPage()) {
            // Example: totalPage 3 with request page 1 sets mode 2 and removes the footer; at page
            // 3 the test fails, mode returns to 1 and a centred 14sp "no more data" TextView with
            // 8dp vertical margins becomes the footer.
            refreshLayout.setMode(2);
            adapter.setFooterView(null);
          } else {
            refreshLayout.setMode(1);
            TextView textView = new TextView(getContext());
            textView.setText(R.string.tip_data_no_more);
            textView.setTextColor(getResources().getColor(R.color.text_secondary_color));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, SizeUtils.dp2px(8), 0, SizeUtils.dp2px(8));
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            adapter.setFooterView(textView);
          }
        }

        // Uses the shared request's page, not response.getPage(), to decide: page 1 replaces the
        // adapter's rows, page 2 onward adds to them.
        if (RecommendJifenDeatilsFragment.this.request.getPage() == page) {
          setItems(response.getList());
        } else {
          appendItems(response.getList());
        }
        // Ends the refresh indicator after either outcome.
        refreshLayout.refreshComplete();
      }

      @Override
      public void onFailure(String s, Throwable throwable) {
        // Undoes the increment made by onRefreshBegin for a failed later page, so the next attempt
        // asks for the same page; page 1 is left as it is.
        if (request.getPage() > page) {
          request.setPage(request.getPage() - 1);
        }
        // The no-network image replaces the list only when the adapter is empty; rows already
        // shown stay visible.
        int i = getAdapterItemCount();
        if ("disconnect".equals(s)) {
          if (i == 0) {
            rvList.setVisibility(View.GONE);
            layoutNoData.setVisibility(View.VISIBLE);
            ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
          }
        }else {
          if (i == 0) {
            rvList.setVisibility(View.GONE);
            layoutNoData.setVisibility(View.VISIBLE);
            ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
          }
        }
        refreshLayout.refreshComplete();
      }
    });
  }

  /**
   * Replaces every row and redraws the whole list.
   */
  private void setItems(List<JifenItem> items) {
    BaseListAdapter adapter = (BaseListAdapter) rvList.getAdapter();
    adapter.setItems(items);
    adapter.notifyDataSetChanged();
  }

  /**
   * Adds the rows after the current ones and redraws the whole list, not only the new range.
   */
  private void appendItems(List<JifenItem> items) {
    BaseListAdapter adapter = (BaseListAdapter) rvList.getAdapter();
    adapter.addItems(items);
    adapter.notifyDataSetChanged();
  }

  /**
   * Read by onFailure to decide whether the placeholder should take the list's place.
   */
  private int getAdapterItemCount() {
    BaseListAdapter adapter = (BaseListAdapter) rvList.getAdapter();
    return adapter.getItemCount();
  }

  /**
   * last true restarts from the first page; false advances the shared request by one page.
   * Example: page 2 becomes 3, and a failed load sets it back to 2.
   */
  @Override
  public void onRefreshBegin(boolean last) {
    if (last) {
      request.setPage(page);
      loadData(request);
    } else {
      request.setPage(request.getPage() + 1);
      loadData(request);
    }
  }

  /**
   * Left empty; the views are updated in loadData's callbacks instead.
   */
  @Override
  public void onRefreshComplete() {

  }
}
