package com.evrinex.lmv.bridge.tools;

import com.evrinex.lmv.bridge.model.JsCmd;
import com.evrinex.lmv.bridge.model.Observer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge between the markup web layer and native code. The on* methods take payloads from the web
 * side and fan them out to every MarkupListener; the other methods forward commands through JsCmd.
 * Each JSON handler reads every field before notifying anyone. A missing or mistyped key therefore
 * means no listener sees the event at all.
 */
public class MarkupTool extends Observer<MarkupTool.MarkupListener> {

    /**
     * JSONObject arguments are passed as parsed, and every listener gets the same instance. If one
     * listener mutates it, later listeners see the change.
     */
    public interface MarkupListener {
        void onPostLayer(String metadata, String resources, String requestId);
        void onUpdateLayer(String guid, String metadata, String resources, String requestId);
        void onDeleteLayer(String guid, String requestId);
        void onPublishLayer(String guid, String requestId);
        void onArchiveLayer(String guid, int version, String requestId);
        void onLayerSelected(String guid, JSONObject info);
        void onLayerDeselected(String guid);
        void onMarkupToolLoaded();
        void onMarkupHistoryChanged(boolean isUndoEnable, boolean isRedoEnable);

        void onLayerReadyToSaveChanged(boolean isReadyToSave);

        void onMarkupSelected(int markupId, String guid, String type, JSONObject style, JSONObject boundingBox);
        void onMarkupDeselected(int markupId);
        void onMarkupSessionStart();
        void onMarkupSessionEnd();
        void onMarkupDrawingStart(String layerSession);
        void onMarkupDrawingEnd(String layerSession);
        void onMarkupDrawingCancel(String layerSession);
        void onLayerSelectedDifferentSheet(String guid);
        void onLayerEditDifferentSheet(String guid);
        void onLinkSelected(String type, String guid, JSONObject boundingBox);
        void onLinkDeselected(String type, String guid);
        void onHideContextualMenu();
        void onMarkupViewExited();
        void onMarkupViewEntered();
        void onTextEditingStarted();
        void onTextEditingEnded();
    }

