/*
 * Builds date strings with SimpleDateFormat in the device's default time zone, and hands
 * currentTimestamp off to TimeUtils.
 */
package jp.co.torvora.letterclip.util.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日付の文字列を作る。クリップの日付は "yyyy.MM.dd" で、ClipEdit とプレビューが "." で分けて読む。
 */
public final class DateUtil {

    public static final DateUtil INSTANCE = new DateUtil();

    private DateUtil() {
    }

    // ミリ秒までの時刻文字列を返す(ファイル名と登録日時に使う)
    public static String currentTimestamp() {
        return TimeUtils.formatTimestamp();
    }

    // 今日の日付を "yyyy.MM.dd" で返す
    public static String todayDotted() {
        // Each call builds its own formatter, so calls from several threads share no formatter
        // state.
        return new SimpleDateFormat("yyyy.MM.dd").format(Calendar.getInstance().getTime());
    }

    // "yyyy-MM-dd HH:mm:ss" の日付を "yyyy.MM.dd" にする
    public static CharSequence formatDate(String date) {
        try {
            // A string that fails to parse is returned unchanged; parse reads only from the start,
            // so text after the seconds is ignored.
            return new SimpleDateFormat("yyyy.MM.dd").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
