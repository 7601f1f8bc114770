package com.evrinex.lmv.bridge.tools;

import com.evrinex.lmv.bridge.model.JsCmd;
import com.evrinex.lmv.bridge.model.Observer;

/**
 * Relays pushpin events from the web side to every PushpinsListener and forwards commands through
 * JsCmd. Values pass through as given, with no parsing or checks here. An exception from one
 * listener skips the listeners after it.
 */
public class PushpinsTool extends Observer<PushpinsTool.PushpinsListener> {

    public interface PushpinsListener {
        /**
         * @param id Pushpin unique identifier
         * @param type {@link PushPinType}
         * @param title Pushpin title
         * @param description Pushpin description
         * @param position Pushpin position
         * @param priority Value to see how important the pushpin is
         * @param status Used to signal how it is being used
         * @param createdBy The pushpin creator name
         * @param createdAt Date when the pushpin was created
         * @param updatedAt Date when the pushpin was last modified
         */
        void onPushPinCreated(String id, PushPinType type, String title,
                              String description, float[] position, int priority,
                              String status, String createdBy, int createdAt,
                              String name, String updatedAt);
        /**
         * @param id Pushpin unique identifier
         * @param type {@link PushPinType}
         * @param title Pushpin title
         * @param description Pushpin description
         * @param position Pushpin position
         * @param priority Value to see how important the pushpin is
         * @param status Used to signal how it is being used
         * @param createdBy The pushpin creator name
         * @param createdAt Date when the pushpin was created
         */
        void onPushPinPreparingThumbnail(String id, PushPinType type,
                                         String title, String description,
                                         float[] position, int priority,
                                         String status, String createdBy,
                                         int createdAt, String url);
        /**
         * @param id Pushpin unique identifier
         * @param type {@link PushPinType}
         * @param title Pushpin title
         * @param description Pushpin description
         * @param position Pushpin position
         * @param priority Value to see how important the pushpin is
         * @param status Used to signal how it is being used
         * @param createdBy The pushpin creator name
         * @param createdAt Date when the pushpin was created
         */
        void onPushPinUpdated(String id, PushPinType type, String title,
                              String description, float[] position, int priority,
                              String status, String createdBy,
                              int createdAt, String name);
        /**
         * @param id Pushpin unique identifier
         * @param type {@link PushPinType}
         * @param title Pushpin title
         * @param description Pushpin description
         * @param position Pushpin position
         * @param priority Value to see how important the pushpin is
         * @param status Used to signal how it is being used
         * @param createdBy The pushpin creator name
         * @param createdAt Date when the pushpin was created
         * @param updatedAt Date when the pushpin was last modified
         */
        void onPushPinMoved(String id, PushPinType type, String title,
                            String description, float[] position, int priority,
                            String status, String createdBy,
                            int createdAt, String name, String updatedAt);
        /**
         * @param id Pushpin unique identifier
         * @param type {@link PushPinType}
         * @param title Pushpin title
         * @param description Pushpin description
         * @param position Pushpin position
         * @param priority Value to see how important the pushpin is
         * @param status Used to signal how it is being used
         * @param createdBy The pushpin creator name
         * @param createdAt Date when the pushpin was created
         */
        void onPushPinActivated(String id, PushPinType type, String title,
                                String description, float[] position, int priority,
                                String status, String createdBy, int createdAt, String name);

        /**
         * This event is called once the pushpin tool is loaded
         */
        void onPushPinToolLoaded();

        /**
         * Items are added or removed
         */
        void onPushPinItemsLoaded();

        /**
         * No pushpin is currently selected
         */
        void onPushPinSelectNone();
    }

    /**
     * toString gives the lowercase wire name, e.g. QUALITY_ISSUES sends quality_issues. Changing
     * these strings changes what every type-based command sends.
     */
    public enum PushPinType {
        ISSUES("issues"),
        RFIS("rfis"),
        QUALITY_ISSUES("quality_issues"),
        POINTS("points");

        private final String type;
        PushPinType(final String type) {
            this.type = type;
        }

