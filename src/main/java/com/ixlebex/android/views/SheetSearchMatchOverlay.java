/*
 * Draws search match highlights over its own area; each match is a rectangle given as fractions of
 * the view's width and height and is scaled to pixels at draw time. setMatchRectangles may be
 * called off the UI thread: it swaps the list under a lock shared with onDraw and posts an
 * invalidate.
 */
package com.ixlebex.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixlebex.android.R;

import java.util.ArrayList;
import java.util.Collection;

public class SheetSearchMatchOverlay extends View {

	private final Collection<RectF> matchRectangles = new ArrayList<>();

	/**
	 * Reused for each rectangle, so drawing allocates nothing.
	 */
	private final RectF currentFrame = new RectF();
	private final Paint borderPaint = new Paint();
	private final Paint fillPaint = new Paint();

	/**
	 * All three constructors set the same paints; only those that take attributes read the border
	 * size.
	 */
	public SheetSearchMatchOverlay(Context context) {
		super(context);
		borderPaint.setColor(ContextCompat.getColor(getContext(), R.color.yellow_orange_700));
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(1);

		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.yellow_orange_500_10));
	}

	public SheetSearchMatchOverlay(Context context, AttributeSet attrs) {
		super(context, attrs);
		borderPaint.setColor(ContextCompat.getColor(getContext(), R.color.yellow_orange_700));
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(1);

		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.yellow_orange_500_10));

		readAttributes(attrs);
	}

	public SheetSearchMatchOverlay(Context context, AttributeSet attrs, int i) {
		super(context, attrs, i);
		borderPaint.setColor(ContextCompat.getColor(getContext(), R.color.yellow_orange_700));
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(1);

		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.yellow_orange_500_10));

		readAttributes(attrs, i);
	}

	private void readAttributes(AttributeSet attrs) {
		readAttributes(attrs, 0);
	}

	/**
	 * The constructors give the border a default width of 1 pixel, and highlightBorderSize, if
	 * present, replaces it in pixels. The typed array is recycled even if reading fails.
	 */
	private void readAttributes(AttributeSet attrs, int i) {
		TypedArray typedArray = null;
		try {
			typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SheetSearchMatchOverlay, i, 0);
			if (typedArray.hasValue(R.styleable.SheetSearchMatchOverlay_highlightBorderSize)) {
				borderPaint.setStrokeWidth(typedArray.getDimensionPixelSize(R.styleable.SheetSearchMatchOverlay_highlightBorderSize, 1));
			}
		} finally {
			if (typedArray != null) {
				typedArray.recycle();
			}
		}
	}

	/**
	 * Replaces the current matches rather than appending to them; an empty collection clears the
	 * overlay, and a null one throws.
	 */
	public void setMatchRectangles(Collection<RectF> matchRectangles) {
		synchronized (this.matchRectangles) {
			this.matchRectangles.clear();
			if (!matchRectangles.isEmpty()) {
				this.matchRectangles.addAll(matchRectangles);
			}
		}
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();

		synchronized (matchRectangles) {
			for (RectF matchRectangle : matchRectangles) {
				// Fractions become pixels, e.g. 0.25, 0.1, 0.5, 0.2 in an 800x600 view give 200,
				// 60, 400, 120. The fill is drawn before the border so the stroke stays visible.
				currentFrame.set(matchRectangle.left * width,
						matchRectangle.top * height,
						matchRectangle.right * width,
						matchRectangle.bottom * height);
				canvas.drawRect(currentFrame, fillPaint);
				canvas.drawRect(currentFrame, borderPaint);
			}
		}
	}
}
