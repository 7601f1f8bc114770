/*
 * Measurement submenu listing the calibrate, ruler, rectangle, free-form area and free-form line
 * tools under the measurements title.
 */
package com.ixlebex.android.fragments;

import com.ixlebex.android.R;
import com.ixlebex.android.enums.AnnotationToolType;

import java.util.Arrays;
import java.util.List;

public class AnnotationToolbarMeasurementFragment extends AnnotationToolbarMenuFragment {

    public static AnnotationToolbarMeasurementFragment newInstance() {
        return new AnnotationToolbarMeasurementFragment();
    }

    @Override
    public List<AnnotationToolType> getMenuTools() {
        return Arrays.asList(AnnotationToolType.MEASURE_CALIBRATE, AnnotationToolType.MEASURE_RULER, AnnotationToolType.MEASURE_RECTANGLE,
            AnnotationToolType.MEASURE_FREE_FORM_AREA, AnnotationToolType.MEASURE_FREE_FORM_LINE);
    }

    @Override
    int getTitleStringRes() {
        return R.string.measurements;
    }

    /**
     * Returning a real string resource replaces the base default of 0, so the base shows the
     * help_measure text instead of hiding the description view.
     */
    @Override
    int getDescriptionStringRes() {
        return R.string.help_measure;
    }
}
