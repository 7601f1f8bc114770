package com.evrinex.lmv.bridge.control;

import com.evrinex.lmv.bridge.model.JsCmd;
import com.evrinex.lmv.bridge.model.Level;
import com.evrinex.lmv.bridge.model.Observer;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * LevelsController class, handles levels loading after the model was loaded.
 */
public class LevelsController extends Observer<LevelsController.LevelsListener> {
    private ArrayList<Level> mViewerLevels = new ArrayList<>();

    /**
     * the levels listeners interface.
     */
    public interface LevelsListener {
        /**
         * triggered when the levels are loaded.
         *
         * @param levels the levels array list.
         */
        void onLevelsLoaded(ArrayList<Level> levels);
    }

    /**
     * Method used to load a Level depending upon Level index sent.
     *
     * @param index level index in the list to be highlighted.
     */
    public void selectLevel(int index) {
        JsCmd.selectLevel(index);
    }

    /**
     * Method used to clear level selection from current level highlighted.
     */
    public void clearLevelSelection() {
        JsCmd.clearLevelSelection();
    }

    /**
     * triggered when levels are retrieved from the viewer.
     *
     * @param levelsList levels json object
     */
    public void onLevelsLoaded(String levelsList) {
        // An empty JSON array still notifies listeners, with an empty list.
        ArrayList<Level> levels = new ArrayList<>();
        try {
            JSONArray jsonLevelsList = new JSONArray(levelsList);
            // A single malformed entry aborts the whole parse, and no listener is called.
            for (int i = 0; i < jsonLevelsList.length(); i++) {
                JSONObject levelObject = jsonLevelsList.getJSONObject(i);
                // Missing keys fall back to an empty name, an empty guid and index -1.
                String name = levelObject.has("name") ?  levelObject.getString("name") : "";
                String guid = levelObject.has("guid") ?  levelObject.getString("guid") : "";
                int index = levelObject.has("index") ? levelObject.getInt("index") : -1;
                levels.add(new Level(guid, name, index));
            }
        } catch(JSONException e) {
            throw new IllegalArgumentException("Failed to parse sheets Json, error: " + e.getMessage());
        }

        // This loop sits outside the try, so an exception thrown by a listener reaches the caller
        // unchanged.
        for(LevelsListener observer: getObservers()) {
            observer.onLevelsLoaded(levels);
        }
    }
}
