/*
 * Tracks selection and touch-gesture state for editing annotations and reports outcomes to
 * observers as string commands such as "redraw", "save", "remove", "lock", "unlock", "hide_popup"
 * and "clear_highs". The gesture handlers scrollHandler, touchUpHandler and tapUpHandler move
 * between single selection in mSelectedAnnotation, lasso multi-selection into selectedAnns, pen
 * drawing, shifting, and resizing through handles built by setEditControlPoints. The editor itself
 * draws only the selection outline, the handles and the lasso path. Observers carry out the
 * saving, removal, scroll locking and popups. Handle sizes and stroke widths come from
 * updateScale, so handle rects have zero size until it has run.
 */
package com.ixlebex.android.dmodel;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;

import com.ixlebex.android.Constants.ControlPoint;
import com.ixlebex.android.PGPermissionManager;
import com.ixlebex.android.annotations.Annotation;
import com.ixlebex.android.annotations.Annotation.SCALE_TYPE;
import com.ixlebex.android.annotations.Line;
import com.ixlebex.android.annotations.Pen;
import com.ixlebex.android.annotations.RulerPen;
import com.ixlebex.android.annotations.Text;
import com.ixlebex.android.events.AnnotationRemovedEvent;
import com.ixlebex.android.fragments.TextDialogFragment;

import java.util.HashMap;
import java.util.Observable;
import java.util.concurrent.ConcurrentHashMap;

public class AnnotationEditor extends Observable{
	public static final String TAG = AnnotationEditor.class.toString();
	
	// edit annotation
	public boolean inPenDrawMode = false;
	/**
	 * True while a drag is editing the selection: resizing, shifting, pen drawing or placing a new
	 * annotation. drawEditMode suppresses the normal outline while it is set, and touchUpHandler
	 * clears it.
	 */
	public boolean isScrolling = false;
	/**
	 * Once a drag starts moving the annotation, this keeps later scroll events shifting it even
	 * after the finger leaves its shape.
	 */
	private boolean isShifting = false;
	
	/**
	 * Handle held by the current drag, or NONE. After the first hit, scrollHandler replaces it
	 * with whatever modifyFrame returns.
	 */
	private ControlPoint mTouchedControl = ControlPoint.NONE;
	
	/**
	 * Set only by newAnnotation, so a tap with no drag applies that handle once in tapUpHandler,
	 * which then resets it to NONE.
	 */
	private ControlPoint mLastTouchedControl = ControlPoint.NONE;
	/**
	 * A single map cleared and refilled by each setEditControlPoints call; its rects are in
	 * annotation coordinates, not screen coordinates.
	 */
	private HashMap<ControlPoint, RectF> mEditPoints = new HashMap<ControlPoint, RectF>();
	/**
	 * Set by setTouchedAnnotation, so the next tap shows the popup instead of unselecting;
	 * unfreshen clears it.
	 */
	private boolean mFreshTouch = false;
	private boolean mShowPopUp = false;
	private boolean mAddingAnnotation = false;
	
	public boolean inMultiSelectMode = false;
	public boolean hasBeenEdited = false;
	
	public Annotation mSelectedAnnotation;
	public Path multiSelectPath = new Path();
	public HashMap<String, Annotation> selectedAnns = new HashMap<String, Annotation>();
	
	// multi-annotation select
	public ConcurrentHashMap<String, Annotation> mAnns;		
	public int[] popupLocation = {0,0};
	
	private float editStrokeWidth = 18f;
	private Paint mEditPointFillPaint;
	private Paint mEditPointStrokePaint;
	private Context mContext;
	private RectF mDrawRect = new RectF();
	/**
	 * Area of the last change, taken from a draw frame or the lasso bounds; unselectAnnotation
	 * sets left to -1 when there is no selection.
	 */
	private RectF mDrawBounds = new RectF(-1, -1, -1, -1);
	/**
	 * Zero until updateScale runs.
	 */
	private float mCircleRadius;
	private Paint mTouchPaint = new Paint(449);
	
