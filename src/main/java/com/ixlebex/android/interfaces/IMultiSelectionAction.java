/*
 * Lets a multi-selection screen attach selection handling to views: either an image with its
 * check-mark view, or a view with a compound button, each bound to one IReferenceItem.
 */
package com.ixlebex.android.interfaces;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

public interface IMultiSelectionAction {
	public void registerOnItemSelectedListener(ImageView checkMarkView, final ImageView imageView, 
			final IReferenceItem referenceItem);
	public void registerOnCheckedListener(View view, CompoundButton compoundButton , 
			final IReferenceItem referenceItem);
	public Activity getActivity();
}
