/*
 * Runs the daily sign-in screen. On create it loads the sign-in info and checks whether any record
 * falls on the server's current day, which sets the `signed` flag and the button label. It then
 * builds the calendar from the records, marking those with status 1 as selected. A tap on the sign
 * button, or on today's unselected calendar cell, posts a type 0 sign request. A tap on the resign
 * button posts a type 1 request when resigning is allowed and a card remains; otherwise it shows a
 * dialog. Both kinds of success merge the result into the cached `signInfo` through
 * `applySignResult`, so the calendar and card count are redrawn the same way as after the first
 * load.
 */
package com.velvorix.nsk.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.user.SignInfo;
import com.velvorix.nsk.model.user.SignResult;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.request.user.SignInfoRequest;
import com.velvorix.nsk.params.user.SignRequest;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.ui.MyToolBar;
import com.velvorix.nsk.ui.ResignOverStyleOneDialog;
import com.velvorix.nsk.ui.ResignOverStyleTwoDialog;
import com.velvorix.nsk.ui.activity.cardCoupon.ShareSignActivity;
import com.velvorix.nsk.ui.calendar.CalendarUtils;
import com.velvorix.nsk.ui.signCalendar.CalendarDay;
import com.velvorix.nsk.ui.signCalendar.CalendarDayItem;
import com.velvorix.nsk.ui.signCalendar.CalendarMeta;
import com.velvorix.nsk.ui.signCalendar.YearMonth;
import com.velvorix.nsk.util.callback.ResultCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>Name: EveryDaySignActivity</p>
 *
 * <p>Description: 每日签到</p>
 *
 */