	/**
	 * Base sizes that updateScale divides by the zoom-derived scale, so handles and outlines keep
	 * a steady on-screen size.
	 */
	private static final float CIRCLE_R = 80;
	private static final float CONTROL_STROKE = 9;
	private static final float STROKE = 12;
	private static final float DASH_LEN = 20;
	private static final float DASH_SPACE = 5;
	/**
	 * Stored by reference, so changes the owner later makes to this matrix are seen here.
	 */
	private Matrix mDrawTranslation;

	public AnnotationEditor(Context context, Matrix drawTrans) {
		mDrawTranslation = drawTrans;
		// One gray shared by the handle outline and the selection/lasso paint.
		int color = Color.parseColor("#888888");
		
		mEditPointFillPaint = new Paint();
		mEditPointFillPaint.setStyle(Paint.Style.FILL);
		mEditPointFillPaint.setColor(0xFFFFFFFF);
		
		mEditPointStrokePaint = new Paint();
		mEditPointStrokePaint.setStyle(Paint.Style.STROKE);
		mEditPointStrokePaint.setColor(color);

		mTouchPaint.setStyle(Paint.Style.STROKE);
		mTouchPaint.setColor(color);
		
		mContext = context;
	}
	
	public void unfreshen() {
		mShowPopUp = false;
		mFreshTouch = false;
	}

	public void setSelectedAnnotation(Annotation ann) {
		mSelectedAnnotation = ann;
		// Throws on a null annotation; removeSelection clears this flag again.
		mSelectedAnnotation.isEditing = true;
	}
	
	public Annotation getSelectedAnnotation() {
		return mSelectedAnnotation;
	}

	public boolean isShowPopUp() {
		return mShowPopUp;
	}

	public boolean isAddingAnnotation() {
		return mAddingAnnotation;
	}

	public void setTouchedAnnotation(Annotation ann) {
		setSelectedAnnotation(ann);
		mFreshTouch = true;
	}
	
	/**
	 * RECTANGLE gives eight handles at the corners and edge midpoints of the original frame; for a
	 * frame (0,0,100,50), TOP sits at (50,0) and RIGHT at (100,25). LINE gives two handles at the
	 * endpoints, and any other scale type leaves the map empty. The returned map is the shared
	 * field itself.
	 */
	public HashMap<ControlPoint, RectF> setEditControlPoints(Annotation ann) {
		mEditPoints.clear();
		SCALE_TYPE scaleType = ann.getScaleType();
		
		if (scaleType == SCALE_TYPE.RECTANGLE) {
			RectF r = ann.getOrigFrame();
			float x1 = r.left;
			float x5 = r.right;
			float y3 = r.top;
			float y7 = r.bottom;
			float y5 = (y3 + y7)/2;
			float x3 = (x1 + x5)/2;
			
			mEditPoints.put(ControlPoint.TOP_LEFT, makeRect(x1, y3));
			mEditPoints.put(ControlPoint.TOP, makeRect(x3, y3));
			mEditPoints.put(ControlPoint.TOP_RIGHT, makeRect(x5, y3));
			mEditPoints.put(ControlPoint.RIGHT, makeRect(x5, y5));
			mEditPoints.put(ControlPoint.BOT_RIGHT, makeRect(x5, y7));
			mEditPoints.put(ControlPoint.BOT, makeRect(x3, y7));
			mEditPoints.put(ControlPoint.BOT_LEFT, makeRect(x1, y7));
			mEditPoints.put(ControlPoint.LEFT, makeRect(x1, y5));
		} else if (scaleType == SCALE_TYPE.LINE) {
			// A LINE scale type must come from a Line, or this cast throws.
			Line lineAnn = (Line)ann;
			mEditPoints.put(ControlPoint.START, makeRect(lineAnn.startX, lineAnn.startY));
			mEditPoints.put(ControlPoint.END, makeRect(lineAnn.endX, lineAnn.endY));
		}
		return mEditPoints;
	}

	public RectF makeRect(float x, float y) {
		// A square of side 2 * mCircleRadius centred on the point; with radius 40 at (50,0) it is
		// (10,-40,90,40).
		return new RectF(x - mCircleRadius, y - mCircleRadius, x + mCircleRadius, y + mCircleRadius);
	}

