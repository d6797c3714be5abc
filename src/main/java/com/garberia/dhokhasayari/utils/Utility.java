package com.garberia.dhokhasayari.utils;

import android.content.Context;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class Utility {

    /**
     * True for null and "", but not for whitespace such as " ".
     */
    public static boolean isNull(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Returns an empty string for a null value, so it can be set on a view as it is.
     */
    public static String filterNullEmptyValue(String value) {
        return isNull(value) ? "" : value;
    }

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The store link of this app.
     */
    public static String getAppUrl(Context context) {
        // Built from this app's package name.
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    /**
     * Returns an integer from 0 to max inclusive.
     */
    public static int getRandomNum(int max) {
        // Math.random() is in [0, 1). With max 4 it is scaled to [0, 5) and cut to 0..4. max is
        // expected to be 0 or more.
        return (int) (Math.random() * (max + 1));
    }

    /**
     * Saves data as fileName + ".txt" in the app's files, where readFromFile reads it.
     */
    public static void writeToFile(Context context, String fileName, String data) {
        // MODE_PRIVATE replaces the file on each write. A failure is only printed, and the caller
        // is not told.
        try (FileOutputStream fos = context.openFileOutput(fileName + ".txt", Context.MODE_PRIVATE)) {
            fos.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text of fileName + ".txt" in the app's files, or "" when it can't be read.
     */
    public static String readFromFile(Context context, String fileName) {
        try (FileInputStream fis = context.openFileInput(fileName + ".txt")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads in 4 KB chunks until read returns -1.
            for (int n; (n = fis.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            // Decoded as UTF-8, the same as the write, so Hindi text comes back unchanged.
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
