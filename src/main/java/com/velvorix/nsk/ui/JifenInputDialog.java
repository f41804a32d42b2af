/*
 * A dialog with a number entry field and OK and Cancel buttons. OK parses the entered text to an
 * int and passes it to an OnInputListener, and Cancel dismisses the dialog.
 */
package com.velvorix.nsk.ui;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.velvorix.nsk.R;

public class JifenInputDialog extends AppCompatDialog {


    @BindView(R.id.et_jifen)
    EditText etJifen;
    @BindView(R.id.txt_ok)
    TextView txtOk;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;

    private OnInputListener inputListener;

    public JifenInputDialog(Context context) {
        super(context, R.style.jifen_rule_dialog);
        initView();
    }


    public void setInputListener(OnInputListener inputListener) {
        this.inputListener = inputListener;
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.layout_input_jifen_dialog, null);
        // The content is 80% of the screen width, for example 864 px on a 1080 px wide screen.
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth() * 0.8), ViewGroup.LayoutParams.MATCH_PARENT));
        // Binding has to run before onClickOK reads etJifen, and the inflated view is the source
        // searched for ids.
        ButterKnife.bind(this,view);
        setContentView(view);
    }

    @OnClick(R.id.txt_ok)
    public void onClickOK(){
        // With no listener, OK does nothing. Even with a listener, the dialog is not dismissed
        // here, so closing it is left to the listener.
        if(inputListener!=null){

            String jifenNum = etJifen.getText().toString().trim();

            // Empty or whitespace-only input counts as 0, and so does a number too large for an int.
            if(jifenNum.length()==0){
                jifenNum = "0";
            }

            int num;
            // Any non-numeric text such as "12a" also falls back to 0, while a leading minus sign
            // such as "-5" parses to a negative value.
            try{
                num = Integer.parseInt(jifenNum);
            }catch (NumberFormatException e){
                num = 0;
            }

            inputListener.onInputConfirmed(num);
        }
    }

    @OnClick(R.id.txt_cancel)
    public void onClickCancel(){
        dismiss();
    }

    public interface OnInputListener{

        void onInputConfirmed(int num);

    }
}
