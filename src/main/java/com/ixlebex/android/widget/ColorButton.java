package com.ixlebex.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageButton;

/*
 *  This class defines a button for the color picker tool.
 *  The button is quite simple and overrides the drawing of ImageButton.
 *  It contains additional methods specific to the color picking/setting
 */

public class ColorButton extends ImageButton {
	public static final String TAG = ColorButton.class.getSimpleName();

	private int mColor;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
	public ColorButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		//create the white "border"
		this.whitePaint.setColor(Color.WHITE);
	}
	
	public int getColor() {
		return mColor;
	}

	public String getColorString() {
		// The mask drops the alpha byte, so 0xFF3366CC gives "#3366CC".
		return String.format("#%06X", (0x00FFFFFF & mColor));
	}
	
	public void setColor(int color) {
		mColor = color;
		mPaint.setColor(mColor);

	}
	
	/**
	 * Color.parseColor throws IllegalArgumentException for a string it cannot parse, and then the
	 * colour stays unchanged.
	 */
	public void setColor(String hexColor) {
		//Change the String to int and pass to setColor(int);
		this.setColor(Color.parseColor(hexColor));
	}
	
	/**
	 * super.onDraw is not called, so the button's image drawable is not painted here. Only the two
	 * circles are drawn.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		
		//Because the color button will be drawn with a border (which needs a larger area, the canvas is smaller by a factor of (1/1.15)
		//Pull the width and height from the size
		int bHeight = getHeight();
		int bWidth = getWidth();
		
		//The circle radius is taken based on the width and height.  It is the minimum of the values.
		float r = Math.min((bWidth/3.3f),(bHeight/3.3f));
		
		//First, draw a white border around the circle because it will blend in with the menu backgound
		//Use a border 15% larger than the default
		canvas.drawCircle(bWidth/2f, bHeight/2f, 1.15f*r,  this.whitePaint);
		
		//Next, draw the circle
		canvas.drawCircle(bWidth/2f, bHeight/2f, r, mPaint);
	}
}
