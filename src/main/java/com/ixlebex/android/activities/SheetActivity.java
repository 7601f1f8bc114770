/*
 * Hosts the sheet viewer: it loads a sheet, its project and its annotations from the cache, draws
 * the sheet's tiles in a GL TileView, and lays an AnnotationView over it for drawing and editing
 * annotations. The viewport is the pair mTranslate and mScaleFactor. The scale is clamped between
 * a fit-to-screen minimum and a maximum scaled by screen density. Each pan, pinch, double-tap,
 * fling or settle step sends the new state through notifyViewportChange to both views. Toolbar
 * callbacks set mNewAnnotationType and mAddingAnnotation, and the next touch in onTouchEvent
 * creates the annotation. Otto bus events arrive only between onResume and onPause; they forward
 * annotation changes, signal that tiles have loaded and report sync errors.
 */
package com.ixlebex.android.activities;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.annotations.Annotation;
import com.ixlebex.android.annotations.Link;
import com.ixlebex.android.annotations.Photo;
import com.ixlebex.android.annotations.Punch;
import com.ixlebex.android.annotations.Ruler;
import com.ixlebex.android.dmodel.AnnotationObserver;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.CommentDoc;
import com.ixlebex.android.dmodel.CommentsCounts;
import com.ixlebex.android.dmodel.PopupFactory;
import com.ixlebex.android.dmodel.Project;
import com.ixlebex.android.dmodel.PunchDoc;
import com.ixlebex.android.dmodel.PushItem;
import com.ixlebex.android.dmodel.Sheet;
import com.ixlebex.android.dmodel.SheetsFilter;
import com.ixlebex.android.events.AnnotationCopiedEvent;
import com.ixlebex.android.events.AnnotationEditedEvent;
import com.ixlebex.android.events.AnnotationRemovedEvent;
import com.ixlebex.android.events.AnnotationSelectedEvent;
import com.ixlebex.android.events.ScreenshotEvent;
import com.ixlebex.android.events.SyncErrorEvent;
import com.ixlebex.android.events.UploadTileTextureEvent;
import com.ixlebex.android.fragments.CalibrationValueDialog;
import com.ixlebex.android.fragments.CommentFragment;
import com.ixlebex.android.fragments.LinkPickerFragment;
import com.ixlebex.android.fragments.RfiLockSyncErrorDialogFragment;
import com.ixlebex.android.fragments.ShareContainerDialogFragment;
import com.ixlebex.android.fragments.SyncErrorDialogFragment;
import com.ixlebex.android.fragments.VersionDialogFragment;
import com.ixlebex.android.helpers.AnnotationCopyPasteManager;
import com.ixlebex.android.helpers.BitmapHelper;
import com.ixlebex.android.helpers.DeviceInfoHelper;
import com.ixlebex.android.helpers.ImageHelper;
import com.ixlebex.android.helpers.StringHelper;
import com.ixlebex.android.parsers.json.PunchStampDefaultJson;
import com.ixlebex.android.popups.PunchPickerPopup;
import com.ixlebex.android.services.IxleBexApiService;
import com.ixlebex.android.services.callbacks.NotifyReadCommentsCallback;
import com.ixlebex.android.tileviewer.AnnotationView;
import com.ixlebex.android.tileviewer.PGTileAdapter;
import com.ixlebex.android.tileviewer.TileView;
import com.ixlebex.android.tileviewer.gl.SheetRenderer;
import com.ixlebex.android.views.NotificationNumberView;
import com.ixlebex.android.views.TouchableDrawerLayout;
import com.ixlebex.android.widget.ColorButton;
import com.ixlebex.android.widget.ImageMenuButton;
import com.ixlebex.android.widget.ToolbarImageButton;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements the version picker interface so the version dialog can hand back a chosen sheet uid,
 * which onVersionPicked opens in a new viewer.
 */
public final class SheetActivity extends GLSurfaceActivity<TileView> implements VersionDialogFragment.VersionPickerInterface {

    /**
     * FROM_LINK holds the uid of the sheet to go back to when this viewer was opened from a link.
     * VIEWPORT_INTENT_PARAM holds a float array describing a snapshot viewport to restore.
     */
    public static final String TAG = SheetActivity.class.getSimpleName();
    public static final String FROM_LINK = "from_link";
    public static final String VIEWPORT_INTENT_PARAM = "viewport_param";

	/**
	 * Alpha given to a sheet navigation arrow that has no neighbouring sheet to go to.
	 */
	private static final float DISABLED_ALPHA = 0.2f;
	
	/**
	 * Base upper zoom limit; setMaxScaleFactor multiplies it by display density, so a density of 2
	 * gives a maximum scale of 3.0.
	 */
	private static final float MAX_SCALE = 1.5f;

    /**
     * Tint for the active tool button; tools for which shouldLock is true (pen and high) get
     * LOCK_COLOR instead.
     */
    private static final int HIGHLIGHT_COLOR = Color.argb(200, 238, 245, 69);
    private static final int LOCK_COLOR = Color.argb(200, 255, 0, 0);
    /**
     * Each button in this list gets a top-level AnnotationBarButtCallback, and its view tag is
     * used as the annotation type string; clearButtHighlights resets every one of them.
     */
    private static final int[] ANNOTATION_BUTT_LIST =
		    {R.id.cloud_butt, R.id.arrow_butt, R.id.pen_butt, R.id.high_butt, R.id.text_butt, R.id.camera_butt};

	private LinearLayout mToolbar;
	private ProgressBar mProgressBar;
	private TextView mLoading;
	private AnnotationView mAnnotationView;

	private Sheet mSheet;
	private String mNewAnnotationType;
    private PunchStampDefaultJson mNewStamp;
	/**
	 * The single open toolbar popup (a shape, calibration or hyperlink submenu, the punch picker
	 * or the color palette); the toggle callbacks treat non-null as open, so dismissSubmenu must
	 * null it.
	 */
	private PopupWindow mSubmenuPopUp ;
	private PopupWindow mActionMenuPopup;
	/**
	 * True from the moment a tool is armed until the annotation is placed or the tool is toggled
	 * off; while set, the first touch creates an annotation and pinch-zoom is not fed.
	 */
	private boolean mAddingAnnotation = false;
    private boolean mDoingMultiSelect = false;
    /**
     * Set and cleared by AnnotationTaskObserver on "lock"/"unlock"; while true, pan, pinch,
     * double-tap zoom, fling and swipe navigation are all suppressed.
     */
    private boolean mScrollLocked = false;
	private SheetsFilter mSheetsFilter;
	/**
	 * Neighbour uids from the sheets filter, used by both the arrow buttons and swipe gestures;
	 * null means there is no sheet in that direction.
	 */
	private String mNextSheetUid = null;
	private String mPrevSheetUid = null;
	private Project mProject;
    /**
     * Color used for new annotations; the same value is the fallback when restoring the saved
     * color.
     */
    private String mSelectedColor = "#FF0000";

    /**
     * Reused buffer for getLocationInWindow, so a new array is not made on each annotation touch.
     */
    private final int[] mLocation = new int[2];

    // 15px around selection for user convenience.
    private final float DEFAULT_SIZE = 15;

    //Viewport size is screen modulo status and navigation bar pixels
    private Point sheetSize = new Point();
    /**
     * Starts as the display size and is replaced by the content view's size on the first window
     * focus, once the real layout size is known.
     */
    private Point viewportSize = new Point();

    // Allowable scale factors
    private float mScaleFactor = 0.01f;
	/**
	 * Equality with this value is tested in boundTranslation, onFling and saveViewerState;
	 * setScaleFactor clamps to exactly this value, which is how the fit-to-screen state is
	 * reached.
	 */
	private float mMinScaleFactor = 0.01f; // recalculated once the window has focus
	private float mMaxScaleFactor = MAX_SCALE; 
    /**
     * Passed to the Scroller's DecelerateInterpolator; a value above 1 makes the easing start
     * faster and slow down more sharply at the end.
     */
    private final float decelFactor = 1.8f; // deceleration factor for fling-scroll

    //Sheet -> viewport translation point.
    private PointF mTranslate = new PointF();

    //Allowable size to be on screen at all, pre clip.
    private float docWidthBnd=0.0f, docHeightBnd=0.0f;

    /**
     * The scale detector feeds ScaleListener and the gesture detector feeds SimpleGestureListener;
     * both receive events from onTouchEvent.
     */
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mDetector;

    /**
     * mAnimRun is posted on mAnimHand to step mScroller frame by frame; the Handler is created
     * with the activity, so the steps run on the main thread.
     */
    private final AnimationRunner mAnimRun = new AnimationRunner();
    private final Handler mAnimHand = new Handler();
    private Scroller mScroller;

    // Keep track of when recalculations take place
    private boolean mIsScaling = false;
    /**
     * Makes the minimum-scale calculation run only on the first focus change of this activity
     * instance.
     */
    private boolean reCalcMinFlag = true;
    /**
     * mIsScrolling and mIsFlinging together decide whether an ACTION_UP should animate the sheet
     * back into bounds: only a scroll that did not end in a fling settles.
     */
    private boolean mIsScrolling = false;
    private boolean mIsFlinging = false;

    // Sheet navigation directions
    private final int NEXT_SHEET = 0;
    /**
     * Direction codes accepted by moveSheet; any value other than PREV_SHEET moves to the next
     * sheet.
     */
    private final int PREV_SHEET = 1;

