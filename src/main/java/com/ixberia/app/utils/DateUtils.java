/*
 * Converts between epoch timestamps, Date objects and text through SimpleDateFormat patterns kept
 * as constants. It also computes period boundaries (day, week, month, quarter, year) relative to
 * the current clock. Most formatting paths funnel into formatDate(long, String), which shows 0 as
 * the placeholder "- -". The String overload reads its input as seconds and multiplies by 1000
 * before delegating. Parsing helpers differ on bad input, returning the current time, 0 or null.
 * friendlyTime, isEarly and toDate share one per-thread formatter with layout yyyy/MM/dd HH:mm:ss.
 * The boundary helpers read the clock once and shift by 86400000 ms days or Calendar field
 * arithmetic, keeping the current time of day.
 */
package com.ixberia.app.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Full second-precision layout; getCurrentDateStartTimeStamp parses with it and
     * getDayStartTimeStamp formats with it.
     */
    public static final String TYPE_01 = "yyyy-MM-dd HH:mm:ss";

    public static final String TYPE_02 = "yyyy-MM-dd";
    public static final String TYPE_03 = "yyyy:MM:dd HH:mm:ss";
    public static final String TYPE_04 = "yyyy年MM月dd日";
    public static final String TYPE_05 = "yyyy-MM-dd HH:mm";
    public static final String TYPE_06 = "yyyy.MM.dd";
    public static final String TYPE_07 = "yyyy/MM/dd";
    public static final String TYPE_08 = "MM月dd日";
    public static final String TYPE_09 = "yyyy.MM.dd HH:mm";
    public static final String TYPE_10 = "yyyy/MM/dd HH:mm:ss";
    public static final String TYPE_YEAR_MONTH = "yyyy年MM月";

    public static final String TYPE_YEAR_MONTH_NORMAL = "yyyy-MM";
    public static final String TYPE_HOURS = "HH:mm";
    public static final String TYPE_MONTH_DAY = "MM-dd";
    public static final String TYPE_YEAR = "yy年";

    /**
     * Renders a millisecond epoch in the default time zone and locale. A value of 0 counts as no
     * value and yields "- -" rather than the 1970 epoch date. A malformed pattern makes the
     * SimpleDateFormat constructor throw IllegalArgumentException, which this overload does not
     * catch.
     */
    public static String formatDate(long time, String type){
        if (time == 0) {
            return "- -";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat sdf = new SimpleDateFormat(type);
        return sdf.format(calendar.getTime());
    }

    /**
     * Expects epoch seconds as text, so 1700000000 becomes 1700000000000 ms before formatting.
     * Input that StringUtils.isEmpty reports as empty returns "- -". Non-numeric text, overflow on
     * parsing, or any other exception (a bad pattern included) is logged and also returns "- -".
     */
    public static String formatDate(String time, String type) {
        if (!StringUtils.isEmpty(time)) {
            try {
                return formatDate(Long.parseLong(time) * 1000, type);
            } catch (Exception e) {
                e.printStackTrace();
                return "- -";
            }
        } else {
            return "- -";
        }
    }
    /**
     * No placeholder handling: the Date is formatted as given, with no guard for null.
     */
    public static String formatDate(Date date, String type) {
        SimpleDateFormat sdf = new SimpleDateFormat(type);
        return sdf.format(date);
    }
    /**
     * Unlike formatDate(String, String), the digits are read as milliseconds, not seconds, so the
     * same text names a different instant. Null or non-numeric input returns "- -" without
     * logging, and "0" also gives "- -" through formatDate(long, String).
     */
    public static String formatDate2Hnt(String time,String type) {
        try {
            return formatDate(Long.parseLong(time),type);
        } catch (Exception e) {
            return "- -";
        }
    }

    /**
     * Formats the current instant with the caller's pattern and no placeholder.
     */
    public static String getCurDate(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date());
    }

    /**
     * Same output as formatDate(long, String) except that 0 is formatted as the epoch instead of
     * becoming "- -".
     */
    public static String getDateToString(long time, String format) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(format);
        return sf.format(d);
    }

    public static long getStringToDate(String date, String format) {
        SimpleDateFormat sf = new SimpleDateFormat(format);
        // Pre-set to now, so a ParseException leaves the current time in d and the method returns
        // current epoch millis instead of failing.
        Date d = new Date();
        try {
            d = sf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }

    /**
     * Returns epoch millis for the parsed text, or 0 when the text does not match the pattern.
     */
    public static long formatStr(String datestr, String format) {
        SimpleDateFormat sdf=new SimpleDateFormat(format);
        try {
            sdf.parse(datestr);
            Date date = sdf.parse(datestr);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;

    }
    /**
     * 根据时间字符串 获取 时间对象
     * @param datestr
     * @return
     */
    public static Date parseDate(String datestr,String format) {
        SimpleDateFormat sdf=new SimpleDateFormat(format);
        try {
            sdf.parse(datestr);
            return sdf.parse(datestr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A non-matching string returns a fresh current Date, so a caller cannot tell a failure
        // from "now".
        return new Date();

    }


    /**
     * Uses Android's locale-aware formatter rather than the SimpleDateFormat constants.
     */
    public static String getTime(Context context) {
        return formatDateNow(context, System.currentTimeMillis());
    }

    /**
     * The flags show both date and time with abbreviated month and weekday names and capitalised
     * AM/PM. Noon and midnight are printed as clock times instead of words.
     */
    public static String formatDateNow(Context context, long now) {
        return android.text.format.DateUtils.formatDateTime(context, now,
                android.text.format.DateUtils.FORMAT_ABBREV_ALL | android.text.format.DateUtils.FORMAT_NO_MIDNIGHT
                        | android.text.format.DateUtils.FORMAT_NO_NOON | android.text.format.DateUtils.FORMAT_CAP_AMPM
                        | android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_TIME);
    }

    /**
     * Builds today's yyyy-MM-dd text, appends START_TIME and reparses with TYPE_01, giving local
     * midnight as decimal epoch milliseconds. The unit is milliseconds, unlike the seconds that
     * formatDate(String, String) reads.
     */
    public static String getCurrentDateStartTimeStamp(){
        String current = getCurDate(TYPE_02);
        // START_TIME is a public non-final field, so the suffix is whatever it holds at call time.
        current += START_TIME;
        long time = getStringToDate(current, TYPE_01);
        return time+"";
    }
    /**
     * Both start with a space so that appending them to yyyy-MM-dd text forms a string in the
     * TYPE_01 layout.
     */
    public static String START_TIME = " 00:00:00";
    public static String END_TIME = " 23:59:59";

    /**
     * Turns a yyyy/MM/dd HH:mm:ss string, parsed by toDate, into a minutes-ago or hours-ago label.
     * Once the two times are two or more epoch days apart, it returns a yyyy-MM-dd date instead.
     * Empty or unparsable input, or any exception, leaves the result as the empty string.
     */
    public static String friendlyTime(String create_time) {
        String time = "";
        try {
            if (StringUtils.isEmpty(create_time))
                return time;
            Date date = toDate(create_time);
            if (date == null)
                return time;
            Calendar c = Calendar.getInstance();
            // Both sides are formatted with the shared second-precision layout, so this branch is
            // taken only when they match to the second. The minute count then floors to 0, and
            // Math.max raises it to 1.
            if (Date_Format.get().format(c.getTime()).equals(
                    Date_Format.get().format(date))) {
                int hour = (int) ((c.getTimeInMillis() - date.getTime())
                        / (1000 * 60 * 60));
                if (hour == 0) {
                    time = Math.max(
                            (c.getTimeInMillis() - date.getTime())
                                    / (1000 * 60), 1)
                            + "分钟前";
                } else {
                    time = hour + "小时前";
                }
            } else {
                // Counts boundaries crossed on the epoch-day grid (millis / 86400000, UTC), not
                // local calendar days. For example, with now at 10:00 UTC and the date at 20:00
                // UTC the previous day, days is 1 and hour is 14.
                int days = (int) (c.getTimeInMillis() / (1000 * 60 * 60 * 24) - date
                        .getTime() / (1000 * 60 * 60 * 24));
                // With 0 or 1 epoch days between them, the label stays in hours or minutes, so it
                // can reach up to 47 hours ago.
                if (days == 0 || days == 1) {
                    int hour = (int) ((c.getTimeInMillis() - date.getTime())
                            / (1000 * 60 * 60));
                    if (hour == 0) {
                        time = Math
                                .max(
                                        (c.getTimeInMillis() - date
                                                .getTime())
                                                / (1000 * 60), 1)
                                + "分钟前";
                    } else {
                        time = hour + "小时前";
                    }
                } else {
                    // Two or more epoch days apart: show the plain date without the time.
                    time = formatDate(date.getTime(), "yyyy-MM-dd");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Returns true only when date1 is strictly after date2. Equal instants, or either string
     * failing to parse with the shared layout, give false.
     */
    public static boolean isEarly(String date1, String date2) {
        Date d1 = toDate(date1);
        Date d2 = toDate(date2);
        if (d2 == null)
            return false;
        if (d1 == null)
            return false;
        if (d1.getTime() - d2.getTime() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Parses with the per-thread yyyy/MM/dd HH:mm:ss formatter; any exception is logged and turned
     * into null.
     */
    public static Date toDate(String str) {
        Date d = null;
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing. Text left after the pattern is matched is ignored.
            d = Date_Format.get().parse(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return d;
    }

    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe, so each thread gets its own
     * instance, created lazily on its first get().
     */
    private static final ThreadLocal<SimpleDateFormat> Date_Format = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        }
    };

    /**
     * Removes dashes, then takes the first four characters as year and the next two as month. An
     * input shaped yyyy-MM or yyyyMMdd thus becomes yyyy年MM月. Null gives a single space, and fewer
     * than six characters after stripping throws StringIndexOutOfBoundsException.
     */
    public static String changeYmd(String str) {
        if (str == null)
            return " ";
        str = str.replace("-", "");
        String yearStr = str.substring(0, 4);
        String monthStr = str.substring(4, 6);
        return yearStr + "年" + monthStr + "月";
    }

    /**
     * Returns the text before the first space, which drops the time from "date time" strings. A
     * string with no space, or one starting with a space (index 0), comes back whole; null gives
     * "".
     */
    public static String getFormatDate(String str) {
        String time = "";

        if (str != null) {
            int index = str.indexOf(" ");
            if (index > 0) {
                time = str.substring(0, index);
            } else {
                time = str;
            }
        }

        return time;
    }

    /**
     * Reads the first seven characters as yyyy-MM and removes the dash, producing a six-digit
     * yyyyMM number. Shorter input throws StringIndexOutOfBoundsException, and non-digits throw
     * NumberFormatException.
     */
    public static long changeStringDateToLong(String date) {
        date = date.substring(0, 7).replace("-", "");
        return Long.parseLong(date);
    }

    /**
     * Returns epoch seconds, with integer division dropping the milliseconds, so the result pairs
     * with formatDate(String, String). Any failure is logged and yields 0.
     */
    public static long date2TimeStamp(String date, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.parse(date).getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0l;
    }

    /**
     * Compares epoch milliseconds; 0 means no expiry and always gives false, and equality with now
     * is not yet expired.
     */
    public static boolean isExpired(long timeStamp) {
        if (timeStamp == 0) {
            return false;
        }
        long curTime = System.currentTimeMillis();
        return curTime > timeStamp ? true : false;
    }


    // 获得星期, 周日是 0
    public static int getWeekPosition() {
        // Calendar.DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, and the branches subtract
        // one. The value 1 matches none of them and keeps the default 0.
        Calendar cal = Calendar.getInstance();
        cal.setTime(cal.getTime());

        int mWay2 = 0;
        if (cal.get(Calendar.DAY_OF_WEEK) == 2) {
            mWay2= 1;
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 3) {
            mWay2= 2;
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 4) {
            mWay2= 3;
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 5) {
            mWay2= 4;
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 6) {
            mWay2= 5;
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 7) {
            mWay2= 6;
        }
        return mWay2;
    }

    // 获得本月的日期
    public static int getMonthPosition() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(cal.getTime());
        // The day of the month is 1-based, which is why the month-start helpers step back (value -
        // 1) days.
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获得当前时间 增加指定天数后的时间
     *
     * @param position 增加的天数
     * @param type
     * @return
     */
    public static String getToDayStartTime(int position,String type) {
        //得到当前时间：
        Calendar calendar = Calendar.getInstance();
        long curTime = calendar.getTimeInMillis();
        // Moves by whole 86400000 ms days and keeps the current time of day. A negative position
        // goes back in time, for example -1 for yesterday in the given pattern.
        long tempTime = curTime + 86400000L * (position);
        return formatDate(tempTime, type);
    }

    public static String getDayStartTimeStamp(String time){

            // Reads epoch seconds text and formats it as TYPE_01 through formatDate(String,
            // String), so empty or bad input gives "- -".
            return formatDate(time, TYPE_01);

    }

    /**
     * 获得 周起始时间
     *
     * @param startStatus 相对本周的周偏移量
     * @param type        时间格式
     * @return
     */
    public static String getWeekStartTime(int startStatus, String type) {
        //得到当前时间：
        Calendar calendar = Calendar.getInstance();
        int mWay = getWeekPosition();
        long curTime = calendar.getTimeInMillis();
        long tempTime = 0;
        // Each unit of startStatus adds seven days. With startStatus 0, the offset is -3 days on a
        // Wednesday (mWay 3), -7 on a Sunday and -8 on a Monday, so the result always lands on a
        // Sunday.
        if (mWay == 0) {
            //0 周日
            tempTime = curTime + 86400000L * (startStatus * 7 - 7);
        } else if (mWay == 1) {
            //1 周一
            tempTime = curTime + 86400000L * (startStatus * 7 - 8);
        } else {
            tempTime = curTime + 86400000L * (startStatus * 7 - mWay);
        }
        return formatDate(tempTime, type);
    }

    /**
     * Mirrors getWeekStartTime and always lands on a Saturday. The offset is -1 on Sunday, -2 on
     * Monday, and 6 - mWay otherwise (+3 on Wednesday), plus seven days per endStatus. Paired with
     * the start, Tuesday to Saturday give the Sunday–Saturday span containing today. Sunday and
     * Monday give the span ending on the last Saturday.
     */
    public static String getWeekEndTime(int endStatus, String type) {
        //得到当前时间：
        Calendar calendar = Calendar.getInstance();
        int mWay = getWeekPosition();
        long curTime = calendar.getTimeInMillis();
        long tempTime = 0;
        if (mWay == 0) {
            //0 周日
            tempTime = curTime + 86400000L * (endStatus * 7 - 1);
        } else if (mWay == 1) {
            //1 周一
            tempTime = curTime + 86400000L * (endStatus * 7 - 2);
        } else {
            tempTime = curTime + 86400000L * (endStatus * 7 + 6 - mWay);
        }
        return formatDate(tempTime, type);
    }

    /**
     * 获得月份 开始时间
     * @param position
     * @param timeType  时间返回格式
     * @return
     */
    public static String getMonthStartTime(int position,String timeType) {
        //得到当前时间：
        Calendar calendar = Calendar.getInstance();
        int mday = getMonthPosition();
        long curTime = calendar.getTimeInMillis();
        // Steps back to the first of this month at the same time of day; on day 15, that is 14
        // days. Day 1 exists in every month, so the month add that follows never clamps the day.
        long tempTime = curTime - (mday - 1) * 86400000L;
        calendar.setTime(new Date(tempTime));
        calendar.add(Calendar.MONTH,position);
        return formatDate(calendar.getTimeInMillis(), timeType);
    }

    /**
     * 获得月份 开始时间
     * @param position
     * @return
     */
    public static Calendar getMonthStartTime(int position) {
        //得到当前时间：
        Calendar calendar = Calendar.getInstance();
        int mday = getMonthPosition();
        long curTime = calendar.getTimeInMillis();
        long tempTime = curTime - (mday - 1) * 86400000L;
        calendar.setTime(new Date(tempTime));
        calendar.add(Calendar.MONTH,position);
        // Same steps as the String overload, but returns the Calendar, which still carries the
        // current time of day.
        return calendar;
    }
    /**
     * 获得月份 结束时间
     * @param position
     * @param timeType  时间返回格式
     * @return
     */
    public static String getMonthEndTime(int position,String timeType) {
        //得到当前时间：
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        int mday = getMonthPosition();
        long curTime = calendar.getTimeInMillis();
        calendar.set(Calendar.MONTH, month);
        long tempTime = 0;
        // Steps forward to the last day of the current month. In a 30-day month on day 12, that is
        // 18 days. After the month add, the day is set to the target month's last day.
        tempTime = curTime + 86400000L * (calendar.getActualMaximum(Calendar.DAY_OF_MONTH)-mday);
        calendar.setTime(new Date(tempTime));
        // The calendar now sits on the month's last day, so Calendar.add clamps to the target
        // month's length. For example, the 30th of a 30-day month plus one month lands on the 30th
        // of a 31-day month, before the next line moves it to the true last day.
        calendar.add(Calendar.MONTH,position);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return formatDate(calendar.getTimeInMillis(), timeType);
    }
    /**
     * 获得月份 结束时间
     * @param position
     * @return
     */
    public static Calendar getMonthEndTime(int position) {
        //得到当前时间：
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        int mday = getMonthPosition();
        long curTime = calendar.getTimeInMillis();
        calendar.set(Calendar.MONTH, month);
        long tempTime = 0;
        tempTime = curTime + 86400000L * (calendar.getActualMaximum(Calendar.DAY_OF_MONTH)-mday);
        calendar.setTime(new Date(tempTime));
        calendar.add(Calendar.MONTH,position);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Same steps as the String overload; the returned Calendar keeps the current time of day.
        return calendar;
    }

    /**
     * 获得 相对本季度偏移 position 个季度的开始时间
     *
     * @param position     季度偏移量
     * @param type         返回日期格式
     * @return
     */
    public static String getQuarterStartTime(int position,String type) {
        Calendar c = Calendar.getInstance();
        int curMonth = c.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
        // Moves to the first month of the current quarter (zero-based 0, 3, 6 or 9); the day and
        // the three-month shift follow. For example, 1-based month 8 maps to 6, and position -1
        // then gives 3.
        if (curMonth >= 1 && curMonth <= 3)
            c.set(Calendar.MONTH, 0);
        else if (curMonth >= 4 && curMonth <= 6)
            c.set(Calendar.MONTH, 3);
        else if (curMonth >= 7 && curMonth <= 9)
            c.set(Calendar.MONTH, 6);
        else if (curMonth >= 10 && curMonth <= 12)
            c.set(Calendar.MONTH, 9);
        c.set(Calendar.DATE, 1);
        c.add(Calendar.MONTH,position*3);
        return formatDate(c.getTimeInMillis(), type);
    }

    /**
     * 获得 相对本季度偏移 position 个季度的结束时间
     *
     * @param position    季度偏移量
     * @param type         返回日期格式
     * @return
     */
    public static String getQuarterEndTime(int position,String type) {
        long time = 0;
        Calendar c = Calendar.getInstance();
        int curMonth = c.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
        if (curMonth >= 1 && curMonth <= 3)
            c.set(Calendar.MONTH, 0);
        else if (curMonth >= 4 && curMonth <= 6)
            c.set(Calendar.MONTH, 3);
        else if (curMonth >= 7 && curMonth <= 9)
            c.set(Calendar.MONTH, 6);
        else if (curMonth >= 10 && curMonth <= 12)
            c.set(Calendar.MONTH, 9);
        c.set(Calendar.DATE, 1);
        c.add(Calendar.MONTH,(position+1)*3);
        // The target quarter's end is the first day of the following quarter minus 86400000 ms.
        // With position 0 in the quarter starting at zero-based month 3, adding three months
        // reaches the first of month 6, and stepping back gives the 30th of month 5.
        time = c.getTimeInMillis()-86400000;
        c.setTime(new Date(time));
        return formatDate(c.getTimeInMillis(), type);
    }

    /**
     * 获得 相对今年偏移 position 年的开始时间
     * @param position
     * @return
     */
    public static String getYearStartTime(int position,String type) {
        //得到当前时间：
        Calendar calendar = Calendar.getInstance();
        int mday = calendar.get(Calendar.DAY_OF_YEAR);
        long curTime = calendar.getTimeInMillis();
        // DAY_OF_YEAR is 1-based, so on day 40 this steps back 39 days to the year's first day,
        // keeping the time of day.
        long tempTime = curTime - (mday - 1) * 86400000L;
        calendar.setTime(new Date(tempTime));
        calendar.add(Calendar.YEAR, position);
        return formatDate(calendar.getTimeInMillis(), type);
    }

    /**
     * 获得 相对今年偏移 position 年的结束时间
     * @param position
     * @return
     */
    public static String getYearEndTime(int position,String type) {
        //得到当前时间：
        Calendar calendar = Calendar.getInstance();
        long tempTime = 0;
        int mday = calendar.get(Calendar.DAY_OF_YEAR);
        long curTime = calendar.getTimeInMillis();
        // getActualMaximum(DAY_OF_YEAR) is 365 or 366. On day 100 of a 365-day year, this moves
        // 265 days to the last day, and every year's last day survives the Calendar.add of whole
        // years.
        tempTime = curTime + 86400000L * (calendar.getActualMaximum(Calendar.DAY_OF_YEAR)-mday);
        calendar.setTime(new Date(tempTime));
        calendar.add(Calendar.YEAR, position);
        return formatDate(calendar.getTimeInMillis(), type);
    }

}