        @Override
        public String toString(){
            return type;
        }
    }

    /**
     * Arguments are forwarded by position, not by name. userid reaches the listener as name, and
     * url reaches it as updatedAt.
     */
    public void onPushPinCreated(String id, PushPinType type, String title,
                                 String description, float[] position,
                                 int priority,String status, String createdBy,
                                 int createdAt, String userid, String url) {
        // Every listener gets the same position array instance, so a change one listener makes is
        // visible to the next.
        for(PushpinsListener l : getObservers()) {
            l.onPushPinCreated(id, type, title, description, position,
                    priority, status, createdBy, createdAt, userid, url);
        }
    }

    public void onPushPinPreparingThumbnail(String id, PushPinType type,
                                            String title, String description,
                                            float[] position, int priority,
                                            String status, String createdBy,
                                            int createdAt, String url) {
        for(PushpinsListener l : getObservers()) {
            l.onPushPinPreparingThumbnail(id, type, title, description, position,
                    priority, status, createdBy, createdAt, url);
        }
    }

    /**
     * url reaches the listener as name, and lastModified reaches it as updatedAt.
     */
    public void onPushPinMoved(String id, PushPinType type, String title,
                               String description, float[] position,
                               int priority, String status, String createdBy,
                               int createdAt, String url, String lastModified) {
        for(PushpinsListener l : getObservers()) {
            l.onPushPinMoved(id, type, title, description, position,
                    priority, status, createdBy, createdAt, url, lastModified);
        }
    }

    /**
     * url reaches the listener as name.
     */
    public void onPushPinActivated(String id, PushPinType type, String title,
                                   String description, float[] position,
                                   int priority, String status, String createdBy,
                                   int createdAt, String url) {
        for(PushpinsListener l : getObservers()) {
            l.onPushPinActivated(id, type, title, description,
                    position, priority, status, createdBy, createdAt, url);
        }
    }

    public void onPushPinToolLoaded() {
        for (PushpinsListener l : getObservers()) {
            l.onPushPinToolLoaded();
        }
    }

    public void onPushPinItemsLoaded() {
        for (PushpinsListener l : getObservers()) {
            l.onPushPinItemsLoaded();
        }
    }

    public void onPushPinSelectNone() {
        for (PushpinsListener l : getObservers()) {
            l.onPushPinSelectNone();
        }
    }

    /**
     * url reaches the listener as name.
     */
    public void onPushPinUpdated(String id, PushPinType type, String title,
                                 String description, float[] position,
                                 int priority, String status, String createdBy,
                                 int createdAt, String url){
        for (PushpinsListener l : getObservers()) {
            l.onPushPinUpdated(id, type, title, description, position,
                    priority, status, createdBy, createdAt, url);
        }
    }

    /**
     * Start creating a new pushpin in the selected position. This pushpin position will follow the mouse position
     *
     * @param title Pushpin title
     * @param description Pushpin description
     * @param status Used to signal how it is being used
     * @param type Pushpin type
     */
    public void startCreatePushpin(String title, String description, String status, PushPinType type){
        // The type is sent in its wire form. A null type throws NullPointerException before
        // anything is sent.
        JsCmd.startCreatePushpin(title, description, status, type.toString());
    }

    /**
     * Stops the pushpin creation
     */
    public void endCreatePushpin(){
        JsCmd.endCreatePushpin();
    }

    /**
     * Changes the draggable behaviour of one or many pushpins
     *
     * @param item Pushpin unique identifier (to batch pushpins separate ids by commas)
     * @param isDraggable Value to determine if it should be draggable or not
     */
    public void setPushpinDraggable(String item, boolean isDraggable){
        // Several pushpins go in one comma-separated string, e.g. "a,b,c". The string is forwarded
        // as is.
        JsCmd.setPushpinDraggable(item, isDraggable);
    }

    /**
     * Deletes one or many pushpins
     *
     * @param ids Pushpin unique identifier to delete (to batch pushpins separate ids by commas)
     */
    public void deletePushpins(String ids){
        // Accepts the same comma-separated form as setPushpinDraggable.
        JsCmd.deletePushpins(ids);
    }