	/**
	 * Reads the "uid" extra, loads the sheet and its project from the cache and records the sheet
	 * as the last one viewed. It then wires the views, title, toolbar and navigation, and sets the
	 * initial viewport. On tablets the title also shows the version name. The comment fragment is
	 * added only on a fresh start, because after recreation the fragment manager brings back the
	 * existing one.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sheet);

        String uid = getIntent().getStringExtra("uid");

        final IxleBexApp application = (IxleBexApp) getApplicationContext();
        assert application != null;
        application.setLastSheetUid(uid);

        mSheet = CacheHelper.getSheet(uid, this);
        if (mSheet == null) {
                Log.e(TAG, "Failed to extract the proper sheet!");
        }
        mProject = CacheHelper.getProject(mSheet.projectUid, this);

        // The "sheets_filter" extra must be present; it is deserialized from the intent, so it is
        // given this activity as its context before use.
        mSheetsFilter = (SheetsFilter) getIntent().getSerializableExtra("sheets_filter");
        assert mSheetsFilter != null;
        mSheetsFilter.setContext(this);

        mToolbar = (LinearLayout)findViewById(R.id.annotation_toolbar);
	    mProgressBar = (ProgressBar)findViewById(R.id.tile_view_progress);
	    mLoading = (TextView)findViewById(R.id.tile_view_loading);
	    glSurfaceView = (TileView)findViewById(R.id.tile_view);
	    glSurfaceView.setAdapter(new PGTileAdapter(getApplicationContext(), mSheet));
	    mAnnotationView = (AnnotationView) findViewById(R.id.annot_view);

        final String titleString;
        final boolean isTablet = getResources().getBoolean(R.bool.isTablet);
	    final boolean isSevenInch = getResources().getBoolean(R.bool.is7inch);

		if (isTablet) {
            titleString = mSheet.name + " - " + mSheet.versionName;
        } else {
            titleString = mSheet.name;
        }

	    // The first observer is built with the project and sheet uids. The second,
	    // AnnotationTaskObserver, receives the "clear_highs", "lock" and "unlock" messages that
	    // drive toolbar and scroll-lock state.
	    mAnnotationView.setAnnotationObservers(new AnnotationObserver(application, mSheet.projectUid, mSheet.uid), new AnnotationTaskObserver());

        ActionBar bar = getActionBar();
        assert bar != null;
        bar.setTitle(titleString);

        setToolbarCallbacks();
        setSheetNavCallbacks();

        // Must run after mSheet is loaded, because it takes sheetSize from the sheet's width and
        // height.
        initializeViewState();

        // If opened with a snapshot viewport, place and scale appropriately.
        float[] snapshotViewport = getIntent().getFloatArrayExtra(VIEWPORT_INTENT_PARAM);
        // A snapshot viewport replaces the scale and translation set above; the new values reach
        // the views in onResume, which re-clamps the scale and calls notifyViewportChange.
        if (snapshotViewport != null) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            mScaleFactor = ImageHelper.getScaleFactor(snapshotViewport, getActionbarHeight(), size);
            mTranslate = ImageHelper.getSheetTranslatePoint(snapshotViewport, getActionbarHeight(), mScaleFactor, mSheet, size);
        }

	    logEvent("sheet.view");

	    final int orientation = getResources().getConfiguration().orientation;
	    boolean isLandscape = (orientation == Configuration.ORIENTATION_LANDSCAPE);

	    // A horizontal toolbar is used in landscape on phones and on 7-inch tablets;
	    // placeAndShowSubMenu reads this orientation to decide where submenus appear.
	    if ((isLandscape && !isTablet) || (isLandscape && isTablet && isSevenInch)) {
		    mToolbar.setOrientation(LinearLayout.HORIZONTAL);
	    }

	    if (savedInstanceState == null) {
		    FragmentManager fMgr = this.getFragmentManager();
		    CommentFragment fragment = CommentFragment.newInstance(mSheet.projectUid, mSheet.uid, "sheet");
		    FragmentTransaction mTrans = fMgr.beginTransaction();
		    mTrans.add(R.id.comments_fragment_container, fragment, CommentFragment.TAG);
		    mTrans.commit();
	    }

	    // The drawer starts locked closed, so it opens only through openCommentsView.
	    // interceptTouch is cleared while the drawer moves or is open and set again when it
	    // closes.
	    final TouchableDrawerLayout drawer = (TouchableDrawerLayout) findViewById(R.id.drawer_layout);
	    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	    drawer.setDrawerListener(new DrawerLayout.DrawerListener() {
		    @Override
		    public void onDrawerSlide(View drawerView, float slideOffset) {
			    drawer.interceptTouch = false;
		    }

		    @Override
		    public void onDrawerOpened(View drawerView) {
			    drawer.interceptTouch = false;
			    // Unlocking while open lets the user swipe the drawer closed; onDrawerClosed locks
			    // it again.
			    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			    // Opening the comments clears the cached unread count for this sheet, refreshes
			    // the menu so the badge icon goes away, and tells the server the comments were
			    // read. This happens only when the count is above zero.
			    CommentsCounts unReadCommentsCount = CacheHelper.getUnreadCommentsCount(mSheet.uid, SheetActivity.this);
			    if (unReadCommentsCount != null && unReadCommentsCount.count > 0) {
				    CacheHelper.deleteCommentCountForDest(mSheet.uid, SheetActivity.this);
				    Log.v(TAG, "Notify onDrawerOpened sheet Activity " + unReadCommentsCount.count);
				    SheetActivity.this.invalidateOptionsMenu();
				    notifyReadComments();
			    }
			    logEvent("comments.view", "context", "sheet");
		    }

		    @Override
		    public void onDrawerClosed(View drawerView) {
			    // Hides any keyboard left open by the comment fragment before the drawer is locked
			    // closed again.
			    final InputMethodManager imm = (InputMethodManager) SheetActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
			    imm.hideSoftInputFromWindow(drawer.getWindowToken(), 0);
			    drawer.interceptTouch = true;
			    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		    }

		    @Override
		    public void onDrawerStateChanged(int newState) {

		    }
	    });
    }

    /**
     * Unregistering here pairs with the register in onResume, so no bus events reach this activity
     * while it is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        IxleBexApp.getBus().unregister(this);
        mAnnotationView.unselectAnnotation();
    }


    /**
     * When the viewer was reached through a link, back reopens the linking sheet with
     * startTileViewer, whose CLEAR_TOP flag reuses the existing viewer, instead of just finishing.
     */
    @Override
    public void onBackPressed() {
        // If this sheetActivity launched from a link on another sheet then relaunch this back for that sheet.
        String fromLinkSheet = getIntent().getStringExtra(FROM_LINK);
        if (fromLinkSheet!= null) {
            startTileViewer(fromLinkSheet, null);
        } else {
            super.onBackPressed();
        }
    }

	/**
	 * Registers for bus events and reloads annotations from the cache, clearing first so none are
	 * duplicated. It then re-clamps the scale and pushes the viewport to both views. On devices
	 * listed by singleGLThreadContextDevices, annotations are hidden behind a progress bar until
	 * onTileTextureUploaded.
	 */
	@Override
	public void onResume() {

		super.onResume();

		IxleBexApp.getBus().register(this);
        if (DeviceInfoHelper.singleGLThreadContextDevices()) {
	        mProgressBar.setVisibility(View.VISIBLE);
	        mAnnotationView.setVisibility(View.GONE);
	        mLoading.setVisibility(View.VISIBLE);
        }
	    mAnnotationView.dismissPopup();

	    // Clear so annotations are not stale and duplicated
	    mAnnotationView.clearAnnotations();
	    mAnnotationView.clearSelections();
	    loadAnnotations();

        Point newSize = new Point();
        Display display = this.getWindowManager().getDefaultDisplay();
        display.getSize(newSize);
        setScaleFactor(mScaleFactor); // re-clamp the current scale
        notifyViewportChange(); // update panAndZoom

        // Measuring with UNSPECIFIED gives the toolbar's natural size. The smaller side is its
        // thickness in either orientation, and the annotation view's padding is that thickness
        // times 1.33333, so 48 px becomes 63 px after the int cast.
        mToolbar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        float toolbarPad = Math.min(mToolbar.getMeasuredHeight(), mToolbar.getMeasuredWidth());
        mAnnotationView.setToolbarPadding((int) (1.33333f * toolbarPad));
	}

    /**
     * Nulling the field after dismissal is what the toggle callbacks rely on to know that no popup
     * is open.
     */
    private void dismissSubmenu() {
        if (mSubmenuPopUp != null) {
            mSubmenuPopUp.dismiss();
            mSubmenuPopUp = null;
        }
    }

    /**
     * Called with the stamp picked in the punch picker popup. It closes that popup and arms the
     * "stamp" type, so the next ACTION_DOWN goes through addNewPunchAnnotation with mNewStamp.
     */
    public void addPunchListener(PunchStampDefaultJson stamp) {
        mSubmenuPopUp.dismiss();
        mNewAnnotationType = "stamp";
        mNewStamp = stamp;
        mAddingAnnotation = true;
        mAnnotationView.unselectAnnotation();
    }

