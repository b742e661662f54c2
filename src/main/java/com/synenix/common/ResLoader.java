/*
 * Reads a resource's bytes. The requested filename is looked up in the InitRes name map, and the
 * mapped name is read from the SD card, the assets or the raw resources according to the ResPath
 * mode. A null InitRes, an empty map, an unknown filename or an unknown mode returns null, and
 * every case except the null InitRes is logged.
 */
package com.synenix.common;

import android.content.Context;

import com.synenix.sdk.helper.InitRes;
import com.synenix.sdk.helper.ResPath;

import java.util.Map;

public class ResLoader {
    private static LeleLog logger = LeleLog.getLogger(ResLoader.class.getSimpleName());
    
    public static byte[] getResDataFromLocalRes(Context context,
            InitRes initRes, String filename) {
        byte[] datas = null;

        if (initRes == null) {
            return datas;
        }

        Map<String, String> resFileList = initRes.getResData();

        if (resFileList.size() < 1) {
            logger.printError("resFileList size " + resFileList.size());
            return datas;
        }
        
        ResPath resPath = initRes.getResPath();
        if (!resFileList.containsKey(filename)) {
            logger.printError("res(" + filename + ") not exist");
            return datas;
        }
        String resName = resFileList.get(filename);

        // A slash is appended only to a non-empty directory, so an empty path reads resName
        // directly.
        String path = resPath.getPath();
        if (resPath.getPath().length() > 0) {
            path += "/";
        }

        if (resPath.getMode() == ResPath.ResPathMode.SDCARD) {
            logger.printDebug("sdcard:" + path + resName);
            datas = Utils.getFromSD(context, path + resName);
        } else if (resPath.getMode() == ResPath.ResPathMode.ASSETS) {
            logger.printDebug("assets:" + path + resName);
            datas = Utils.getFromAssets(context, path + resName);
        } else if (resPath.getMode() == ResPath.ResPathMode.RESOURCES) {
            // Raw resources are looked up by name alone; the directory path is not used in this
            // mode.
            logger.printDebug("resource:" + resName);
            datas = Utils.getFromResRaw(context, resName);
        } else {
            logger.printError("ResPathMode:" + resPath.getMode());
            return datas;
        }

        return datas;
    }
}
