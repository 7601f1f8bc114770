package com.evrinex.lmv.bridge.tools;

import android.util.Base64;

import com.evrinex.lmv.bridge.model.DiffItem;
import com.evrinex.lmv.bridge.model.JsCmd;
import com.evrinex.lmv.bridge.model.Observer;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Compare Tool
 */
public class CompareTool extends Observer<CompareTool.CompareListener> {

    /**
     * This enum allows for the following values:
     * "pixel", "design", "visual"
     */
    public enum CompareType {
        /**
         * These lowercase strings are matched exactly against the type from onCompareReady.
         * Changing one makes that mode arrive at listeners as null.
         */
        PIXEL("pixel"),
        DESIGN("design"),
        VISUAL("visual");

        private String mType;
        CompareType(String type) {
            mType = type;
        }

        @Override
        public String toString() {
            return mType;
        }
    }

    public interface CompareListener {


        /**
         * This callback is called once the Viewer is done set up in the reviewType mode. If the received type
         * is unknown, the reviewType provided in the callback is null.
         *
         * @param reviewType  The current review type selected.
         * @param diffItems A list of differences added to the DiffTool.
         */
        void onCompareReady(CompareType reviewType, ArrayList<DiffItem> diffItems);

        /**
         * This callback is called from the WebView when a diff item is clicked
         * @param itemIndex     Index of the item that was clicked
         * @param firstDocViewports
         * @param secondDocViewports
         */
        void onDiffItemSelected(int itemIndex, JSONArray firstDocViewports, JSONArray secondDocViewports);
    }

    public void compareDocuments(String docUrnA, String docUrnB) {
        try {
            // NO_WRAP keeps the Base64 output on one line, so no line break ends up inside the
            // command text.
            String encodedDocUrnA = Base64.encodeToString(docUrnA.getBytes("UTF-8"), Base64.NO_WRAP);
            String encodedDocUrnB = Base64.encodeToString(docUrnB.getBytes("UTF-8"), Base64.NO_WRAP);
            JsCmd.compareDocuments(encodedDocUrnA, encodedDocUrnB);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void enableMove(boolean enable) {
        JsCmd.enableMove(enable);
    }

    public void enableColor(boolean enable) {
        JsCmd.enableColor(enable);
    }

    public void setOverlayMode() {
        JsCmd.setOverlayMode();
    }

    public void setSplitMode() {
        JsCmd.setSplitMode();
    }

    public void selectDiffItem(int index) {
        JsCmd.selectDiffItem(index);
    }

    public void isolateDiffItems(int[] indices) {
        // Gson writes the int array as a JSON array, e.g. {2, 5} becomes "[2,5]".
        String json = new Gson().toJson(indices);
        JsCmd.isolateDiffItems(json);
    }

    /**
     * on Compare Ready event
     * @param type
     * @param json
     */
    public void onCompareReady(String type, String json) {
        ArrayList<DiffItem> diffItems = new ArrayList<>();
        CompareType diffMode = null;

        // Parse of the differences Json
        try {
            // A malformed entry or a missing "index" stops the whole parse with
            // IllegalArgumentException, so listeners never get a partial list.
            JSONArray rootArray = new JSONArray(json);
            for (int i = 0; i < rootArray.length(); i++) {
                JSONObject jsonObject = rootArray.getJSONObject(i);

                int index = jsonObject.getInt("index");
                String name =  jsonObject.has("name") ? jsonObject.getString("name") : null;
                String categoryName = jsonObject.has("categoryName") ? jsonObject.getString("categoryName") : null;

                JSONObject ID_ParentObject = jsonObject.has("ids") ? jsonObject.getJSONObject("ids") : null;
                Integer idA = null;
                Integer idB = null;

                if (ID_ParentObject != null) {
                    // Either id may be absent and then stays null.
                    idA = ID_ParentObject.has("a") ? ID_ParentObject.getInt("a") : null;
                    idB = ID_ParentObject.has("b") ? ID_ParentObject.getInt("b") : null;
                }

                // The conditional has type Integer, so an absent field stays null and is never
                // unboxed.
                Integer modificationType = jsonObject.has("modification") ? jsonObject.getInt("modification") : null;
                String nodetype = jsonObject.has("type") ? jsonObject.getString("type") : null;

                diffItems.add(new DiffItem(index, name, categoryName, idA, idB, modificationType, nodetype));

            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Failed to parse diff items Json, error: " + e.getMessage());
        }

        // Parse of the received diff mode
        for (CompareType modes : CompareType.values()) {
            // The match is exact and case-sensitive. An unknown or null type leaves diffMode null,
            // as the listener contract states.
            if (modes.toString().equals(type)) {
                diffMode = modes;
                break;
            }
        }

        for (CompareListener compareListener : getObservers()) {
            compareListener.onCompareReady(diffMode, diffItems);
        }
    }

    /**
     * on Diff Item Selected event
     * @param index
     * @param firstDocViewportsJson
     * @param secondDocViewportsJson
     */
    public void onDiffItemSelected(String index, String firstDocViewportsJson, String secondDocViewportsJson) {
        // A non-numeric index throws NumberFormatException before any listener runs.
        int itemIndex = Integer.parseInt(index);
        JSONArray firstDocViewports = null;
        JSONArray secondDocViewports = null;

        try {
            // If the first array fails to parse, the second is never read and listeners get null
            // for both. If only the second fails, the first is still passed on.
            firstDocViewports = new JSONArray(firstDocViewportsJson);
            secondDocViewports = new JSONArray(secondDocViewportsJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        for (CompareListener compareListener : getObservers()) {
            compareListener.onDiffItemSelected(itemIndex, firstDocViewports, secondDocViewports);
        }
    }
}