public class EveryDaySignActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    MyToolBar toolBar;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_week)
    TextView txtWeek;
    @BindView(R.id.btn_unsign)
    Button btnUnsign;
    @BindView(R.id.txt_sign_count)
    TextView txtResignCount;
    @BindView(R.id.cd)
    CalendarDay calendarDay;
    @BindView(R.id.sv)
    View scrollView;

    /**
     * True once `loadSignInfo` finds a record on the server's current day, or after a sign-in
     * succeeds; `onClickSign` checks it before it sends any request.
     */
    private boolean signed;
    /**
     * Null until `loadSignInfo` succeeds. The calendar listener checks for null, but
     * `applySignResult` and `onClickReSign` read it directly, so they need the first load to have
     * finished.
     */
    private SignInfo signInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_every_day_sign);
        // Must run after `setContentView` and before `initCalendar`, because binding assigns
        // `calendarDay` and the other view fields those calls use.
        ButterKnife.bind(this);
        initCalendar();
        loadSignInfo();
    }

    private void shareSign(long con) {
        ShareSignActivity.preloadImages(con);
    }

    private void initCalendar() {
        calendarDay.setItemClickListener(new CalendarDay.OnItemClickListener() {

            @Override
            public void onItemClick(CalendarDayItem item, int position) {
                // Taps before the info arrives are ignored, because "today" is taken from the
                // server time held in `signInfo`, not from the device clock.
                if(signInfo == null)
                    return;
                // Days already marked as signed (records with status 1) do nothing.
                if(item.isSelected())
                    return;
                // Only the cell for the server's current day starts a sign-in. Passing null as the
                // view is fine, since `onClickSign` never reads its argument.
                if(CalendarUtils.isSameDay(item.getDate(), new Date(signInfo.getCurrentTime()))){
                    if(!signed){
                        onClickSign(null);
                    }
                }
            }

        });
    }

    /**
     * Formats epoch milliseconds with the default locale and time zone: the first pattern gives
     * year, month and day with unit characters, and "EEEE" gives the full weekday name.
     */
    private void showDate(long con){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date(con);
        txtDate.setText(dateFormat.format(date));
        SimpleDateFormat weekFormat = new SimpleDateFormat("EEEE");
        txtWeek.setText(weekFormat.format(date));
    }

    private void setSignDays(int signDays){

    }

    private void setPoints(int points){

    }

    /**
     * 加载签到信息
     */
    private void loadSignInfo(){
        showLoading();
        // The loading indicator stays up until one of the two callbacks below hides it.
        UserRepository.getInstance(getApplicationContext()).getSigninInfo(new SignInfoRequest(), new ResultCallback<SignInfo>() {
            @Override
            public void onSuccess(SignInfo r) {
                // The content is shown only after a successful load; on failure it keeps the
                // visibility the layout gave it.
                scrollView.setVisibility(View.VISIBLE);
                signInfo = r;
                showDate(signInfo.getCurrentTime());
                setSignDays(signInfo.getSignDays());
                setPoints(signInfo.getPoints());
                Date currentDate = new Date(signInfo.getCurrentTime());
                boolean value = false;
                // Any record on the same calendar day as the server time counts, whatever its
                // status. For example, a server time of the 10th at 08:00 and a record at the 10th
                // at 00:05 are the same day, so the screen shows as signed.
                for(SignInfo.SignRecord signRecord : signInfo.getRecords()){
                    if(CalendarUtils.isSameDay(currentDate, new Date(signRecord.getTime()))){
                        value = true;
                        break;
                    }
                }
                if(value){
                    btnUnsign.setText("已签到");
                    signed = true;
                }else{
                    btnUnsign.setText("未签到");
                    signed = false;
                }
                txtResignCount.setText("补签卡：" + r.getResignCardCount());
                YearMonth calendarModel = new YearMonth(currentDate);
                CalendarUtils.getDaysInMonth(calendarModel.getYear(), calendarModel.getMonth());
                // The calendar model is anchored on the current date and gets one day entry per
                // record; only status 1 is drawn as selected, and records with other statuses are
                // present but unselected.
                CalendarMeta calendarModel2 = new CalendarMeta();
                calendarModel2.setDate(currentDate);
                for(SignInfo.SignRecord signRecord : signInfo.getRecords()){
                    CalendarMeta.DayMeta day = new CalendarMeta.DayMeta();
                    day.setSelected(signRecord.getStatus() == 1);
                    day.setDate(new Date(signRecord.getTime()));
                    calendarModel2.getDays().add(day);
                }
                // Replaces the whole calendar state, so the model above must hold every record.
                calendarDay.setMetaData(calendarModel2);
                hideLoading();
            }

            @Override
            public void onFailure(String message, Throwable error) {
                // A "disconnect" message maps to the localized no-network text; any other failure
                // shows the throwable's own message.
                if("disconnect".equals(message)){
                    showToast(R.string.err_txt_no_net);
                }else{
                    showToast(error.getMessage());
                }
                hideLoading();
            }
        });
    }

    /**
     * Opens the share screen with the text under "share_img" and the timestamp under "time" in the
     * extras bundle.
     */
    private void startShareActivity(String txt, long time){
        Bundle bundle = new Bundle();
        bundle.putString("share_img", txt);
        bundle.putLong("time", time);
        ActivityUtils.startActivity(bundle, this, ShareSignActivity.class);
    }

    @OnClick(R.id.btn_unsign)
    public void onClickSign(View v) {
        // Once signed, a tap only shows the repeat-sign tip and sends no request.
        if(signed){
            showToast(R.string.activity_everyday_sign_tip_repeat_sign);
            return;
        }
        SignRequest signRequest = new SignRequest();
        // Type 0 is the ordinary sign-in; `onClickReSign` sends the same request with type 1.
        signRequest.setType(0);
        showLoading();
        UserRepository.getInstance(getApplicationContext()).signIn(signRequest, new ResultCallback<SignResult>() {
            @Override
            public void onSuccess(SignResult r) {
                // Merges the result before setting the flag and label, so the calendar and card
                // count update first.
                applySignResult(r);
                showToast("签到成功");
                signed = true;
                btnUnsign.setText("已签到");
                hideLoading();
                // The finish dialog uses its own style and layout; its OK button only dismisses
                // it.
                final AppCompatDialog dialog = new AppCompatDialog(EveryDaySignActivity.this, R.style.jifen_rule_dialog);
                View contentView = getLayoutInflater().inflate(R.layout.layout_sign_finish, null, false);
                Button btnOk = (Button) contentView.findViewById(R.id.btn_ok);
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(contentView);
                dialog.show();
            }

            @Override
            public void onFailure(String message, Throwable error) {
                if("disconnect".equals(message)){
                    showToast(R.string.err_txt_no_net);
                }else{
                    showToast(error.getMessage());
                }
                hideLoading();
            }
        });
    }

    /**
     * Copies the card count, resign status, sign state and records from the result into
     * `signInfo`, then rebuilds the calendar exactly as `loadSignInfo` does. Picasso's `fetch()`
     * loads the image into its cache without showing it anywhere.
     */
    private void applySignResult(SignResult r){
        txtResignCount.setText("补签卡：" + r.getResignCardCount());
        signInfo.setResignCardCount(r.getResignCardCount());
        signInfo.setResignStatus(r.getResignStatus());
        signInfo.setSignState(r.getSignState());
        Picasso.with(this).load(r.getImageUrl()).fetch();
        // `currentTime` is not taken from the result, so the calendar stays anchored on the time
        // from the first load.
        Date currentDate = new Date(signInfo.getCurrentTime());
        signInfo.setRecords(r.getRecords());
        CalendarMeta calendarModel2 = new CalendarMeta();
        calendarModel2.setDate(currentDate);
        for(SignInfo.SignRecord signRecord : signInfo.getRecords()){
            CalendarMeta.DayMeta day = new CalendarMeta.DayMeta();
            day.setSelected(signRecord.getStatus() == 1);
            day.setDate(new Date(signRecord.getTime()));
            calendarModel2.getDays().add(day);
        }
        calendarDay.setMetaData(calendarModel2);
        YearMonth calendarModel = new YearMonth(currentDate);
        CalendarUtils.getDaysInMonth(calendarModel.getYear(), calendarModel.getMonth());

        setSignDays(signInfo.getSignDays());
        setPoints(signInfo.getPoints());
    }

    /**
     * 补签
     */
    @OnClick(R.id.btn_resign)
    public void onClickReSign(View v) {
        // A make-up sign-in is sent only when the resign status is 1 and at least one card
        // remains; in every other case the code falls through to the dialogs below.
        if(signInfo.getResignStatus() == 1
                && signInfo.getResignCardCount() > 0){
            SignRequest signRequest = new SignRequest();
            signRequest.setType(1);
            showLoading();
            UserRepository.getInstance(getApplicationContext()).signIn(signRequest, new ResultCallback<SignResult>() {
                @Override
                public void onSuccess(SignResult r) {
                    applySignResult(r);
                    showToast("补签成功");
                    hideLoading();
                }

                @Override
                public void onFailure(String message, Throwable error) {
                    if("disconnect".equals(message)){
                        showToast(R.string.err_txt_no_net);
                    }else{
                        showToast(error.getMessage());
                    }
                    hideLoading();
                }
            });
            // Returns so that a make-up request does not also show an out-of-cards dialog.
            return;
        }
        // Users below level 2 see the first dialog style, and level 2 or higher the second; with
        // no cached user only a toast is shown.
        UserInfo userInfo = UserRepository.getInstance(getApplicationContext()).getUser();
        if(userInfo != null){
            if(userInfo.getLevel() < 2){
                new ResignOverStyleOneDialog(this).show();
            }else{
                new ResignOverStyleTwoDialog(this).show();
            }
        }else{
            showToast("补签卡不足");
        }
    }

}
