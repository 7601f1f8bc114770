/*
 * A LinearLayout that caps its measured width and height at fixed pixel bounds. The bounds come
 * from the two-int constructor or from the BoundedView attributes in XML. onMeasure swaps in a
 * tighter spec only where a bound is positive and smaller than what the parent offers, then lets
 * LinearLayout measure as usual. A bound of zero means no limit on that axis.
 */
package com.ixlebex.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.ixlebex.android.R;

@SuppressLint("NewApi")
public final class BoundedLinearLayout extends LinearLayout {
	public static final String TAG = BoundedLinearLayout.class.getSimpleName();
	
	private final int mBoundedWidth;
	private final int mBoundedHeight;
	
	public BoundedLinearLayout(Context context) {
		this(context, null);
	}
	
	public BoundedLinearLayout(Context context, int width, int height) {
		super(context);

		mBoundedWidth = width;
		mBoundedHeight = height;
	}
	
	public BoundedLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public BoundedLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if(attrs!=null) {
			TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.BoundedView);
			
			// Styleable indices 0 and 1 are read as width and height. A missing attribute yields
			// 0, which leaves that axis unbounded.
			mBoundedWidth = attributes.getDimensionPixelSize(0,0);
			mBoundedHeight = attributes.getDimensionPixelSize(1,0);
			Log.d(TAG, String.format("(%d,%d)", mBoundedWidth, mBoundedHeight));
			attributes.recycle();
		} else {
			mBoundedWidth = mBoundedHeight = 0;
		}
	}
	

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		//Limit the width according to the BoundedWidth attribute
		int measuredWidth = MeasureSpec.getSize(widthSpec);
		// For example, with a bound of 300 and a parent offering 500, the spec becomes 300
		// EXACTLY, so the layout takes the full bound. If the parent offers 200, the original spec
		// and its mode are kept.
		if( mBoundedWidth > 0 && mBoundedWidth < measuredWidth )
			widthSpec = MeasureSpec.makeMeasureSpec(mBoundedWidth, MeasureSpec.EXACTLY);
		
		//Limit the height according to the BoundedHeight attribute
		int measuredHeight = MeasureSpec.getSize(heightSpec);
		if( mBoundedHeight > 0 && mBoundedHeight < measuredHeight )
			heightSpec = MeasureSpec.makeMeasureSpec(mBoundedHeight, MeasureSpec.EXACTLY);
		
		super.onMeasure(widthSpec, heightSpec);
	}
}
