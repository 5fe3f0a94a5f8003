/*
 * Gathers device figures in bytes: storage from StatFs on the data directory, memory from
 * ActivityManager.MemoryInfo, and total RAM from /proc/meminfo. getBaifenBiNeiCun gives a
 * used-memory percentage and flags when the system reports no total, so callers fall back to
 * getTotalMemory and getAvailMemory. The string methods format those two for display.
 */
package com.pelvodex.staroptimizer.staroptimizer.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Storage and memory figures of the device, in bytes.
 */
public class ReadSystemMemory {

    /**
     * Internal storage as {total, used}.
     */
    public static long[] readALl() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        // The long block methods keep block count times size from overflowing int: 1000 blocks of
        // 4096 bytes give 4,096,000, and 250 available leave 3,072,000 used.
        long total = statFs.getBlockCountLong() * blockSize;
        long avail = statFs.getAvailableBlocksLong() * blockSize;
        return new long[]{total, total - avail};
    }

    /**
     * {used memory in percent, 0}, or {0, 1} when the system reports no total memory; the caller
     * then works the figure out from getTotalMemory and getAvailMemory.
     */
    public static long[] getBaifenBiNeiCun(Context context) {
        ActivityManager.MemoryInfo mi = getMemoryInfo(context);
        // A zero total would divide by zero below; the second element 1 tells the caller to work
        // the figure out itself.
        if (mi.totalMem <= 0) {
            return new long[]{0, 1};
        }
        // Integer division truncates: 4000 MiB total with 1000 MiB available gives 3000 * 100 /
        // 4000 = 75.
        return new long[]{(mi.totalMem - mi.availMem) * 100 / mi.totalMem, 0};
    }

    /**
     * MemTotal of /proc/meminfo, or 0 when it can't be read.
     */
    public static long getTotalMemory(Context context) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"));
            // First line: "MemTotal:        3861008 kB"
            String[] parts = reader.readLine().trim().split("\\s+");
            // The value is in kB, hence times 1024; a missing line or unparsable number ends in
            // the catch and returns 0.
            return Long.parseLong(parts[1]) * 1024;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static long getAvailMemory(Context context) {
        return getMemoryInfo(context).availMem;
    }

    public static String getTotalMemory_string(Context context) {
        return Formatter.formatFileSize(context, getTotalMemory(context));
    }

    public static String getAvailMemory2String(Context context) {
        return Formatter.formatFileSize(context, getAvailMemory(context));
    }

    private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi;
    }
}
