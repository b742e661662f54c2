/*
 * Loads engine resource files named by fixed tags through ResLoader and starts each local engine's
 * initialization on a new thread. Each init method checks its arguments and resources on the
 * caller's thread and returns an ErrorCode at once; NONE only means the thread was started, and
 * the listener is handed to the engine's own init. loadScene instead loads scene data
 * synchronously into the SceneWeight singleton, and each release or unload method pairs with one
 * init or load call.
 */
package com.synenix.sdk.helper;

import com.synenix.audio.recog.HeyTask;
import com.synenix.audio.recog.LocalRecogTask;
import com.synenix.common.LeleApp;
import com.synenix.common.ResLoader;
import com.synenix.common.SceneWeight;
import com.synenix.sdk.ErrorCode;
import com.synenix.text.semantic.LocalParser;

import java.util.ArrayList;
import java.util.List;

public class InitHelper {

	/**
	 * Tags looked up in an InitRes by ResLoader; each engine needs its tags to yield non-empty
	 * data.
	 */
	public static final String RECOG_RES_TAG_AMFN_DAT = "amfn.dat";

	public static final String RECOG_RES_TAG_GRAPHFN_DAT = "graphfn.dat";
	
	public static final String SEMANTIC_RES_TAG_GRAMMAR_TREE_DAT = "gramtreefile.dat";

	public static final String SEMANTIC_RES_TAG_SCENE_DAT = "scene.dat";
	
	public static final String WAKUP_ERS_TAG_HEY_DAT = "hey.dat";

	/**
	 * Reads both recognition files before starting; if either is null or empty, no thread starts
	 * and LOCAL_ENGINE_INIT_RES_NOT_FOUND is returned.
	 */
	public static ErrorCode initRecogEngine(final InitRes res,
			final RecogInitParam param, final InitListener listener) {

		ErrorCode error = ErrorCode.NONE;
		// Any null argument returns PARAM_INVALID without reading resources.
		if (res == null || param == null || listener == null) {
			error = ErrorCode.PARAM_INVALID;
		} else {
			// The context comes from LeleApp rather than from a parameter.
			final byte[] amfn = ResLoader.getResDataFromLocalRes(LeleApp.getContext(), res,
					RECOG_RES_TAG_AMFN_DAT);
			final byte[] graphfn = ResLoader.getResDataFromLocalRes(LeleApp.getContext(), res,
					RECOG_RES_TAG_GRAPHFN_DAT);

			if (amfn == null || amfn.length == 0 || graphfn == null
					|| graphfn.length == 0) {
				error = ErrorCode.LOCAL_ENGINE_INIT_RES_NOT_FOUND;
			} else {
				// amfn first, then graphfn, is the order LocalRecogTask.init receives.
				final List<byte[]> resList = new ArrayList<byte[]>();
				resList.add(amfn);
				resList.add(graphfn);

				// Returns before initialization finishes, so the caller learns nothing here about
				// whether the engine itself came up.
				new Thread(new Runnable() {
					@Override
					public void run() {
						LocalRecogTask.init(resList, param, listener);
					}
				}).start();
			}
		}

		return error;
	}

	/**
	 * Same pattern as initRecogEngine, with the single grammar-tree file handed to LocalParser;
	 * scene data is loaded separately by loadScene.
	 */
	public static ErrorCode initSemanticEngine(final InitRes res,
			final SemanticInitParam param, final InitListener listener) {

		ErrorCode error = ErrorCode.NONE;
		if (res == null || param == null || listener == null) {
			error = ErrorCode.PARAM_INVALID;
		} else {
			final byte[] grammarTree = ResLoader.getResDataFromLocalRes(LeleApp.getContext(), res,
					SEMANTIC_RES_TAG_GRAMMAR_TREE_DAT);

			if (grammarTree == null || grammarTree.length == 0) {
				error = ErrorCode.LOCAL_ENGINE_INIT_RES_NOT_FOUND;
			} else {
				final List<byte[]> resList = new ArrayList<byte[]>();
				resList.add(grammarTree);

				new Thread(new Runnable() {
					@Override
					public void run() {
						LocalParser.init(resList, param, listener);
					}
				}).start();
			}
		}

		return error;
	}
	
	/**
	 * Same pattern again for the wakeup engine, with the single hey.dat resource passed to
	 * HeyTask.
	 */
	public static ErrorCode initWakeupEngine(final InitRes res,
			final WakeupInitParam param, final InitListener listener) {

		ErrorCode error = ErrorCode.NONE;
		if (res == null || param == null || listener == null) {
			error = ErrorCode.PARAM_INVALID;
		} else {
			
			final List<byte[]> resList = new ArrayList<byte[]>();

			byte[] hey = ResLoader.getResDataFromLocalRes(LeleApp.getContext(), res,
					WAKUP_ERS_TAG_HEY_DAT);

			if (hey == null || hey.length == 0) {
				error = ErrorCode.LOCAL_ENGINE_INIT_RES_NOT_FOUND;
			} else {
				resList.add(hey);
				new Thread(new Runnable() {
					@Override
					public void run() {
						HeyTask.init(resList, param, listener);
					}
				}).start();
			}

			
		}

		return error;
	}

	/**
	 * Runs on the caller's thread, unlike the engine inits; when scene data is found, the
	 * SceneWeight result becomes the return value.
	 */
	public static ErrorCode loadScene(InitRes res) {

		ErrorCode errorCode = ErrorCode.NONE;
		if (res == null) {
			errorCode = ErrorCode.PARAM_INVALID;
		} else {
			byte sceneData[] = ResLoader.getResDataFromLocalRes(LeleApp.getContext(), res,
					SEMANTIC_RES_TAG_SCENE_DAT);
			if (sceneData == null || sceneData.length == 0) {
				errorCode = ErrorCode.LOCAL_ENGINE_INIT_RES_NOT_FOUND;
			} else {
				errorCode = SceneWeight.getInstance()
						.loadScene(sceneData);
			}

		}
		return errorCode;
	}

	/**
	 * Each release or unload call delegates directly to the engine or singleton it names.
	 */
	public static void releaseSemanticEngine() {
		LocalParser.release();
	}

	public static void releaseRecogEngine() {
		LocalRecogTask.release();
	}

	public static void releaseWakeupEngine() {
		HeyTask.release();
	}
	
	public static void unloadScene() {
		SceneWeight.getInstance().unloadScene();
	}

}