	public void startMultiSelectMode(ConcurrentHashMap<String, Annotation> annotations) {
		mAnns = annotations;
		inMultiSelectMode = true;
		isScrolling = false;
		
		lockScroll();
		// Any previous single selection is released first, which may send "save" if it had been
		// edited.
		unselectAnnotation();
		
		// An empty path makes the next scrollHandler call begin the lasso with moveTo.
		multiSelectPath.reset();
		
		setChanged();
		notifyObservers("redraw");
	}

	public void textEditTask(Context context) {
		Text textAnn = (Text) mSelectedAnnotation;
		textAnn.save(context);
        // The context must be an Activity, or this cast throws.
        FragmentManager fMgr = ((Activity)context).getFragmentManager();
        FragmentTransaction ft = fMgr.beginTransaction();
        // Removing any existing dialog in the same transaction keeps at most one text dialog
        // showing.
        Fragment prev = fMgr.findFragmentByTag("text_dialog");
        if (prev != null) {
          ft.remove(prev);
        }
        ft.addToBackStack(null);

        TextDialogFragment textFrag = TextDialogFragment.newInstance(textAnn);
    	hasBeenEdited = false;
        textFrag.show(ft, "text_dialog");
	}

    public void onAnnotationSelected(Annotation ann) {
    	Log.v(TAG, "!.! annotation selected! " + ann.type);
    	// Unlike setSelectedAnnotation, this does not set isEditing.
    	mSelectedAnnotation = ann;
    }

	public void toggleMaster(Annotation ann) {
    	ann.toggleMaster();
    	// Makes the next unselectAnnotation send "save".
    	hasBeenEdited = true;
    	mDrawBounds.set(ann.drawFrame);
	}

    public void onAnnotationRemoved(AnnotationRemovedEvent ev) {
        // check if the Annotation being removed is currently being edited
        if (this.hasSelection()) {
            // Only a removal of the current selection matters here; the selection field itself is
            // left as it is.
            if (ev.getAnnotationUid().equals(mSelectedAnnotation.uid)) {
                // we need to remove that popup if it's showing and there's no selected annotation
                setChanged();
                notifyObservers("hide_popup");
                setChanged();
                notifyObservers("redraw");
            }
        }
    }

	public void doRemoveAnnotations() {
    	setChanged();
    	// Sent before removeSelection, so observers still see the selection when they handle the
    	// removal.
    	notifyObservers("remove");
    	this.removeSelection();
	}

	public void confirmToRemoveAnnotations() {
		doRemoveAnnotations();
		setChanged();
		notifyObservers("clear_highs");
		setChanged();
		notifyObservers("hide_popup");
	}

	public void onFreshTouch() {
		setChanged();
		notifyObservers("redraw");
		
		mShowPopUp = true;
	}
	
	public void notifyObserverChanged(){
		// Marks the object changed without notifying, so a later notifyObservers call from the
		// caller is delivered.
		super.setChanged();
	}

	public boolean allSelectedMaster() {
		// Returns true when selectedAnns is empty.
		boolean allMasterInList = true;
		for (Annotation ann : selectedAnns.values()) {
			allMasterInList = (allMasterInList && ann.isMaster());
		}
		return allMasterInList;
	}

	public boolean tapUpHandler(float xTouch, float yTouch) {
		boolean handled = true;
		// A tap always ends lasso selection first.
		if (selectedAnns.size() > 0) {
			clearMultiSelectMode();
			setChanged();
			notifyObservers("redraw");
		}
		
		// A new annotation tapped without a drag gets its pending handle applied at the tap point.
		if (hasSelection() && mLastTouchedControl != ControlPoint.NONE) {
			mSelectedAnnotation.modifyFrame(mLastTouchedControl, xTouch, yTouch);
			mLastTouchedControl = ControlPoint.NONE;
			
			setChanged();
			notifyObservers("redraw");
		} else if (mFreshTouch) {
			onFreshTouch();
		} else { 
			if (hasSelection()) {
				mTouchedControl = ControlPoint.NONE;
				unselectAnnotation();
				// false means the tap did no editing; the selection was dropped, which may send
				// "save".
				handled = false;
			} else {
				handled = false;
			}
		}
		return handled;
	}

