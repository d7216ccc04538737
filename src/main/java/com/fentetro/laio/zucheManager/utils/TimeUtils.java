/*
 * Converts between time strings, epoch milliseconds and Calendar objects, and works out countdowns
 * and day counts. Strings use either the minute pattern yyyy-MM-dd HH:mm or the second pattern
 * yyyy-MM-dd HH:mm:ss, in the device's default time zone. Most methods create a fresh
 * SimpleDateFormat on each call; getCountDown uses the shared static sdf2. Some methods throw
 * ParseException, while dateToCalendar, str2Calendar and str2Mill catch it and return null or 0.
 */
package com.fentetro.laio.zucheManager.utils;

import android.os.Bundle;

import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * Shared second-pattern formatter, used only by getCountDown.
     */
    static SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 取消秒数，只显示日期到时分
     *
     * @param time
     * @return
     * @throws ParseException
     */
    public static String cancelSS(String time) throws ParseException {

        // Works because dateToStamp parses with the minute pattern and leaves any trailing ":ss"
        // unread. Formatting then writes only hours and minutes, so "08:30:45" comes back as
        // "08:30".
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        String timeNeed = sdf.format(dateToStamp(time));
        return timeNeed;
    }

    /**
     * 将字符串转为时间戳
     *
     * @param time
     * @return
     * @throws ParseException
     */
    public static long searchdateToStamp(String time) throws ParseException {
        // Does the same as dateSecondToStamp: it parses the second pattern and returns epoch
        // milliseconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(time);
        long ts = date.getTime();
        return ts;
    }

    /**
     * 将字符串转为时间戳
     *
     * @param time
     * @return
     * @throws ParseException
     */
    public static long dateToStamp(String time) throws ParseException {
        // Parses only up to the minutes, so any seconds in the input are dropped from the returned
        // value.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        Date date = simpleDateFormat.parse(time);
        long ts = date.getTime();
        return ts;
    }

    public static long dateSecondToStamp(String time) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(time);
        long ts = date.getTime();
        return ts;
    }

    /**
     * 将时间戳转为字符串
     *
     * @param timeMillis
     * @return
     */
    public static String stampToDate(long timeMillis) {
        // The output has no seconds, so a round trip through dateToStamp loses nothing, but
        // stampToDate(dateSecondToStamp(...)) drops the seconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        Date date = new Date(timeMillis);
        return simpleDateFormat.format(date);
    }


    /**
     * 将时间戳转为yyyy-MM-dd HH:mm:ss时间字符串
     *
     * @param timeMillis
     * @return
     */
    public static String stampToDateSecond(long timeMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date = new Date(timeMillis);
        return simpleDateFormat.format(date);
    }

    /**
     * 将时间戳转为字符串(时间格式为自定义的)
     *
     * @param timeMillis 时间戳
     * @param format     时间格式字符串
     * @return
     */
    public static String stampToDate(long timeMillis, String format) {
        // format is a SimpleDateFormat pattern; an invalid pattern makes the constructor throw
        // IllegalArgumentException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date date = new Date(timeMillis);
        return simpleDateFormat.format(date);
    }

    /**
     * 将单独日期转成Calendar对象
     *
     * @param str
     * @return
     */
    public static Calendar dateToCalendar(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date;
        Calendar cal = null;
        try {
            // On a ParseException, cal stays null and null is returned, so callers must check for
            // it.
            date = sdf.parse(str);
            cal = Calendar.getInstance();
            cal.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return cal;
    }


    /**
     * 将日历对象转换成String类型
     *
     * @param cal
     * @return
     */
    public static String calendarToDate(Calendar cal) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(cal.getTime());
    }

    /**
     * 将RFC3339时间转换为普通时间字符串
     *
     * @param time RFC3339时间
     * @return
     * @throws ParseException
     */
    public static String toStandardTime(String time) throws ParseException {
        // The conversion comes from CommonUtil. toCountDown relies on its output fitting the
        // second pattern.
        String str = CommonUtil.RFC3339ToSimpleDate(time);
        return str;
    }

    /**
     * 计算两个RFC3339时间之间的倒计时
     *
     * @param time1
     * @param time2
     * @return Bundle{ day hour minute second }
     * @throws ParseException
     */
    public static Bundle toCountDown(String time1, String time2)
            throws ParseException {
        String str1 = CommonUtil.RFC3339ToSimpleDate(time1);
        String str2 = CommonUtil.RFC3339ToSimpleDate(time2);
        // A positive result means time2 is later. If time2 is earlier, every field below comes out
        // negative, because Java division truncates toward zero.
        long timeStamps = dateSecondToStamp(str2) - dateSecondToStamp(str1);
        int day = (int) (timeStamps / 1000 / 60 / 60 / 24);
        // The 24L forces long arithmetic; with plain int, day times a day's milliseconds would
        // overflow past about 24 days. Example: 90061000 ms gives day 1, hour 1, minute 1, second
        // 1.
        int hour = (int) ((timeStamps - day * 24L * 60 * 60 * 1000) / 1000 / 60 / 60);
        int minute = (int) ((timeStamps - day * 24L * 60 * 60 * 1000 - hour * 60L
                * 60 * 1000) / 1000 / 60);
        int second = (int) ((timeStamps - day * 24L * 60 * 60 * 1000 - hour * 60L
                * 60 * 1000 - minute * 60L * 1000) / 1000);
        Bundle bundle = new Bundle();
        bundle.putInt("day", day);
        bundle.putInt("hour", hour);
        bundle.putInt("minute", minute);
        bundle.putInt("second", second);
        return bundle;
    }

    public static StringBuffer getCountDown(String time) {
        //距目标时间的倒计时，格式 天/时/分/秒/
        StringBuffer str = new StringBuffer();
        try {
            // A null time throws inside this try, and so does text that fails to parse. The catch
            // turns both into the same "0" result as a target already reached.
            Date dt = sdf2.parse(time.toString());
            long l = dt.getTime();
            long getTime = l - System.currentTimeMillis();
            // A target at or before now yields just "0", without the slash-separated fields.
            if (getTime <= 0) {
                str = str.append(0);
            } else {
                // Example: 3723000 ms remaining gives days 0, hours 1, mins 2 and sec 3, so the
                // result is "0/1/2/3/" with a trailing slash.
                long days = getTime / (24 * 60 * 60 * 1000);
                str.append(days + "/");
                long hours = (getTime - days * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                str.append(hours + "/");
                long mins = ((getTime - (days * (24 * 60 * 60 * 1000)) - (hours * (60 * 60 * 1000)))) / (60 * 1000);
                str.append(mins + "/");
                long sec = (getTime - (days * (24 * 60 * 60 * 1000)) - (hours * (60 * 60 * 1000)) - (mins * (60 * 1000))) / 1000;
                str.append(sec + "/");
            }

        } catch (Exception e) {
            e.printStackTrace();
            str = str.append(0);
        }
        return str;
    }

    /**
     * 由字符串转日期
     *
     * @param str
     * @return
     */
    public static Calendar str2Calendar(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        java.util.Date date;
        Calendar cal = null;
        try {
            // On a ParseException, cal stays null and is returned as null.
            date = format.parse(str);
            cal = Calendar.getInstance();
            cal.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return cal;
    }

    /**
     * 日期转字符串
     *
     * @param cal
     * @return
     */
    public static String calendar2Str(Calendar cal) {
        // Output uses the same second pattern that str2Calendar parses, so the two round-trip.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(cal.getTime());
    }

    /**
     * 计算两个时间间隔多少天，不足一天按一天计
     *
     * @return
     */
    public static int DayDx(long d1, long d2) {
        int hours = 0;
        // Zero or negative gives 0; any started day counts, so 24 h gives 1, 36 h gives 2 and 49 h
        // gives 3.
        long miao = d2 - d1;
        if (miao > 0) {
            if (miao <= 24 * 60 * 60 * 1000 && miao > 0) {
                hours = 1;
            } else if (miao > 24 * 60 * 60 * 1000) {
                // Adding one day less a millisecond before dividing rounds up, so any part of a
                // day counts as a whole one.
                hours = (int) ((miao + 24 * 60 * 60 * 1000 - 1) / (24 * 60 * 60 * 1000));
            }
        }
        return hours;
    }

    /**
     * 将时间字符串--->毫秒
     *
     * @return
     */
    public static long str2Mill(String time) {
        long ld = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = null;
        try {
            // On a parse failure ld stays 0, which callers cannot tell apart from a real timestamp
            // of 0.
            d1 = sdf.parse(time);
            ld = d1.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ld;
    }

    /**
     * 相隔日期
     *
     * @param startTime
     * @param endTime
     * @return
     * @throws ParseException
     */
    public static long compareTwoDate(String startTime, String endTime) throws ParseException {
        // Only the date fields are parsed; time text after the date is left unread, so full
        // date-time strings also work and their times are ignored.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dateS = sdf.parse(startTime);
        Date dateE = sdf.parse(endTime);
        // Integer division keeps only whole days, and an end before the start gives a negative
        // count.
        long day = (dateE.getTime() - dateS.getTime()) / (24 * 60 * 60 * 1000);
        // A start and end on the same day count as one day, not zero.
        if (day == 0) {
            day = 1;
        }
        return day;
    }
}
