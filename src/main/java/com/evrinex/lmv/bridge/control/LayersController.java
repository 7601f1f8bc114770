package com.evrinex.lmv.bridge.control;

import com.evrinex.lmv.bridge.model.JsCmd;
import com.evrinex.lmv.bridge.model.Layer;
import com.evrinex.lmv.bridge.model.Observer;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * LayersController class, handles layers loading after the model was loaded.
 */
public class LayersController extends Observer<LayersController.LayersListener> {
    private ArrayList<Layer> mViewerLayers = new ArrayList<>();

    /**
     * the layers listener interface.
     */
    public interface LayersListener {
        /**
         * triggered when the layers are loaded.
         *
         * @param layers the layers array list.
         */
        void onLayersLoaded(ArrayList<Layer> layers);
    }
    /**
     * Method used to set particular layer visibility to true/false.
     *
     * @param index layer index in the array.
     * @param visibility boolean used for layer visibility.
     */
    public void setLayerVisibility(int index, boolean visibility) {
        if (visibility)
            JsCmd.showLayer(index);
        else
            JsCmd.hideLayer(index);
    }
    /**
     * Method used to make all json layers visible.
     */
    public void showAllLayers() {
        JsCmd.showAllLayers();
    }

    /**
     * triggered when layers are retrieved from the viewer.
     *
     * @param layersJson layers json object
     */
    public void onLayersLoaded(String layersJson) {
        try {
            // A JSONException here only comes from reading the top-level array. Parse errors
            // inside getLayerList are already wrapped as IllegalArgumentException and pass through
            // unchanged.
            ArrayList<Layer> layers = getLayerList(new JSONArray(layersJson));
            // All listeners share one list instance.
            for(LayersListener observer: getObservers()) {
                observer.onLayersLoaded(layers);
            }
        } catch(JSONException e) {
            throw new IllegalArgumentException("Failed to parse layers list Json, error: " + e.getMessage());
        }
    }

    /**
     * recursive function which parses the layers Json and generates a layer list.
     *
     * @param jsonLayersList the json from which the layers are getting parsed.
     * @return the list of layers generated from json recursively.
     */
    public ArrayList<Layer> getLayerList(JSONArray jsonLayersList) {
        ArrayList<Layer> layers = new ArrayList<>();
        try {
            for (int i = 0; i < jsonLayersList.length(); i++) {
                JSONObject layerObject = jsonLayersList.getJSONObject(i);
                // A node with "children" contributes only its descendants, never itself, so the
                // result is a flat list of leaves. Example:
                // [{children:[{name:"A"},{name:"B"}]},{name:"C"}] yields A, B, C.
                if (layerObject.has("children")) {
                    JSONArray childrenList = layerObject.getJSONArray("children");
                    layers.addAll(getLayerList(childrenList));
                } else {
                    // Missing keys fall back to defaults: an empty name, -1 for index and id, and
                    // true for isLayer.
                    String name = layerObject.has("name") ?  layerObject.getString("name") : "";
                    int index = layerObject.has("index") ? layerObject.getInt("index") : -1;
                    int id = layerObject.has("id") ? layerObject.getInt("id") : -1;
                    boolean isLayer = layerObject.has("isLayer") ? layerObject.getBoolean("isLayer") : true;
                    layers.add(new Layer(index, id, name, isLayer));
                }
            }
            return layers;
        }catch (JSONException e) {
            throw new IllegalArgumentException("Failed to parse layers Json, error: " + e.getMessage());
        }
    }
}