	public void colorChanged(String colorStr) {
		// With a multi-selection, each editable annotation is recoloured and a single "save" goes
		// out. For example, with three selected and one editable, only that one changes. A single
		// selection is only redrawn and marked edited, so it is saved when unselected.
		PGPermissionManager perm = PGPermissionManager.getInstance(mContext);
		if (selectedAnns.size() > 0) {
			boolean needToUpdate = false;
			for (Annotation ann : selectedAnns.values()) {
				if (perm.canEditAnnotation(ann)) {
					ann.setColor(colorStr);
					needToUpdate = true;
				}
			}
			if (needToUpdate) {
				setChanged();
				notifyObservers("save");
				hasBeenEdited = false;
			}
		} else if (hasSelection()){
			if (perm.canEditAnnotation(mSelectedAnnotation)) {
				mSelectedAnnotation.setColor(colorStr);
				setChanged();
				notifyObservers("redraw");
				hasBeenEdited = true;
			}
		}
	}

	public void newAnnotation(Annotation ann) {
		mSelectedAnnotation = ann;
		isScrolling = true;
		lockScroll();
		isShifting = false;
		mAddingAnnotation = true;
		String drawType = ann.getDrawType();
		
		if(drawType.equals("draw_type_pen")){
			inPenDrawMode = true;
		}
		
		setEditControlPoints(ann);
		// Point annotations are dragged by their END handle and all others by BOT_RIGHT, so the
		// first drag stretches the new shape from its starting corner.
		if(drawType.equals("draw_type_point")){
			mLastTouchedControl = ControlPoint.END;
			mTouchedControl = ControlPoint.END;
		}
		else{
			mLastTouchedControl = ControlPoint.BOT_RIGHT;
			mTouchedControl = ControlPoint.BOT_RIGHT;
		}
	}

	public boolean touchUpHandler(Context context) {
		boolean handled = true;
		if (inMultiSelectMode) {
			unlockScroll();
			
			if (selectedAnns.size() > 0) {
				handled = true;
			}else {
				inMultiSelectMode = false;
				setChanged();
				notifyObservers("hide_popup");
				handled = false;
			}
			// The lasso bounds are captured before the path is reset.
			multiSelectPath.computeBounds(mDrawBounds, false);
			multiSelectPath.reset();
			setChanged();
			notifyObservers("redraw");
		} else if (isScrolling) {
			setChanged();
			notifyObservers("redraw");
			hasBeenEdited = true;
			
			// A text annotation with an empty string opens the edit dialog as soon as the drag
			// ends.
			if (mSelectedAnnotation.getClass().equals(Text.class)) {
				Text textAnnotation = (Text) mSelectedAnnotation;
				if(textAnnotation.string.isEmpty()) {
					textEditTask(context);
				}
			}
			isScrolling = false;
			isShifting = false;
			mTouchedControl = ControlPoint.NONE;
			unlockScroll();
			
			// A just-placed annotation is unselected straight away; since hasBeenEdited was set
			// above, this sends "save".
			if (mAddingAnnotation) {
				unselectAnnotation();
				mShowPopUp = false;
				mAddingAnnotation = false;
			}
		} else {
			mAddingAnnotation = false;
			handled = false;
		}
		return handled;
	}

	public void lockScroll() {
		setChanged();
		notifyObservers("lock");
	}

	public void unlockScroll() {
		setChanged();
		notifyObservers("unlock");
	}

