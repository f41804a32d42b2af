/*
 * Row of single-digit numeric input boxes inside a RelativeLayout, built into an inflated
 * container. Construction reads the styled attributes, and setup then creates etNumber EditTexts
 * and adds them to the container. Listeners on each box keep entry sequential. Focus is pushed to
 * the first empty box, and each text change refocuses and repaints the backgrounds: filled boxes
 * get the focus drawable and empty ones the normal drawable. The delete key clears the last filled
 * box. Callers read the digits with getInputContent, and they reset or rebuild the boxes with
 * clearAll or setEtNumber.
 */
package com.velvorix.nsk.util.extra;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvorix.nsk.R;

/**
 * The inflated layout must contain a LinearLayout with id container_et, because every box is added
 * to it.
 */
public class VerificationCodeView extends RelativeLayout {

    //输入监听
    private InputCompleteListener listener;

    //输入框数目
    private int etNumber;
    //输入框
    private EditText[] editTexts;
    //输入框大小
    private int etSize;
    //分隔符
    private Drawable dividerDrawable;
    //整体容器
    private LinearLayout container;
    //字体大小
    private float textSize;
    //字体颜色
    private int textColor;
    //聚焦背景
    private Drawable focusBackground;
    //未聚焦背景
    private Drawable normalBackground;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // init runs after super, so inflation can attach children to this already constructed
        // view.
        init(context, attrs,defStyleAttr);
    }

    /**
     * 初始化参数
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        // Inflates directly into this view, so container_et becomes a descendant that findViewById
        // can locate.
        LayoutInflater.from(context).inflate(R.layout.layout_verify_code, this);
        container = (LinearLayout) findViewById(R.id.container_et);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeView, defStyleAttr, 0);

        // Attributes are read by index within the VerificationCodeView styleable: 0 is the box
        // count (default 1), 1 the box size in px (default 42), 2 the divider, 3 the text colour
        // (default black), 4 the text size, 5 the focused background and 6 the unfocused
        // background.
        etNumber = array.getInteger(0, 1);
        etSize = array.getDimensionPixelSize(1, 42);
        dividerDrawable = array.getDrawable(2);
        // The default text size is 16sp converted to px, for example 32px when scaledDensity is 2.
        // It is later applied with COMPLEX_UNIT_PX, so it is not scaled a second time.
        textSize = array.getDimensionPixelSize(4, (int) spToPx(16, context));
        textColor = array.getColor(3, Color.BLACK);
        focusBackground = array.getDrawable(5);
        normalBackground = array.getDrawable(6);
        array.recycle();

        // Missing drawable attributes fall back to bundled drawables, so all three drawables are
        // set before setup runs.
        if (dividerDrawable == null) {
            dividerDrawable = context.getResources().getDrawable(R.drawable.shape_divider_identifying);
        }
        if (focusBackground == null) {
            focusBackground = context.getResources().getDrawable(R.drawable.shape_icv_et_bg_focus);
        }
        if (normalBackground == null) {
            normalBackground = context.getResources().getDrawable(R.drawable.shape_icv_et_bg_normal);
        }

        setup();
    }

    /**
     * 配置输入框
     */
    private void setup() {
        // addToContainer appends views, so setEtNumber empties the container before calling setup
        // again.
        createEditTexts(getContext(), etNumber, etSize, dividerDrawable, textSize, textColor);
        addToContainer(editTexts);
        onSetupComplete();
    }

    //setup() 完成后调用，目前为空实现
    private void onSetupComplete() {

    }

    /**
     * 设置输入框背景
     */
    public void setErrorStatus(int colorId) {
        // Applies colorId as a background resource to every box. The next text change or delete
        // repaints the boxes with the normal or focus drawables.
        if (editTexts != null) {
            for (TextView item : editTexts) {
                item.setBackgroundResource(colorId);
            }
        }
    }

    /**
     * 高度为 AT_MOST 时固定为 50dp
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only AT_MOST, such as wrap_content, is forced to exactly 50dp, which is 150px at density
        // 3. EXACTLY and UNSPECIFIED specs pass through unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) dpToPx(50f, getContext()),
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * 创建输入框
     */
    private void createEditTexts(Context context, int number, int size, Drawable divider,
                                 float textSize, int textColor) {
        if (divider != null) {
            // Bounds are set to the drawable's minimum size before the container uses it as the
            // divider between boxes.
            divider.setBounds(0, 0, divider.getMinimumWidth(), divider.getMinimumHeight());
            container.setDividerDrawable(divider);
        }

        // A fresh array replaces any earlier one. A count of 0 yields no boxes, and a negative
        // count throws NegativeArraySizeException.
        editTexts = new EditText[number];

        for (int i = 0; i < editTexts.length; i++) {
            // Boxes are created in code rather than inflated, so their look comes only from the
            // calls below.
            EditText editText = new EditText(context);

            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});//设置输入长度为1
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);//设置输入类型为数字

            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            editText.setTextColor(textColor);
            editText.setWidth(size);
            editText.setHeight(size);
            editText.setFocusable(true);
            editText.setTag(i);// 将下标设置为tag
            editText.setFocusableInTouchMode(true);
            editText.setOnFocusChangeListener(new OnFocusChangeListener() {//选择事件
                public void onFocusChange(View v, boolean hasFocus) {
                    // Whichever box gains focus, focus moves to the first empty box, so digits are
                    // entered left to right. When every box is filled, the box that gained focus
                    // keeps it.
                    if (hasFocus) {
                        for (TextView item : editTexts) {
                            if (item.getText().toString().trim().length() == 0) {
                                item.requestFocus();
                                break;
                            }
                        }
                    }
                }
            });
            editText.addTextChangedListener(new TextChangeWatcher(editText)); // 核心监听代码
            editText.setOnKeyListener(new OnKeyListener() {// 删除按键事件
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Delete on key-down clears the last filled box, whichever box has focus.
                    // Returning true consumes the event, so the EditText does not also delete its
                    // own character. Key-up and other keys pass through.
                    if (keyCode == KeyEvent.KEYCODE_DEL
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        deleteLastChar();
                        return true;
                    }
                    return false;
                }
            });

            // At creation only the first box shows the focused background.
            if (i == 0) {
                editText.setBackgroundDrawable(focusBackground);
            } else {
                editText.setBackgroundDrawable(normalBackground);
            }

            editText.setGravity(Gravity.CENTER);
            editTexts[i] = editText;

        }

    }


    /**
     * 添加到容器
     */
    private void addToContainer(TextView[] editTexts) {
        // Boxes are added in index order, so box i sits at child position i when the container
        // starts empty.
        for (int i = 0; i < editTexts.length; i++) {
            container.addView(editTexts[i]);
        }
    }

    /**
     * 设置输入内容
     */
    private void setText(String content) {


        // Writes content into the first empty box, notifies onCharAdded and moves the focus
        // background to the next box. With etNumber 4, filling index 3 sets no next box, because 3
        // < 3 is false.
        for (int i = 0; i < editTexts.length; i++) {
            TextView editText = editTexts[i];
            if (editText.getText().toString().trim().equals("")) {
                //如果数字为空即为没有填写过
                editText.setText(content);
                if (listener != null)
                    listener.onCharAdded();
                //添加点设置未选中状态
                editText.setBackgroundDrawable(normalBackground);
                //最后一个不添加选中状态
                if (i < etNumber - 1)
                    editTexts[i + 1].setBackgroundDrawable(focusBackground);
                break;
            }
        }


    }

    /**
     * 删除字符
     */
    private void deleteLastChar() {
        // Scans from the end so that the rightmost filled box is cleared; for digits 1, 2, empty,
        // empty, index 1 is cleared. Clearing it also fires that box's TextChangeWatcher, which
        // moves focus to the first empty box.
        for (int i = editTexts.length - 1; i >= 0; i--) {
            TextView editText = editTexts[i];
            if (editText.getText().toString().trim().equals("") == false) {
                editText.setText("");
                if (listener != null)
                    listener.onCharDeleted();

                editText.setBackgroundDrawable(focusBackground);
                if (i < etNumber - 1)
                    editTexts[i + 1].setBackgroundDrawable(normalBackground);

                break;
            }
        }
        // Repaints by fill state, overriding the per-index backgrounds set above: empty boxes get
        // the normal drawable and filled ones the focus drawable.
        if (editTexts != null) {
            for (TextView item : editTexts) {
                if (item.getText().toString().trim().length() == 0) {
                    item.setBackgroundDrawable(normalBackground);
                } else {
                    item.setBackgroundDrawable(focusBackground);
                }
            }
        }
    }

    /**
     * 获得输入内容
     */
    public String getInputContent() {
        // Concatenates the trimmed box texts in order. Empty boxes add nothing, so boxes holding
        // 1, nothing and 3 give "13", and the result can be shorter than etNumber.
        StringBuffer buffer = new StringBuffer();
        for (TextView item : editTexts) {
            buffer.append(item.getText().toString().trim());
        }
        return buffer.toString();
    }

    /**
     * 清空所有输入
     */
    public void clearAll() {
        // Backgrounds are assigned before the text is cleared. Each setText("") then fires that
        // box's watcher, which repaints every box by fill state after these assignments.
        for (int i = 0; i < editTexts.length; i++) {
            if (i == 0){
                editTexts[i].setBackgroundDrawable(focusBackground);
            } else {
                editTexts[i].setBackgroundDrawable(normalBackground);
            }
            editTexts[i].setText("");
        }
    }

    /**
     * 设置EditText的数量
     *
     */
    public void setEtNumber(int etNumber) {
        // The count is stored before setup because createEditTexts sizes the array from etNumber.
        // The old boxes are removed and new empty ones are built, so entered digits are discarded
        // while the listener field is kept.
        this.etNumber = etNumber;
        container.removeAllViews();
        setup();
    }

    /**
     * 获取EditText的数量
     */
    public int getEtNumber() {
        return etNumber;
    }


    /**
     * EditText的监听器
     */
    private class TextChangeWatcher implements TextWatcher {
        private EditText editText;

        public TextChangeWatcher(EditText editText) {
            this.editText = editText;
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        /**
         * Runs after any change to the box, including clearing. It calls onCharAdded when a
         * listener is set, moves focus to the first empty box, then repaints every box by fill
         * state.
         */
        public void afterTextChanged(Editable s) {
            String content = s.toString();
            if (content != null) {
                content.equals("");
            }

            if (listener != null)
                listener.onCharAdded();

            focusFirstEmpty();

            if (editTexts != null) {
                for (TextView item : editTexts) {
                    if (item.getText().toString().trim().length() == 0) {
                        item.setBackgroundDrawable(normalBackground);
                    } else {
                        item.setBackgroundDrawable(focusBackground);
                    }
                }
            }
        }

    }


    /**
     * 绑定输入监听器
     *
     */
    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.listener = inputCompleteListener;
    }

    /**
     * 输入监听器
     */
    public interface InputCompleteListener {
        public void onCharAdded();

        public void onCharDeleted();
    }


    /**
     * DP转PX
     */
    public float dpToPx(float dp, Context context) {
        // Scales by display density; for example, 50dp becomes 100px at density 2.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * SP转PX
     */
    public float spToPx(float sp, Context context) {
        // Also applies the user's font scale, so the default text size follows the system font
        // setting.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * 聚焦到第一个空的输入框
     */
    private void focusFirstEmpty() {
        // Stops at the first empty box. If every box is filled, focus stays where it is.
        for (TextView item : editTexts) {
            if (item.getText().toString().trim().length() == 0) {
                item.requestFocus();
                break;
            }
        }
    }

    /**
     * 显示键盘
     */
    public void showKeyboard() {
        // Posted to the first box so that it runs on the UI thread after pending work.
        // toggleSoftInput with SHOW_FORCED toggles the keyboard rather than only showing it.
        editTexts[0].post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        });
    }

    // 空实现
    public void onEmptyHook() {
    }
}
