package com.ixlebex.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/*
 *  This class defines a button for the toolbar menu.  These buttons contain sub menus which include additional buttons
 */

public class ImageMenuButton extends ToolbarImageButton {
	//Namespace of the custom "sub_menu" attribute
	private final String namespace = "http://schemas.android.com/apk/res-auto";

	/*SUBMENU SECTION:
	 * This section should be used to attach the appropriate submenu to the button
	 */
	public LinearLayout subMenu;
	public boolean highlighted = false;
	
	public ImageMenuButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		//Set the sub-menu for this button
		
		//Use the set namespace and "sub_menu" property to get the resource id for the sub menu
		int mResourceID = attrs.getAttributeResourceValue(namespace, "sub_menu" , -1);
		
		//Inflate the submenu using LayoutInflater
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		//Inflate the resource as a linear layout, and set to the sub menu linear layout object
		this.subMenu = (LinearLayout) li.inflate(mResourceID, null);
	}
	
	/**
	 * Only the flag is stored. No redraw is requested.
	 */
	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}
}
