/*
 * Bridges measurement features between the Java side and JsCmd. Outbound methods turn enums into
 * the strings they declare and pass them to JsCmd. Unit and precision queries do not return
 * values: each hands JsCmd one of two callback objects held by this instance, whose onReceiveValue
 * later relays the reply to every registered observer. Measurement changes arrive as a 1-based int
 * that is mapped to MeasurementType before observers are notified.
 */
package com.evrinex.lmv.bridge.tools;

import android.webkit.ValueCallback;

import com.evrinex.lmv.bridge.model.JsCmd;
import com.evrinex.lmv.bridge.model.Observer;

public class MeasureTool extends Observer<MeasureTool.MeasureToolListener> {

    public interface MeasureToolListener {
        void measurementChanged(MeasurementType type, int index);
        void getUnitsCallback(String units);
        void getPrecisionCallback(int precision);
    }

    /**
     * One instance is reused for every getUnits call, and the reply string reaches observers
     * unchanged.
     */
    private GetUnitsValueCallback getUnitsCallback = new GetUnitsValueCallback();
    private class GetUnitsValueCallback implements ValueCallback<String> {
        @Override
        public void onReceiveValue(String value) {
            for (MeasureToolListener l : getObservers()) {
                l.getUnitsCallback(value);
            }
        }
    }

    private GetPrecisionValueCallback getPrecisionCallback = new GetPrecisionValueCallback();
    private class GetPrecisionValueCallback implements ValueCallback<String> {
        @Override
        public void onReceiveValue(String value) {
            // The default of -1 survives only when parsing fails: "3" yields 3, while "abc" or
            // null yields -1.
            int precision = -1; // Error parsing result
            try {
                precision = Integer.parseInt(value);
            } catch (NumberFormatException e) {
            }

            for (MeasureToolListener l : getObservers()) {
                l.getPrecisionCallback(precision);
            }
        }
    }

    public void enableMeasure(boolean enable) {
        JsCmd.enableMeasure(enable);
    }

    public void disableMeasure() {
        JsCmd.disableMeasure();
    }

    public void activateMeasure(MeasurementType type) {
        // A null type throws NullPointerException here, before any JsCmd call is made.
        switch (type){
            case ANGLE:
                JsCmd.enableMeasureAngle();
                break;
            case AREA:
                JsCmd.enableMeasureArea();
                break;
            case DISTANCE:
                JsCmd.enableMeasureDistance();
                break;
        }
    }

    public void deleteMeasurement() {
        JsCmd.deleteMeasurement();
    }

    public void setUnits(Units units) {
        JsCmd.setUnits(units.toString());
    }

    /**
     * The reply comes back later through getUnitsCallback, so only observers registered at that
     * point are notified.
     */
    public void getUnits() {
        JsCmd.getUnits(getUnitsCallback);
    }

    public void setPrecision(int precision) {
        JsCmd.setPrecision(precision);
    }

    public void getPrecision() {
        JsCmd.getPrecision(getPrecisionCallback);
    }

    /**
     * @param type 1-based position of the measurement type in {@link MeasurementType}
     */
    public void measurementChanged(int type, int status) {
        // Mapping follows declaration order: 1 gives DISTANCE, 2 ANGLE, 3 AREA; 0 or 4 throws
        // ArrayIndexOutOfBoundsException, and reordering the constants changes the mapping.
        MeasurementType measurementType = MeasurementType.values()[type-1];

        for (MeasureToolListener l : getObservers()) {
            l.measurementChanged(measurementType, status);
        }
    }

    public enum MeasurementType {
        DISTANCE("distance"),
        ANGLE("angle"),
        AREA("area");

        private String mType;
        MeasurementType(String type) {
            mType = type;
        }

        @Override
        public String toString() {
            return mType;
        }
    }

    /**
     * toString yields the string sent by setUnits, e.g. FEET_AND_DECIMAL_INCHES becomes
     * "ft-and-decimal-in".
     */
    public enum Units {
        MILLIMETERS("mm"),
        CENTIMETERS("cm"),
        METERS("m"),
        INCHES("in"),
        FEET("ft"),
        FEET_AND_FRACTIONAL_INCHES("ft-and-fractional-in"),
        FEET_AND_DECIMAL_INCHES("ft-and-decimal-in"),
        DECIMAL_INCHS("decimal-in"),
        DECIMAL_FEET("decimal-ft"),
        FRACTIONAL_INCHES("fractional-in"),
        METERS_AND_CENTIMETERS("m-and-cm");

        private String mUnit;
        Units(String unit) {
            mUnit = unit;
        }

        @Override
        public String toString() {
            return mUnit;
        }
    }
}
