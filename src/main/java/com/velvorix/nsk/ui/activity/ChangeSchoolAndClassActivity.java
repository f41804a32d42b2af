/*
 * Edits the user's school class name. onCreate shows the stored name with the cursor at its end
 * and puts a Save view on the toolbar. Tapping Save validates the trimmed text and closes the
 * screen if nothing changed. Otherwise it sends an UpdateUserRequest built from the current user
 * through updateBasicInfo. submitChange turns the repository's Void result into the user read back
 * from the repository, and toasts failures before passing them on.
 */
package com.velvorix.nsk.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.params.user.UpdateUserRequest;
import com.velvorix.nsk.ui.MyToolBar;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ToastHelper;

public class ChangeSchoolAndClassActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.layout_input)
    TextInputLayout textInputLayout;
    @BindView(R.id.et_name)
    TextInputEditText etName;
    @BindView(R.id.toolbar)
    MyToolBar toolBar;

    /**
     * Set once in onCreate; getUser is called again at each step rather than caching the user
     * here.
     */
    UserRepository userManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_school_and_class);
        ButterKnife.bind(this);
        userManager = UserRepository.getInstance(getApplicationContext());
        showCurrentName();
    }

    private void showCurrentName() {
        UserInfo user = userManager.getUser();
        etName.setText(user.getSchoolClass());
        // The null and length check guards setSelection. For example, a stored name of length 7
        // puts the cursor at 7.
        if (user.getSchoolClass() != null && user.getSchoolClass().length() > 0) {
            etName.setSelection(user.getSchoolClass().length());
        }
        // Save clicks are handled by this activity's onClick, which is set on the view in
        // createSaveButton.
        toolBar.setCustomViewToRight(createSaveButton());
    }

    private View createSaveButton() {
        View btnView = View.inflate(ChangeSchoolAndClassActivity.this, R.layout.toolbar_right_save, null);
        // Fixed size of 60 by 30 dp, converted to pixels for the current screen density.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(SizeUtils.dp2px(60), SizeUtils.dp2px(30));
        btnView.setLayoutParams(lp);
        btnView.setOnClickListener(this);
        return btnView;
    }

    @Override
    public void onClick(View v) {
        // Length rules for the trimmed name: 0 characters gives the empty-name error, 1 or more
        // than 20 gives the length error, and 2 to 20 proceeds. For example, "A" is rejected and
        // "A1" is accepted.
        String kname = etName.getText().toString().trim();
        if (kname.length() == 0) {
            String err = getResources().getString(R.string.activity_change_school_class_none);
            textInputLayout.setError(err);
            ToastHelper.showToast(this, err);
        } else if ((kname.length() < 2) || (kname.length() > 20)) {
            String err = Utils.getContext().getResources().getString(R.string.err_txt_input_class_too_long);
            textInputLayout.setError(err);
            ToastHelper.showToast(this, err);
        } else {
            // Empty error text clears the message left by an earlier failed check.
            textInputLayout.setError("");
            UserInfo user = userManager.getUser();
            // An unchanged name closes the screen without a server call.
            if (kname.equals(user.getSchoolClass())) {
                finish();
            } else {
                // Built from the current user, then given the new class name.
                UpdateUserRequest request = new UpdateUserRequest(user);
                request.setSchoolClass(kname);
                submitChange(request, new ResultCallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo info) {
                        finish();
                    }

                    @Override
                    public void onFailure(String code, Throwable throwable) {

                    }
                });
            }
        }
    }

    /**
     * The server result carries no data, so on success the user is read back from the repository
     * and handed to the callback.
     */
    private void submitChange(UpdateUserRequest request, final ResultCallback<UserInfo> callback) {
        userManager.updateBasicInfo(request, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                UserInfo ui = userManager.getUser();
                callback.onSuccess(ui);
            }

            @Override
            public void onFailure(String code, Throwable throwable) {
                if ("disconnect".equals(code)) {
                    ToastHelper.showToast(ChangeSchoolAndClassActivity.this, getResources().getString(R.string.err_txt_no_net));
                } else {
                    ToastHelper.showToast(ChangeSchoolAndClassActivity.this, throwable.getMessage());
                }
                // The failure is toasted here first, then forwarded to the callback's onError with
                // the same code and throwable.
                callback.onError(code, throwable);
            }
        });
    }
}
