/*
 * Shows a dialog that fills the window and offers to add a home-screen shortcut; its style, layout
 * and ids are looked up by name. It also provides the static helper that creates the shortcut. The
 * confirm and cancel images get ConfirmClickListener and CancelClickListener, which read this
 * dialog's context field. addShortcut uses the pinned-shortcut API on Android 8.0 and later and
 * the launcher broadcast on older versions. Both paths catch every exception, so a failed request
 * is only printed.
 */
package com.ads.Views;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ads.Utils.ScreenUtil;
import com.ads.Utils.StringDecoder;
import com.ads.Utils.TSResourceUtil;

/**
 * 快捷方式对话框
 */
public class ShortcutDialog extends Dialog {

    /** 上下文 */
    Context context;

    /** 确定按钮图片控制器 */
    private ImageView confirmButton;

    /** 取消按钮图片控制器 */
    private ImageView cancelButton;

    /**
     * 构造函数
     * @param context 上下文
     */
    public ShortcutDialog(Context context) {
        // The theme is resolved from a style name at construction time, before onCreate runs.
        super(context, TSResourceUtil.getStyle(context, StringDecoder.decode(StringDecoder.encodedData475)));
        this.context = context;
    }

    /**
     * onCreate函数
     * @param savedInstanceState 保存的状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView must run before the findViewById calls below, or they return null and
        // setting the click listener throws.
        setContentView(TSResourceUtil.getLayout(context, StringDecoder.decode(StringDecoder.encodedData394)));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtil.getScreenWidth(context);
        // The height leaves out the status bar. Example: a 1920 px screen with a 63 px status bar
        // gives a 1857 px dialog.
        lp.height = ScreenUtil.getScreenHeight(context) - ScreenUtil.getStatusBarHeight(context);
        getWindow().setAttributes(lp);

        confirmButton = (ImageView)findViewById(TSResourceUtil.getId(context, StringDecoder.decode(StringDecoder.encodedData395)));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        cancelButton = (ImageView)findViewById(TSResourceUtil.getId(context, StringDecoder.decode(StringDecoder.encodedData398)));
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }

    /**
     * 添加创建快捷方式
     * @param context 上下文
     * @param resId 图标资源ID
     * @param cls 快捷方式启动的Activity
     */
    public static void addShortcut(Context context, int resId, Class<?> cls) {
        // SDK_INT 26 and above takes the ShortcutManager path.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O) {
            addShortcutOreo(context, resId, cls);
        } else {
            addShortcutLegacy(context, resId, cls);
        }
    }

    /**
     * 较新的SDK创建快捷方式
     * @param context 上下文
     * @param resId 图标资源ID
     * @param cls 快捷方式启动的Activity
     */
    @TargetApi(26)
    private static void addShortcutOreo(Context context, int resId, Class<?> cls) {
        try {
            PackageManager pm = context.getPackageManager();
            pm.getApplicationLabel(pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)).toString();
            // The same decoded string is both the shortcut id and its short label, so repeated
            // requests reuse one id.
            String title = StringDecoder.decode(StringDecoder.encodedData399);
            ShortcutManager mShortcutManager = context.getSystemService(ShortcutManager.class);
            // If the launcher cannot pin shortcuts, nothing happens here, and the broadcast path
            // is not tried as a fallback.
            if (mShortcutManager.isRequestPinShortcutSupported()) {
                // 快捷方式实体定义
                Intent shortcutInfoIntent = new Intent(context, cls);
                shortcutInfoIntent.setAction(StringDecoder.decode(StringDecoder.encodedData209));
                ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(context, title)
                        .setIcon(Icon.createWithResource(context, resId))
                        .setIntent(shortcutInfoIntent)
                        .setShortLabel(title)
                        .build();
                // 定义回调实体
                Intent pinnedShortcutCallbackIntent = mShortcutManager.createShortcutResultIntent(pinShortcutInfo);
                // The broadcast wraps the result intent from createShortcutResultIntent. Its
                // sender is handed to requestPinShortcut as the callback the system fires once the
                // user accepts the pin.
                PendingIntent successCallback = PendingIntent.getBroadcast(context, 0, pinnedShortcutCallbackIntent, 0);
                // 触发
                mShortcutManager.requestPinShortcut(pinShortcutInfo, successCallback.getIntentSender());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 旧的SDK创建快捷方式
     * @param context 上下文
     * @param resId 图标资源ID
     * @param cls 快捷方式启动的Activity
     */
    private static void addShortcutLegacy(Context context, int resId, Class<?> cls) {
        try {
            PackageManager pm = context.getPackageManager();
            pm.getApplicationLabel(pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)).toString();

            String title = StringDecoder.decode(StringDecoder.encodedData399);
            // Launchers that listen for this action build the shortcut from the extras below. A
            // broadcast returns no result, so success cannot be checked here.
            String ACTION_ADD_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
            Intent addShortcutIntent = new Intent(ACTION_ADD_SHORTCUT);

            // 不允许重复创建
            addShortcutIntent.putExtra("duplicate", false);
            // 需要显示的名称
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,title);
            // 快捷图片
            Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(context, resId);
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
            // 快速方式的动作
            Intent launcherIntent = new Intent();
            launcherIntent.setAction(StringDecoder.decode(StringDecoder.encodedData209));
            launcherIntent.setClass(context,cls);		// <--只需设定包名和类名即可进行明确匹配
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launcherIntent);
            // The broadcast carries the name, the icon resource, the duplicate flag and the launch
            // intent for the chosen activity class.
            context.sendBroadcast(addShortcutIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
