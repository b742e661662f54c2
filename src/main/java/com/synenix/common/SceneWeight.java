/*
 * Holds one process-wide JSON array of scenes, loaded from raw bytes, and hands out a reshaped
 * copy of it. loadScene replaces the array, or clears it and returns a format error when the JSON
 * is malformed. unloadScene clears it, after which getScenes returns an empty array.
 */
package com.synenix.common;

import com.synenix.sdk.ErrorCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SceneWeight {
    private static LeleLog logger = LeleLog.getLogger(SceneWeight.class.getSimpleName());
    private static SceneWeight instance = null;

    private JSONArray scenes = null;

    private SceneWeight() {

    }

    public static synchronized SceneWeight getInstance() {
        if (instance == null) {
            instance = new SceneWeight();
        }

        return instance;
    }

    public JSONArray getScenes() {
        JSONArray scenesArray = new JSONArray();
        if (scenes == null || scenes.length() == 0) {
            return scenesArray;
        }

        // Each output entry is {scene: id, weight: weight}. An element that is not an object, or
        // whose id or weight cannot be read as an int, is skipped and does not fail the whole
        // list.
        for (int i = 0; i < scenes.length(); i++) {
            JSONObject object = null;
            try {
                object = new JSONObject();
                object.put("scene", scenes.getJSONObject(i).getInt("id"));
                object.put("weight", scenes.getJSONObject(i).getInt("weight"));
                scenesArray.put(object);
            } catch (JSONException e) {
                continue;
            }
        }

        return scenesArray;
    }

    public ErrorCode loadScene(byte[] sceneData) {
        // The bytes are decoded with the platform default charset.
        String jsonString = new String(sceneData);
        ErrorCode ret = ErrorCode.NONE;
        try {
            scenes = new JSONArray(jsonString);
        } catch (JSONException e) {
            logger.printError("not valid json:" + jsonString);
            scenes = null;
            ret = ErrorCode.LOCAL_ENGINE_INIT_RES_FORMAT_ERROR;
        }

        return ret;
    }

    public void unloadScene() {
        scenes = null;
    }
}
