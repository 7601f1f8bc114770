package com.evrinex.lmv.bridge.tools;

import android.webkit.ValueCallback;

import com.evrinex.lmv.bridge.model.Box2;
import com.evrinex.lmv.bridge.model.JsCmd;
import com.evrinex.lmv.bridge.model.Observer;
import com.evrinex.lmv.bridge.model.Vec2;
import com.evrinex.lmv.bridge.model.Viewport;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drop Me Tool
 */
public class DropMeTool extends Observer<DropMeTool.DropMeListener> {
    /**
     * DropMe's listener
     */
    public interface DropMeListener {
        /**
         * Called when Drop me finished to prepare.
         * @param packId - the packId.
         * @param connectionId - the connectionId.
         * @param err - error if needed.
         */
        void onDropMePrepared(String packId, String connectionId, boolean err);

        /**
         * Calls Find viewport on the current webpage/sheet
         * @param viewportItem
         */
        void findViewportCallback(Viewport viewportItem);
            
        /**
         * Get pages dimensions of current sheet web page.
         * @param x - width of the page
         * @param y - height of the page
         */
        void getPageDimensionsCallback(double x, double y);
    }

    /**
     * Single instances are reused for every request, so a reply carries nothing that ties it to
     * the call that caused it.
     */
    private FindViewportCallback findViewportCallback = new FindViewportCallback();
    private GetPageDimensionsCallback getPageDimensionsCallback = new GetPageDimensionsCallback();

    public DropMeTool() {

    }

    /**
     * Prepare Javascript for Drop Me functionality.
     *
     * @param packId - packId for DropMe.
     * @param connectionId - connectionId for DropMe.
     * @param scale - scale for DropMe drawing.
     */
    public void prepareDropMe(String packId, String connectionId, double scale) {
        JsCmd.prepareDropMe(packId, connectionId, scale);
    }

    /**
     * Calls Find viewport on the current webpage/sheet
     */
    public void findViewport(double nX, double nY) {
        // The result arrives through findViewportCallback; when nothing is found, listeners get a
        // null Viewport.
        JsCmd.findViewport(nX, nY,findViewportCallback);
    }

    /**
     * Get pAges dimensions of current sheet web page.
     */
    public void getPageDimensions() {
        // The dimensions arrive through getPageDimensionsCallback as width and height.
        JsCmd.getPageDimensions(getPageDimensionsCallback);
    }

    /**
     * Method to enable the teleport functionality.
     * @param x - x position for teleport.
     * @param y - y position for teleport.
     * @param sheet - sheet name for teleport.
     */
    public void teleport(double x, double y, String sheet) {
        JsCmd.teleport(x, y, sheet);
    }

    /**
     * Method to enable the teleport functionality.
     * @param x - x position for teleport.
     * @param y - y position for teleport.
     */
    public void teleport(double x, double y) {
       // This sends the same command with "" as the sheet argument; how that is read is up to the
       // web side.
       teleport(x, y, "");
    }

    /**
     * Requires "guid" and "bounds" with "min" and "max", each holding "x" and "y". Any missing key
     * throws IllegalArgumentException. min becomes the first corner and max the second.
     */
    private Viewport parseViewportJson(JSONObject json) {
        String guid;
        Box2 bounds;
        try {
            guid = json.getString("guid");

            JSONObject box2 = json.getJSONObject("bounds");

            JSONObject corner1 = box2.getJSONObject("min");
            JSONObject corner2 = box2.getJSONObject("max");

            double x1 = corner1.getDouble("x");
            double y1 = corner1.getDouble("y");
            double x2 = corner2.getDouble("x");
            double y2 = corner2.getDouble("y");

            Vec2 topLeft = new Vec2(x1, y1);
            Vec2 bottomRight = new Vec2(x2, y2);

            bounds = new Box2(topLeft, bottomRight);
        } catch (JSONException err) {
            throw new IllegalArgumentException("Failed to parse viewport item Json, error: " + err.getMessage());
        }

        return new Viewport(guid, bounds);
    }

    /**
     * Callback called from web for handling onDropMePrepared events.
     * @param packId - the packId.
     * @param connectionId - the connectionId.
     * @param err - error if needed.
     */
    public void onDropMePrepared(String packId, String connectionId, boolean err) {
        for(DropMeListener dropMeListener : getObservers()){
            dropMeListener.onDropMePrepared(packId, connectionId, err);
        }
    }

    /**
     * This Callback is used when will receive viewport after calling findViewport method.
     */
    private class FindViewportCallback implements ValueCallback<String> {
        @Override
        public void onReceiveValue(String s) {
            Viewport viewport;

            try {
                // A result of the literal text "null" reaches listeners as a null Viewport rather
                // than a parse error.
                if (s.equals("null")){
                    viewport = null;
                } else {
                    JSONObject jsonObject = new JSONObject(s);
                    viewport = parseViewportJson(jsonObject);
                }
                for(DropMeListener dropMeListener : getObservers()){
                    dropMeListener.findViewportCallback(viewport);
                }
            }
            catch (JSONException err) {
                // IllegalArgumentException from parseViewportJson is not caught here and also
                // skips every listener.
                throw new IllegalArgumentException("Failed to parse viewport item Json, error: " + err.getMessage());
            }
        }
    }

    private class GetPageDimensionsCallback implements ValueCallback<String> {
        @Override
        public void onReceiveValue(String s) {
               try {
                   // Unlike findViewport, a "null" reply notifies no listener at all.
                   if (s.equals("null")){
                      return;
                   }

                   double x, y;
                   JSONObject jsonObject = new JSONObject(s);
                   // width is passed on as x and height as y.
                   x = jsonObject.getDouble("width");
                   y = jsonObject.getDouble("height");
                   for(DropMeListener dropMeListener : getObservers()){
                       dropMeListener.getPageDimensionsCallback(x,y);
                   }
               }   catch (JSONException err) {
                throw new IllegalArgumentException("Failed to parse  Json, error: " + err.getMessage());
            }
        }
    }
}
