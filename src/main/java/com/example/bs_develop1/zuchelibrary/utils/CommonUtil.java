package com.example.bs_develop1.zuchelibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CommonUtil {

    /**
     * Money to text, rounded to two decimals without trailing zeros: 325.5 gives "325.5",
     * 450 gives "450".
     */
    public static String toAccurate(double value) {
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /**
     * "2026-12-20T10:00:00+08:00" (or with fractions, "Z", or already "2026-12-20 10:00:00")
     * gives "2026-12-20 10:00:00", the time as the server wrote it. Text that is no such time
     * comes back unchanged, so the caller's own date parsing reports it.
     */
    public static String RFC3339ToSimpleDate(String time) {
        if (time == null || time.length() < 19) {
            return time;
        }
        String local = time.substring(0, 19).replace('T', ' ');
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        format.setLenient(false);
        try {
            return format.format(format.parse(local));
        } catch (ParseException e) {
            return time;
        }
    }

    public static void ToastUtil(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The bean's own fields under their own names (the capitalised names the server reads).
     */
    public static JSONObject bean2JSONObject(Object bean) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        for (Field field : bean.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            try {
                jsonObject.put(field.getName(), JSONObject.wrap(field.get(bean)));
            } catch (IllegalAccessException e) {
                throw new JSONException(e.toString());
            }
        }
        return jsonObject;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean hasNetWork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