    /**
     * Handles results from the punch (12), photo (13) and link (14) screens, each of which returns
     * the annotation uid in its own extra. Result 0 copies the annotation for pasting and 1
     * removes it from the view. For punches, 2 also deletes the cached PunchDoc before removing
     * the annotation. A null data intent is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
	        if (requestCode == 12) {
		        String uid = data.getStringExtra("punch_uid");
		        Annotation punch = CacheHelper.getAnnotation(uid, SheetActivity.this);
		        switch (resultCode) {
			        case 0:
				        copyAnnotation(punch);
				        break;
			        case 1:
				        mAnnotationView.removeAnnotation(punch);
				        break;
			        case 2:
				        // The annotation for request 12 is cast to Punch so its punch doc uid can
				        // be looked up.
				        PunchDoc doc = CacheHelper.getPunchDoc(((Punch) punch).punch, SheetActivity.this);
				        doc.delete(this);
				        mAnnotationView.removeAnnotation(punch);
				        break;
					default:
				        break;
		        }
	        } else if (requestCode == 13) {
		        String uid = data.getStringExtra("photo_uid");
		        Annotation photo = CacheHelper.getAnnotation(uid, SheetActivity.this);
		        switch (resultCode) {
			        case 0:
				        copyAnnotation(photo);
				        break;
			        case 1:
				        mAnnotationView.removeAnnotation(photo);
				        break;
		        }
	        } else if (requestCode == 14) {
                final String uid = data.getStringExtra("link_uid");
                Annotation linkAnnot = CacheHelper.getAnnotation(uid, SheetActivity.this);
                switch (resultCode) {
                    case 0:
                        copyAnnotation(linkAnnot);
                        break;
                    case 1:
                        mAnnotationView.removeAnnotation(linkAnnot);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Wraps the single annotation in a list for the copy-paste manager; onTouchEvent then calls
     * prepareForPaste on the next ACTION_DOWN while copies exist.
     */
    private void copyAnnotation(Annotation annotation) {
	    ArrayList<Annotation> annotations = new ArrayList<Annotation>();
	    annotations.add(annotation);
	    AnnotationCopyPasteManager.getCopyPasteManager().addCopiedAnnotations(annotations);
    }

	/**
	 * Every tool button gets its own top-level AnnotationBarButtCallback. The color button starts
	 * by showing mSelectedColor. The shape, calibration and hyperlink menu buttons each get a
	 * MenuButtCallback that opens their submenu.
	 */
	private void setToolbarCallbacks() {
		ImageButton setButton;
		for (int buttonId : ANNOTATION_BUTT_LIST) {
			setButton = (ImageButton)findViewById(buttonId);
			setButton.setOnClickListener(new AnnotationBarButtCallback());
		}
        ColorButton colorButton = (ColorButton)findViewById(R.id.color_butt);
        colorButton.setOnClickListener(new ColorButtCallback());
        colorButton.setColor(mSelectedColor);

        ImageButton addPunch = (ImageButton)findViewById(R.id.punch_butt);
        addPunch.setOnClickListener(new PunchButtonCallback());

        ImageButton selectButt = (ImageButton)findViewById(R.id.select_butt);
        selectButt.setOnClickListener(new SelectButtCallback());

        ImageMenuButton shapeButt = (ImageMenuButton)findViewById(R.id.shape_butt);
        shapeButt.setOnClickListener(new MenuButtCallback());
        
        ImageMenuButton calibrationButt = (ImageMenuButton)findViewById(R.id.calibration_butt);
        calibrationButt.setOnClickListener(new MenuButtCallback());

        ImageMenuButton hyperlinkButt = (ImageMenuButton)findViewById(R.id.hyperlink_butt);
        hyperlinkButt.setOnClickListener(new MenuButtCallback());
	}

	/**
	 * The arrow views may be missing from the layout, so each is null-checked. A neighbour uid is
	 * only read from the filter when its arrow exists, so without the arrow, swiping in that
	 * direction does nothing either. A missing neighbour dims and disables its arrow. With no
	 * neighbours at all, the arrow row is hidden. The "not current" banner is hidden when the
	 * sheet is in the filter's current set.
	 */
	private void setSheetNavCallbacks() {

		ImageButton prevSheetButton = (ImageButton) findViewById(R.id.arrow_left);
        if (prevSheetButton != null) {
            mPrevSheetUid = mSheetsFilter.getPrevSheet(mSheet.uid);
            if (mPrevSheetUid == null) {
                prevSheetButton.setAlpha(DISABLED_ALPHA);
                prevSheetButton.setEnabled(false);
            } else {
                prevSheetButton.setOnClickListener(new SheetNavCallback());
            }
        }

        ImageButton nextSheetButton = (ImageButton)findViewById(R.id.arrow_right);
        if (nextSheetButton != null) {
            mNextSheetUid = mSheetsFilter.getNextSheet(mSheet.uid);
            if (mNextSheetUid == null) {
                nextSheetButton.setAlpha(DISABLED_ALPHA);
                nextSheetButton.setEnabled(false);
            } else {
                nextSheetButton.setOnClickListener(new SheetNavCallback());
            }
        }

        if (mNextSheetUid == null && mPrevSheetUid == null) { // No sheets besides this one
	        LinearLayout sheetNav = (LinearLayout)findViewById(R.id.sheet_nav_arrows);
	        sheetNav.setVisibility(View.GONE);
        }

		if (mSheetsFilter.isInCurrentSet(mSheet.uid)) {
			RelativeLayout sheetNotCurrent = (RelativeLayout)findViewById(R.id.sheet_not_current);
			sheetNotCurrent.setVisibility(View.GONE);
		}
	}

	/**
	 * The uid picked in the version dialog is opened as a new viewer with no link origin, so back
	 * behaves normally there.
	 */
	@Override
	public void onVersionPicked(String sheet) {
		startTileViewer(sheet, null);
	}

    /**
     * The bus handlers below pass annotation events straight to the annotation view; Otto calls
     * them only while this activity is registered.
     */
    @com.squareup.otto.Subscribe
    public void onAnnotationSelected(AnnotationSelectedEvent ev) {
        mAnnotationView.onAnnotationSelected(ev);
    }

    @com.squareup.otto.Subscribe
    public void onAnnotationCopied(AnnotationCopiedEvent ev) {
        mAnnotationView.onAnnotationCopied(ev);
    }

    @Subscribe
    public void onAnnotationEdited(AnnotationEditedEvent ev) {
        mAnnotationView.onAnnotationEdited(ev);
    }

    /**
     * Logs the delete before the annotation view removes the annotation.
     */
    @com.squareup.otto.Subscribe
    public void onAnnotationRemoved(AnnotationRemovedEvent ev) {
        logEvent("annotation.delete");
        mAnnotationView.onAnnotationRemoved(ev);

    }

	/**
	 * Ends the loading state started in onResume once tile textures are on the GPU, showing the
	 * annotation layer.
	 */
	@com.squareup.otto.Subscribe
	public void onTileTextureUploaded(UploadTileTextureEvent event) {
		mProgressBar.setVisibility(View.GONE);
		mLoading.setVisibility(View.GONE);
		mAnnotationView.setVisibility(View.VISIBLE);
	}

    /**
     * Fetches every cached annotation for this sheet as a map keyed by string and passes the whole
     * map to the view; onResume clears the view first so this does not duplicate entries.
     */
    private void loadAnnotations() {
        final HashMap<String, Annotation> annotations = CacheHelper.getAnnotations(mSheet.uid, this);
        Log.v(TAG, "Loading " + String.valueOf(annotations.size()) + " annotations...");
        mAnnotationView.addAnnotations(annotations);
    }

