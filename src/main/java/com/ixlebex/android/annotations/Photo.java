/*
 * Defines a photo point annotation that serializes its title and list of photo strings to JSON and
 * draws a single camera icon tinted to the annotation's color. The icon bitmap is static. It is
 * decoded by the first updateContext call with a non-null context and shared by all Photo
 * instances, and until then drawAnnotation draws nothing. Tinting comes from a color-matrix filter
 * on the paint, rebuilt at construction and on each setColor because the matrix holds the color
 * current when it was built.
 */
package com.ixlebex.android.annotations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.ixlebex.android.R;
import com.ixlebex.android.parsers.JsonHelper;

import java.util.ArrayList;

public class Photo extends PointAnnotation {
	public static final String TAG = Photo.class.getSimpleName();
	/**
	 * Shared by all instances and never reset once decoded, so every photo shows the same icon.
	 */
	private static Bitmap mPhotoBitmap;

    @Expose
	public String title;

    @Expose
	public ArrayList<String> photos = new ArrayList<String>();

	public Photo() {
		super();
		this.type = "photo";
		this.rescale = true;
		// Runs after super(), so it needs mPaint to be non-null once the superclass constructor
		// returns.
		setColorMatrix();
	}
	
	@Override
	public String toJSON() {
		// Runs before serialization so the JSON reflects whatever updateFrame sets on this object.
		this.updateFrame();
		GsonBuilder builder = JsonHelper.getBuilder();
		Gson gson = builder.create();
		return !(gson instanceof Gson) ? gson.toJson(this, Photo.class) : GsonInstrumentation.toJson((Gson) gson, this, Photo.class);
	}
	
	@Override
	public boolean canBatchEdit() {
		return false;
	}
	
	@Override
	protected void drawAnnotation(Canvas canvas) {
		if (mPhotoBitmap != null) {
			// A null source rect draws the whole icon scaled into drawFrame, through mPaint's tint
			// filter.
			canvas.drawBitmap(mPhotoBitmap, null, this.drawFrame, this.mPaint);
		}
	}
	
	@Override
	public SCALE_TYPE getScaleType() {
		// With NONE, setEditControlPoints in AnnotationEditor adds no handles, so a photo cannot
		// be resized by dragging.
		return SCALE_TYPE.NONE;
	}
	
	@Override
	public void setColor(String color) {
		super.setColor(color);
		// The filter holds the color from when it was built, so it must be rebuilt after each
		// color change.
		setColorMatrix();
	}
	
	@Override
	public void updateContext(Context context) {
		super.updateContext(context);
		if (context != null && mPhotoBitmap == null) {
			mPhotoBitmap = BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.camera_icon);
		}
	}
	
	private void setColorMatrix() {
		int iconColor = mPaint.getColor();
		int iconGreen = Color.green(iconColor);
		int iconRed = Color.red(iconColor);
		int iconBlue = Color.blue(iconColor);
		
		// RGB outputs ignore the icon and take the paint's channels as constant offsets, while
		// alpha becomes A minus the mean of R, G and B. An opaque white pixel gets 255 - 255 = 0
		// and vanishes. An opaque black pixel keeps alpha 255 and is drawn in the paint color.
		float colorMatrix[] = new float[] {
				 0 , 0 , 0 , 0 , iconRed,
				 0 , 0 , 0 , 0 , iconGreen,
				 0 , 0 , 0 , 0 , iconBlue,
				(float) -1/3,(float) -1/3,(float) -1/3, 1 , 0
		};
		
		ColorMatrixColorFilter iconFilter = new ColorMatrixColorFilter(colorMatrix);
		mPaint.setColorFilter(iconFilter);
	}

	@Override
	public String describe() {
		return masterDescription() + "Photo";
	}
}