    /**
     * Deletes a pushpin by its ID
     *
     * @param id The pushpin unique identifier
     */
    public void deletePushpinById(String id){
        JsCmd.deletePushpinById(id);
    }

    /**
     * Deletes all pushpins by its type
     *
     * @param type A pushpin type
     */
    public void deletePushpinById(PushPinType type){
        // Despite the shared name, this overload removes every pushpin of the given type through
        // deletePushpinByType.
        JsCmd.deletePushpinByType(type.toString());
    }

    /**
     * Loads an array of pushpin items into the viewer
     *
     * @param pushpinItems An array containing pushpin objects
     */
    public void loadPushpinItems(String pushpinItems){
        JsCmd.loadPushpinItems(pushpinItems);
    }

    /**
     * Deletes all the Pushpins in viewer and adds the new ones in pushpinItems
     *
     * @param pushpinItems An array containing pushpin objects
     */
    public void refreshAllPushpins(String pushpinItems){
        JsCmd.refreshAllPushpins(pushpinItems);
    }

    /**
     * Selects a pushpin
     *
     * @param id Pushpin unique identifier
     */
    public void selectPushpin(String id){
        JsCmd.selectPushpin(id);
    }

    /**
     * Deselect the currently selected pushpin
     */
    public void clearPushpinSelection(){
        JsCmd.clearPushpinSelection();
    }

    /**
     * @param id Pushpin unique identifier
     * @param style Custom style property for pushpin {@link PushPinType}
     *
     * @deprecated Use {@link PushpinsTool#setPushpinsVisibilityByType(PushPinType, Boolean)}
     */
    @Deprecated
    public void changePushpinStyle(String id, String style){
        JsCmd.changePushpinStyle(id, style);
    }

    /**
     * Shows or hides all pushpins
     *
     * @param visible Value to determine if it should show or hide the pushpins
     */
    public void setPushpinsVisibility(boolean visible){
        // The flag chooses between two separate show and hide commands.
        if (visible) {
            JsCmd.showAllPushpins();
        } else {
            JsCmd.hideAllPushpins();
        }
    }

    /**
     * Updates a pushpin object properties
     *
     * @param id Pushpin unique identifier
     * @param pushPin Pushpin object
     *
     */
    public void updatePushpin(String id, String pushPin){
        JsCmd.updatePushpin(id, pushPin);
    }

    /**
     * Change the draw order of different pushpins by its type
     *
     * @param type {@link PushPinType} type of the desired pushpin to change its zindex property
     * @param order zindex order of the desired pushpins
     * @param zindex property of the order ("top", "foreground", "default", "background" or "bottom")
     */
    public void changeAllPushpinsStyle(String type, int order, String zindex){
        // type is a plain string, so pass the wire form, e.g. PushPinType.RFIS.toString() gives
        // rfis.
        JsCmd.changeAllPushpinsStyle(type, order, zindex);
    }

    /**
     * Shows or hides the pushpins of a type
     *
     * @param type {@link PushPinType} type of the desired pushpin to change its visibility
     * @param visible Value to determine if it should show or hide the pushpins
     */
    public void setPushpinsVisibilityByType(PushPinType type, Boolean visible){
        // visible is unboxed here, so a null value throws NullPointerException. A null type also
        // throws, when toString is called.
        if (visible) {
            JsCmd.showPushpinsByType(type.toString());
        } else {
            JsCmd.hidePushpinsByType(type.toString());
        }
    }

    /**
     * Function to hide/show a single pushpin
     *
     * @param id Unique identifier of a pushpin
     * @param visible Boolean which is true to show the pushpin, false to hide it
     */
    public void setVisibleById(String id, boolean visible) {
        JsCmd.setVisibleById(id, visible);
    }

    /**
     * Function to set the GPS long/lat locations
     *
     * @param locations Raw Json string containing the GPS locations of pushpin items
     */
    public void setLocations(String locations) {
        JsCmd.setLocations(locations);
    }
}