    /**
     * Needs metadata, resources and requestId. A parse failure becomes an IllegalArgumentException
     * that carries only the JSONException message. A listener's own runtime exception propagates
     * unchanged and skips the remaining listeners.
     */
    public void onPostLayer(String obj) {
        try {
            JSONObject json = new JSONObject(obj);
            String metadata = json.getString("metadata");
            String resourceUrl = json.getString("resources");
            String requestId = json.getString("requestId");

            for (MarkupListener listener : getObservers()) {
                listener.onPostLayer(metadata, resourceUrl, requestId);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Failed to parse onPostLayer Json, error: " + e.getMessage());
        }
    }

    /**
     * The layer guid is read from originalGuid, not from guid as in the delete, publish and
     * archive payloads.
     */
    public void onUpdateLayer(String obj) {
        try {
            JSONObject json = new JSONObject(obj);
            String guid = json.getString("originalGuid");
            String metadata = json.getString("metadata");
            String resourceUrl = json.getString("resources");
            String requestId = json.getString("requestId");

            for (MarkupListener listener : getObservers()) {
                listener.onUpdateLayer(guid, metadata, resourceUrl, requestId);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Failed to parse onUpdateLayer Json, error: " + e.getMessage());
        }
    }

    public void onDeleteLayer(String obj) {
        try {
            JSONObject json = new JSONObject(obj);
            String guid = json.getString("guid");
            String requestId = json.getString("requestId");

            for (MarkupListener listener : getObservers()) {
                listener.onDeleteLayer(guid, requestId);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Failed to parse onDeleteLayer Json, error: " + e.getMessage());
        }
    }

    public void onPublishLayer(String obj) {
        try {
            JSONObject json = new JSONObject(obj);
            String guid = json.getString("guid");
            String requestId = json.getString("requestId");

            for (MarkupListener listener : getObservers()) {
                listener.onPublishLayer(guid, requestId);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Failed to parse onPublishLayer Json, error: " + e.getMessage());
        }
    }

    public void onArchiveLayer(String obj) {
        try {
            JSONObject json = new JSONObject(obj);
            String guid = json.getString("guid");
            // closeVersion must be readable as an int. Listeners receive it as their version
            // argument.
            int closeVersion = json.getInt("closeVersion");
            String requestId = json.getString("requestId");

            for (MarkupListener listener : getObservers()) {
                listener.onArchiveLayer(guid, closeVersion, requestId);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Failed to parse onArchiveLayer Json, error: " + e.getMessage());
        }
    }

    public void onLayerSelected(String obj) {
        try {
            JSONObject json = new JSONObject(obj);
            String guid = json.getString("guid");
            // Only guid and boundingBox are read. The bounding box object reaches listeners as the
            // info argument.
            JSONObject info = json.getJSONObject("boundingBox");
            for (MarkupListener listener : getObservers()) {
                listener.onLayerSelected(guid, info);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Failed to parse onLayerSelected Json, error: " + e.getMessage());
        }
    }

    /**
     * The guid arrives as a bare string, not JSON, and is passed on without any check.
     */
    public void onLayerDeselected(String guid) {
        for (MarkupListener l : getObservers()) {
            l.onLayerDeselected(guid);
        }
    }

    public void onMarkupToolLoaded() {
        for (MarkupListener l : getObservers()) {
            l.onMarkupToolLoaded();
        }
    }

    // @param value: A String object with JSON body
    //   {
    //       'enableUndo' : '<true|false>',
    //       'enableRedo' : '<true|false>',
    //   }
    public void onMarkupHistoryChanged(String value) {
        try {
            JSONObject json = new JSONObject(value);
            // getBoolean also accepts the quoted true/false strings shown above. Any other value
            // fails the whole event.
            boolean enableUndo = json.getBoolean("enableUndo");
            boolean enableRedo = json.getBoolean("enableRedo");
            for (MarkupListener l : getObservers()) {
                l.onMarkupHistoryChanged(enableUndo, enableRedo);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Failed to parse historyStatus Json, error: " + e.getMessage());
        }
    }

    public void onLayerReadyToSaveChanged(String isReadyToSave) {
        // parseBoolean never throws. Only "true", in any letter case, gives true. Null, empty or
        // any other text reports not ready to save.
        boolean isSave = Boolean.parseBoolean(isReadyToSave);

        for (MarkupListener l : getObservers()) {
            l.onLayerReadyToSaveChanged(isSave);
        }
    }

    public void onMarkupSelected(String obj) {
        try {
            JSONObject json = new JSONObject(obj);
            // Needs an int id, layerGuid, type, and style and boundingBox objects. The guid comes
            // from layerGuid.
            int markupId = json.getInt("id");
            String guid = json.getString("layerGuid");
            String type = json.getString("type");
            JSONObject style = json.getJSONObject("style");
            JSONObject bbox = json.getJSONObject("boundingBox");

            for (MarkupListener l : getObservers()) {
                l.onMarkupSelected(markupId, guid, type, style, bbox);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Failed to parse onMarkupSelected Json, error: " + e.getMessage());
        }
    }

    public void onMarkupDeselected(String markupid) {
        // This is a plain integer string, not JSON. A null or non-numeric value throws
        // NumberFormatException, still an IllegalArgumentException, before any listener runs.
        int id = Integer.parseInt(markupid);
        for (MarkupListener l : getObservers()) {
            l.onMarkupDeselected(id);
        }
    }

    public void onMarkupSessionStart() {
        for (MarkupListener l : getObservers()) {
            l.onMarkupSessionStart();
        }
    }

    public void onMarkupSessionEnd() {
        for (MarkupListener l : getObservers()) {
            l.onMarkupSessionEnd();
        }
    }

    /**
     * The layerSession string is passed through unparsed, as it is for drawing end and cancel.
     */
    public void onMarkupDrawingStart(String layerSession) {
        for (MarkupListener l : getObservers()) {
            l.onMarkupDrawingStart(layerSession);
        }
    }

    public void onMarkupDrawingEnd(String layerSession) {
        for (MarkupListener l : getObservers()) {
            l.onMarkupDrawingEnd(layerSession);
        }
    }

    public void onMarkupDrawingCancel(String layerSession) {
        for (MarkupListener l : getObservers()) {
            l.onMarkupDrawingCancel(layerSession);
        }
    }

    public void onLayerSelectedDifferentSheet(String guid) {
        for (MarkupListener l : getObservers()) {
            l.onLayerSelectedDifferentSheet(guid);
        }
    }

    public void onLayerEditDifferentSheet(String guid) {
        for (MarkupListener l : getObservers()) {
            l.onLayerEditDifferentSheet(guid);
        }
    }

    /**
     * Both link events need type and layerGuid. Only selection also needs a boundingBox object.
     */
    public void onLinkSelected(String obj) {
        try {
            JSONObject json = new JSONObject(obj);
            String type = json.getString("type");
            String guid = json.getString("layerGuid");
            JSONObject bbox = json.getJSONObject("boundingBox");
            for (MarkupListener l : getObservers()) {
                l.onLinkSelected(type, guid, bbox);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Failed to parse onLinkSelected Json, error: " + e.getMessage());
        }
    }

    public void onLinkDeselected(String obj) {
        try {
            JSONObject json = new JSONObject(obj);
            String type = json.getString("type");
            String guid = json.getString("layerGuid");
            for (MarkupListener l : getObservers()) {
                l.onLinkDeselected(type, guid);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Failed to parse onLinkDeselected Json, error: " + e.getMessage());
        }
    }

    public void onHideContextualMenu() {
        for (MarkupListener l : getObservers()) {
            l.onHideContextualMenu();
        }
    }

    public void onMarkupViewExited() {
        for (MarkupListener l : getObservers()) {
            l.onMarkupViewExited();
        }
    }

    public void onMarkupViewEntered() {
        for (MarkupListener l : getObservers()) {
            l.onMarkupViewEntered();
        }
    }

    public void onTextEditingStarted() {
        for (MarkupListener l : getObservers()) {
            l.onTextEditingStarted();
        }
    }

    public void onTextEditingEnded() {
        for (MarkupListener l : getObservers()) {
            l.onTextEditingEnded();
        }
    }

    /**
     * Loads an array of layers into the markup session
     *
     * @param layers An array containing the layer metadata in a JSON object
     */
    public void loadLayers(String layers, Boolean autosave){
        // layers is handed over as a string without validation here. autosave is boxed and is
        // forwarded as is.
        JsCmd.loadLayers(layers, autosave);
    }

    /**
     * Starts the creation of a new layer
     */
    public void createNewLayer(){
        JsCmd.createNewLayer();
    }

    /**
     * Change the current markup tool
     *
     * @param type : The type of tool to use
     */
    public void changeMarkupTool(MarkupToolType type) {
        // The tool's wire name is sent, not the constant name. For example, ARROW_CALLOUT sends
        // simple-arrow-callout.
        JsCmd.changeMarkupTool(type.toString());
    }

    /**
     * It changes the current style for markups
     * These changes affect only new markups
     * It also changes the style for the current selection
     *
     * @param property The style to modify. Styles are as follow:
     * @param value The style value. The type of {@param value} must be one of the following:
     *              stroke-color: {@link Color}
     *              fill-color: {@link Color}
     *              stroke-width: {@link Integer} markup stroke thickness
     *              stroke-opacity: {@link Integer} markup stroke opacity
     *              fill-opacity: {@link Integer} markup fill opacity
     *              font-size: {@link Integer} markup font size
     *              font-weight: {@link Integer} markup font weight
     *              font-family: {@link String} markup font type name
     *              font-style: {@link String} markup font style (italic)
     *              font-color: {@link Integer} markup font color
     */
    public void changeMarkupStyle(MarkupStyle property, Color value) {
        // All three overloads send the value as a string. A Color sends its text, e.g. RED. An int
        // is sent in decimal, e.g. 2 becomes "2".
        JsCmd.changeMarkupStyle(property.toString(), value.toString());
    }

    public void changeMarkupStyle(MarkupStyle property, String value) {
        // The string is sent unchanged. Nothing here checks that it suits the chosen property.
        JsCmd.changeMarkupStyle(property.toString(), value);
    }

    public void changeMarkupStyle(MarkupStyle property, int value) {
        JsCmd.changeMarkupStyle(property.toString(), Integer.toString(value));
    }

    /**
     * Callback indicating that a layer creation/update succeeded or failed
     *
     * @param status {@link boolean} If true, indicates that the last layer request was successful.
     *                        If false, indicates that the last layer request error.
     * @param requestId {@link String} indicates the request id that completed to identify it's the callback of the
     *        corresponding request.
     * @param message {@link String} that describes if there was an error or a message to indicate the result.
     *                        Might be null If @param {@link boolean} is true.
     */
    public void onRequestCompleted(String requestId, boolean status, String message){
        JsCmd.onRequestCompleted(requestId, status, message);
    }

    /**
     * Saves the current layer. When the save is complete, it will trigger onPostLayer or onUpdateLayer
     * and a request callback must be called to let the markup know the result of the request.
     */
    public void saveLayer() {
        JsCmd.saveLayer();
    }

    /**
     * Deselect all selected layers
     */
    public void deselectAllLayers() {
        JsCmd.deselectAllLayers();
    }

    /**
     * Deselects all selected markups
     */
    public void deselectAllMarkups() {
        JsCmd.deselectAllMarkups();
    }

    /**
     * Closes the markup view
     */
    public void exitMarkupView() {
        JsCmd.exitMarkupView();
    }

    /**
     * Discards changes in the selected layer in case of an update
     */
    public void discardLayer(){
        JsCmd.discardLayer();
    }

    /**
     * Deletes selected markups
     */
    public void deleteSelectedMarkups(){
        JsCmd.deleteSelectedMarkups();
    }

    /**
     * Starts editing a layer that is not active
     *
     * @param guid the layer id
     */
    public void editLayer(String guid) {
        JsCmd.editLayer(guid);
    }

    /**
     * Show or hide all markups
     *
     * @param visible Value to determine if it should show the markups or hide them
     */
    public void showAllMarkups(Boolean visible){
        JsCmd.showAllMarkups(visible);
    }

    /**
     * Selects a layer if it is not active and active it if the layer is not selected
     * @param guid {@link String} guid of the layer to select
     */
    public void selectLayer(String guid){
        JsCmd.selectLayer(guid);
    }

    /**
     * Cuts the selected markup
     */
    public void cutMarkup() {
        JsCmd.cutMarkup();
    }

    /**
     * Copies selected markup
     */
    public void copyMarkup(){
        JsCmd.copyMarkup();
    }

    /**
     * Adds last copied markup
     */
    public void pasteMarkup() {
        JsCmd.pasteMarkup();
    }

    /**
     * Undoing action
     */
    public void undoAction() {
        JsCmd.undoAction();
    }

    /**
     * Redoing action
     */
    public void redoAction() {
        JsCmd.redoAction();
    }

    /**
     * Filter available markups
     *
     * @param startDateFilter Filter for markups starting at this date
     * @param endDateFilter Filter for markups ending at this date
     */
    public void filterMarkupsByDate(Date startDateFilter, Date endDateFilter) {
        // A new formatter is built per call, so no SimpleDateFormat instance is shared; that class
        // is not thread-safe. The English locale keeps the digits ASCII whatever the device
        // locale.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String startDate = dateFormat.format(startDateFilter);
        String endDate = dateFormat.format(endDateFilter);

        // Each filter method sends an object holding only its own keys, here createdAtStartFilter
        // and createdAtEndFilter.
        JsonObject filters = new JsonObject();
        filters.addProperty("createdAtStartFilter", startDate);
        filters.addProperty("createdAtEndFilter", endDate);

        JsCmd.updateFilters(filters.toString());
    }

    /**
     * Filter out private markups
     *
     * @param include True to include private markups, false to remove it
     */
    public void filterPrivateMarkups(Boolean include) {
        JsonObject filters = new JsonObject();
        filters.addProperty("showPrivateFilter", include);

        JsCmd.updateFilters(filters.toString());
    }

    /**
     * Filter markups based on publish status
     *
     * @param include True to include published markups, false to remove it
     */
    public void filterPublishedMarkups(Boolean include) {
        JsonObject filters = new JsonObject();
        filters.addProperty("showPublishedFilter", include);

        JsCmd.updateFilters(filters.toString());
    }

    /**
     * Filter markups based on archived status
     *
     * @param include True to include archived markups, false to remove it
     */
    public void filterArchivedMarkups(Boolean include) {
        JsonObject filters = new JsonObject();
        filters.addProperty("showArchivedFilter", include);

        JsCmd.updateFilters(filters.toString());
    }

    /**
     * Filter markups by their creator
     *
     * @param users String array containing the IDs of the creators GUIDs
     */
    public void filterMarkupsByCreator(String[] users) {
        JsonObject filters = new JsonObject();
        JsonArray items = new JsonArray();

        // Prepare array of strings
        for (String item : users) {
            // Each id is wrapped in its own object. For example, users {"a","b"} gives
            // {"createdByFilter":[{"value":"a"},{"value":"b"}]}. An empty array sends an empty
            // list. A null array throws NullPointerException before anything is sent.
            JsonObject value = new JsonObject();
            value.addProperty("value", item);
            items.add(value);
        }

        filters.add("createdByFilter", items);

        JsCmd.updateFilters(filters.toString());
    }

    public void deleteLayer(String guid) {
        JsCmd.deleteLayer(guid);
    }

    public void publishLayer(String guid) {
        JsCmd.publishLayer(guid);
    }

    public void archiveLayer(String guid) {
        JsCmd.archiveLayer(guid);
    }

    /**
     * Styles available to be used with {@code changeMarkupStyle(MarkupStyle, String)}
     */
    public enum MarkupStyle {
        // -----------------------------------------
        // *** COMMON TO ALL MARKUPS AND TEXTS ***
        // -----------------------------------------
        COLOR("stroke-color"),                  // {@link Color}
        /**
         * The hyphenated string, not the constant name, is what the web side receives. Renaming a
         * constant is harmless, but changing a string changes what is sent.
         */
        FILL_COLOR("fill-color"),               // {@link Color}
        THICKNESS("stroke-width"),              // Markup thickness {@link Integer}
        OPACITY("stroke-opacity"),              // Markup opacity {@link Integer}
        FILL_OPACITY("fill-opacity"),           // Markup fill opacity {@link Integer}

        // -----------------------
        // *** FOR TEXTS ONLY ***
        // -----------------------
        FONT_SIZE("font-size"),                 // Text font size {@link Integer}
        FONT_WEIGHT("font-weight"),             // Markup font weigth {@link Integer}
        FONT_FAMILY("font-family"),             // Markup font family {@link String}
        FONT_STYLE("font-style"),               // Markup font style {@link String} (italic)
        FONT_COLOR("font-color");               // Markup font color {@link Color}

        private String mStyleName;

        MarkupStyle(final String name) {
            mStyleName = name;
        }

        @Override
        public String toString() {
            return mStyleName;
        }
    }

    /**
     * Color available to use in Markup properties
     */
    public enum Color {
        /**
         * Each value's text equals its constant name, so NO_COLOR is sent as the literal text
         * NO_COLOR.
         */
        RED("RED"),
        GREEN("GREEN"),
        BLUE("BLUE"),
        ORANGE("ORANGE"),
        YELLOW("YELLOW"),
        CYAN("CYAN"),
        WHITE("WHITE"),
        BLACK("BLACK"),
        PINK("PINK"),
        PURPLE("PURPLE"),
        NO_COLOR("NO_COLOR");

        private String mColor;

        Color(final String color) {
            mColor = color;
        }

        @Override
        public String toString() {
            return mColor;
        }
    }

    /**
     * Markup tools available
     */
    public enum MarkupToolType {
        /**
         * toString gives the web tool name. ARROW_CALLOUT and ARROW_CLOUD_CALLOUT differ from
         * their constant names.
         */
        ARROW("arrow"),
        RECTANGLE("rectangle"),
        ELLIPSE("ellipse"),
        CLOUD("cloud"),
        FREEHAND("freehand"),
        CALLOUT("callout"),
        ARROW_CALLOUT("simple-arrow-callout"),
        ARROW_CLOUD_CALLOUT("arrow-cloud-callout"),
        POLYLINE("polyline"),
        POLYCLOUD("polycloud"),
        HIGHLIGHT("highlight"),
        DIMENSION("dimension"),
        LINE("line");

        private String mToolName;

        MarkupToolType(final String toolName) {
            mToolName = toolName;
        }

        @Override
        public String toString() {
            return mToolName;
        }
    }
}
