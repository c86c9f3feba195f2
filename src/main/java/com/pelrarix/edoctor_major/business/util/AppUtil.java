/*
 * Static helpers that read facts about the installed package, the device and the running tasks,
 * and build values for requests. The two version getters share packageInfo, which turns a missing
 * package into an unchecked IllegalStateException. randomString supplies the nonce for
 * buildSignature, which hashes the phone, nonce and timestamp in seconds with SHA-1 and returns
 * all three so the caller can send them together. checkPhoneNumber both validates and, on failure,
 * shows a toast through ToastUtil; getMacAddress reports failures through Logger.
 */
package com.pelrarix.edoctor_major.business.util;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * App, device and task helpers.
 */
public class AppUtil {

    /**
     * The 62 symbols that randomString picks from; each index from 0 to CHARS.length() - 1 is
     * equally likely.
     */
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /**
     * A 1, then a digit from 3 to 9, then nine more digits: 13812345678 matches, while 12812345678
     * fails on its second digit.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * One SecureRandom is shared by every call to randomString.
     */
    private static final SecureRandom random = new SecureRandom();

    private static PackageInfo packageInfo(Context context) {
        try {
            // Looks up this app's own package with no extra flags; NameNotFoundException is
            // rethrown unchecked so that callers need no try block.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * The MAC address of the wlan0 interface, read from the network interfaces;
     * "02:00:00:00:00:00" when there is none.
     */
    public static String getMacAddress(Context context) {
        try {
            // Collections.list copies the enumeration so the for-each can walk it; any exception
            // while listing interfaces is logged and ends in the fallback value.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac == null) {
                    // break rather than continue, so only the first interface named wlan0 is ever
                    // examined.
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // %02X gives two upper-case hex digits per byte and prints a negative byte as
                    // unsigned, so the bytes 10 and -1 become "0A:FF".
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            Logger.getInstance().logThrowable("AppUtil", e);
        }
        return "02:00:00:00:00:00";
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // plus 0.5 is 5.0, giving 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The full class name of the context, e.g. an activity's class.
     */
    public static String getContextClassName(Context context) {
        return context.getClass().getName();
    }

    /**
     * True when the top activity of the running task is the named class.
     */
    public static boolean isTopActivity(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single most recent task is requested; a null or empty list, or a task with no
        // topActivity, reads as not on top.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return false;
        }
        return className.equals(tasks.get(0).topActivity.getClassName());
    }

    /**
     * True when this app's process runs in the foreground.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // A process counts only when its name equals the package name, and the first match
            // decides; any importance other than IMPORTANCE_FOREGROUND, such as visible, returns
            // false.
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label and replaces whatever was on the primary clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * True for an 11-digit mainland mobile number; otherwise a toast asks for a correct one.
     */
    public static boolean checkPhoneNumber(Context context, String phone) {
        // A null phone short-circuits before the matcher, so it gets the toast and false rather
        // than an exception.
        if (phone != null && MOBILE.matcher(phone).matches()) {
            return true;
        }
        ToastUtil.showToast(context, "请输入正确的手机号");
        return false;
    }

    /**
     * 16 random letters and digits.
     */
    public static String randomString() {
        // The capacity matches the fixed length of 16 characters.
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * The signature list for an SMS request: [noncestr, timestamp, signature], where timestamp is
     * in seconds and signature is the SHA-1 hex of "mobile=..&noncestr=..&timestamp=..".
     */
    public static ArrayList<String> buildSignature(String phone) {
        String noncestr = randomString();
        // Whole seconds by integer division, so 1500 ms gives "1".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The fields are joined in the fixed order mobile, noncestr, timestamp; a null phone
        // becomes the word null in the signed text.
        String text = "mobile=" + phone + "&noncestr=" + noncestr + "&timestamp=" + timestamp;
        String signature;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Lower-case %02x over the 20-byte SHA-1 digest yields 40 hex characters.
                sb.append(String.format("%02x", b));
            }
            signature = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        // Callers read the result by index, so the order noncestr, timestamp, signature must stay
        // as it is.
        ArrayList<String> list = new ArrayList<>();
        list.add(noncestr);
        list.add(timestamp);
        list.add(signature);
        return list;
    }
}
