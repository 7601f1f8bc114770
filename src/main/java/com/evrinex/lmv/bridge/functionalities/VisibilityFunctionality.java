/*
 * Maps show and hide requests for objects and layers onto the matching JsCmd calls, and relays
 * viewer results to VisibilityListeners. Hidden-node replies are JSON strings parsed into a Long
 * array, empty on failure. Node-visibility replies arrive as a Boolean and are passed on
 * untouched. getScreenShot only starts the capture; the image reaches listeners when outside code
 * calls onScreenShotReady with the data URL.
 */
package com.evrinex.lmv.bridge.functionalities;

import android.webkit.ValueCallback;

import com.evrinex.lmv.bridge.model.JsCmd;
import com.evrinex.lmv.bridge.model.Observer;

public class VisibilityFunctionality extends Observer<VisibilityFunctionality.VisibilityListener>
{
    public interface VisibilityListener
    {
        public void onScreenShotReady(String dataUrl);
        public void hiddenNodesCallback(Long[] result);
        void IsNodeVisibleCallelback(Boolean vis);
    }

    private class HiddenNodesValueCallback implements ValueCallback<String>
    {
        private final LongArrayParser parser = new LongArrayParser();

        @Override
        public void onReceiveValue(String result)
        {
            Long[] hiddenNodesDbIds = parser.valueOf(result);

            for( VisibilityListener listener: getObservers() )
                listener.hiddenNodesCallback( hiddenNodesDbIds );
        }
    }

    /**
     * The reply is already a Boolean, so no parsing happens, and a null value is forwarded to
     * listeners as is.
     */
    private class IsNodeVisibleValueCallback implements ValueCallback<Boolean>
    {
        @Override
        public void onReceiveValue(Boolean vis)
        {
            for( VisibilityListener listener: getObservers() )
                listener.IsNodeVisibleCallelback( vis );
        }
    }

    private HiddenNodesValueCallback hiddenNodesCallback = new HiddenNodesValueCallback();
    private IsNodeVisibleValueCallback IsNodeVisibleCallelback = new IsNodeVisibleValueCallback();


    public void onScreenShotReady(String dataUrl){

        for( VisibilityListener observer: getObservers() ) {
            observer.onScreenShotReady(dataUrl);
        }
    }

    public void setObjectsVisibility(long []dbIds, Boolean visible)
    {
        // A null visible throws NullPointerException on unboxing; true shows the ids and false
        // hides them.
        if (visible) {
            JsCmd.show(dbIds);
        } else {
            JsCmd.hide(dbIds);
        }
    }

    public void hideSelectedLayer(Boolean visible)
    {
        // Despite the method name, true shows the selected layer and false hides it; a null
        // argument throws on unboxing.
        if (visible){
            JsCmd.showSelectedLayer();
        }
        else{
            JsCmd.hideSelectedLayer();
        }
    }

    public void showAllLayers()
    {
        JsCmd.showAllLayers();
    }

    public void showAllObjects()
    {
        JsCmd.showAllObjects();
    }

    public void getHiddenNodes()
    {
        JsCmd.getHiddenNodes( hiddenNodesCallback );
    }

    public void isNodeVisible(int dbId)
    {
        JsCmd.isNodeVisible( dbId, IsNodeVisibleCallelback );
    }

    public void setLayerVisibility(int index, boolean visible) {
        // Same mapping as setObjectsVisibility but by layer index: true calls showLayer, false
        // calls hideLayer.
        if (visible) {
            JsCmd.showLayer(index);
        } else {
            JsCmd.hideLayer(index);
        }
    }

    public void getScreenShot(boolean useOriginalSize, boolean hidePivot)
    {
        JsCmd.getScreenShot( useOriginalSize, hidePivot );
    }

}
