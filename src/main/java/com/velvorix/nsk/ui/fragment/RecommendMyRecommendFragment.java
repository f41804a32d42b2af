/*
 * Shows the signed-in user's direct and indirect recommended people as one flat list, or a
 * placeholder when signed out, when both lists are empty or when a load fails with nothing listed.
 * loadData fetches the whole list through UserRepository.getRecommendList with a new
 * RecommendRequest, wraps each person in a child RecommendItem under a section item, passes the
 * child lists to an optional RecommendListener and fills RecommendPeopleAdapter with the
 * children's data. A pull or a placeholder tap reloads the full list; there is no paging. A
 * receiver registered in onResume and removed in onDestroy re-checks login state on token timeout,
 * logout and login broadcasts.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.recommend.RecommendItem;
import com.velvorix.nsk.model.user.RecommendItem2;
import com.velvorix.nsk.model.user.RecommendListResponse;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.adapter.RecommendPeopleAdapter;
import com.velvorix.nsk.request.user.RecommendRequest;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.ui.CustomMaterialSmoothRefreshLayout;
import com.velvorix.nsk.ui.activity.LoginActivity;
import com.velvorix.nsk.util.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

public class RecommendMyRecommendFragment extends BaseFragment implements SmoothRefreshLayout.OnRefreshListener {


  /**
   * Lets a host receive the loaded people: the type 3 and type 4 child lists on success, two new
   * empty lists on failure.
   */
  public interface RecommendListener {
    void onRecommendsLoaded(List<RecommendItem> directRecommends, List<RecommendItem> indirectRecommends);
  }

  BroadcastReceiver receiver;
  /**
   * Optional; set through setListener and checked for null before each call.
   */
  RecommendListener listener;

  @BindView(R.id.refreshLayout)
  CustomMaterialSmoothRefreshLayout refreshLayout;
  @BindView(R.id.rv_list)
  RecyclerView rvList;
  @BindView(R.id.layout_no_data)
  View layoutNoData;
  @BindView(R.id.iv_no_data)
  ImageView ivNoData;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_my_recommend, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    setupViews();
  }


  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so a signed-in user gets a full reload each time the fragment returns.
    updateLoginState();
    if (receiver == null) {
      receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          // All three actions re-apply the login check; on login success loadData is also called
          // directly, in addition to the load updateLoginState starts.
          updateLoginState();
          if (intent.getAction().equals("user.login.success")) {
            loadData();
          }
        }
      };

      IntentFilter filter = new IntentFilter();
      filter.addAction("token.timeout");
      filter.addAction("user.logout.success");
      filter.addAction("user.login.success");
      // The same instance is unregistered in onDestroy, which also clears the field.
      getContext().registerReceiver(receiver, filter);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (receiver != null) {
      getContext().unregisterReceiver(receiver);
      receiver = null;
    }
  }

  /**
   * Signed out: hides the list, shows the login image and sets refresh mode 0. Signed in: sets
   * mode 1 and reloads everything.
   */
  private void updateLoginState() {
    if (UserRepository.getInstance(getContext()).getUser() == null) {
      rvList.setVisibility(View.GONE);
      layoutNoData.setVisibility(View.VISIBLE);
      ivNoData.setBackgroundResource(R.mipmap.img_bg_no_login);
      refreshLayout.setMode(0);
    } else {
      refreshLayout.setMode(1);
      loadData();
    }
  }

  public void setListener(RecommendListener listener) {
    this.listener = listener;
  }

  private void loadData() {
    // Signed out, no request is made, so the listener is not called and refreshComplete is not
    // called from here.
    if (UserRepository.getInstance(getContext()).getUser() == null) return;
    UserRepository.getInstance(getContext()).getRecommendList(new RecommendRequest(), new ResultCallback<RecommendListResponse>() {
      @Override
      public void onSuccess(RecommendListResponse response) {
        // Ignores a response that arrives after the fragment is detached, before getResources or
        // any view is used.
        if (!isAdded()) return;
        // Holds only the sections that have children, so a section with no people is left out.
        List<RecommendItem> re = new ArrayList<>();
        // header of the direct recommendations section
        RecommendItem item1 = new RecommendItem();
        item1.setType(1);
        item1.setTitle(getResources().getString(R.string.activity_recommend_direct_recommend));

        List<RecommendItem> list1 = new ArrayList<>();
        // Wraps each person from the direct list as a type 3 child.
        for (int i = 0; i < response.getDirectList().size(); i ++) {
          RecommendItem item2 = new RecommendItem();
          item2.setType(3);
          item2.setData(response.getDirectList().get(i));
          list1.add(item2);
        }
        item1.setChildren(list1);


        // header of the indirect recommendations section
        RecommendItem item2 = new RecommendItem();
        item2.setType(2);
        item2.setTitle(getResources().getString(R.string.activity_recommend_indirect_recommend));

        List<RecommendItem>  list2 = new ArrayList<>();
        // Wraps each person from the indirect list as a type 4 child.
        for (int i = 0; i < response.getIndirectList().size(); i ++) {
          RecommendItem item3 = new RecommendItem();
          item3.setType(4);
          item3.setData(response.getIndirectList().get(i));
          list2.add(item3);
        }
        item2.setChildren(list2);

        // Example: 2 direct and 0 indirect people give re one section and an adapter list of 2
        // rows; 0 and 0 leave re empty and show the no-content image.
        if (list1.size() > 0) {
          re.add(item1);
        }

        if (list2.size() > 0) {
          re.add(item2);
        }

        // The listener receives both child lists, even empty ones, before the views change.
        if (listener != null) {
          listener.onRecommendsLoaded(list1, list2);
        }


        if (re.size() > 0) {
          rvList.setVisibility(View.VISIBLE);
          layoutNoData.setVisibility(View.GONE);
          // RecommendPeopleAdapter shows people rows only: the sections' people, in order.
          List<RecommendItem2> people = new ArrayList<>();
          for (RecommendItem section : re) for (RecommendItem child : section.getChildren()) people.add(child.getData());
          ((BaseListAdapter)rvList.getAdapter()).setItems(people);
          ((BaseListAdapter)rvList.getAdapter()).notifyDataSetChanged();
          // Mode 1 is set in both outcomes, replacing the mode 0 set while signed out.
          refreshLayout.setMode(1);
        } else {
          rvList.setVisibility(View.GONE);
          layoutNoData.setVisibility(View.VISIBLE);
          ivNoData.setBackgroundResource(R.mipmap.img_bg_no_content);
          refreshLayout.setMode(1);
        }
        refreshLayout.refreshComplete();
      }

      @Override
      public void onFailure(String s, Throwable throwable) {
        // The no-network image replaces the list only when the adapter is empty; people already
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
        if (listener != null) {
          // The listener hears of a failure as two empty lists, so it can clear whatever it
          // showed.
          listener.onRecommendsLoaded(new ArrayList<RecommendItem>(),new ArrayList<RecommendItem>() );
        }

        refreshLayout.refreshComplete();
      }
    });
  }

  /**
   * Read by onFailure to decide whether the placeholder should take the list's place.
   */
  private int getAdapterItemCount() {
    BaseListAdapter adapter = (BaseListAdapter)rvList.getAdapter();
    return adapter.getItemCount();
  }



  /**
   * Starts the adapter on an empty RecommendItem2 list, so the casts and getAdapterItemCount in
   * loadData work before the first load. Each item animation is set to 500 ms.
   */
  private void setupViews() {

    List<RecommendItem2> digests  = new ArrayList<>();
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    rvList.setLayoutManager(layoutManager);
    RecommendPeopleAdapter adapter = new RecommendPeopleAdapter(getContext());
    adapter.setItems(digests);
    rvList.setAdapter(adapter);
    rvList.getItemAnimator().setAddDuration(500);
    rvList.getItemAnimator().setRemoveDuration(500);
    rvList.getItemAnimator().setMoveDuration(500);
    rvList.getItemAnimator().setChangeDuration(500);

    refreshLayout.setMode(1);
    refreshLayout.setEnablePinContentView(true);
    refreshLayout.setEnableKeepRefreshView(true);
    refreshLayout.setEnablePinRefreshViewWhileLoading(true);
    refreshLayout.setOnRefreshListener(this);

    // The placeholder opens LoginActivity when signed out, or starts a refresh that reaches
    // onRefreshBegin when signed in.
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

  /**
   * Both refresh directions reload the whole list, so isTop is not read.
   */
  @Override
  public void onRefreshBegin(boolean isTop) {
    loadData();
  }

  /**
   * Left empty; loadData's callbacks update the views and end the refresh.
   */
  @Override
  public void onRefreshComplete() {

  }
}