    /**
     * Saves the viewport through saveViewerState, plus the filter and the selected color; the base
     * class saves the rest after these keys are written.
     */
    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        final TouchableDrawerLayout drawer = (TouchableDrawerLayout) findViewById(R.id.drawer_layout);
        Log.v(TAG, "-onSaveInstanceState() " + drawer.interceptTouch);
        saveViewerState(outState);
        outState.putSerializable("sheetsFilter", mSheetsFilter);
        outState.putString("selectedColor", mSelectedColor);
        super.onSaveInstanceState(outState);
    }

    /**
     * The framework calls this after onCreate, so the restored translation, viewport size and
     * scale override what onCreate set; onResume and the first focus change then re-clamp and
     * re-bound them.
     */
    @Override
    protected void onRestoreInstanceState(@NotNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        final TouchableDrawerLayout drawer = (TouchableDrawerLayout) findViewById(R.id.drawer_layout);
        Log.i(TAG, "onRestoreInstanceState "+drawer.interceptTouch);
        restoreViewerState(savedInstanceState);
        restoreColorState(savedInstanceState);
    }

    /**
     * Restores the selected color, falling back to the default when none was saved, and repaints
     * the toolbar swatch.
     */
    private void restoreColorState(Bundle savedInstanceState) {
        mSelectedColor = savedInstanceState.getString("selectedColor", "#FF0000");
        ColorButton colorButt = (ColorButton) findViewById(R.id.color_butt);
        colorButt.setColor(mSelectedColor);
        colorButt.postInvalidate();
    }

    /**
     * Rebuilt on every prepare, which invalidateOptionsMenu triggers when the drawer opens; the
     * drawer icon shows the badge variant only while the cached unread count is above zero.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.sheet, menu);
        final CommentsCounts commentsCounts = CacheHelper.getUnreadCommentsCount(mSheet.uid, this);
        final MenuItem drawer = menu.findItem(R.id.menu_drawer);
        if (commentsCounts != null && commentsCounts.count > 0) {
            drawer.setIcon(R.drawable.ic_shoebox_badge);
        } else {
            drawer.setIcon(R.drawable.ic_shoebox);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Builds the sheet action menu with an unread-comments number, which is hidden when
     * StringHelper returns null. It is shown at the top-right corner just below the action bar and
     * status bar: on a 1080 px wide screen with a 400 px menu, it appears at x = 680.
     */
    private void openActionMenu() {
        final int popupWidth = (int) this.getResources().getDimension(R.dimen.sheet_view_menu_width);
        final int popupHeight = (int) this.getResources().getDimension(R.dimen.menu_height);
        LayoutInflater layoutInflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.sheet_menu_popup,null);
        NotificationNumberView notificationNumber = (NotificationNumberView)layout.findViewById(R.id.comments_notification_textview);
        final CommentsCounts commentsCounts = CacheHelper.getUnreadCommentsCount(mSheet.uid, this);
        String unreadCount = StringHelper.getUnreadCommentsCount(commentsCounts);
        if (unreadCount != null) {
            notificationNumber.setText(unreadCount, false);
        } else {
            notificationNumber.setVisibility(View.GONE);
        }
        mActionMenuPopup = new PopupWindow(this);
        mActionMenuPopup.setContentView(layout);
        mActionMenuPopup.setWidth(popupWidth);
        mActionMenuPopup.setHeight(popupHeight);
        mActionMenuPopup.setFocusable(true);
        PopupWindow popUp = new PopupWindow(layout, popupWidth, popupHeight, false);
        popUp.setOutsideTouchable(true);
        setupPopupMenuListener(layout);
	    Drawable background = getResources().getDrawable(R.drawable.rounded_corner);
        popUp.setBackgroundDrawable(background);
        popUp.setClippingEnabled(true);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        mActionMenuPopup.showAtLocation(layout, Gravity.NO_GRAVITY, width - popupWidth, this.getActionBar().getHeight() + DeviceInfoHelper.getStatusBarHeight(this));
    }

    /**
     * Sends the uid of the newest cached comment to the server as read; nothing is sent when there
     * is no cached comment.
     */
    private void notifyReadComments() {
        CommentDoc lastComment = CacheHelper.getLastCommentForDest(mSheet.uid, this);
        if (lastComment != null) {
            IxleBexApiService service = ((IxleBexApp)getApplicationContext()).getPgApiService();
            service.notifyReadCommentForDest(mSheet.projectUid, "sheet", mSheet.uid, lastComment.uid, new NotifyReadCommentsCallback(this, mSheet.uid));
        }
    }

    /**
     * Attachments, snapshots and versions close the menu and then open their screen. The comments
     * row and its icon do the same thing: close the menu, clear annotation popups, selection and
     * tool highlights, then toggle the comments drawer.
     */
    private void setupPopupMenuListener(View popupView) {
        LinearLayout attachmentImage = (LinearLayout) popupView.findViewById(R.id.attachment);
        LinearLayout snapshotImage = (LinearLayout) popupView.findViewById(R.id.snapshot);
        LinearLayout version = (LinearLayout) popupView.findViewById(R.id.version);
        LinearLayout comments = (LinearLayout) popupView.findViewById(R.id.comments);
        ImageView commentImage = (ImageView)popupView.findViewById(R.id.comments_image);

        attachmentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mActionMenuPopup != null) {
                    mActionMenuPopup.dismiss();
                }
                openAttachments(mSheet);
            }
        });

        snapshotImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mActionMenuPopup != null) {
                    mActionMenuPopup.dismiss();
                }
                openSnapshots();
            }
        });

        version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mActionMenuPopup != null) {
                    mActionMenuPopup.dismiss();
                }
                openVersions();
            }
        });

        comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActionMenuPopup.dismiss();
                mAnnotationView.dismissPopup();
                mAnnotationView.unselectAnnotation();
                clearButtHighlights();
                openCommentsView();
            }
        });

        commentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActionMenuPopup.dismiss();
                mAnnotationView.dismissPopup();
                mAnnotationView.unselectAnnotation();
                clearButtHighlights();
                openCommentsView();
            }
        });
    }

	/**
	 * The drawer item opens the custom action menu popup, not the navigation drawer; export starts
	 * the screenshot and share flow. Both fall through to the base class.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			case R.id.menu_drawer:
                openActionMenu();
				break;

			case R.id.menu_export:
				openScreenshot();
				break;

            default:
                break;
		}
		return super.onOptionsItemSelected(item);
	}

	private void openAttachments(Sheet sheet) {
		Intent mIntent = new Intent(this, AttachmentActivity.class);
		mIntent.putExtra("uid", sheet.uid);
		mIntent.putExtra("origin", AttachmentActivity.ORIGIN_SHEET);
		startActivity(mIntent);
	}

    /**
     * Toggles the right-hand comments drawer; opening it runs the unread-count logic in the drawer
     * listener.
     */
    private void openCommentsView() {
        final DrawerLayout layout = (DrawerLayout)findViewById(R.id.drawer_layout);
        if (layout.isDrawerOpen(Gravity.RIGHT) == false) {
            layout.openDrawer(Gravity.RIGHT);
        } else {
            layout.closeDrawer(Gravity.RIGHT);
        }
    }

	private void openVersions() {
		final FragmentManager fm = getFragmentManager();
		final VersionDialogFragment versionDialog = VersionDialogFragment.newInstance(mSheet.uid);
		versionDialog.show(fm, VersionDialogFragment.class.getSimpleName());
	}

	/**
	 * When this viewer was opened from a snapshot viewport, SnapshotActivity is asked to clear the
	 * back stack.
	 */
	private void openSnapshots() {
        boolean clearBackStack = false;
        if (getIntent().getFloatArrayExtra(VIEWPORT_INTENT_PARAM) != null) {
            clearBackStack = true;
        }
		SnapshotActivity.startActivity(this, mProject.getUid(), mSheet.uid, clearBackStack);
	}

    /**
     * Clears selections so selection marks stay out of the capture and shows the share dialog at
     * once. It then asks the GL view for a screenshot. The callback composites and saves the
     * image, then posts a ScreenshotEvent with the file path (null on failure) and the viewport
     * state. runOnUiThread makes the bus post happen on the main thread, whichever thread delivers
     * the callback.
     */
    private void openScreenshot() {
        if (glSurfaceView != null) {
            mAnnotationView.clearSelections();
            android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
	        Project project = CacheHelper.getProject(mSheet.projectUid, this);
            ShareContainerDialogFragment shareDialog = ShareContainerDialogFragment.newInstance(project, mSheet);
            shareDialog.show(fm, ShareContainerDialogFragment.TAG);
            glSurfaceView.takeScreenshot(new SheetRenderer.ScreenshotCallback() {
                @Override
                public void onTookScreenshot(@Nullable Bitmap bitmap) {
                    final File file = compositeScreenshot(bitmap);
                    final String path = file != null ? file.getPath() : null;
                    final ScreenshotEvent event = new ScreenshotEvent(path, mTranslate, viewportSize, mScaleFactor, getActionbarHeight());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            IxleBexApp.getBus().post(event);
                        }
                    });
                }
            });
        }
    }

    /**
     * Returns a PNG named "share.png" containing the tile frame and, drawn over it, the annotation
     * layer; returns null if the frame or the annotation bitmap is missing. The input bitmap is
     * recycled here, so the caller must not use it afterwards.
     */
    @Nullable
    private File compositeScreenshot(@Nullable Bitmap bitmap) {
        File file = null;

        if (bitmap != null) {
            final Bitmap finalBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            if (finalBitmap != null) {
                final Canvas canvas = new Canvas(finalBitmap);

                // FLIP THE SCREENSHOT
                final Matrix m = new Matrix();
                // Flips the frame vertically: preScale maps y to -y and postTranslate adds the
                // height, so with a height of 100, row 0 lands at 100 and row 100 at 0.
                m.preScale(1, -1);
                m.postTranslate(0, bitmap.getHeight());
                canvas.drawBitmap(bitmap, m, null);
                bitmap.recycle();

                mAnnotationView.buildDrawingCache();
                Bitmap annotationBitmap = null;

                // The drawing cache is copied into a separate bitmap, and the finally block
                // destroys the cache even if the copy throws.
                try {
                    annotationBitmap = Bitmap.createBitmap(mAnnotationView.getDrawingCache());
                } finally {
                    mAnnotationView.destroyDrawingCache();
                }

                if (annotationBitmap != null) {
                    canvas.drawBitmap(annotationBitmap, new Matrix(), null);
                    annotationBitmap.recycle();
                    final String filename = "share.png";
                    file = BitmapHelper.writeBitmap(this, finalBitmap, filename);
                    finalBitmap.recycle();
                }
            }
        }

        return file;
    }
    
	/**
	 * Resets the tint on every toolbar button and exits pen mode. It clears the highlighted flag
	 * and submenu child tints of the three menu buttons and closes any open submenu.
	 * mAddingAnnotation is left unchanged; callers reset it themselves when needed.
	 */
	private void clearButtHighlights() {

		ImageButton butt;

		for (int buttId : ANNOTATION_BUTT_LIST) {
			butt = (ImageButton)findViewById(buttId);
			butt.clearColorFilter();
		}

		butt = (ImageButton)findViewById(R.id.select_butt);
        butt.clearColorFilter();

        ImageButton punchButt = (ImageButton)findViewById(R.id.punch_butt);
        punchButt.clearColorFilter();
        
        mAnnotationView.exitPenMode();

        ImageMenuButton menuButt = (ImageMenuButton)findViewById(R.id.shape_butt);
        menuButt.clearColorFilter();
        menuButt.setHighlighted(false);
        clearSubButtHighlights(menuButt);

        ImageMenuButton calibrationButt = (ImageMenuButton)findViewById(R.id.calibration_butt);
        calibrationButt.clearColorFilter();
        calibrationButt.setHighlighted(false);

        ImageMenuButton hyperLinkButt = (ImageMenuButton)findViewById(R.id.hyperlink_butt);
        hyperLinkButt.clearColorFilter();
        hyperLinkButt.setHighlighted(false);

        clearSubButtHighlights(calibrationButt);
        clearSubButtHighlights(hyperLinkButt);

        dismissSubmenu();

    }

    /**
     * Clears the tint on the menu button's submenu children, not on the button itself.
     */
    private void clearSubButtHighlights(ImageMenuButton v) {
        clearSubButtHighlights(v.subMenu);
    }

    /**
     * Every child of the group is cast to ImageButton, so submenus must contain only image
     * buttons.
     */
    private void clearSubButtHighlights(ViewGroup v) {
        int nBabies = v.getChildCount();
        ImageButton setButt;
        for (int buttIdx = 0; buttIdx < nBabies; buttIdx++) {
            setButt = (ImageButton)v.getChildAt(buttIdx);
            assert setButt != null;
            setButt.clearColorFilter();
        }
    }

	/**
	 * Opens a viewer for the given sheet uid with the same filter. CLEAR_TOP finishes activities
	 * above an existing SheetActivity in the task. A non-null sheetFrom is stored as FROM_LINK so
	 * back returns to that sheet. If the activity cannot be resolved, the error is only logged.
	 */
	public void startTileViewer(String item, String sheetFrom) {
		Intent intent = new Intent(this, SheetActivity.class);
        intent.putExtra("uid", item);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("sheets_filter", mSheetsFilter);
        if (sheetFrom != null) {
            intent.putExtra(FROM_LINK, sheetFrom);
        }
		if (TextUtils.isEmpty(getPackageName())) {
			intent.setPackage(getPackageName());
		}
		try {
			startActivity(intent);
		}
		catch(ActivityNotFoundException ex) {
			Log.e(TAG, "Error opening the SheetActivity on Link Touch.");
		}
	}

	// There are no right/left sheets - only next and prev

	private void moveSheet(int direction) {
		// PREV_SHEET picks the previous uid and any other value picks the next; a null neighbour
		// makes the call do nothing.
		String sheetUid;
		if (direction == PREV_SHEET) {
			sheetUid = mPrevSheetUid;
		} else {
			sheetUid = mNextSheetUid;
		}

		if (sheetUid != null) {
			startTileViewer(sheetUid, null);
		}
	}

    /**
     * Leaves multi-select both in this activity's flag and in the annotation view.
     */
    private void endMultiSelectMode() {
        mDoingMultiSelect = false;
        mAnnotationView.clearMultiSelectMode();
    }
    
    /**
     * Places a toolbar popup next to the button that opened it. A size of -2 (WRAP_CONTENT) is
     * replaced by the measured content size. With a vertical toolbar, the popup sits to the left
     * of the button, centred on it: a button at (1000, 500) with height 80 and a 300x200 popup
     * with a 10 px buffer gives (690, 440). With a horizontal toolbar it sits below the button and
     * is pulled in from the right edge: a 400 px popup at x = 800 on a 1080 px screen moves to
     * 670.
     */
    protected void placeAndShowSubMenu(View sender, PopupWindow popUp) {

        final float buffer = getResources().getDimension(R.dimen.toolbar_submenu_padding);

        int[] buttLocation = {0,0};
	    sender.getLocationInWindow(buttLocation);
        ViewGroup parent = (ViewGroup)sender.getParent();
        assert parent != null;

        int width = popUp.getWidth();
        int height = popUp.getHeight();

        if (width == -2 || height == -2) {
	        final ViewGroup popupView = (ViewGroup)popUp.getContentView();          //  We need to calculate the measured popup dimensions
	        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
	                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = popupView.getMeasuredWidth();
            height = popupView.getMeasuredHeight();
        }

	    float xLoc;
	    float yLoc;

        if (mToolbar.getOrientation() == LinearLayout.VERTICAL) {
            xLoc = buttLocation[0] - width - buffer;
            yLoc = buttLocation[1] + sender.getHeight()/2.0f - height/2.0f;
        } else {
            xLoc = buttLocation[0];
            yLoc = buttLocation[1] + buffer + sender.getHeight();
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int window_width = size.x;
            if (window_width < width + xLoc) {
                xLoc = window_width - width - buffer;
            }
        }

        popUp.showAtLocation((View)sender.getParent(), 0, (int)xLoc, (int)yLoc);
    }

    /**
     * Builds the submenu popup and enables each child only if isEnabled reports it usable with the
     * current annotation view. Enabled children get full alpha and a sub-button callback. Disabled
     * ones get half alpha (128 of 255) and cannot be clicked.
     */
    @SuppressLint("NewApi")
    private PopupWindow showSubMenu(View v) {
        final PopupWindow popUp = PopupFactory.makeSubMenuPopUp(v);
        ImageMenuButton menuButt = (ImageMenuButton)v;

        int nKids = menuButt.subMenu.getChildCount();
        ToolbarImageButton setButton;
        for (int buttIdx = 0; buttIdx < nKids; buttIdx++) {
            setButton = (ToolbarImageButton) menuButt.subMenu.getChildAt(buttIdx);
            if (setButton != null) {
            	if (setButton.isEnabled(mAnnotationView)) {
            		setButton.setEnabled(true);
            		setButton.setAlpha(255);
                    setButton.setOnClickListener(new AnnotationBarButtCallback(true));
				} else {
					setButton.setEnabled(false);
					setButton.setAlpha(128);
				}
            }
        }
        placeAndShowSubMenu(v, popUp);

        return popUp;
    }

    /**
     * Opens the color palette at the color button's position; a swatch tap goes to
     * ColorSelectCallback.
     */
    @SuppressLint("NewApi")
    public PopupWindow showColorPalette(View v) {
        PopupWindow popUp = PopupFactory.makeColorPalettePopUp(v, new ColorSelectCallback());
        placeAndShowSubMenu(v, popUp);

        return popUp;
    }

	/**
	 * Closes any toolbar popup before the activity stops, so its window does not outlive the
	 * visible activity.
	 */
	@Override
	public void onStop() {
		dismissSubmenu();
		super.onStop();
	}

    /*************************************************************************/
    //                     Start Here: Core Zoom/Pan Section
    /*************************************************************************/

    private void setMaxScaleFactor() {
        // Uses the density of the display metrics, so the maximum zoom covers the same physical
        // size across screens; for example, density 3 gives 4.5.
        float density = this.getResources().getDisplayMetrics().density;
        mMaxScaleFactor = MAX_SCALE * density;
    }

    /**
     * Creates the gesture detectors and the decelerating scroller and takes sheetSize from the
     * sheet. Until the first focus change, the display size stands in as the viewport. It then
     * sets the density-based maximum and sends a first viewport update.
     */
    private void initializeViewState() {

        // Register for gesture event callbacks
        mScaleDetector = new ScaleGestureDetector(this, new ScaleListener());
        mDetector = new GestureDetector(this, new SimpleGestureListener());
        // Decelerate so later scrolls aren't so rubbery.
        mScroller = new Scroller(this, new DecelerateInterpolator(decelFactor));

        sheetSize = new Point(mSheet.width, mSheet.height);
        this.getWindowManager().getDefaultDisplay().getSize(viewportSize);
        setMaxScaleFactor();
        notifyViewportChange();
    }

    /**
     * The single point where viewport changes are sent out: the tile view's panAndZoom observable
     * is updated and its observers notified, then the annotation view gets the scale, translation
     * and viewport size.
     */
    private void notifyViewportChange() {
        if (glSurfaceView != null) {
            glSurfaceView.panAndZoom.update(mTranslate, mScaleFactor);
            glSurfaceView.panAndZoom.notifyObservers();
        }

	    // NOTE: The height value may change after recalculation but is passed by value
	    // and occurs during window focus change.
	    if (mAnnotationView != null) {
            mAnnotationView.viewportChanged(mScaleFactor, mTranslate.x, mTranslate.y, viewportSize.x, viewportSize.y);
        }
    }

    // Indicate movement and dismiss popup on scroll
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

	    // Adding a new annotation will dispatch the first touch event here, so check if we want to add one.
	    if (mAddingAnnotation) {

		    // Add the new annotation where the touch event happened and initialize for editing
		    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			    // ACTION_DOWN places the new annotation at the touch point, so the same gesture
			    // can go on to shape it in the annotation view.
			    addNewAnnotationTouch(ev);
		    }

			// Add the new annotation once the pen is lifted
		    if (ev.getAction() == MotionEvent.ACTION_UP) {
			    // On ACTION_UP, a calibration ruler opens the value dialog and any type whose name
			    // contains "link" opens the link picker for the annotation being edited.
			    // mNewAnnotationType is set whenever mAddingAnnotation is true.
			    if (mAnnotationView.getCalibrationAnnotation() != null &&
						"calibration".equalsIgnoreCase(mNewAnnotationType)) {
				    addNewCalibrationAnnotation(mAnnotationView.getCalibrationAnnotation());
			    } else if (mNewAnnotationType.contains("link")) {
                    addNewLinkAnnotation((Link) mAnnotationView.getAnnotationEditor().getSelectedAnnotation());
                }
		    }
	    }

        // if user has copied an annotation on a previous sheet: notify AnnotationView on first touch.
        if (AnnotationCopyPasteManager.getCopyPasteManager().hasCopiedAnnotations() &&
		        ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The annotation view is told on every ACTION_DOWN while copied annotations exist,
            // including copies made on another sheet.
            mAnnotationView.prepareForPaste(ev);
        }

		// Only let the TileView handle zoom-pan if we're not annotating or scroll-locked
		if (!mAddingAnnotation && !mScrollLocked) {
	        // Pinch zoom is skipped while adding or locked, so a two-finger draw does not zoom the
	        // sheet.
	        mScaleDetector.onTouchEvent(ev);
		}

        // The gesture detector is fed on every event; its listener methods check mScrollLocked and
        // mAddingAnnotation themselves.
        mDetector.onTouchEvent(ev);

        // Settle the sheet back into bounds once a scroll ends without a fling
        if (ev.getAction() == MotionEvent.ACTION_UP &&
	        !mAddingAnnotation && mIsScrolling && !mIsFlinging) {
            mIsScrolling = false;
            // A velocity of 100 on each axis is enough to start the Scroller; flingToBounds then
            // animates the translation back inside the allowed margins.
            flingToBounds(100, 100);
        }

	    // Annotation View handles touch for editing
	    mAnnotationView.onTouchEvent(ev);

	    // Clear button highlights once we're done editing
	    if (!shouldLock() && mAnnotationView.primaryPointerUp) {
			// Runs for tools other than pen and high once the annotation view reports the primary
			// pointer lifted: adding ends, highlights clear and the flag is consumed. Pen and high
			// stay armed for further strokes.
			mAddingAnnotation = false;
			clearButtHighlights();
		    mDoingMultiSelect = false;
		    mAnnotationView.primaryPointerUp = false;
		}

        // Returning true consumes every touch, so the activity keeps receiving the rest of each
        // gesture.
        return true;
    }

    /**
     * Converts the raw touch to annotation-view coordinates, then to sheet coordinates by adding
     * the translation and dividing by the scale. The rectangle spans DEFAULT_SIZE screen pixels up
     * and left of the touch. With translation (200, 100), scale 0.5 and touch (50, 60), the
     * rectangle is left 470, top 290, right 500, bottom 320. Stamps and photos have their own
     * creation paths; every other type goes through addNewAnnotation in editing mode.
     */
    private void addNewAnnotationTouch(MotionEvent ev) {

        mAnnotationView.getLocationInWindow(mLocation);
        final float xTouch = ev.getRawX() - mLocation[0]; // convert coords from screen to view
        final float yTouch = ev.getRawY() - mLocation[1];

        // User tap is on screen, so this (the max) is the dimension of the sheet the user is trying to annotate
        RectF docRect = new RectF(
                (mTranslate.x + xTouch - DEFAULT_SIZE)/mScaleFactor,
                (mTranslate.y + yTouch - DEFAULT_SIZE)/mScaleFactor,
                (mTranslate.x + xTouch + 0)/mScaleFactor,
                (mTranslate.y + yTouch + 0)/mScaleFactor
        );

	    if (mNewAnnotationType.equals("stamp")) {
		    addNewPunchAnnotation(docRect, mSelectedColor, ev);
	    } else if (mNewAnnotationType.equals("photo")) {
		    addNewPhotoAnnotation(docRect, mSelectedColor, ev);
	    } else {
		    addNewAnnotation(docRect, mSelectedColor, ev, true);
	    }
    }

    /**
     * Creates the annotation through the view and returns null when the view cannot make one for
     * the type. init_zoom records the scale it was created at. The view then adds it (editing or
     * not) and selects it by replaying the touch as a single tap, and the creation is logged with
     * its type.
     */
    private Annotation addNewAnnotation(RectF docRect, String color, MotionEvent ev, boolean editing) {

        //CREATE NEW ANNOTATION
        Annotation annotation = mAnnotationView.createAnnotation(mNewAnnotationType, docRect, color, mSheet.uid, mProject.getUid());

        // If no annotation could be created, return null
        if (annotation == null ) {
            return null;
        }

        // INITIALIZE NEW ANNOTATION
        annotation.init_zoom = mScaleFactor;

        //SHOW ANNOTATION
        mAnnotationView.addAnnotation(annotation, editing, ev);

	    // Select newly added annotation
        mAnnotationView.onSingleTapUp(ev);
        logEvent("annotation.create", "type", mNewAnnotationType);

        return annotation;
    }

    /**
     * Creates and saves a PunchDoc carrying the picked stamp's title, the project uid and the
     * current user's email. A Punch annotation holding the stamp string is then linked to that doc
     * by uid. The annotation is added without editing, and the punch detail screen opens for it.
     */
    private void addNewPunchAnnotation(RectF docRect, String color, MotionEvent ev) {
	    PunchDoc doc = new PunchDoc();
	    doc.title = mNewStamp.title;
	    doc.project = mProject.getUid();
	    doc.created_by = ((IxleBexApp)getApplication()).getCurrentUserInfo().email;
	    doc.create(this);
	    Punch stamp = (Punch) mAnnotationView.createAnnotation(mNewAnnotationType, docRect, color, mSheet.uid, mProject.getUid());
	    stamp.init_zoom = mScaleFactor;
	    stamp.string = mNewStamp.stamp;
	    stamp.punch = doc.uid;
	    mAnnotationView.addAnnotation(stamp, false, ev);
	    logEvent("annotation.create", "type", mNewAnnotationType);
	    PunchDetailActivity.startActivity(this, stamp.uid);
    }

	/**
	 * Photos are added without editing and open the photo list only if the view actually created
	 * the annotation.
	 */
	private void addNewPhotoAnnotation(RectF docRect, String color, MotionEvent ev) {
		Photo photo = (Photo) addNewAnnotation(docRect, color, ev, false);
		if (photo != null) {
			PhotoListActivity.startActivity(this, photo.uid);
		}
	}

    /**
     * Opens the link picker for the link being drawn, so its target can be chosen.
     */
    private void addNewLinkAnnotation(Link link) {
        final LinkPickerFragment dialog = LinkPickerFragment.newInstance(link);
        dialog.show(getFragmentManager(), LinkPickerFragment.TAG);
    }

	/**
	 * Opens the dialog that asks for the real-world length of the drawn calibration ruler.
	 */
	private void addNewCalibrationAnnotation(Ruler ruler) {
		final CalibrationValueDialog dialog = CalibrationValueDialog.newInstance(ruler);
		dialog.show(getFragmentManager(), CalibrationValueDialog.TAG);
	}

	/**
	 * Pen and highlight are the tools that stay armed across strokes and get the lock tint; null
	 * (no tool chosen yet) counts as not locking.
	 */
	private boolean shouldLock() {
		return (mNewAnnotationType != null && (mNewAnnotationType.equals("pen") || mNewAnnotationType.equals("high")));
	}


    /**
     * On the first focus change the content view has its real size, so the viewport is replaced
     * and the fit-to-screen minimum scale is computed. The smaller of the width and height ratios
     * wins, after reserving 0.3 and 1.3 action bar heights. For a 1080x1920 viewport, a 168 px bar
     * and a 7200x4800 sheet, the width ratio 0.143 beats the height ratio 0.354.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (reCalcMinFlag) {
            final View content = getWindow().findViewById(android.R.id.content);
            Log.d(TAG, "Size:"+content.getWidth()+" x " +content.getHeight());
            viewportSize = new Point(content.getWidth(), content.getHeight());

            float viewDocRatioWidth = (float)(viewportSize.x-getActionbarHeight()*0.3)/sheetSize.x;
            float viewDocRatioHeight = (float)(viewportSize.y-getActionbarHeight()*1.3)/sheetSize.y;

            if (viewDocRatioWidth >= viewDocRatioHeight){
                mMinScaleFactor = viewDocRatioHeight;
            } else {
                mMinScaleFactor = viewDocRatioWidth;
            }
            // Re-clamping lifts the initial 0.01 scale, or a restored near-zero value, up to the
            // new minimum, so the sheet starts fitted and centred by boundTranslation.
            this.setScaleFactor(mScaleFactor);
            this.boundTranslation();
            notifyViewportChange();
            reCalcMinFlag = false;
        }
    }


    /*************************************************************************/
    //                     Orientation Change Fix
    /*************************************************************************/

    // Saves viewer state so it can be restored after an orientation change
    private void saveViewerState(Bundle savedInstanceState) {
        // Saves the translation, viewport size, drawer intercept flag and scale. A scale within
        // 0.001 of the minimum is saved as 0.00001, so after restore the clamp raises it to the
        // new orientation's minimum and the sheet stays fitted instead of keeping the old
        // orientation's fit value.
        final TouchableDrawerLayout drawer = (TouchableDrawerLayout) findViewById(R.id.drawer_layout);
        savedInstanceState.putFloat("tx", mTranslate.x);
        savedInstanceState.putFloat("ty", mTranslate.y);
        savedInstanceState.putInt("w", viewportSize.x);
        savedInstanceState.putInt("h", viewportSize.y);
        savedInstanceState.putBoolean("intercept", drawer.interceptTouch);
        if (Math.abs(mScaleFactor - mMinScaleFactor) < 0.001) {
            savedInstanceState.putFloat("scale", 0.00001f);
        } else {
            savedInstanceState.putFloat("scale", mScaleFactor);
        }
    }

    /*************************************************************************/
    //                     Helper Functions for Zoom/Pan
    /*************************************************************************/

    private void setScaleFactor(float scale) {

        // Clamps into [min, max]: with a minimum of 0.143 and a maximum of 3.0, a request of 5
        // gives 3.0 and 0.00001 gives 0.143.
        scale = Math.max(mMinScaleFactor, Math.min(scale, mMaxScaleFactor));

        mScaleFactor = scale;
    }

    /**
     * Adds a screen-pixel offset; larger values move the view right and down over the sheet, so
     * the content moves left and up.
     */
    private void translate(float xVal, float yVal) {
        mTranslate.x = mTranslate.x + xVal;
        mTranslate.y = mTranslate.y + yVal;
    }

    /**
     * At the minimum scale the sheet is centred: a sheet 1029.6 px wide in a 1080 px viewport
     * gives a bound of -50.4 and a translation of -25.2. Above the minimum, only the axis that is
     * smaller than the viewport is adjusted: x in landscape, and y in portrait. In portrait, y is
     * kept at or below minus the action bar height.
     */
    private void boundTranslation() {
        docWidthBnd = sheetSize.x*mScaleFactor - viewportSize.x;
        docHeightBnd = sheetSize.y*mScaleFactor - viewportSize.y -getActionbarHeight();

        if (mScaleFactor == mMinScaleFactor){
            mTranslate.x = (float)(Math.min(docWidthBnd, 0)/2.0);
            mTranslate.y = (float)(Math.min(docHeightBnd, 0)/2.0);
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (sheetSize.x*mScaleFactor < viewportSize.x) {
                    mTranslate.x = Math.min(docWidthBnd, mTranslate.x)/2.0f;
                }
            } else {
                if (sheetSize.y*mScaleFactor < viewportSize.y-getActionbarHeight()) {
                    mTranslate.y = Math.min(Math.min(docHeightBnd, mTranslate.y)/2.0f, -getActionbarHeight());
                }
            }
        }
    }

    /*************************************************/
    //                    Inertia/Fling
    /*************************************************/

    private void flingToBounds(int velX, int velY) {

        // Sets up the Scroller to animate the translation back inside the allowed range, which
        // extends past the sheet by 0.3 or 1.3 action bar heights on each side. From inside that
        // range it is an ordinary fling within it. From outside, the range is widened to include
        // the start, the final position is set to the nearest bound on each axis that is out of
        // range, and the duration is extended by 800 ms. For example, startX = -300 with a 168 px
        // bar ends at -50. The first animation step runs 20 ms later.
        int maxSheetX = (int) (sheetSize.x * mScaleFactor - viewportSize.x);
        int maxSheetY = (int) (sheetSize.y * mScaleFactor - viewportSize.y);

        mScroller.abortAnimation();

        int startX = Math.round(mTranslate.x);
        int startY = Math.round(mTranslate.y);

        int actionbarHeight = getActionbarHeight();

        int minX = -(int)(actionbarHeight*0.3);
        int maxX = maxSheetX + (int)(actionbarHeight*1.3);
        int minY = (int)(-actionbarHeight*1.3);
        int maxY = (int)(maxSheetY + actionbarHeight*0.3);

        if (startX < maxX && startX > minX && startY < maxY && startY > minY) {
            mScroller.fling(startX, startY, velX, velY, minX, maxX, minY, maxY);
        } else {
            mScroller.fling(startX, startY, velX, velY, Math.min(startX, minX), Math.max(startX, maxX), Math.min(startY, minY), Math.max(startY, maxY));

            if (startX > maxX || startX < minX) {
                int targetX = Math.max(Math.min(maxX, startX), minX);
                mScroller.setFinalX(targetX);
            } if (startY > maxY || startY < minY) {
                int targetY = Math.max(Math.min(maxY, startY), minY);
                mScroller.setFinalY(targetY);
            }

            mScroller.extendDuration(800);
        }

        notifyViewportChange();
        mAnimHand.postDelayed(mAnimRun, 20);
    }

    /**
     * Resolves the theme's actionBarSize in pixels, or returns 0 when the theme does not define
     * it; it is resolved again on every call.
     */
    private int getActionbarHeight() {
        TypedValue tv = new TypedValue();
	    int actionBarHeight = 0;
	    Resources.Theme theme = getTheme();
	    assert theme != null;
        if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    /**
     * Reads the same keys saveViewerState writes; the restored scale is clamped later by onResume
     * and onWindowFocusChanged.
     */
    private void restoreViewerState(Bundle savedInstanceState) {
        final TouchableDrawerLayout drawer = (TouchableDrawerLayout) findViewById(R.id.drawer_layout);
        mTranslate.x = savedInstanceState.getFloat("tx");
        mTranslate.y = savedInstanceState.getFloat("ty");
        viewportSize.x = savedInstanceState.getInt("w");
        viewportSize.y = savedInstanceState.getInt("h");
        mScaleFactor = savedInstanceState.getFloat("scale");
        drawer.interceptTouch = savedInstanceState.getBoolean("intercept");
    }

    /*************************************************************************/
    //                     Start Here: Classes for Zoom/Pan
    /*************************************************************************/

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        /**
         * The sheet point under the pinch focus at the start of the gesture, in unscaled sheet
         * units, used to keep that point under the fingers.
         */
        private PointF mDocCenTranslate;

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            mScroller.abortAnimation();
            mAnnotationView.clearSelections();

            PointF midPt = new PointF(detector.getFocusX(), detector.getFocusY());
            // Screen focus plus translation, divided by the scale, gives sheet coordinates; for
            // example, focus (400, 300) with translation (100, 100) at scale 0.5 is sheet point
            // (1000, 800).
            mDocCenTranslate = new PointF((mTranslate.x + midPt.x)/mScaleFactor, (mTranslate.y + midPt.y)/mScaleFactor);

            // Set scaling flag
            mIsScaling = true;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // After the pinch, the scale is re-clamped and the translation, which was left
            // unbounded during the gesture, is brought back in bounds.
            mScroller.abortAnimation();
            setScaleFactor(mScaleFactor);
            // Unset scaling flag
            mIsScaling = false;
            boundTranslation();
            notifyViewportChange();
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            //Current mTranslate means doc(mTranslate.x, mTranslate.y) * mScaleFactor will be upper left corner of the viewport.

            setScaleFactor(mScaleFactor*detector.getScaleFactor());
            mScroller.abortAnimation();

            // Keeps the starting sheet point under the current focus: sheet (1000, 800) at scale
            // 0.5 with focus (400, 300) gives translation (100, 100).
            mTranslate.x= mDocCenTranslate.x * mScaleFactor - detector.getFocusX();
            mTranslate.y= mDocCenTranslate.y * mScaleFactor - detector.getFocusY();

            notifyViewportChange();

            return true;
        }
    }

    private class SimpleGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Swipe limits in pixels and pixels per second: more than 250 px of vertical travel is not
         * a sheet swipe, and both distance and velocity must exceed 100.
         */
        private static final int SWIPE_MAX_OFF_PATH = 250;
        private final int SWIPE_MIN_DISTANCE = 100;
        private final int SWIPE_THRESHOLD_VELOCITY = 100;

        /**
         * Equals -3, because DEFAULT_SIZE is 15. Dividing fling velocity by it scales it down and
         * reverses its sign, since the translation moves opposite to the finger: 3000 px/s becomes
         * -1000.
         */
        private final float SCALE = -DEFAULT_SIZE * 0.2f;

        /**
         * Zooms in by 0.4, capped at the maximum, and then moves the view by the tapped point's
         * distance from the view centre, measured at the new scale, so the tapped area moves
         * toward the centre. The tap's y is made relative to the annotation view's top, but its x
         * is not.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {

            if (!mScrollLocked) {

                mScroller.abortAnimation();

                int[] annViewLoc = new int[2];
                mAnnotationView.getLocationInWindow(annViewLoc);

                float docTapX = (mTranslate.x + e.getX()) / mScaleFactor;
                float docTapY = (mTranslate.y + e.getY() - annViewLoc[1]) / mScaleFactor;

                float newScale = Math.min(mScaleFactor + 0.4f, mMaxScaleFactor);
                setScaleFactor(newScale);

                float viewCenDocX = (mTranslate.x + viewportSize.x / 2f) / mScaleFactor;
                float viewCenDocY = (mTranslate.y + viewportSize.y / 2f) / mScaleFactor;

                float deltaDocX = docTapX - viewCenDocX;
                float deltaDocY = docTapY - viewCenDocY;

                translate(mScaleFactor * deltaDocX, mScaleFactor * deltaDocY);
                boundTranslation();
                notifyViewportChange();
            }
            return true;
        }

	    /**
	     * The annotation view gets the scroll first, for example to drag an annotation; only an
	     * unused scroll pans the sheet. Bounds are not applied during a pinch because
	     * ScaleListener is setting the translation then.
	     */
	    @Override
	    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		    boolean usedScroll = mAnnotationView.onScroll(e1, e2, distanceX, distanceY);
            mIsScrolling = true;
            mIsFlinging = false;

		    if (!usedScroll && !mScrollLocked) {
                mScroller.abortAnimation();
                translate(distanceX, distanceY);
                if (!mIsScaling) {
                    boundTranslation();
                }
                notifyViewportChange();
		    }

		    return true;
	    }

        /**
         * At the minimum scale, a mostly horizontal swipe changes sheets: right to left moves to
         * the next sheet and left to right to the previous one, while more than 250 px of vertical
         * travel returns false. Otherwise a momentum fling starts on an axis whose travel is over
         * 100 px and whose scaled velocity is over 100. For example, -600 px/s scales to 200 and
         * passes, while 250 px/s scales to -83 and is zeroed.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            if (mScaleFactor == mMinScaleFactor && !mScrollLocked) {

                if(Math.abs(e1.getY()-e2.getY()) > SWIPE_MAX_OFF_PATH) {
                    return false;
                }
                // right to left swipe
                if(!mScrollLocked && e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    moveSheet(NEXT_SHEET);
                    return true;
                } else  if(!mScrollLocked && e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    moveSheet(PREV_SHEET);
                    return true;
                }
            }

            if (mAnnotationView.isScrolling() || mScrollLocked) {
	            return true;
            }

	        mAnnotationView.dismissPopup();

            float scaledVelX = velocityX/SCALE;
            float scaledVelY = velocityY/SCALE;

            scaledVelX = (Math.abs(scaledVelX) < SWIPE_THRESHOLD_VELOCITY) ? 0f : scaledVelX;
            scaledVelY = (Math.abs(scaledVelY) < SWIPE_THRESHOLD_VELOCITY) ? 0f : scaledVelY;

            boolean passX = (Math.abs(e1.getX() - e2.getX()) > SWIPE_MIN_DISTANCE  && Math.abs(scaledVelX) > SWIPE_THRESHOLD_VELOCITY);
            boolean passY = (Math.abs(e1.getY() - e2.getY()) > SWIPE_MIN_DISTANCE  && Math.abs(scaledVelY) > SWIPE_THRESHOLD_VELOCITY);

            if (!mScrollLocked && (passX || passY)) {
                mIsFlinging = true;
                flingToBounds(Math.round(scaledVelX), Math.round(scaledVelY));
            }
            return true;
        }

        /**
         * While a tool is armed, a tap places the annotation through addWithTap; otherwise it
         * selects whatever is under the tap.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent ev) {
            super.onSingleTapUp(ev);
	        if (mAnnotationView != null) {
		        if (mAddingAnnotation) {
			        mAnnotationView.addWithTap(ev);
		        } else {
			        mAnnotationView.onSingleTapUp(ev);
		        }
	        }
            return true;
        }
    }

    /**
     * Each step copies the Scroller's current position into the translation, applies bounds (which
     * can override that position), sends the update and posts itself again after 15 ms until the
     * Scroller finishes.
     */
    private class AnimationRunner implements Runnable {

        @Override
        public void run() {
            if (!mScroller.isFinished()) {
                mScroller.computeScrollOffset();

                mTranslate.x = mScroller.getCurrX();
                mTranslate.y = mScroller.getCurrY();

                boundTranslation();
                notifyViewportChange();
                mAnimHand.postDelayed(this, 15);
            }
        }
    }

    /*************************************************************************/
    //                     Start Here: Classes for Tool Bar
    /*************************************************************************/

    protected class AnnotationBarButtCallback implements View.OnClickListener {

        /**
         * True for buttons inside a submenu popup; they clear only their siblings' tints and close
         * the popup, leaving the parent menu button highlighted.
         */
        final boolean mSubButton;

        public AnnotationBarButtCallback() {
            mSubButton = false;
        }

        public AnnotationBarButtCallback(boolean isSubButt) {
            mSubButton = isSubButt;
        }

        /**
         * The button's tag is the annotation type. Tapping the tool that is already armed disarms
         * it. Calibration with an existing ruler selects that ruler instead of starting a new one.
         * Any other tap arms the tool with the highlight or lock tint and clears the selection.
         * Multi-select is ended in every case.
         */
        @Override
        public void onClick(View v) {

            if (!mSubButton) {
                clearButtHighlights();
            } else {
                clearSubButtHighlights((ViewGroup) v.getParent());
                dismissSubmenu();
            }

            ImageButton button = (ImageButton)v;

            String annType = (String)button.getTag();
            mDoingMultiSelect = false;
            mAnnotationView.clearMultiSelectMode();
            if (annType.equals(mNewAnnotationType) && mAddingAnnotation) {
	            mAddingAnnotation = false;
	            clearButtHighlights();
            } else if (((String) button.getTag()).equalsIgnoreCase("calibration")
		            && mAnnotationView.getCalibrationAnnotation() != null) {
		            AnnotationSelectedEvent event = new AnnotationSelectedEvent(mAnnotationView.getCalibrationAnnotation().uid);
		            mAnnotationView.onAnnotationSelected(event);
		            mAnnotationView.postInvalidate();
			        clearButtHighlights();
            } else {
                mNewAnnotationType = (String)button.getTag();

                if (shouldLock()){
                    button.setColorFilter(LOCK_COLOR);

                } else {
                    button.setColorFilter(HIGHLIGHT_COLOR);
                }
                Log.v(TAG, "Adding new annotation: " + mNewAnnotationType);
                mAddingAnnotation = true;
                mAnnotationView.unselectAnnotation();
            }
        }
    }

    /**
     * Toggles the punch picker: if any toolbar popup is open it is closed and adding stops;
     * otherwise the button is tinted and the picker is built for this project and shown.
     */
    private class PunchButtonCallback implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            endMultiSelectMode();
            if (SheetActivity.this.mSubmenuPopUp != null) {
                mAddingAnnotation = false;
                dismissSubmenu();
                clearButtHighlights();
            } else {
                clearButtHighlights();
                ImageButton imageButton = (ImageButton)v;
                imageButton.setColorFilter(HIGHLIGHT_COLOR);
                mSubmenuPopUp = PunchPickerPopup.build((IxleBexApp)getApplication(), v.getContext(), mProject);
                placeAndShowSubMenu(v, mSubmenuPopUp);
            }
        }
    }

    /**
     * Toggles multi-select. Entering it tints the button, stops adding and clears the single
     * selection. Since clearButtHighlights runs first, leaving it also removes the tint.
     */
    private class SelectButtCallback implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            clearButtHighlights();

            if (!mDoingMultiSelect) {
                ImageButton butt = (ImageButton)v;
                butt.setColorFilter(HIGHLIGHT_COLOR);
                mAddingAnnotation = false;
                mDoingMultiSelect = true;
                mAnnotationView.unselectAnnotation();
                mAnnotationView.startMultiSelectMode();
            } else {
                mDoingMultiSelect = false;
                mAnnotationView.clearMultiSelectMode();
            }
        }
    }

    /**
     * Highlights a menu button that is not yet highlighted, clearing other tools first, which also
     * closes any open popup. Then, if a popup is still open, the tap closes it and clears the
     * highlights; otherwise this button's submenu opens. So tapping another menu button switches
     * submenus, and tapping the same one again closes its own.
     */
    protected class MenuButtCallback implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            ImageMenuButton menuButt = (ImageMenuButton)v;

            if (!menuButt.highlighted) {
                clearButtHighlights();
	            mAddingAnnotation = false;
                endMultiSelectMode();
                final ImageButton butt = (ImageButton)v;
                butt.setColorFilter(HIGHLIGHT_COLOR);
                menuButt.highlighted = true;
            }

            if (SheetActivity.this.mSubmenuPopUp != null) {
                dismissSubmenu();
                clearButtHighlights();
            } else {
                SheetActivity.this.mSubmenuPopUp = showSubMenu(v);
            }

            mAnnotationView.unselectAnnotation();
        }
    }

    /**
     * Closes any other popup first, so only the palette is recorded in mSubmenuPopUp.
     */
    private class ColorButtCallback implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            dismissSubmenu();
            mSubmenuPopUp = SheetActivity.this.showColorPalette(v);
        }
    }

    /**
     * The tapped swatch becomes the color for new annotations, updates the toolbar swatch and is
     * passed to the annotation view; the palette then closes.
     */
    private class ColorSelectCallback implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ColorButton colorButt = (ColorButton)v;
            final String colorStr = colorButt.getColorString();
            mSelectedColor = colorStr;
            ColorButton colorButt1 = (ColorButton)findViewById(R.id.color_butt);
            colorButt1.setColor(colorStr);
            colorButt1.postInvalidate();
            mAnnotationView.colorChanged(colorStr);
            dismissSubmenu();
        }
    }

    /**
     * Only arrow_left goes back; any other view using this callback moves to the next sheet.
     */
    protected class SheetNavCallback implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            int id = v.getId();

            if (id == R.id.arrow_left) {
                moveSheet(PREV_SHEET);
            } else  {
                moveSheet(NEXT_SHEET);
            }
        }
    }

    // Receive notifications from the AnnotationTasks
    private class AnnotationTaskObserver implements Observer {
        /**
         * Handles string messages from the annotation view's tasks: "clear_highs" resets the
         * toolbar and multi-select, "lock" and "unlock" set and clear mScrollLocked, and any other
         * argument is ignored.
         */
        @Override
        public void update(Observable o, Object arg) {
	        // EditingTask is done
            if ("clear_highs".equals(arg)) {
               clearButtHighlights();
               mDoingMultiSelect = false;
            // EditingTask reports we're locked editing an annot
            } else if ("lock".equals(arg)) {
                mScrollLocked = true;
	        // Unlock
            } else if ("unlock".equals(arg)) {
                mScrollLocked = false;
	        }
        }
    }

    /**
     * Exposes the overlay so other components can reach the annotation view of this viewer.
     */
    public AnnotationView getAnnotationView() {
        return mAnnotationView;
    }

    /**
     * Shows the sync error dialog with the failed push item's description and body.
     */
    private void showSyncError(PushItem item) {
        Bundle args = new Bundle();
        args.putString("desc", item.description);
        args.putString("push_item", item.body);

        SyncErrorDialogFragment dialog = new SyncErrorDialogFragment();
        dialog.setArguments(args);
        FragmentManager mgr = getFragmentManager();
        dialog.show(mgr, SyncErrorDialogFragment.class.getName());
    }

    /**
     * The dialog's description is the title of the RFI looked up from the push item's destination
     * uid.
     */
    private void showRfiLockSyncError(PushItem item) {
        Log.v(TAG, "show rfi log sync error");
        Bundle args = new Bundle();
        args.putString("desc", CacheHelper.getRfiByUid(item.destUid, this).title);
        args.putString("push_item", item.body);

        RfiLockSyncErrorDialogFragment dialog = new RfiLockSyncErrorDialogFragment();
        dialog.setArguments(args);
        FragmentManager mgr = getFragmentManager();
        dialog.show(mgr, SyncErrorDialogFragment.class.getName());
    }

    /**
     * Chooses the dialog by the error type string; types other than the annotation and RFI lock
     * errors are only logged.
     */
    @com.squareup.otto.Subscribe
    public void onSyncError(SyncErrorEvent event) {
        Log.v(TAG, "Sync Error!");
        if (event.getSyncErrorType().equals("sync_error_ANNOTATION")) {
            showSyncError(event.getPushItem());
        } else if (event.getSyncErrorType().equals("sync_error_rfi_lock")) {
            showRfiLockSyncError(event.getPushItem());
        }
    }
}
