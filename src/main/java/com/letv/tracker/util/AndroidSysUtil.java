/*
 * Reads device facts on Android: whether an su binary is present, selected getprop values, free
 * space through StatFs, and how much space a path uses through du. Both shell-based methods follow
 * the same steps: run the command, wrap stdout and stderr as UTF-8 readers, treat any stderr line
 * as failure, parse stdout with a regex, and close both readers in finally. Every method is static
 * and keeps no state between calls.
 */
package com.letv.tracker.util;

import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * android系统辅助类
 */
public class AndroidSysUtil {
    private static final String TAG = "AgnesService_" + AndroidSysUtil.class.getSimpleName();

    /**
     * The presence of either file counts as root; the file's contents and permissions are not
     * checked.
     */
    private static final String ROOT_PATH_1 = "/system/bin/su";
    private static final String ROOT_PATH_2 = "/system/xbin/su";

    private static final String PROPERTY_ANDROID_VERSION = "ro.build.version.release";
    private static final String PROPERTY_BUILD_MODEM_VERSION = "gsm.version.baseband";
    private static final String PROPERTY_BUILD_ID = "ro.build.id";
    private static final String PROPERTY_BUILD_INCREMENTAL = "ro.build.version.incremental";
    private static final String PROPERTY_BUILD_TAG = "ro.build.tags";
    private static final String PROPERTY_LETV_RELEASE = "ro.letv.release.tag";
    private static final String PROPERTY_LETV_BRANCH = "ro.letv.release.branch";

    /**
     * 检查设备是否已经获取了ROOT权限
     *
     * @return 已获取返回true, 否则返回false
     */
    public static boolean isRoot() {
        boolean res = false;
        try {
            // The empty branch means neither path exists, so res stays false; a SecurityException
            // from exists() is swallowed and also yields false.
            if ((!new File(ROOT_PATH_1).exists()) && (!new File(ROOT_PATH_2).exists())) {
            } else {
                res = true;
            }
        } catch (Exception e) {
        }
        return res;
    }

    /**
     * 获取props
     *
     * @return Map, 包含:
     * ro.build.version.release #Android版本
     * gsm.version.baseband     #Modem版本
     * ro.build.id              #系统版本
     * ro.letv.release.branch   #分支
     * 错误输出非空时返回null
     */
    public static Map<String, String> getProps() {
        // Runs getprop and keeps only four keys. Stderr is read after stdout, and any stderr line
        // makes this return null. An exception instead returns whatever was collected up to that
        // point.
        Process process = null;
        BufferedReader stdInput =    null;
        BufferedReader stdError =    null;
        String command = "getprop";
        Map<String, String> props = new TreeMap<>();
        try {
            process = Runtime.getRuntime().exec(command);
            stdInput = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
            stdError = new BufferedReader(new InputStreamReader(process.getErrorStream(), "utf-8"));

            // Group 2 is the value inside the second pair of brackets; .+? needs at least one
            // character, so a property with an empty value such as [] is never stored.
            String pattern_str = "\\[(.+?)\\]: \\[(.+?)\\]";//匹配形如"[xxx]: [xxx]"结构的字符块，例如：
            //[ro.build.version.release]: [6.0.1]
            Pattern pattern = Pattern.compile(pattern_str);

            String line = "";
            while ((line = stdInput.readLine()) != null) {
                // Keys are matched by substring and tested in this order, and only the first
                // matching branch runs for a line; if several lines match the same key, the later
                // one overwrites the earlier in the TreeMap.
                if (line.indexOf(PROPERTY_ANDROID_VERSION) > -1) {
                    Matcher matcher = pattern.matcher(line);
                    if (matcher.find())
                        props.put(PROPERTY_ANDROID_VERSION, matcher.group(2));
                } else if (line.indexOf(PROPERTY_BUILD_MODEM_VERSION) > -1) {
                    Matcher matcher = pattern.matcher(line);
                    if (matcher.find())
                        props.put(PROPERTY_BUILD_MODEM_VERSION, matcher.group(2));
                } else if (line.indexOf(PROPERTY_BUILD_ID) > -1) {
                    Matcher matcher = pattern.matcher(line);
                    if (matcher.find())
                        props.put(PROPERTY_BUILD_ID, matcher.group(2));
                } else if (line.indexOf(PROPERTY_LETV_BRANCH) > -1) {
                    Matcher matcher = pattern.matcher(line);
                    if (matcher.find())
                        props.put(PROPERTY_LETV_BRANCH, matcher.group(2));
                }
            }

            String libs = stdError.readLine();
            if (libs != null) {
                TrackerLog.error(TAG, "", libs);
                return null;
            }
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "Get System info failed", e);
        } finally {
            if (stdInput != null) {
                try {
                    stdInput.close();
                } catch (Exception e2) {
                }
            }
            if (stdError != null) {
                try {
                    stdError.close();
                } catch (Exception e2) {
                }
            }
        }
        // A key whose line never appears is simply absent, so callers must handle a map with fewer
        // than four entries.
        return props;
    }

    /**
     * 获取指定路径的磁盘可用空间大小,返回值以MB为单位
     *
     * @param path
     * @return
     */
    public static int getFreeSpace(String path) {
        long total, blocksize, avablocks;
        StatFs fs = new StatFs(path);
        total = fs.getBlockCount();
        blocksize = fs.getBlockSize();
        avablocks = fs.getAvailableBlocks();
        int totalspace = (int) (total * blocksize / 1024 / 1024);
        // The math is done in long before the cast, so the product does not overflow; for example,
        // 1,000,000 available blocks of 4096 bytes gives 4,096,000,000 / 1024 / 1024 = 3906 MB
        // after truncation.
        int freespace = (int) (avablocks * blocksize / 1024 / 1024);
        return freespace;
    }

    /**
     * 检查指定路径占用的空间,结果以MB为单位,-1为获取失败
     *
     * @param path
     * @return
     */
    public static int getUsedSize(String path) {
        Process process = null;
        BufferedReader stdInput =    null;
        BufferedReader stdError =    null;
        // Runtime.exec(String) splits this command on whitespace, so a path containing spaces
        // reaches du as several arguments.
        String command = "/system/bin/du -s " + path;
        int size = -1;
        try {
            process = Runtime.getRuntime().exec(command);
            stdInput = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
            stdError = new BufferedReader(new InputStreamReader(process.getErrorStream(), "utf-8"));

            // Unlike getProps, stderr is checked before stdout is read, so any diagnostic from du
            // returns -1 without parsing the output.
            String libs = stdError.readLine();
            if (libs != null) {
                TrackerLog.error(TAG, "", libs);
                return -1;
            }

            String pattern_str = "^(\\d+?)\\s";
            Pattern pattern = Pattern.compile(pattern_str);

            String line = "";
            while ((line = stdInput.readLine()) != null) {

                Matcher matcher = pattern.matcher(line);
                if (matcher.find())
                    size = Integer.parseInt(matcher.group(1)) / 2048;

            }
            return size;
        } catch (Exception e) {
            // A NumberFormatException from a number beyond int range lands here, and size keeps
            // whatever an earlier line set, or -1.
            TrackerLog.error(TAG, "", "Get folder used failed", e);
        } finally {
            if (stdInput != null) {
                try {
                    stdInput.close();
                } catch (Exception e2) {
                }
            }
            if (stdError != null) {
                try {
                    stdError.close();
                } catch (Exception e2) {
                }
            }
        }
        return size;
    }
}
