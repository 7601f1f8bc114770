/*
 * An Android view that keeps the annotations of a sheet in a map keyed by uid, draws them over a
 * zoomable viewport, and turns touches into editor actions and popup menus. The viewport (scale
 * mScale, integer offsets tx and ty, view size) arrives through viewportChanged. Touch handlers
 * map a point to annotation coordinates as (raw - windowLocation + offset) / mScale, and onDraw
 * applies the inverse through a canvas matrix. Selection, multi-select and editing are handed to
 * an AnnotationEditor, which reports back through SelectionObserver string messages; adds,
 * removals and saves are passed on to an AnnotationObserver. Popups come from a PopupFactory and
 * are positioned by placePopup and boundPopup. setAnnotationObservers should run before
 * annotations are added or removed, and viewportChanged before touches arrive, because mScale
 * starts at 0.
 */
package com.ixlebex.android.tileviewer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.ixlebex.android.PGPermissionManager;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.activities.IxleBexBaseActivity;
import com.ixlebex.android.annotations.Annotation;
import com.ixlebex.android.annotations.AnnotationFactory;
import com.ixlebex.android.annotations.Link;
import com.ixlebex.android.annotations.Photo;
import com.ixlebex.android.annotations.Punch;
import com.ixlebex.android.annotations.Ruler;
import com.ixlebex.android.dmodel.AnnotationEditor;
import com.ixlebex.android.dmodel.AnnotationObserver;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.PopupFactory;
import com.ixlebex.android.dmodel.PunchDoc;
import com.ixlebex.android.events.AnnotationCopiedEvent;
import com.ixlebex.android.events.AnnotationEditedEvent;
import com.ixlebex.android.events.AnnotationRemovedEvent;
import com.ixlebex.android.events.AnnotationSelectedEvent;
import com.ixlebex.android.helpers.AnnotationCopyPasteManager;
import com.ixlebex.android.helpers.AnnotationPopupManager;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public class AnnotationView extends View {

    public static final String TAG = AnnotationView.class.getSimpleName();
    /**
     * Annotations draw into coordinates already shrunk by this factor through mTransMatrix, so
     * onDraw scales the canvas by mScale / 0.4 to undo it: at mScale 1 the canvas scale is 2.5,
     * and 0.4 × 2.5 gives a net 1.
     */
    public static final float DRAW_SCALE_FACTOR = 0.4f;
    /**
     * Pixels kept between a popup and the view's left, top and bottom edges when boundPopup moves
     * it back inside.
     */
    private static final int EDGE_PAD = 20;

    /*------   General Stuff   --------*/
    public boolean primaryPointerUp = false;
    /**
     * Id of the pointer that onScroll and onTouchEvent follow; set from the first pointer of the
     * event passed to addAnnotation(ann, editing, ev).
     */
    protected int pointerId;
    /**
     * The current edit, paste or multi-select popup, replaced each time one is built; dismissPopup
     * and clearMultiSelectMode dismiss it.
     */
    private PopupWindow mPopUp;
    private PopupWindow mSelectAllPopUp;
    private PopupWindow mMultiTouchPopUp;
    /**
     * While non-null, createAnnotation refuses to build another calibration annotation.
     */
    private Ruler mCalibrationAnnotation;
    /**
     * Email of the signed-in user; addAnnToFilter makes sure this key always has a bucket in
     * mAssignees.
     */
    @NotNull private final String mCurrentUser;

    /*------   Annotation Stuff   --------*/
    private final Matrix mTransMatrix = new Matrix();
    /**
     * Right-hand margin, in pixels, that boundPopup keeps free of popups; changed only through
     * setToolbarPadding.
     */
    private int mToolbarPad = 100;
    /**
     * Concurrent map from uid to annotation; onDraw and onSingleTapUp iterate it, and
     * addAnnotations replaces it wholesale.
     */
    private ConcurrentHashMap<String, Annotation> mAnnotations = new ConcurrentHashMap<String, Annotation>();
    /**
     * Filter buckets keyed by assignee, plus "All" and the current user; only Punch annotations
     * are ever put into the sets.
     */
    @NotNull private ConcurrentHashMap<String, Set<Annotation>> mAssignees = new ConcurrentHashMap<String, Set<Annotation>>();
    /**
     * Viewport offsets in view pixels, rounded from the floats given to viewportChanged.
     */
    private int tx = 0;
    private int ty = 0;
    private float viewWidth = 0;
    private float viewHeight = 0;
    /**
     * Viewport zoom; it stays 0 until viewportChanged, and every touch mapping divides by it.
     */
    private float mScale = 0;

    /*------   Editor Stuff   --------*/
    @NotNull final private AnnotationEditor mAnnotationEditor;

    /*-------   Copy-Paste Stuff    -----------*/
    private final Matrix mCanvasMatrix = new Matrix();
    /**
     * Passed to the copy-paste manager when pasting; reset to false when there is nothing to
     * paste.
     */
    public boolean isPasteInPlace = false;
    @NotNull
    private Set<Annotation> toBePastedAnns = new HashSet<Annotation>();
    @NotNull private AnnotationCopyPasteManager mCopyPasteManager = AnnotationCopyPasteManager.getCopyPasteManager();
    /**
     * Flipped by onSingleTapUp each time an empty tap arrives while annotations are waiting to be
     * pasted.
     */
    public boolean isPastePopupShowing = false;
    @NotNull private AnnotationPopupManager mAnnotationPopupManager;

    @NotNull private PopupFactory mPopupFactory;

    /**
     * Reused list that onSingleTapUp fills with the annotations under the tap; the multi-touch
     * popup is built from this same list.
     */
    private ArrayList<Annotation> mTouchedAnns = new ArrayList<Annotation>();
    private AnnotationObserver mAnnotationObserver;
    /**
     * Several methods read it without refreshing it first, for example displaySelectedAnnPopUp and
     * doPasteAnnotation, so they use whatever the last getLocationInWindow call stored.
     */
    private final int[] location = {0, 0}; //Reusable array for expensive getLocationInWindow() calls

    public AnnotationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The context's application must be a IxleBexApp; the user's email becomes a filter key.
        mCurrentUser = ((IxleBexApp)context.getApplicationContext()).getCurrentUserInfo().email;

        // create the transMatrix for scaling down the viewport coordinates to the draw coordinates
        mTransMatrix.reset();
        // The matrix must be set before the editor is built, since the editor receives this same
        // instance.
        mTransMatrix.postScale(DRAW_SCALE_FACTOR, DRAW_SCALE_FACTOR);

        // editor initialization
        mAnnotationEditor = new AnnotationEditor(context, mTransMatrix);
        // The popup manager needs the editor and this view, and the factory is taken from the
        // manager, so these three lines keep this order.
        mAnnotationPopupManager = new AnnotationPopupManager(mAnnotationEditor, this, new MultiTouchGenerator());
        mPopupFactory = mAnnotationPopupManager.getPopupFactory();
    }

    /**
     * Delegates with defStyle 0.
     */
    public AnnotationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setToolbarPadding(int pad) {
        // Values outside (0, viewWidth / 2) are ignored: with viewWidth 1000 only 1..499 is
        // accepted, and before viewportChanged sets a width every call is ignored.
        if (pad > 0 && pad < viewWidth / 2) {
            mToolbarPad = pad;
        }
    }

    public void setAnnotationObservers(AnnotationObserver annObs, Observer obs) {
        // annObs receives adds, removals and saves; SelectionObserver is registered with the
        // editor first, then the caller's observer.
        mAnnotationObserver = annObs;
        mAnnotationEditor.addObserver(new SelectionObserver());
        mAnnotationEditor.addObserver(obs);
    }

    public void clearAnnotations() {
        // Only the annotation map is emptied; the mAssignees buckets keep their entries.
        mAnnotations.clear();

    }

    public void onAnnotationSelected(AnnotationSelectedEvent ev) {
        // The annotation is reloaded from the cache, so the editor gets the stored version, or
        // null when the uid is not cached.
        Annotation ann = updateAnnotation(ev.getAnnotationUid());
        mAnnotationEditor.onAnnotationSelected(ann);
    }

    public void onAnnotationCopied(AnnotationCopiedEvent ev) {
        final Annotation ann = updateAnnotation(ev.getAnnotationUid());

        // Precedence of what gets copied: the multi-select set plus any single selection; the
        // annotation named by the event counts only if both are empty. With two annotations
        // multi-selected, those two are copied and the event's annotation is ignored.
        ArrayList<Annotation> copiedAnns = new ArrayList<Annotation>();

        if (!mAnnotationEditor.selectedAnns.isEmpty()) {
            copiedAnns.addAll(mAnnotationEditor.selectedAnns.values());
        }

        if (mAnnotationEditor.mSelectedAnnotation != null) {
            copiedAnns.add(mAnnotationEditor.mSelectedAnnotation);
        }

        if (copiedAnns.isEmpty() && ann != null) {
            copiedAnns.add(ann);
        }

        mCopyPasteManager.addCopiedAnnotations(copiedAnns);
    }

    public Annotation updateAnnotation(String annotationUid) {
        // Fetches the cached copy, tells a calibration annotation that its calibration changed,
        // and puts it into the map, where it replaces any entry with the same uid. Returns null
        // and leaves the map unchanged when the uid is not cached.
        Annotation ann = CacheHelper.getAnnotation(annotationUid, getContext());
        if (ann != null && ann.isCalibration())
            ann.calibrationHelper.notifyCalibrationChanged();
        if (ann != null)
            addAnnotation(ann);
        return ann;
    }

    private void addAnnotation(Annotation ann) {
        // put replaces an existing entry with the same uid, so re-adding an annotation does not
        // duplicate it in the map.
        mAnnotations.put(ann.uid, ann);
        addAnnToFilter(ann);
    }

    public void onAnnotationEdited(AnnotationEditedEvent ev) {
        Annotation ann = updateAnnotation(ev.getAnnotationUid());
        // The editor gets the reloaded annotation before the redraw is posted.
        mAnnotationEditor.onAnnotationEdited(ann);
        postInvalidate();
    }

    @NotNull
    public AnnotationEditor getAnnotationEditor() {
        return mAnnotationEditor;
    }

    public PopupWindow makeMultiSelectPopUp(Context context) {
        PopupWindow popUp = null;

        // Returns null when nothing is multi-selected; otherwise the project is taken from
        // whichever selected annotation the values iterator yields first.
        boolean allMasterInList = mAnnotationEditor.allSelectedMaster();

        if (mAnnotationEditor.selectedAnns.size() > 0) {
            String projectUid = mAnnotationEditor.selectedAnns.values().iterator().next().project;
            popUp = mPopupFactory.makeMultiSelectPopUp(context, allMasterInList, projectUid, mAnnotationPopupManager.getActionListenerMap());
        }

        return popUp;
    }


    //TODO: move to utils or smth
    private int getActionBarHeight() {
        Context context = getContext();
        int h = 0;
        TypedValue tv = new TypedValue();
        // Falls back to 0 when the theme does not resolve actionBarSize.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            h = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return h;
    }

    public void setPopUp(PopupWindow popUp) {
        this.mPopUp = popUp;
    }

    public int getPopUpWidth() {
        return mPopUp != null ? mPopUp.getWidth() : 0;
    }

    public void startMultiSelectMode() {
        // The editor enters multi-select over the whole current annotation map, then a select-all
        // popup is shown above the view.
        mAnnotationEditor.startMultiSelectMode(mAnnotations);

        mSelectAllPopUp = mPopupFactory.makeSelectAll(getContext(), mAnnotationPopupManager.getSelectAllCallback());

        getLocationInWindow(location);
        int[] popupLoc = {0, 0};
        // The box sits at the horizontal centre and runs from 0 down to the view's window top.
        // With viewWidth 1000, a 300-wide popup and location[1] 150 in a 1200-high view: x =
        // 500.05 - 150 = 350, and because 0 < 1200 - 150 the popup goes below at y = 150 + 35 =
        // 185. The zero locInWin adds no offset.
        placePopup(new RectF(viewWidth / 2, 0, viewWidth / 2 + .1f, location[1]), mSelectAllPopUp.getWidth(), mSelectAllPopUp.getHeight(), new int[]{0, 0}, popupLoc);
        // The action bar height is added after placement, so boundPopup does not take it into
        // account.
        popupLoc[1] += getActionBarHeight();
        mSelectAllPopUp.showAtLocation(this, 0, popupLoc[0], popupLoc[1]);
    }

     /*
     * Touch Event Overrides
     *========================================================== */

    @SuppressLint("NewApi")
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean usedEvent = false;
        getLocationInWindow(location);


        int pointerIndex1 = e1.findPointerIndex(pointerId);
        int pointerIndex2 = e2.findPointerIndex(pointerId);

        // Both events must contain the tracked pointer for the editor to see the scroll; when only
        // one does, the event is still consumed so that a drag which leaves the view keeps
        // belonging to it.
        if (pointerIndex1 >= 0 && pointerIndex2 >= 0) {
            // Example: x 600, window x 100, tx 200, mScale 2 gives (600 - 100 + 200) / 2 = 350 in
            // annotation units. The scroll distances are divided by mScale too.
            float xTouch1 = (e1.getX(pointerIndex1) - location[0] + tx) / mScale;
            float yTouch1 = (e1.getY(pointerIndex1) - location[1] + ty) / mScale;
            float xTouch2 = (e2.getX(pointerIndex2) - location[0] + tx) / mScale;
            float yTouch2 = (e2.getY(pointerIndex2) - location[1] + ty) / mScale;
            usedEvent = mAnnotationEditor.scrollHandler(xTouch1, yTouch1, xTouch2, yTouch2, distanceX / mScale, distanceY / mScale);
        } else if (pointerIndex1 < 0 && pointerIndex2 < 0) {
            // the scroll event originated in a different view, so don't do anything
        } else {
            // the scroll event began in this view but continued (or ended) in another view, so continue to consume the event
            usedEvent = true;
        }

        return usedEvent;
    }

    public boolean onSingleTapUp(MotionEvent ev) {

        getLocationInWindow(location);
        final float xTouch = (ev.getRawX() - location[0] + tx) / mScale;
        final float yTouch = (ev.getRawY() - location[1] + ty) / mScale;

        // The editor is told before hit-testing that this tap is not a fresh touch.
        mAnnotationEditor.unfreshen();

        mTouchedAnns.clear();
        for (Annotation ann : mAnnotations.values()) {
            // While the editor is adding an annotation no annotation counts as touched, so the tap
            // goes straight to tapUpHandler.
            if (!mAnnotationEditor.isAddingAnnotation() && ann.isInside(xTouch, yTouch)) {
                mTouchedAnns.add(ann);
            }
        }
        final int numTouched = mTouchedAnns.size();

        // In multi-select, tapping selected annotations deselects them. Multi-select ends if the
        // selection becomes empty or the tap hit only unselected annotations; otherwise the popup
        // for the remaining selection is shown. Only a tap that deselected something is consumed
        // here; any other tap continues to single-selection handling.
        if (mAnnotationEditor.inMultiSelectMode && numTouched > 0) {
            int nSelectedTouched = 0;
            Annotation mSA = null;
            for (Annotation ann : mTouchedAnns) {
                mSA = mAnnotationEditor.selectedAnns.remove(ann.uid);
                if (mSA != null)
                    nSelectedTouched++;
            }
            if (mAnnotationEditor.selectedAnns.size() == 0 || (nSelectedTouched == 0)) {
                mAnnotationEditor.clearMultiSelectMode();
            } else {
                displaySelectedAnnPopUp();
            }
            this.postInvalidate();
            if (nSelectedTouched > 0)
                return true;
        }
        
        if (numTouched != 0) {
            // Several overlapping hits open a chooser popup; its entries come from
            // MultiTouchGenerator, and the tap is consumed before tapUpHandler runs.
            if (numTouched > 1) {
                if (mAnnotationEditor.hasSelection()) {
                    mAnnotationEditor.unselectAnnotation();
                }
                mMultiTouchPopUp = mPopupFactory.makeMultiTouchPopUp(getContext(), mTouchedAnns);
                displayPopup(ev, mMultiTouchPopUp);
                return true;
            } else {
                if (mAnnotationEditor.hasSelection()) {
                    mAnnotationEditor.unselectAnnotation();
                }
                // A single hit drops any previous selection and becomes the editor's touched
                // annotation, which tapUpHandler then acts on.
                mAnnotationEditor.setTouchedAnnotation(mTouchedAnns.get(0));
            }
        }

        boolean tapUpHandler = mAnnotationEditor.tapUpHandler(xTouch, yTouch);

        displaySelectedAnnPopUp();

        // Only an empty tap with copied annotations and no selection triggers the paste popup,
        // alternating between showing it and marking it hidden.
        if (numTouched == 0 && mCopyPasteManager.hasCopiedAnnotations() && !mAnnotationEditor.hasSelection()) {
            // this will be executed if a copy/cut of some annotation(s)
            // has been added to the list of copied annotations in the manager
            // but the pasting popup is currently not being shown
            if (!isPastePopupShowing) {
                mPopUp = mPopupFactory.makePastePopup(getContext(), mAnnotationPopupManager.getActionListenerMap());
                displayPopup(ev, mPopUp);
                isPastePopupShowing = true;
            // this will be executed if the pasting popup is being shown
            // since every case where a paste popup should be shown also hides it
            // all we need to do here is to say it's no longer being shown
            } else {
                isPastePopupShowing = false;
            }
        }

        return tapUpHandler;
    }

    /**
     * The popup is placed around the tap point and shifted by the view's window location, so the
     * result is in window coordinates.
     */
    private void displayPopup(MotionEvent ev, PopupWindow popupWindow) {
        getLocationInWindow(location);
        final float x = (ev.getRawX() - location[0] + tx) / mScale;
        final float y = (ev.getRawY() - location[1] + ty) / mScale;


        int[] popupLoc = new int[]{0, 0};
        // Turning x and y back with mScale and tx gives the touch point in view pixels again. That
        // 1-pixel box is what the popup gets placed around, then offset by the view's window location.
        placePopup(new RectF(mScale * x - tx, mScale * y - ty, mScale * x - tx + 1, mScale * y - ty + 1), popupWindow.getWidth(), popupWindow.getHeight(), location, popupLoc);
        popupWindow.showAtLocation(this, 0, popupLoc[0], popupLoc[1]);
    }

    public void displaySelectedAnnPopUp() {

        // Builds and shows the edit popup only when the editor asks for it, around the selected
        // annotation's frame in view pixels, using the last stored window location.
        if (mAnnotationEditor.isShowPopUp()) {
            final Annotation selected = mAnnotationEditor.getSelectedAnnotation();
            mPopUp = makeEditPopUp(selected, (Activity) getContext());
            if (mPopUp != null) {
                RectF boundBox = selected.getFrameInView(mScale, tx, ty);
                int[] popupLoc = new int[]{0, 0};
                if (mPopUp != null) {
                    placePopup(boundBox, mPopUp.getWidth(), mPopUp.getHeight(), location, popupLoc);
                    mPopUp.showAtLocation(this, Gravity.NO_GRAVITY, popupLoc[0], popupLoc[1]);
                }

            }
        }
    }

    /**
     * Selects ann in the editor as a side effect, then picks a popup by checking, in this order:
     * Link instance, type string "photo", Punch instance, master flag, and anything else. A Link
     * that is also master therefore gets the link popup. The popup is stored in mPopUp and
     * returned but not shown.
     */
    @SuppressLint("NewApi")
	public PopupWindow makeEditPopUp(final Annotation ann, Activity activity) {

        mAnnotationEditor.setSelectedAnnotation(ann);

        if (ann instanceof Link) {

            mAnnotationEditor.setSelectedAnnotation(ann);
            mPopUp = mPopupFactory.makeSelectedLinkPopup((Link) ann, activity, mAnnotationPopupManager);

        } else if (ann.type.equals("photo")) {

            // =======   Photo Annotation
            mPopUp = mPopupFactory.makeSelectedPhotoPopUp((Photo) ann, activity, mAnnotationPopupManager.getActionListenerMap());

        } else if (ann instanceof Punch) {

            // =======   Punch Annotation
            mPopUp = mPopupFactory.makeSelectedPunchPopUp((Punch) ann, activity, mAnnotationPopupManager.getActionListenerMap());

        } else if (ann.isMaster()) {

            mPopUp = mPopupFactory.makeSelectedMasterPopUp(ann, activity, mAnnotationPopupManager.getActionListenerMap());
        } else {

            // =======   Other Annotation
            mPopUp = mPopupFactory.makeSelectedAnnPopUp(ann, activity, mAnnotationPopupManager.getActionListenerMap());
        }
        return mPopUp;
    }

    /*
     *  Other Stuff
     *------------------------------------------*/

    public Annotation createAnnotation(final String type,final RectF frame, final String color, final String sheetUid, final String projectUid) {
        // Returns null when a calibration is requested while one is already set; otherwise it
        // builds an annotation that is not yet added to the map or to the observer.
        Annotation newAnn = null;

        // Only can place one calibration annotation in the sheet!
        if (type.equalsIgnoreCase("calibration") && mCalibrationAnnotation != null) {
            return null;
        }

        // mCalibrationAnnotation is not set here, so the calibration guard above only works once a
        // caller has called setCalibrationAnnotation.
        newAnn = AnnotationFactory.build(type);
        newAnn.initFrame(frame);
        newAnn.setColor(color);
        newAnn.sheet = sheetUid;
        newAnn.project = projectUid;

        newAnn.updateContext(getContext());

        return newAnn;
    }

    /**
     * This method places a popup menu relative to a bounding box on screen.
     * If there is at least as much room above the box as below it, the popup menu will be placed above it,
     * otherwise below it; in both cases it is laterally centered with the box.
     * @param boundBox Bounding box to place the popup menu w.r.t.
     * @param popWidth Width of the popup menu
     * @param popHeight  Height of the popup Menu
     * @param locInWin  The location of the View we are laying this over as obtained by View.getLocationInWindow(location)
     * @param popLoc  (return variable, modified in method call) Resulting location of the upper left corner of the popup menu, taking into account all submitted data and
     *                                                          padding by POPUP_PADDING
     */
    protected void placePopup(RectF boundBox, int popWidth, int popHeight, int[] locInWin, int[] popLoc) {

        // Gap in pixels between the box and the popup.
        int POPUP_PADDING = 35;

        // Place popup laterally at center of boundBox
        popLoc[0] = (int) ((boundBox.left + boundBox.right) / 2 - popWidth / 2);

        // If top of boundBox relative to top of screen is greater than or equal to the bottom of boundBox relative to the
        // bottom of the screen, place popup above
        if (boundBox.top >= (viewHeight - boundBox.bottom)) {
            popLoc[1] = (int) (boundBox.top - popHeight - POPUP_PADDING);
        } else { // popup top should be placed below boundBox
            popLoc[1] = (int) (boundBox.bottom + POPUP_PADDING);
        }

        // Clamping happens in view coordinates, before the window offset is added.
        boundPopup(popLoc, popWidth, popHeight);

        // Offset by View location on screen
        popLoc[0] += locInWin[0];
        popLoc[1] += locInWin[1];
    }

    // Keeps the popup inside the view, away from the edges and the toolbar
    protected void boundPopup(int[] popLoc, int popWidth, int popHeight) {
        // Left and top are clamped first and right and bottom after, so when a popup is wider than
        // the free space the right clamp wins: viewWidth 800, mToolbarPad 100 and width 750 give x
        // = -50.
        if (popLoc[0] < 0) {
            popLoc[0] = EDGE_PAD;
        }
        if (popLoc[1] < 0) {
            popLoc[1] = EDGE_PAD;
        }
        if (popLoc[0] + popWidth > viewWidth - mToolbarPad) {
            popLoc[0] = (int) (viewWidth - mToolbarPad - popWidth);
        }
        if (popLoc[1] + popHeight > viewHeight - EDGE_PAD) {
            popLoc[1] = (int) (viewHeight - EDGE_PAD - popHeight);
        }
    }

    public void viewportChanged(float newScale, float newTx, float newTy, float vw, float vh) {
        // Offsets are rounded to whole pixels, so 12.6 becomes 13; all later touch mapping and
        // drawing use the rounded values.
        tx = Math.round(newTx);
        ty = Math.round(newTy);
        mScale = newScale;

        viewWidth = vw;
        viewHeight = vh;

        mAnnotationEditor.updateScale(newScale);
        postInvalidate();
    }

    public void dismissPopup(){
        // Each of the three popups is dismissed independently when it exists.
        if(mPopUp != null){
            mPopUp.dismiss();
        }

        if(mSelectAllPopUp != null){
            mSelectAllPopUp.dismiss();
        }

        if(mMultiTouchPopUp != null){
            mMultiTouchPopUp.dismiss();
        }
    }

    //Annotation Multitouch
    @Override
    public boolean onTouchEvent(@NotNull MotionEvent event) {
        // getAction() carries the pointer index in its upper bits, so the equality with
        // ACTION_POINTER_UP only holds when the lifting pointer has index 0. In that case the flag
        // is set only if that pointer is the tracked one. ACTION_UP always counts as the tracked
        // pointer going up.
        primaryPointerUp = false;
        if (event.getAction() == MotionEvent.ACTION_POINTER_UP) {
            primaryPointerUp = event.findPointerIndex(pointerId) == event.getActionIndex();
            this.postInvalidate();
        }

        primaryPointerUp = primaryPointerUp || event.getAction() == MotionEvent.ACTION_UP;

        if (primaryPointerUp) {
            // The editor decides whether the finished gesture needs a popup. With no single
            // selection the multi-select menu is built at the touch point in view pixels. With a
            // selection, the last built mPopUp is placed around the selected frame using the last
            // stored window location. If makeMultiSelectPopUp returns null nothing is shown, but
            // the event is still consumed.
            boolean showPopUp = mAnnotationEditor.touchUpHandler(getContext());
            if (showPopUp) {
                RectF boundBox;
                int[] popupLoc = {0, 0};
                boolean selection = mAnnotationEditor.hasSelection();
                if (!selection) { //Multi-Select Menu
                    getLocationInWindow(location);
                    float xTouch = event.getRawX() - location[0];
                    float yTouch = event.getRawY() - location[1];
                    boundBox = new RectF(xTouch, yTouch, xTouch + 1, yTouch + 1);
                    mPopUp = makeMultiSelectPopUp(getContext());
                } else {
                    boundBox = mAnnotationEditor.getSelectedAnnotation().getFrameInView(mScale, tx, ty);
                }
                if (mPopUp != null) {
                    placePopup(boundBox, mPopUp.getWidth(), mPopUp.getHeight(), location, popupLoc);
                    mPopUp.showAtLocation(this, Gravity.NO_GRAVITY, popupLoc[0], popupLoc[1]);
                }
                return true;
            }
        }
        return false;
    }


    /**
     * Places the selected annotation's frame around the point tapped in the given touch event.
     */
    public void addWithTap(MotionEvent ev) {
        getLocationInWindow(location);
        final float xTouch = ev.getRawX() - location[0];
        final float yTouch = ev.getRawY() - location[1];

        if (mAnnotationEditor.getSelectedAnnotation() != null) {
            // A 200-pixel square around the tap, converted to annotation units: tap x 300, tx 0,
            // mScale 2 give left (300 - 100) / 2 = 100 and right 200, so the size in annotation
            // units shrinks as zoom grows.
            mAnnotationEditor.getSelectedAnnotation().setFrame((tx + xTouch - 100f) / mScale, (ty + yTouch - 100f) / mScale,
            (tx + xTouch + 100f) / mScale, (ty + yTouch + 100f) / mScale);
            mAnnotationEditor.hasBeenEdited = true;
            this.postInvalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        // save and restore keep the viewport matrix from leaking into drawing that happens after
        // this view.
        canvas.save();

        // annotations are drawn at DRAW_SCALE_FACTOR, need to adjust
        mCanvasMatrix.reset();
        // Scale first, then translate: an annotation point a is drawn at 0.4a by mTransMatrix and
        // lands at 0.4a × mScale / 0.4 - tx = a × mScale - tx, which is the inverse of the touch
        // mapping.
        mCanvasMatrix.postScale(mScale / DRAW_SCALE_FACTOR, mScale / DRAW_SCALE_FACTOR);
        mCanvasMatrix.postTranslate(-tx, -ty);
        canvas.concat(mCanvasMatrix);

        // draw annotations
        for (Annotation ann : mAnnotations.values()) {

            // The draw location of fixed-size annotations is recomputed for the current scale on
            // every frame.
            if (ann.isFixedSize()) {
                ann.calcFixedDrawLocation(mTransMatrix, mScale);
            }

            // Punches draw themselves without mTransMatrix or the scale; every other annotation
            // gets both.
            if (ann instanceof Punch) {
                boolean fill = false;
                ((Punch) ann).drawPunch(canvas, fill);
            } else {
                ann.draw(canvas, mTransMatrix, mScale);
            }

            // The editor's overlay for each annotation is drawn right after that annotation, so it
            // sits above it but can be covered by annotations drawn later.
            mAnnotationEditor.drawEditMode(ann, canvas);

        }

        /*---------------------
         * Multi-select Drawing!
         -----------------------*/
        mAnnotationEditor.drawMultiSelectPath(canvas);
        canvas.restore();
    }

    @NotNull
    public ConcurrentHashMap<String, Annotation> getAnnotations() {
        return mAnnotations;
    }

    public void addAnnotations(@NotNull HashMap<String, Annotation> annotations) {
        // The map is replaced by a new concurrent map filled from the argument's entries, then the
        // filter buckets are rebuilt from it.
        mAnnotations = new ConcurrentHashMap<String, Annotation>(annotations);
        loadFilters();
    }

    private void loadFilters() {
        // Only the "All" bucket is reset here; buckets of other assignees keep entries from
        // earlier loads.
        mAssignees.put("All", new HashSet<Annotation>());

        for (Annotation ann : mAnnotations.values()) {
            addAnnToFilter(ann);
        }
    }

    /**
     * Ensures the current user's bucket on every call. A Punch is added to its assignee's bucket
     * and to "All", and takes its status from the cached PunchDoc. The "All" bucket must already
     * exist, and only loadFilters creates it.
     */
    private void addAnnToFilter(Annotation ann) {

        if (!mAssignees.containsKey(mCurrentUser)) {
            mAssignees.put(mCurrentUser, new HashSet<Annotation>());
        }

        if (ann instanceof Punch) {
            PunchDoc punchDoc = CacheHelper.getPunchDoc(((Punch) ann).punch, getContext());
            if (!mAssignees.containsKey(punchDoc.assigned_to)) {
                mAssignees.put(punchDoc.assigned_to, new HashSet<Annotation>());
            }
            mAssignees.get(punchDoc.assigned_to).add(ann);
            mAssignees.get("All").add(ann);
            ((Punch) ann).status = punchDoc.status;
        }

    }

    public void addAnnotation(Annotation ann, boolean editing, MotionEvent ev) {
        // The tracked pointer is taken from this event even when ann is null.
        pointerId = ev.getPointerId(0);
        if (ann != null) {
            addAnnotation(ann);
            mAnnotationObserver.addAnnotation(ann);
            if (editing) {
                getLocationInWindow(location);
                // In editing mode the editor starts on the new annotation and its edit popup is
                // built, but the popup is not shown here.
                mAnnotationEditor.newAnnotation(ann);
                mPopUp = makeEditPopUp(ann, (Activity) getContext());
            }
        }
    }

    public void removeAnnotation(@NotNull Annotation ann) {
        // The annotation leaves the map and the observer, but it stays in any mAssignees bucket.
        mAnnotations.remove(ann.uid);
        mAnnotationObserver.removeAnnotation(ann);
        this.postInvalidate();
    }


    public Ruler getCalibrationAnnotation() {
        return mCalibrationAnnotation;
    }

    public void setCalibrationAnnotation(Ruler calibrationAnn) {
        mCalibrationAnnotation = calibrationAnn;
    }

    public void prepareForPaste(MotionEvent ev) {
        if (mCopyPasteManager.hasCopiedAnnotations()) {
            // Refreshes the window location that doPasteAnnotation later passes on, so this call
            // should come first.
            getLocationInWindow(location);
            mCopyPasteManager.prepareForPaste(ev);
        }
    }

    public void doPasteAnnotation() {
        if (!mCopyPasteManager.hasCopiedAnnotations()) {
            isPasteInPlace = false;
            return;
        }

        toBePastedAnns.clear();
        // The old set is emptied, then replaced by the set the manager builds for this paste.
        toBePastedAnns = mCopyPasteManager.getToBePastedAnnotations(isPasteInPlace, location, mScale, tx, ty,
                mAnnotationObserver.mProjectUid, mAnnotationObserver.mSheetUid, (IxleBexBaseActivity) getContext());

        if (!toBePastedAnns.isEmpty()) {
            // Each pasted annotation goes into the map, the filters and the observer, and the
            // editor is marked as edited.
            for (Annotation ann : toBePastedAnns) {
                addAnnotation(ann);
                mAnnotationObserver.addAnnotation(ann);
            }
            mAnnotationEditor.hasBeenEdited = true;
            postInvalidate();
            toBePastedAnns.clear();
        }

    }

    public void colorChanged(String colorStr) {
        mAnnotationEditor.colorChanged(colorStr);
    }

    public boolean isScrolling() {
        // Multi-select mode also counts as scrolling.
        return mAnnotationEditor.isScrolling || mAnnotationEditor.inMultiSelectMode;
    }

    public void unselectAnnotation() {
        mAnnotationEditor.unselectAnnotation();
    }

    public void clearMultiSelectMode() {
        // Both the editor state and the popups that belong to multi-select are cleared.
        mAnnotationEditor.clearMultiSelectMode();
        if (mPopUp != null) mPopUp.dismiss();
        if (mSelectAllPopUp != null) mSelectAllPopUp.dismiss();
    }

    public void showEditorPopup() {
        // Shows the most recently built popup at the location the editor computed; mPopUp must be
        // non-null.
        mPopUp.showAtLocation(this, Gravity.NO_GRAVITY, mAnnotationEditor.popupLocation[0], mAnnotationEditor.popupLocation[1]);
    }

    public void clearSelections() {
        mAnnotationEditor.unselectAnnotation();
        mAnnotationEditor.clearMultiSelectMode();
    }

    @Subscribe
    public void onAnnotationRemoved(AnnotationRemovedEvent ev) {

        // Acts only on uids this view holds, and unlike removeAnnotation it does not notify
        // mAnnotationObserver.
        if(mAnnotations.containsKey(ev.getAnnotationUid())){
            mAnnotations.remove(ev.getAnnotationUid());
            mAnnotationEditor.onAnnotationRemoved(ev);
            postInvalidate();
        }
    }

    public void exitPenMode() {
        mAnnotationEditor.inPenDrawMode = false;
    }

    /**
     * Routes the editor's string messages: "redraw", "remove", "save", "selected", "show_popup"
     * and "hide_popup"; any other value is ignored.
     */
    private class SelectionObserver implements Observer {

        @Override
        public void update(Observable observable, Object data) {
            PGPermissionManager perm = PGPermissionManager.getInstance(getContext());
            if ("redraw".equals(data)) {
                postInvalidate();
            } else if ("remove".equals(data)) {
                // In multi-select only annotations that allow batch editing are removed, and then
                // multi-select ends; otherwise the single selected annotation is removed, which
                // must be non-null.
                if (mAnnotationEditor.selectedAnns.size() > 0) {
                    for (Annotation ann : mAnnotationEditor.selectedAnns.values()) {
                        if (ann.canBatchEdit()) {
                            removeAnnotation(ann);
                        }
                    }
                    mAnnotationEditor.clearMultiSelectMode();
                } else {
                    removeAnnotation(mAnnotationEditor.getSelectedAnnotation());
                }
                postInvalidate();

            } else if ("save".equals(data)) {
                // Multi-selected annotations are saved only where the permission manager allows
                // editing; a single selection is saved only when the editor reports it as valid.
                if (mAnnotationEditor.selectedAnns.size() > 0) {
                    for (Annotation ann : mAnnotationEditor.selectedAnns.values()) {
                        if (perm.canEditAnnotation(ann)) {
                            mAnnotationObserver.updateAnnotation(ann);
                        }
                    }
                    mAnnotationEditor.clearMultiSelectMode();
                } else {
                    if (mAnnotationEditor.selectionValid()) {
                        mAnnotationObserver.updateAnnotation(mAnnotationEditor.getSelectedAnnotation());
                    }
                }
                postInvalidate();
            } else if ("selected".equals(data)) {
                displaySelectedAnnPopUp();
            } else if ("show_popup".equals(data)) {
                showEditorPopup();
            } else if ("hide_popup".equals(data)) {
                dismissPopup();
            }
        }

    }

    /**
     * Listener for one entry of the multi-touch chooser: it makes that annotation the touched one,
     * marks a fresh touch, shows its edit popup and closes the chooser. The uid is looked up in
     * the current map when the entry is clicked.
     */
    protected class MultiTouchCallback implements OnClickListener{

        protected String uid;

        public MultiTouchCallback(String uid){
            this.uid = uid;
        }

        @Override
        public void onClick(View v) {
            Annotation ann = mAnnotations.get(uid);
            mAnnotationEditor.setTouchedAnnotation(ann);
            mAnnotationEditor.onFreshTouch();
            displaySelectedAnnPopUp();
            mMultiTouchPopUp.dismiss();
        }
    }

    /**
     * Handed to the popup manager in the constructor so that chooser entries can be given
     * listeners bound to this view.
     */
    public class MultiTouchGenerator{
        public OnClickListener generateForAnnotation(String uid){
            return new MultiTouchCallback(uid);
        }
    }


}
