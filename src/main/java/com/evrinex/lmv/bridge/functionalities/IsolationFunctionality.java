/*
 * Forwards isolation commands (show all, isolate ids, isolate a layer) to JsCmd and answers the
 * isolated-nodes query through one shared callback. That callback parses the JSON string result
 * into a Long array and passes it to every registered IsolationListener. getIsolatedNodes only
 * starts the request; listeners see the ids only when JsCmd invokes the callback.
 */
package com.evrinex.lmv.bridge.functionalities;

import android.webkit.ValueCallback;

import com.evrinex.lmv.bridge.model.JsCmd;
import com.evrinex.lmv.bridge.model.Observer;

public class IsolationFunctionality extends Observer<IsolationFunctionality.IsolationListener>
{
    private class IsolationValueCallback implements ValueCallback<String>
    {
        private LongArrayParser parser = new LongArrayParser();

        @Override
        public void onReceiveValue(String result)
        {
            // Unparseable input yields an empty array, so listeners get zero ids rather than an
            // exception.
            Long[] retArr = parser.valueOf( result );

            for( IsolationListener observer: getObservers() )
                observer.getIsolationCallback( retArr );
        }
    }

    public interface IsolationListener
    {
        public void getIsolationCallback(Long[] result);
    }

    private IsolationValueCallback isolationValueCallback = new IsolationValueCallback();

    public void showAll()
    {
        JsCmd.showAll();
    }

    public void isolate(long[] dbIds, boolean includeDescendants)
    {
        JsCmd.isolate(dbIds, includeDescendants);
    }

    public void isolateSelectedLayer()
    {
        JsCmd.isolateSelectedLayer();
    }

    public void isolateLayer(int layerIndex)
    {
        JsCmd.isolateLayer(layerIndex);
    }

    public void getIsolatedNodes()
    {
        JsCmd.getIsolatedNodes(isolationValueCallback);
    }
}
