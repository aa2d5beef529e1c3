// Stands for the base-utils library's TimeUtils with its nested ToastUtils, Template (time text) and Md5 (hex digest).
package com.om.baseutils;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static class ToastUtils {
        public static void show(Context context, String text) {
            com.om.baseutils.toast.ToastUtils.show(context, text);
        }

        public static void showToast(Context context, String text) {
            show(context, text);
        }
    }

    public static class Template {
        /** Epoch seconds (as text) to a date text in the given pattern. */
        public static String formatTime(String seconds, String pattern) {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(seconds) * 1000));
        }

        /** A date text in the given pattern to epoch seconds (as text); "0" when it does not parse. */
        public static String parseTime(String date, String pattern) {
            try {
                return String.valueOf(new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime() / 1000);
            } catch (Exception e) {
                return "0";
            }
        }
    }

    public static class Md5 {
        /** MD5 of the text as 32 lower-case hex digits. */
        public static String hash(String text) {
            try {
                byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
                return String.format("%032x", new BigInteger(1, d));
            } catch (NoSuchAlgorithmException e) {
                throw new AssertionError(e);
            }
        }
    }
}