	/**
	 * The first point pair is where the gesture started and the second is the current point.
	 * distanceX and distanceY are the movement passed to shiftPosition.
	 */
	public boolean scrollHandler(float xTouch1, float yTouch1, float xTouch2, float yTouch2, float distanceX, float distanceY) {
		boolean handled;
		if (inMultiSelectMode) {
			if (multiSelectPath.isEmpty()) {
				float[] pt1 = { xTouch1, yTouch1 };
				// Lasso points are mapped through the drawing matrix, while the hit test below
				// uses the raw touch point.
				mDrawTranslation.mapPoints(pt1);
				multiSelectPath.moveTo(pt1[0], pt1[1]);
			}
			float[] pt2 = { xTouch2, yTouch2 };
			mDrawTranslation.mapPoints(pt2);
			multiSelectPath.lineTo(pt2[0], pt2[1]);

			for (Annotation ann : mAnns.values()) {
				// Selection only grows during a lasso; an annotation is added when the current
				// point falls inside it.
				if (!selectedAnns.containsKey(ann.uid) && ann.isInside(xTouch2, yTouch2)) {
					selectedAnns.put(ann.uid, ann);
				}
			}
			setChanged();
			notifyObservers("redraw");
			handled = true;
		} else {
			if (hasSelection()) {
				if (inPenDrawMode) {
					// In pen mode the selection must be a Pen; each event appends the current
					// point.
					Pen penAnn = (Pen) mSelectedAnnotation;
					penAnn.addPoint(xTouch2, yTouch2);
					mSelectedAnnotation = penAnn;
					isScrolling = true;
					lockScroll();
					mTouchedControl = ControlPoint.TOP;
					setChanged();
			        notifyObservers("redraw");
			    	hasBeenEdited = true;
					handled = true;
				} else {
					// Handles are hit-tested once per drag at the gesture's start point, and only
					// on an editable selection, so a drag that begins on a handle keeps resizing.
					if (mTouchedControl == ControlPoint.NONE && selectionValid()) {
						mTouchedControl = checkIfTouchedControl(xTouch1, yTouch1, mEditPoints);
					}
					boolean userTouchedAnn = false;
					if (selectionValid()) {
						userTouchedAnn = mSelectedAnnotation.isInside(xTouch1, yTouch1);
					}

					if (mTouchedControl != ControlPoint.NONE) {
						// modify an annotation's shape
						isScrolling = true;
						lockScroll();
						synchronized(mSelectedAnnotation) {
							// Runs under the annotation's lock, as onAnnotationEdited does when it
							// swaps the object. The return value becomes the handle for the next
							// event.
							mTouchedControl = mSelectedAnnotation.modifyFrame(mTouchedControl, xTouch2, yTouch2);
						}
				    	hasBeenEdited = true;
						setChanged();
						notifyObservers("redraw");
						handled = true;
					} else if (isShifting | userTouchedAnn) {
						// shift the annotation's points and frame position
						isShifting = true;
						isScrolling = true;
						lockScroll();
						mSelectedAnnotation.shiftPosition(distanceX, distanceY);
				    	hasBeenEdited = true;
						setChanged();
						notifyObservers("redraw");
						handled = true;
					} else {
						handled = false;
					}
				}
			} else {
				mTouchedControl = ControlPoint.NONE;
		    	hasBeenEdited = false;
				handled = false;
			}
		}
		return handled;
	}

    ControlPoint checkIfTouchedControl(float xTouch, float yTouch, HashMap<ControlPoint, RectF> editPoints) {
        // HashMap order is unspecified, so overlapping handles yield whichever is found first.
        // Rects are in annotation coordinates, compared against the raw touch point.
        for (ControlPoint cp : editPoints.keySet()) {
            RectF point = editPoints.get(cp);
            if (point.contains(xTouch, yTouch)) {
                return cp;
            }
        }

        return ControlPoint.NONE;
    }

	public void clearMultiSelectMode() {
		unlockScroll();
		inMultiSelectMode = false;
		selectedAnns.clear();
	}

	public void onAnnotationEdited(Annotation ann) {
		// An updated copy with the same uid replaces the selection, so edits apply to the current
		// object.
		if (hasSelection() && mSelectedAnnotation.uid.equals(ann.uid)) {
				synchronized(mSelectedAnnotation) {
					mSelectedAnnotation = ann;
				}
			mDrawBounds.set(mSelectedAnnotation.drawFrame);
			setChanged();
			notifyObservers("redraw");
		}
	}
	
	public boolean hasSelection() {
		return mSelectedAnnotation != null;
	}
	
	
	public void unselectAnnotation() {
		// One setChanged covers whichever notification below is sent.
		setChanged();
		// A RulerPen is saved on every unselect, even when unedited.
		if (hasBeenEdited || (mSelectedAnnotation != null && mSelectedAnnotation instanceof RulerPen)) {
			notifyObservers("save");
	    	hasBeenEdited = false;
		} else {
			if (mSelectedAnnotation != null) {
				mDrawBounds.set(mSelectedAnnotation.drawFrame);
			} else {
				mDrawBounds.left = -1;
			}
			notifyObservers("redraw");
		}
		removeSelection();
	}
	
