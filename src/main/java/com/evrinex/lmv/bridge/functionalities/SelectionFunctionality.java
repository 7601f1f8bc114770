/*
 * Sends selection commands to JsCmd and delivers selection data to SelectionListeners along two
 * paths. getCurrentSelection queries the viewer; the JSON reply is parsed into a Long array, empty
 * on failure, and passed to getSelectionCallback. onSelectionChanged is called from outside with
 * ids that are already parsed and relays them unchanged.
 */
package com.evrinex.lmv.bridge.functionalities;

import android.webkit.ValueCallback;

import com.evrinex.lmv.bridge.model.JsCmd;
import com.evrinex.lmv.bridge.model.Observer;

public class SelectionFunctionality extends Observer<SelectionFunctionality.SelectionListener>
{
    public interface SelectionListener
    {
        public void onSelectionChanged(long []dbIds);
        public void getSelectionCallback(Long[] result);
    }

    private class SelectionValueCallback implements ValueCallback<String>
    {
        private final LongArrayParser parser = new LongArrayParser();

        @Override
        public void onReceiveValue(String result)
        {
           // Parse failures reach listeners as an empty array, so an empty result can also mean a
           // reply that could not be read.
           Long[] selectedDbIds = parser.valueOf(result);

            for( SelectionListener listener: getObservers() )
                listener.getSelectionCallback( selectedDbIds );
        }
    }

    private SelectionValueCallback selectionValueCallback = new SelectionValueCallback();


    public void selectObjects(long []dbIds, boolean select)
    {
        JsCmd.setSelection(dbIds, select);
    }

    public void clearSelection()
    {
        JsCmd.clearSelection();
    }

    public void getCurrentSelection()
    {
        JsCmd.getSelection( selectionValueCallback );
    }

    public void disableSelection(boolean disableSelection)
    {
        JsCmd.disableSelection( disableSelection );
    }

    /**
     * Every observer receives the same array reference, so a listener that modifies it changes
     * what later listeners see.
     */
    public void onSelectionChanged(long [] selectedDbIds){
        for( SelectionListener observer: getObservers() )
            observer.onSelectionChanged( selectedDbIds );
    }
}
