/*
 * Base fragment that owns one wait dialog per instance, built from the host activity in onCreate
 * and dismissed in onDestroy, and gives subclasses helpers to show or hide it and to show toasts.
 * Each helper checks isAdded first, so callbacks that arrive after the fragment is detached do
 * nothing.
 */
package com.velvorix.nsk.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.velvorix.nsk.ui.WaitDialogs;
import com.velvorix.nsk.util.extra.ToastHelper;

public class BaseFragment extends Fragment {
    /**
     * Created in onCreate and null until then, which the show and hide helpers tolerate.
     */
    Dialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = WaitDialogs.createWaitDialog(getActivity());
    }

    protected void showLoading() {
        if (isAdded()) {
            if (loadingDialog != null)
                loadingDialog.show();
        }
    }

    protected void hideLoading() {
        if (isAdded()) {
            if (loadingDialog != null)
                loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the fragment, whether or
        // not it is still added.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * getActivity has no host once the fragment is detached, hence the isAdded guard on both
     * overloads.
     */
    protected void showToast(String msg) {
        if (isAdded()) {
            ToastHelper.showToast(getActivity(), msg);
        }
    }

    protected void showToast(@StringRes int resId) {
        if (isAdded()) {
            ToastHelper.showToastById(getActivity(), resId);
        }
    }
}
