/*
 * Requests four viewer metrics through JsCmd: frame rate, model load time, time to first pixel and
 * fragment count. Each metric has its own callback instance, which parses the returned string and
 * passes the number to every registered PerformanceListener. Each getter only starts the request;
 * the value reaches listeners later through the matching listener method. A result that fails to
 * parse is reported as -1, so listeners must treat -1 as no measurement rather than a real value.
 */
package com.evrinex.lmv.bridge.functionalities;

import android.webkit.ValueCallback;

import com.evrinex.lmv.bridge.model.JsCmd;
import com.evrinex.lmv.bridge.model.Observer;

public class PerformanceFunctionality extends Observer<PerformanceFunctionality.PerformanceListener>
{
    public interface PerformanceListener
    {
        public void fpsCallback(float fps);
        public void modelLoadTimeCallback(int modelLoadTime);
        public void timeToFirstPixelCallback(int timeToFirstPixel);
        public void fragmentCountCallback(int fragmentCount);
    }

    private class FPSValueCallback implements ValueCallback<String>
    {
        @Override
        public void onReceiveValue(String result)
        {
            // Stays -1 when the result is not a float literal; for example "59.8" gives 59.8f, but
            // "undefined" throws NumberFormatException and leaves -1.
            float fps = -1;

            try
            {
                fps = Float.parseFloat(result);
            }
            catch(NumberFormatException e)
            {}

            for( PerformanceListener listener: getObservers() )
                listener.fpsCallback( fps );
        }
    }

    private class ModelLoadTimeCallback implements ValueCallback<String>
    {
        @Override
        public void onReceiveValue(String result)
        {
            int ms = -1;

            try
            {
                // Integer.parseInt rejects decimals, so "1520" gives 1520 but "1520.5" is reported
                // as -1.
                ms = Integer.parseInt(result);
            }
            catch(NumberFormatException e)
            {}

            for( PerformanceListener listener: getObservers() )
                listener.modelLoadTimeCallback( ms );
        }
    }

    private class TimeToFirstPixelValueCallback implements ValueCallback<String>
    {
        @Override
        public void onReceiveValue(String result)
        {
            int ms = -1;

            try
            {
                ms = Integer.parseInt(result);
            }
            catch(NumberFormatException e)
            {}

            for( PerformanceListener listener: getObservers() )
                listener.timeToFirstPixelCallback( ms );
        }
    }

    private class FragmentCountValueCallback implements ValueCallback<String>
    {
        @Override
        public void onReceiveValue(String result)
        {
            int count = -1;

            try
            {
                // As with the time metrics, any non-integer text, a decimal included, leaves the
                // count at -1.
                count = Integer.parseInt(result);
            }
            catch(NumberFormatException e)
            {}

            for( PerformanceListener listener: getObservers() )
                listener.fragmentCountCallback( count );
        }
    }


    /**
     * One callback per metric, reused on every call. They hold no per-request state, so each reply
     * of overlapping requests goes to all listeners.
     */
    private FPSValueCallback fpsCallback = new FPSValueCallback();
    private ModelLoadTimeCallback modelLoadTimeCallback = new ModelLoadTimeCallback();
    private TimeToFirstPixelValueCallback timeToFirstPixelCallback = new TimeToFirstPixelValueCallback();
    private FragmentCountValueCallback fragmentCountCallback = new FragmentCountValueCallback();

    public void getFPS()
    {
        JsCmd.getFPS( fpsCallback );
    }

    public void getModelLoadTime()
    {
        JsCmd.getModelLoadTime( modelLoadTimeCallback );
    }

    public void getTimeToFirstPixel()
    {
        JsCmd.getTimeToFirstPixel( timeToFirstPixelCallback );
    }

    public void getFragmentCount()
    {
        JsCmd.getFragmentCount( fragmentCountCallback );
    }
}