	public void removeSelection() {
		if (mSelectedAnnotation != null) {
			mSelectedAnnotation.isEditing = false;
			mSelectedAnnotation = null;
		}
		notifyObservers("hide_popup");
	}

	public boolean selectionValid() {
		PGPermissionManager perm = PGPermissionManager.getInstance(mContext);
		// false when nothing is selected.
		return (hasSelection()) && perm.canEditAnnotation(mSelectedAnnotation);
	}
	
	public void updateScale(float scale) {
    	// Example: if the matrix maps a radius of 1 to 2, scale is 4 and density 2, then
    	// userZoomScale is 2 and baseScale is 2 / 1 = 2. This gives a handle stroke of 4.5, a
    	// radius of 40 and dashes of 10 and 2.5.
    	float scaleFactor = mDrawTranslation.mapRadius(1);
        float densityScale = mContext.getResources().getDisplayMetrics().density;
        float userZoomScale = scale/scaleFactor;
        
        float baseScale = (float) (userZoomScale/(densityScale/2.0));
        editStrokeWidth = CONTROL_STROKE / baseScale;
		mEditPointStrokePaint.setStrokeWidth(editStrokeWidth);
		mTouchPaint.setStrokeWidth(STROKE / baseScale);
		mCircleRadius = CIRCLE_R / baseScale;
    	float[] dash = {DASH_LEN / baseScale, DASH_SPACE / baseScale};
    	DashPathEffect effect = new DashPathEffect(dash, 0);
    	mTouchPaint.setPathEffect(effect);
	}
	
	public void drawEditMode(Annotation ann, Canvas canvas) {
		// An outline is drawn for the selected annotation when no drag is running, and for every
		// member of a multi-selection.
		if ((hasSelection() && mSelectedAnnotation.uid.equals(ann.uid) && !isScrolling) || (selectedAnns != null && selectedAnns.containsKey(ann.uid))) {
			// Fixed-size annotations already have a screen-space drawFrame; others map their
			// original frame through the matrix.
			if (ann.isFixedSize()) {
				mDrawRect.set(ann.drawFrame);
			} else {
				mDrawTranslation.mapRect(mDrawRect, ann.getOrigFrame());
			}
			
			boolean hasPermission = PGPermissionManager.getInstance(mContext).canEditAnnotation(ann);
			if (ann.type.equals("stamp")) {
				// stamps get a padded oval outline instead of a rectangle
				mDrawRect.set(mDrawRect.left - 6, mDrawRect.top - 6, mDrawRect.right + 6, mDrawRect.bottom + 6);
				canvas.drawOval(mDrawRect, mTouchPaint);
			} else {
				canvas.drawRect(mDrawRect, mTouchPaint);
			}

			// Handles appear only for a single editable selection, and not on fixed-size
			// annotations.
			if (selectedAnns.size() == 0 && hasPermission) {
				setEditControlPoints(ann);

				if (!mEditPoints.isEmpty() && !ann.isFixedSize()) {
					for (RectF rect : mEditPoints.values()) {
						// mDrawRect is reused for each handle after the outline has been drawn.
						mDrawTranslation.mapRect(mDrawRect, rect);
						canvas.drawOval(mDrawRect, mEditPointFillPaint);
						canvas.drawOval(mDrawRect, mEditPointStrokePaint);
					}
				}
			}
		} else if(isScrolling && 
				mSelectedAnnotation.getDrawType().equals("draw_type_text") && 
				ann.uid.equalsIgnoreCase(mSelectedAnnotation.uid)){
			// Relies on draw_type_text being used only by Text. During a drag, unbordered text
			// gets an outline in its own color, and the gray is restored afterwards.
			Text textAnn = (Text)ann;
			if(!textAnn.bordered){
				mDrawTranslation.mapRect(mDrawRect, ann.getOrigFrame());
				int color = mTouchPaint.getColor();
				mTouchPaint.setColor(ann.getPaint().getColor());
				canvas.drawRect(mDrawRect, mTouchPaint);
				mTouchPaint.setColor(color);
			}
		}
	}

	public void drawMultiSelectPath(Canvas canvas) {
		if (inMultiSelectMode) {
			// The path holds points already mapped through the drawing matrix.
			canvas.drawPath(multiSelectPath, mTouchPaint);
		}
	}
}
