package com.evrinex.lmv.bridge.tools;

import android.webkit.ValueCallback;

import com.evrinex.lmv.bridge.model.JsCmd;
import com.evrinex.lmv.bridge.model.Observer;

/**
 * Calibration tool to Open the Calibration Panel, Save a custom calibration scale and Calibrate the model.
 */
public class CalibrationTool extends Observer<CalibrationTool.CalibrationListener> {
    /**
     * Calibration's listener
     */
    public interface CalibrationListener {
        /**
         * Calibration required
         */
        void calibrationRequired();
        /**
         * Open panel to calibrate
         */
        void openCalibrationPanel(String units, String calibrationSizeDefaultValue);

        /**
         * Called for each listener by the tool's closeCalibrationPanel when the web side reports
         * the panel closed.
         */
        void closeCalibrationPanel();
        /**
         * Clear calibration size
         */
        void clearCalibrationSize();
        /**
         * Callback for get calibration factor
         */
        void getCalibrationFactorCallback(float factor);
        /**
         * Callback for IsCalibrationValidCallback
         */
        void isCalibrationValidCallback(boolean isCalibrationValid);
        /**
         * Callback for saving a calibration
         */
        void saveCalibration(String calibrationName, float val);
    }

    /**
     * Both value callbacks are created once and reused for every request. They keep no per-request
     * state, so replies to overlapping requests cannot be told apart.
     */
    private GetCalibrationFactorValueCallback getCalibrationFactorCallback = new GetCalibrationFactorValueCallback();
    private IsCalibrationValidCallback isCalibrationValidCallback = new IsCalibrationValidCallback();
    public CalibrationTool() {
    }

    /**
     * Enable calibration
     */
    public void enableCalibration(boolean isEnable) {
        JsCmd.enableCalibration(isEnable);
    }

    /**
     * Method to Calibrate
     *
     * @param unit will be invariant for unit conversions in the Model.
     * @param size distance to use for calibration.
     */
    public void calibrate(MeasureTool.Units unit, float size){
        // The unit's toString() form is the text the web side receives.
        JsCmd.calibrate(unit.toString(), size);
    }

    /**
     * Method to Calibrate
     *
     * @param unit will be invariant for unit conversions in the Model.
     * @param sizeText A string with a numeric part and text part.
     */
    public void calibrate(MeasureTool.Units unit, String sizeText){
        // The size text is passed unparsed. Splitting it into its numeric and text parts is left
        // to the web side.
        JsCmd.calibrate(unit.toString(), sizeText);
    }

    /**
     * Method to notify that the calibration panel was closed
     */
    public void onCalibrationPanelClosed(){
        JsCmd.onCalibrationPanelClosed();
    }

    /**
     * Method to calibrate a scale
     *
     * @param unit units for calibration to affect.
     * @param scale scale for calibration.
     */
    public void calibrateByScale(MeasureTool.Units unit, float scale){
        JsCmd.calibrateByScale(unit.toString(), scale);
    }

    /**
     * Method to get a calibration factor
     */
    public void getCalibrationFactor(){
        // The factor arrives later through getCalibrationFactorCallback, not as a return value.
        JsCmd.getCalibrationFactor(getCalibrationFactorCallback);
    }

    /**
     * Method to check whether a calibration is valid
     *
     * @param unit units for calibration to affect.
     * @param calibrationSize distance to use for calibration.
     */
    public void isCalibrationValid(MeasureTool.Units unit, String calibrationSize){
        // The answer arrives later through isCalibrationValidCallback and reaches listeners as a
        // boolean.
        JsCmd.isCalibrationValid(unit.toString(), calibrationSize, isCalibrationValidCallback);

    }

    /**
     * Called when calibration is required
     */
    public void calibrationRequired() {
        for(CalibrationListener calibrationListener : getObservers()){
            calibrationListener.calibrationRequired();
        }
    }
    /**
     * Open panel to calibrate
     */
    public void openCalibrationPanel(String units, String calibrationSizeDefaultValue) {
        for(CalibrationListener calibrationListener : getObservers()){
            calibrationListener.openCalibrationPanel(units, calibrationSizeDefaultValue);
        }
    }

    public void closeCalibrationPanel() {
        for(CalibrationListener calibrationListener : getObservers()){
            calibrationListener.closeCalibrationPanel();
        }
    }

    /**
     * Clear calibration size
     */
    public void clearCalibrationSize() {
        for(CalibrationListener calibrationListener : getObservers()){
            calibrationListener.clearCalibrationSize();
        }
    }

    /**
     * Calibration callback
     * @param calibrationFactor
     * @param calibrationSize
     */
    public void saveCalibration(String calibrationFactor, float calibrationSize) {
        // The first argument, named calibrationFactor here, reaches listeners as their
        // calibrationName parameter.
        for(CalibrationListener calibrationListener : getObservers()){
            calibrationListener.saveCalibration(calibrationFactor, calibrationSize);
        }
    }

    private class GetCalibrationFactorValueCallback implements ValueCallback<String> {
        @Override
        public void onReceiveValue(String s) {

            // Listeners receive -1 when the reply text is not a number, for example "null".
            float calibrationFactor = -1;

            try{
                calibrationFactor = Float.parseFloat(s);
            }
            catch (NumberFormatException e){
                // Do nothing
            }

            for (CalibrationListener calibrationListener : getObservers()) {
                calibrationListener.getCalibrationFactorCallback(calibrationFactor);
            }
        }
    }
    private class IsCalibrationValidCallback implements ValueCallback<String> {
        @Override
        public void onReceiveValue(String s) {

            boolean isCalibrationValid = false;

            try{
                // parseBoolean gives true only for "true", ignoring case. Any other reply,
                // including null, gives false.
                isCalibrationValid = Boolean.parseBoolean(s);
            }
            catch (NumberFormatException e){
                // Do nothing
            }

            for (CalibrationListener calibrationListener : getObservers()) {
                calibrationListener.isCalibrationValidCallback(isCalibrationValid);
            }
        }
    }
}
