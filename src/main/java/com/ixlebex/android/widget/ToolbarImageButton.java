package com.ixlebex.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.ixlebex.android.helpers.CalibrationHelper;
import com.ixlebex.android.tileviewer.AnnotationView;

/*
 *  This class defines a button for the toolbar.
 */

public class ToolbarImageButton extends ImageButton {

	
	public ToolbarImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * annotationView is only dereferenced when the tag is a calibration type other than
	 * "calibration", and only then can it be null-checked.
	 */
	public boolean isEnabled(AnnotationView annotationView) {
		//Return the enabled state for this tool
		//Always true if not a calibration type - otherwise, false if not calibrated
		return !CalibrationHelper.calibrationAnnTypes.contains(this.getTag()) || this.getTag().equals("calibration") || annotationView.getCalibrationAnnotation()!=null;
	}
}
