/*
 * Handles push-service broadcasts and a few app-defined actions in one onReceive that branches on
 * the intent action, turning each incoming push into either an in-app dialog or a system
 * notification depending on whether the app's process is in the foreground. Dialogs are hosted by
 * MyApplication.currentActivity, so they appear only while some activity is resumed, and the
 * static dialog fields keep at most one dialog of each kind open across receiver instances. A
 * forced-logout action clears the session, shows a conflict dialog and broadcasts a timeout.
 * Tapping a notification or the dialog's see button sends a further broadcast back into this
 * receiver, which opens the main screen or routes the carried target through AppUtils2.
 */
package com.velvorix.nsk.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialog;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.ui.UserHomeworkUndoDialog;
import com.velvorix.nsk.ui.activity.LoginActivity;
import com.velvorix.nsk.ui.activity.MainActivity;
import com.velvorix.nsk.util.extra.AppUtils2;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushCustomReceiver extends BroadcastReceiver {
    private static final String logTag = "JIGUANG-Example";

    /**
     * JSON key in the push's extra payload; its presence decides whether a tap opens the main
     * screen or routes the trimmed value through the HTMLRULE action.
     */
    private static final String EXTRA_MSG_KEY = "extralMsg";

    /**
     * Static so that an open dialog is seen from every receiver instance; each field is non-null
     * only while its dialog exists, because the dismiss listeners reset it to null.
     */
    private static AlertDialog loginConflictDialog;
    private static AppCompatDialog ruleDialog;

    /**
     * Shows the forced-logout dialog on the resumed activity, or does nothing when no activity is
     * resumed or the dialog is already open. Re-login starts LoginActivity in a new task; confirm
     * brings MainActivity forward, with CLEAR_TOP and SINGLE_TOP reusing an existing instance
     * instead of stacking a new one.
     */
    private void showLoginConflictDialog() {
        final Activity activity = MyApplication.currentActivity;
        if (activity == null) return;

        if (loginConflictDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("您的账号在其他设备登录，已被迫下线");

            builder.setNegativeButton("重新登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Utils.getContext(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    Utils.getContext().startActivity(intent);
                }
            });

            // Clearing the field on dismiss lets the next forced logout build a fresh dialog;
            // without it the null check above would block every later one.
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    loginConflictDialog = null;
                }
            });

            loginConflictDialog = builder.create();

            loginConflictDialog.show();
        }
    }

    /**
     * Shows a 280dp-wide custom dialog with the push text, an ignore button and a see button that
     * runs onSee before closing. If a rule dialog is already open the call returns without
     * changing it, so a second push's text and action are dropped until that dialog is dismissed.
     */
    private void showRuleDialog(final String msg, final Runnable onSee) {
        final Activity activity = MyApplication.currentActivity;
        if (activity == null) return;

        if (ruleDialog == null) {
            ruleDialog = new AppCompatDialog(activity, R.style.jifen_rule_dialog);
            // Inflated without a parent; the explicit LayoutParams passed to setContentView below
            // supply the width instead.
            View dialogView = activity.getLayoutInflater()
                    .inflate(R.layout.layout_inner_jpush_dialog, null, false);
            TextView textView = dialogView.findViewById(R.id.txt_content);
            Button ignore = dialogView.findViewById(R.id.btn_ignore);
            Button see = dialogView.findViewById(R.id.btn_see);
            textView.setText(msg);

            ignore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ruleDialog.cancel();
                }
            });

            see.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onSee runs before cancel, so its broadcast is sent before cancel triggers
                    // the dismiss listener that nulls the field.
                    onSee.run();
                    ruleDialog.cancel();
                }
            });
            ruleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ruleDialog = null;
                }
            });
            ruleDialog.setContentView(dialogView, new ViewGroup.LayoutParams(SizeUtils.dp2px(280), ViewGroup.LayoutParams.WRAP_CONTENT));
            ruleDialog.show();
        }
    }

    /**
     * Serves as the id of each posted notification and as the PendingIntent request code for
     * targeted pushes, and is incremented after each post.
     */
    static volatile int notificationId;

    static UserHomeworkUndoDialog homeworkUndoDialog;

    static volatile boolean handlingSilentLogin;

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Any exception below, such as a JSONException from a malformed extra payload or a missing
        // bundle, ends handling of this broadcast and is only printed.
        try {
            Bundle bundle = intent.getExtras();

            // Forced-logout path: stops all video players, clears the stored session, marks the
            // repository for a forced sync, shows the conflict dialog and broadcasts token.timeout
            // to other listeners.
            if ("intent.silence.login".equals(intent.getAction())) {
                if (!handlingSilentLogin) {
                    GSYBaseVideoPlayer.releaseAllVideos();

                    UserRepository.getInstance(Utils.getContext()).clearSession(true);

                    UserRepository.forceSync = true;

                    handlingSilentLogin = true;
                    showLoginConflictDialog();
                    handlingSilentLogin = false;

                    Intent intent1 = new Intent("token.timeout");
                    Utils.getContext().sendBroadcast(intent1);
                }
            } else if ("user.login.success".equals(intent.getAction())) {
            } else if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String registrationId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Removes the notification the push SDK posted under its own id, so only the one
                // built below is shown.
                mNotificationManager.cancel(bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));

                //build and show notification
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setWhen(System.currentTimeMillis());
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                notificationBuilder.setSmallIcon(R.mipmap.notify_small_icon);
                notificationBuilder.setColor(context.getResources().getColor(R.color.colorPrimary));
                notificationBuilder.setContentTitle(context.getResources().getString(R.string.app_name));
                notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
                notificationBuilder.setContentText(bundle.getString(JPushInterface.EXTRA_ALERT));
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                // An absent or empty extra becomes an empty object, which takes the no-target
                // branch; non-empty text that is not JSON throws and aborts this push.
                final JSONObject e = extra != null && extra.length() != 0 ? new JSONObject(extra) : new JSONObject();

                // In the foreground the push becomes an in-app dialog and the builder is never
                // posted; otherwise it is posted as a notification.
                if (isAppInForeground(context)) {
                    Runnable onSee = new Runnable() {
                        @Override
                        public void run() {
                            // Exceptions are swallowed here because the runnable runs later from a
                            // click, outside the onReceive try block.
                            try {
                                if (!e.has(EXTRA_MSG_KEY)) {
                                    Intent intent1 = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
                                    context.sendBroadcast(intent1);
                                } else {
                                    String extralMsg = e.getString(EXTRA_MSG_KEY).trim();
                                    Intent intent1 = new Intent("com.zhuoxu.broadcast.HTMLRULE");
                                    intent1.putExtra("extralMsg", extralMsg);
                                    context.sendBroadcast(intent1);
                                }
                            } catch (Exception e) {
                            }
                        }
                    };
                    showRuleDialog(bundle.getString(JPushInterface.EXTRA_ALERT), onSee);
                } else {
                    Intent intent1 = null;
                    if (!e.has(EXTRA_MSG_KEY)) {
                        // Pushes without a target all share request code 100; FLAG_UPDATE_CURRENT
                        // then reuses one PendingIntent, which is enough because this intent
                        // carries no extras.
                        intent1 = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
                        notificationBuilder.setContentIntent(PendingIntent.getBroadcast(context,
                                100, intent1, PendingIntent.FLAG_UPDATE_CURRENT));
                    } else {
                        // Targeted pushes use the current notificationId as request code so each
                        // notification keeps its own extralMsg; with a shared code
                        // FLAG_UPDATE_CURRENT would overwrite earlier ones. For example, with
                        // notificationId 3 the intent gets request code 3, the notification gets
                        // id 3, and the counter becomes 4.
                        String extralMsg = e.getString(EXTRA_MSG_KEY).trim();
                        intent1 = new Intent("com.zhuoxu.broadcast.HTMLRULE");
                        intent1.putExtra("extralMsg", extralMsg);

                        notificationBuilder.setContentIntent(PendingIntent.getBroadcast(context,
                                notificationId, intent1, PendingIntent.FLAG_UPDATE_CURRENT));
                    }
                    mNotificationManager.notify(notificationId++, notificationBuilder.build());
                }
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                // A receiver context is not an activity, so NEW_TASK is required to start
                // MainActivity; when the app is already in the foreground nothing is started.
                if (!isAppInForeground(context)) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(mainIntent);
                }
            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            } else if ("com.zhuoxu.broadcast.HTMLRULE".equals(intent.getAction())) {
                // A missing extralMsg makes startsWith throw, which the outer catch only prints.
                String extralMsg = intent.getStringExtra("extralMsg");
                // Values with this prefix go to the scheme handler and all others to the web
                // opener; the boolean tells either one that the app is in the background.
                if (extralMsg.startsWith("xxdd")) {
                    AppUtils2.handleSchemeUrl(extralMsg, !isAppInForeground(context));
                } else {
                    AppUtils2.openWebUrl(extralMsg, !isAppInForeground(context));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a newline-separated key/value listing of a bundle, reading the notification id as an
     * int, the connection flag as a boolean and every other key as a string. The JSON extra is
     * expanded to one line per JSON key; for example, an extra of {"a":"1"} yields a line ending
     * in value: [a - 1]. An empty extra is skipped, and unparsable JSON adds nothing.
     */
    private static String dumpExtras(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        Set<String> keys = bundle.keySet();
        Iterator<String> it = keys.iterator();

        String myKey;
        while (it.hasNext()) {
            myKey = it.next();
            if (myKey.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + myKey + ", value:" + bundle.getInt(myKey));
            } else if (myKey.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + myKey + ", value:" + bundle.getBoolean(myKey));
            } else if (myKey.equals(JPushInterface.EXTRA_EXTRA)) {
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it2 = json.keys();

                    while (it2.hasNext()) {
                        String myKey2 = it2.next().toString();
                        sb.append("\nkey:" + myKey + ", value: [" + myKey2 + " - " + json.optString(myKey2) + "]");
                    }
                } catch (JSONException ex) {
                }
            } else {
                sb.append("\nkey:" + myKey + ", value:" + bundle.getString(myKey));
            }
        }

        return sb.toString();
    }

    private void handlePushBundle(Context context, Bundle bundle) {

    }

    /**
     * 判断app是否在前台
     */
    private boolean isAppInForeground(Context context) {

        // Returns true only when a running process named exactly like the package has
        // IMPORTANCE_FOREGROUND; a null process list, or processes that are only in the background
        // or have other names, gives false.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        if (processInfos == null) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo appProcess : processInfos) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Called by MyApplication on each resume of an activity other than the launcher and login
     * screens; its body is empty, so those calls have no effect.
     */
    public static void onActivityForeground(Context context) {
    }
}
