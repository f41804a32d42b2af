/*
 * Lets the user edit their display name and save it to their profile. initViews fills the field
 * from the cached user, adjusts the counter limit as the text changes, and puts a save button in
 * the toolbar whose clicks reach onClick. onClick trims and checks the name, finishes at once if
 * nothing changed, and otherwise sends an update through updateName. The screen closes only after
 * that update succeeds.
 */
package com.velvorix.nsk.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.params.user.UpdateUserRequest;
import com.velvorix.nsk.ui.MyToolBar;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ToastHelper;

public class ChangeNameActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.et_name)
    TextInputEditText etName;

    @BindView(R.id.layout_input)
    TextInputLayout textInputLayout;

    @BindView(R.id.toolbar)
    MyToolBar toolBar;
    UserRepository userManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        ButterKnife.bind(this);

        userManager= UserRepository.getInstance(getApplicationContext());

        initViews();
    }

    private void initViews(){
        UserInfo info=userManager.getUser();
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter limit is 20 for 1 to 20 Latin letters, 10 when RegexUtils.isZh
                // accepts the text, and 20 for anything else. For example, "abc" gives 20.
                if (RegexUtils.isMatch("^[a-zA-Z]{1,20}$",charSequence))
                    textInputLayout.setCounterMaxLength(20);
                else if (RegexUtils.isZh(charSequence))
                    textInputLayout.setCounterMaxLength(10);
                else
                    textInputLayout.setCounterMaxLength(20);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Prefills the current name and moves the cursor to the end of any name longer than one
        // character.
        String name=info.getName();
        etName.setText(name);
        if (name.length()>1)
            etName.setSelection(name.length());
        toolBar.setCustomViewToRight(createSaveButton());
    }

    private View createSaveButton(){
        View view= View.inflate(this,R.layout.toolbar_right_save,null);
        // The fixed 60 by 30 dp size is converted to pixels for the toolbar's custom right view.
        ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(SizeUtils.dp2px(60),SizeUtils.dp2px(30));
        view.setLayoutParams(layoutParams);
        view.setOnClickListener(this);
        return view;
    }

    /**
     * Returns null when the name is valid, otherwise the error text. Valid names are either 2 to
     * 10 characters accepted by isZh, or 4 to 20 Latin letters only. For example, "Tom" (3
     * letters) fails both rules and gets err_txt_name_too_long, while "Thomas" passes.
     */
    private String validateName(String stringName){
        if(RegexUtils.isZh(stringName) && stringName.length()>=2 && stringName.length()<=10){
            return null;
        }else  if (RegexUtils.isMatch("^[a-zA-Z]{4,20}$",stringName))
            return null;
        else
            return Utils.getContext().getResources().getString(R.string.err_txt_name_too_long);
    }

    @Override
    public void onClick(View view) {
        String name=etName.getText().toString().trim();
        int len=name.length();
       // An empty name after trimming gets its own message, checked before the rules in
       // validateName.
       if (len==0){
            String msg=getResources().getString(R.string.activity_change_name_none);
            textInputLayout.setError(msg);
            ToastHelper.showToast(this, msg);
        }else if (validateName(name)!=null){
           String msg=validateName(name);
            textInputLayout.setError(msg);
            ToastHelper.showToast(this, msg);
        }else {
           // Clears an error left by an earlier invalid attempt.
           textInputLayout.setError("");
            final UserInfo info=userManager.getUser();

            // An unchanged name skips the network call entirely.
            if (name.equals(info.getName())){
                ChangeNameActivity.this.finish();
            }else {
                // The request is built from the current user with only the name replaced.
                UpdateUserRequest request = new UpdateUserRequest(info);
                request.setName(name);

                updateName(request, new ResultCallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        finish();
                    }

                    // On failure the screen stays open; updateName has already shown the error
                    // toast.
                    @Override
                    public void onError(String errorMessage, Throwable exception) {
                    }
                });
            }
        }
    }


    private void updateName(UpdateUserRequest request, final ResultCallback<UserInfo> callback){
        userManager.updateBasicInfo(request, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                final UserInfo userInfo=userManager.getUser();
                callback.onSuccess(userInfo);
            }

            @Override
            public void onError(String errorMessage, final Throwable exception) {
                // The repository marks lost connectivity with "disconnect", which gets a fixed
                // no-network text. Every other error shows the exception message, and both cases
                // reach the callback.
                if ("disconnect".equals(errorMessage)){
                    ToastHelper.showToast(ChangeNameActivity.this,getResources().getString(R.string.err_txt_no_net));
                }else {
                    ToastHelper.showToast(ChangeNameActivity.this,exception.getMessage());
                }
                callback.onError(errorMessage,exception);
            }
        });
    }
}
