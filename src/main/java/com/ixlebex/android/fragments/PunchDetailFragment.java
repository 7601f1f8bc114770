/*
 * Shows and edits one punch annotation over a tile view: its two-character stamp, title,
 * description, room, assignee, status and attached photos. onCreate reads the punch uid from the
 * arguments and loads the Punch annotation, the PunchDoc it points to, and the sheet. onCreateView
 * binds the views and, based on permission checks, installs either the edit listeners or the
 * read-only settings. onResume reloads both objects, fills the views and keeps a JSON snapshot of
 * the doc, so onPause saves only when the doc changed. New photos are cached and thumbnailed, then
 * linked to the doc, and copy, archive and delete finish the activity with a result code and the
 * punch uid.
 */
package com.ixlebex.android.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.activities.AssignPunchActivity;
import com.ixlebex.android.activities.PhotoDetailActivity;
import com.ixlebex.android.activities.IxleBexBaseActivity;
import com.ixlebex.android.annotations.Annotation;
import com.ixlebex.android.annotations.Punch;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.PhotoDoc;
import com.ixlebex.android.dmodel.PunchDoc;
import com.ixlebex.android.helpers.FileHelper;
import com.ixlebex.android.helpers.ImageHelper;
import com.ixlebex.android.helpers.StringHelper;
import com.ixlebex.android.interfaces.IAddPhotoAction;
import com.ixlebex.android.listeners.AddPhotoListener;
import com.ixlebex.android.tileviewer.TileView;
import com.ixlebex.android.views.PunchDetailEditText;
import com.ixlebex.android.views.PunchDetailView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The fragment is the touch listener for its own root view and the IAddPhotoAction target handed
 * to AddPhotoListener and ImageHelper for photo results and thumbnail callbacks.
 */
public class PunchDetailFragment extends GLTileToolbarFragment implements View.OnTouchListener, IAddPhotoAction {

    public static final String TAG = PunchDetailFragment.class.getSimpleName();
    /**
     * PUNCH_UID is the extra key in the result intents for copy, archive and delete, and
     * PUNCHDOC_UID is the key that passes the doc uid to AssignPunchActivity.
     */
    public static final String PUNCH_UID = "punch_uid";
    public static final String PUNCHDOC_UID = "punch_doc_uid";
    public static final int REQUEST_PUNCH_DETAIL = 12;
    /**
     * These result codes go to the calling activity through setResult, which then acts on the
     * punch named in the PUNCH_UID extra.
     */
    public static final int RESULT_COPY_PUNCH = 0;
    public static final int RESULT_ARCHIVE_PUNCH = 1;
    public static final int RESULT_DELETE_PUNCH = 2;
    /**
     * Both maps are static, so every instance shares them; buildStatusMap refills them from
     * resources on each onCreateView.
     */
    private static final Map<String, Integer> statusToPos = new HashMap<String, Integer>();
    /**
     * Maps a status key such as "open" to its display label, taken by position from
     * R.array.punch_status.
     */
    private static final Map<String, String> statusToResource = new HashMap<String, String>();
    private Punch mPunch;
    private PunchDoc mPunchDoc;
    private PunchDetailEditText mStampView;
    private EditText mTitleText;
    private TextView mNumText;
    private TextView mDescText;
    private EditText mAssignButton;
    private EditText mStatusButton;
    private Button mAddPhoto;
    private EditText mRoomText;
    private LinearLayout mGallery;
    private TextView mCreator;
    private View mReadOnly;
    /**
     * JSON of mPunchDoc taken at the end of onResume; onPause compares against it to decide
     * whether to save.
     */
    private String mInitPunchData;
    
    /**
     * Only the uid goes into the arguments, so every load in loadPunchData reads the punch back
     * from CacheHelper rather than using the passed object.
     */
    public static PunchDetailFragment newInstance(Punch punch) {
        final PunchDetailFragment instance = new PunchDetailFragment();
        final Bundle args = new Bundle();
        args.putString("uid", punch.uid);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance survives activity re-creation, so the loaded fields and the JSON
        // snapshot outlive a rotation.
        this.setRetainInstance(true);
        loadPunchData();
        // loadPunchData must run first because the sheet lookup reads mPunch.sheet.
        mSheet = CacheHelper.getSheet(mPunch.sheet, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_punch_detail, container, false);
        View punchScrollView = mRootView.findViewById(R.id.punch_detail_scroll_view);
        mGlSurfaceView = (TileView) mRootView.findViewById(R.id.tile_view);
        mStampView = (PunchDetailEditText) mRootView.findViewById(R.id.punch_detail);
        mTitleText = (EditText) mRootView.findViewById(R.id.punch_detail_title);
        mNumText = (TextView) mRootView.findViewById(R.id.punch_num);
        mDescText = (TextView) mRootView.findViewById(R.id.punch_desc);
        mAssignButton = (EditText) mRootView.findViewById(R.id.assign_button);
        mStatusButton = (EditText) mRootView.findViewById(R.id.punch_status);
        mRoomText = (EditText) mRootView.findViewById(R.id.room_text);
        mGallery = (LinearLayout) mRootView.findViewById(R.id.my_gallery);
        mAddPhoto = (Button) mRootView.findViewById(R.id.button_add_photo);
        mReadOnly = mRootView.findViewById(R.id.punch_read_only);
        mCreator = (TextView) mRootView.findViewById(R.id.punch_creator);
        mToolbar = (RelativeLayout) mRootView.findViewById(R.id.punch_toolbar);
        mMasterButton = (RelativeLayout) mToolbar.findViewById(R.id.button_master);
        mMasterButtonText = (TextView) mToolbar.findViewById(R.id.master_button_text);
        mMasterIcon = (ImageView) mToolbar.findViewById(R.id.ic_master_icon);
        mUnmasterIcon = (ImageView) mToolbar.findViewById(R.id.ic_unmaster_icon);
        mCopyButton = (RelativeLayout) mToolbar.findViewById(R.id.button_duplicate);
        mRemoveButton = (RelativeLayout) mToolbar.findViewById(R.id.button_remove);
        // The status maps are filled here, while resources are available, and before onResume's
        // loadPunchView reads statusToResource to label the status field.
        buildStatusMap();
        setToolbarPermissions();
        // With edit rights the fields get listeners and touches outside text fields hide the
        // keyboard; without them the fields are made non-focusable and the status picker is
        // limited by the close permission.
        if (mPermissionManager.canEditPunch(mPunchDoc)) {
            setupEditPunchListeners();
            mRootView.setOnTouchListener(this);
            setupHideKeyboardView(punchScrollView);
        } else {
            setEditPunchPermissions();
        }
        setGLSurfaceViewListener();

        ((IxleBexBaseActivity)getActivity()).logEvent("punch.view", "context", "punch_detail_view");
        return mRootView;
    }

    /**
     * The listener is on the root view, so event coordinates are relative to it, while the two
     * 100-pixel bands are centred on the tile view's size. For example, with a 1000x800 tile view
     * the bands are y in (350, 450) and x in (450, 550), so a touch at (100, 420) opens the stamp
     * editor and returns false, leaving the touch unconsumed. A touch at (100, 100) falls in
     * neither band, so it moves focus to the root, hides the keyboard and consumes the event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float yMiddle =  mGlSurfaceView.getHeight()/2;
        float xMiddle =  mGlSurfaceView.getWidth()/2;
        if (yMiddle - 50 < event.getY() && event.getY() < yMiddle + 50
            || xMiddle - 50 < event.getX() && event.getX() < xMiddle + 50) {
            mStampView.setVisibility(View.VISIBLE);
            mStampView.setTextColor(mPunch.getColorVal(mPunch.getColor()));
            mStampView.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mStampView, InputMethodManager.SHOW_IMPLICIT);
            return false;
        } else {
            mRootView.requestFocus();
            hideSoftKeyboard();
            return true;
        }
    }

    @Override
    public void onPause() {
        // Room and description edits live only in mPunchDoc until this check, so leaving the
        // screen is what persists them.
        if (!(mInitPunchData.equals(mPunchDoc.toJSON()))) {
            mPunchDoc.save(getActivity());
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Reloading from the cache picks up changes made in other screens, such as the assignee
        // chosen in AssignPunchActivity. The snapshot is taken after the load, so only edits made
        // from here on count as changes.
        loadPunchData();
        loadPunchView();
        mInitPunchData = mPunchDoc.toJSON();
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Add-photo results go to ImageHelper with this fragment as the IAddPhotoAction target
        // before the base class sees the result.
        ImageHelper.onActivityResultForAddPhoto(requestCode, resultCode, data, this);
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    private void loadPunchView() {
        // A doc with num 7 shows as "#7".
        mNumText.setText("#" + String.valueOf(mPunchDoc.num));
        mTitleText.setText(mPunchDoc.title);
        mDescText.setText(mPunchDoc.description);
        String c = String.format(getResources().getString(R.string.punch_created_log), mPunchDoc.created_by, mPunchDoc.getDateCreatedString());
        mCreator.setText(c);
        String assigned = mPunchDoc.assigned_to;
        if (assigned.isEmpty()) {
            assigned = "";
        }
        mAssignButton.setText(assigned);
        // A status not in the map yields a null label.
        mStatusButton.setText(statusToResource.get(mPunchDoc.status));
        // The doc's status is copied onto the annotation before setPunch, so the stamp view
        // reflects the doc's current status.
        mPunch.status = mPunchDoc.status;
        mStampView.setPunch(mPunch);
        mAddPhoto.setOnClickListener(new AddPhotoListener(this));
        // Rebuilds the photo strip, so each reload also shows photos added elsewhere.
        setupImageList();
        mRoomText.setText(mPunchDoc.room);
    }
    
    private void setupEditPunchListeners() {
        InputFilter[] filterArray = new InputFilter[1];
        // The length filter stops input past two characters; checkPunchIconText also rejects an
        // empty stamp when focus leaves.
        filterArray[0] = new InputFilter.LengthFilter(2);
        mStampView.setFilters(filterArray);
        mStampView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideSoftKeyboard();
                }
                return false;
            }
        });
        mStampView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // Only a stamp of one or two characters is written to the annotation and saved.
                // setPunch is called with mPunch whether or not the text was accepted.
                if (!hasFocus) {
                    if (checkPunchIconText(((EditText) v).getText().toString())) {
                        mPunch.string = ((EditText) v).getText().toString();
                        mPunch.save(getActivity());
                    }
                    mStampView.setPunch(mPunch);
                }
            }
        });
        mStampView.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int before, int count) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            // setText inside afterTextChanged fires this watcher again, but the second pass finds
            // the text already upper case and stops, so there is no loop. The saved cursor
            // position is restored afterwards; for example, typing "a" after "B" gives "BA" with
            // the cursor still at 2.
            public void afterTextChanged(Editable editable) {
                String string = mStampView.getText().toString();
                if (!string.equals(string.toUpperCase())) {
                    int start = mStampView.getSelectionStart();
                    mStampView.setText(string.toUpperCase());
                    mStampView.setSelection(start);
                }
            }
        });
        mTitleText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search, done, or a hardware Enter key-down all commit the title.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A non-empty title is saved at once. An empty one is replaced by the title
                    // stored in the cache, and that setText runs the watcher below, which puts the
                    // restored title back into mPunchDoc.
                    if (v.getText().toString() != null && !v.getText().toString().isEmpty()) {
                        mPunchDoc.title = v.getText().toString();
                        mPunchDoc.save(getActivity());
                        mTitleText.clearFocus();
                        hideSoftKeyboard();
                    } else {
                        PunchDoc temp = CacheHelper.getPunchDoc(mPunchDoc.uid, getActivity());
                        v.setText(temp.title);
                        makeToast(getActivity().getResources().getString(R.string.punch_title_cannot_be_empty));
                    }
                }
                return false;
            }
        });
        mTitleText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            public void afterTextChanged(Editable s) {
                // Every keystroke copies the title into mPunchDoc, so the onPause snapshot check
                // catches title edits even without Done. Each time the field becomes empty, the
                // toast is shown.
                mPunchDoc.title = mTitleText.getText().toString();
                if (mTitleText.getText().toString() == null || mTitleText.getText().toString().isEmpty()) {
                    makeToast(getActivity().getResources().getString(R.string.punch_title_cannot_be_empty));
                }
            }
        });
        mAssignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AssignPunchActivity.class);
                intent.putExtra(PUNCHDOC_UID, mPunchDoc.uid);
                // The assignment made in AssignPunchActivity shows up here because onResume
                // reloads the doc from the cache.
                getActivity().startActivity(intent);
            }
        });
        // Editors get all four status options, closed included.
        mStatusButton.setOnClickListener(new PunchStatusChangeListener(4));
        addRoomListeners();
    }
    
    /**
     * Accepts only one or two characters and toasts the icon error otherwise.
     */
    private boolean checkPunchIconText (String text) {
        if (text.isEmpty() || text.length() > 2) {
            makeToast(getActivity().getResources().getString(R.string.edit_punch_icon_error));
            return false;
        }
        return true;
    }
    
    /**
     * Room and description watchers write into mPunchDoc on each change without saving; onPause's
     * JSON comparison persists them.
     */
    private void addRoomListeners() {
        mRoomText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mRoomText.clearFocus();
                    hideSoftKeyboard();
                }
                return false;
            }
        });
        mRoomText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) {
                mPunchDoc.room = mRoomText.getText().toString();
            }
        });
        mDescText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mDescText.clearFocus();
                    hideSoftKeyboard();
                }
                return false;
            }
        });
        mDescText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) {
                mPunchDoc.description = mDescText.getText().toString();
            }
        });
    }
    
    /**
     * The gallery is cleared first because this runs on every loadPunchView, and without clearing
     * each resume or new thumbnail would append duplicates.
     */
    private void setupImageList() {
        int size = mPunchDoc.photos.size();
        if (mGallery.getChildCount() != 0) {
            mGallery.removeAllViews();
        }

        // The loop runs from the last photo to the first, so the newest is leftmost. The index
        // given to the click listener is the display position, size - (i + 1): with 3 photos, i =
        // 2 gets 0 and i = 0 gets 2.
        for(int i = size - 1; i >= 0; i--) {
            String photoDocUid = mPunchDoc.photos.get(i);
            PhotoDoc photo = CacheHelper.getPhotoDoc(photoDocUid, getActivity());
            File imgFile = photo.getCachedThumbFile(getActivity());

            LinearLayout layout = new LinearLayout(getActivity().getApplicationContext());
            // LayoutParams sizes are in pixels; a 350-pixel square cell with a centred 330-pixel
            // image leaves a 10-pixel margin on each side.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(350, 350);
            layout.setLayoutParams(layoutParams);
            layout.setGravity(Gravity.CENTER);

            ImageView imageView = new ImageView(getActivity().getApplicationContext());
            ViewGroup.LayoutParams imageLayoutParams = new ViewGroup.LayoutParams(330, 330);
            imageView.setLayoutParams(imageLayoutParams);

            // Picasso loads the cached thumbnail file, scales and centre-crops it to the 330-pixel
            // square, and shows annotation_x if the load fails.
            Picasso.with(getActivity())
                    .load(imgFile)
                    .resize(330,330)
                    .centerCrop()
                    .error(R.drawable.annotation_x)
                    .into(imageView);

            imageView.setOnClickListener(new ImageClickListener(mPunchDoc.uid, size - (i + 1)));
            imageView.setBackgroundResource(R.drawable.rounded_button_background);
            layout.addView(imageView);
            mGallery.addView(layout);
        }
    }

    /**
     * Opens PhotoDetailActivity with the doc uid and the photo's display position from
     * setupImageList, under the extras "punchDocUid" and "photoDocIndex".
     */
    public class ImageClickListener implements View.OnClickListener {

        private final String mPunchDocUid;
        private final int mPhotoDocIndex;

        public ImageClickListener(String punchDocUid, int photoDocIndex) {
            mPunchDocUid = punchDocUid;
            mPhotoDocIndex = photoDocIndex;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), PhotoDetailActivity.class);
            intent.putExtra("punchDocUid", mPunchDocUid);
            intent.putExtra("photoDocIndex", mPhotoDocIndex);
            startActivity(intent);
        }
    }
    
    /**
     * The annotation stored under the "uid" argument is cast to Punch, and its punch field is the
     * uid of the PunchDoc that holds the editable details.
     */
    private void loadPunchData() {
        String punchUid = getArguments().getString("uid");
        mPunch = (Punch) CacheHelper.getAnnotation(punchUid, getActivity());
        mPunchDoc = CacheHelper.getPunchDoc(mPunch.punch, getActivity());
    }
    
    /**
     * The doc is saved at once, not left for onPause. The annotation gets the same status only in
     * memory, so setPunch and the label show the new value.
     */
    private void updatePunchStatus(String status) {
        mPunchDoc.status = status;
        mPunchDoc.save(getActivity());
        mPunch.status = status;
        mStampView.setPunch(mPunch);
        mStatusButton.setText(statusToResource.get(mPunchDoc.status));
    }

    /**
     * The dialog lists the first mSize labels of R.array.punch_status. With 3, the fourth label,
     * closed, is left out; the array must hold at least mSize entries, or arraycopy throws.
     */
    public class PunchStatusChangeListener implements View.OnClickListener {

        private final int mSize;

        public PunchStatusChangeListener(int size) {
            mSize = size;
        }

        @Override
        public void onClick(View v) {
            final String[] options = getResources().getStringArray(R.array.punch_status);
            final String[] cantCloseOptions = new String[mSize];
            System.arraycopy(options, 0, cantCloseOptions, 0, mSize);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.punch_status_picker_title);
            Integer currentStatus = statusToPos.get(mPunchDoc.status);
            // A status missing from statusToPos becomes -1, so the dialog opens with no item
            // checked.
            if (currentStatus == null) {
                currentStatus = -1;
            }
            builder.setSingleChoiceItems(cantCloseOptions, currentStatus, new DialogInterface.OnClickListener() {

                private final PunchDetailFragment thisFragment = PunchDetailFragment.this;

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Positions 0 to 3 map to the same status keys, in the same order, as
                    // buildStatusMap.
                    switch (which) {
                        case 0:
                            thisFragment.updatePunchStatus("open");
                            dialog.dismiss();
                            break;
                        case 1:
                            thisFragment.updatePunchStatus("review");
                            dialog.dismiss();
                            break;
                        case 2:
                            thisFragment.updatePunchStatus("pending");
                            dialog.dismiss();
                            break;
                        case 3:
                            thisFragment.updatePunchStatus("closed");
                            dialog.dismiss();
                            break;
                        default:
                            dialog.dismiss();
                            break;
                    }
                }
            });
            // setCanceledOnTouchOutside is applied to the dialog returned by show(), so a tap
            // outside closes the picker without changing the status.
            builder.show().setCanceledOnTouchOutside(true);
        }
    }
    
    private void buildStatusMap() {
        // The string array must list its labels in the order open, review, pending, closed, with
        // at least four entries; statusToPos and statusToResource both rely on that order.
        final String[] options = getResources().getStringArray(R.array.punch_status);

        statusToPos.put("open", 0);
        statusToPos.put("review", 1);
        statusToPos.put("pending", 2);
        statusToPos.put("closed", 3);
        
        statusToResource.put("open", options[0]);
        statusToResource.put("review", options[1]);
        statusToResource.put("pending", options[2]);
        statusToResource.put("closed", options[3]);
    }

    /**
     * Walks the view tree recursively. Every view that is neither an EditText nor a
     * PunchDetailView hides the keyboard on touch and returns false, so the touch still reaches
     * it; ViewGroups get the listener too, and then their children are visited.
     */
    private void setupHideKeyboardView(View view) {
        if (!(view instanceof EditText) && !(view instanceof PunchDetailView)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard();
                    return false;
                }
            });
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupHideKeyboardView(innerView);
            }
        }
    }

    /**
     * The photo inherits project and user from the doc and sheet from the annotation. It is
     * positioned at the centre of the punch's original frame on the sheet and linked back through
     * the doc uid.
     */
    private PhotoDoc createPhotoDoc() {
        PhotoDoc photoDoc = new PhotoDoc();
        photoDoc.project = mPunchDoc.project;
        photoDoc.sheet = mPunch.sheet;
        photoDoc.user = mPunchDoc.user;
        photoDoc.position = new float[] {mPunch.origFrame.centerX(), mPunch.origFrame.centerY()};
        photoDoc.punch = mPunchDoc.uid;
        return photoDoc;
    }

    @Override
    public void addNewPhotoAndUpdateDB(File photoFile, boolean addToGallery) {
        // The doc is only built in memory here; it is created and linked to the punch in
        // onThumbnailCreated, after the thumbnail exists.
        PhotoDoc added = createPhotoDoc();
        boolean cached = false;
        try {
            // A failed cache copy shows the load error and makes no doc; a failed gallery copy is only logged.
            File cacheFile = added.getCachedSourceFile(getActivity());
            FileHelper.copy(photoFile, cacheFile);
            cached = true;
            if (addToGallery) {
                // The gallery copy goes into the public Pictures directory under the cache file's
                // name, and the media scanner is told about it so that gallery apps can list it.
                File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                path.mkdir();
                File photoDirectory = new File(path, cacheFile.getName());
                FileHelper.copy(photoFile, photoDirectory);
                MediaScannerConnection.scanFile(getActivity(), new String[] {photoDirectory.toString()}, null, null);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error copying photo!");
            Log.e(TAG, "Error:" + e);
            if (!cached) {
                photoLoadError();
                return;
            }
        }
        // Thumbnail creation gets the application context and this fragment, which is called back
        // through onThumbnailCreated.
        ImageHelper.createThumbnailForPhotoDoc((IxleBexApp)getActivity().getApplicationContext(), this, added);
    }

    @Override
    public void photoLoadError() {
        ((IxleBexBaseActivity)getActivity()).showToastOnMainThread(R.string.photo_load_error);
    }

    @Override
    public void onThumbnailCreated(Object data, IxleBexApp applicationContext) {
        ((PhotoDoc)data).create(applicationContext);
        PunchDoc punch = CacheHelper.getPunchDoc(((PhotoDoc)data).punch, applicationContext);
        punch.photos.add(((PhotoDoc)data).uid);
        punch.save(applicationContext);
        if (!isDetached()) {
            mPunchDoc = punch;
            loadPunchView();
        }
    }

    @Override
    protected void setToolbarPermissions() {
        if (mPermissionManager.canPushMaster(mPunch.project)) {
            mMasterButtonText.setText(StringHelper.getMasterString(mPunch.isMaster(), getActivity().getApplicationContext()));
            // The two icons always show opposite states: the master icon when the punch is not
            // master, the unmaster icon when it is.
            mMasterIcon.setVisibility(mPunch.isMaster() ? View.INVISIBLE : View.VISIBLE);
            mUnmasterIcon.setVisibility(mPunch.isMaster() ? View.VISIBLE : View.INVISIBLE);
            mMasterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The master flag is saved on the annotation right away, and the label, stamp
                    // and icons are then updated from the new state.
                    mPunch.toggleMaster();
                    mPunch.save(getActivity());
                    mMasterButtonText.setText(StringHelper.getMasterString(mPunch.isMaster(), getActivity().getApplicationContext()));
                    mStampView.setPunch(mPunch);
                    ((IxleBexBaseActivity)getActivity()).logEvent("punch.push_un_master", "context", "punch_detail_view");
                    mMasterIcon.setVisibility(mPunch.isMaster() ? View.INVISIBLE : View.VISIBLE);
                    mUnmasterIcon.setVisibility(!mPunch.isMaster() ? View.INVISIBLE : View.VISIBLE);
                }
            });
        } else {
            mMasterButton.setEnabled(false);
        }
        if (mPunch.isCopyable()) {
            mCopyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copying is left to the caller: the uid goes back with RESULT_COPY_PUNCH and
                    // the activity finishes.
                    Intent intent = new Intent();
                    intent.putExtra(PUNCH_UID, mPunch.uid);
                    getActivity().setResult(RESULT_COPY_PUNCH, intent);
                    getActivity().finish();
                    ((IxleBexBaseActivity)getActivity()).logEvent("punch.copy", "context", "punch_detail_view");
                }
            });
        } else {
            mCopyButton.setEnabled(false);
        }
        if (mPermissionManager.canEditAnnotation(mPunch)) {
            mRemoveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog confirmDialog = buildConfirmDeleteDialog();
                    confirmDialog.show();
                }
            });
        } else {
            mRemoveButton.setEnabled(false);
        }
    }

    @Override
    protected AlertDialog buildConfirmDeleteDialog() {
        // Delete, on the neutral button, and Archive, on the positive button, each return the
        // punch uid with their own result code and finish the activity. Cancel has an empty
        // handler, so the dialog just closes.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(R.string.delete_punch);
        dialogBuilder.setMessage(R.string.confirm_punch_delete);
        dialogBuilder.setNeutralButton(getResources().getString(R.string.delete), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent intent = new Intent();
                intent.putExtra(PUNCH_UID, mPunch.uid);
                getActivity().setResult(RESULT_DELETE_PUNCH, intent);
                getActivity().finish();
                ((IxleBexBaseActivity)getActivity()).logEvent("punch.remove", "context", "punch_detail_view");
            }
        });
        dialogBuilder.setPositiveButton(getResources().getString(R.string.archive), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent intent = new Intent();
                intent.putExtra(PUNCH_UID, mPunch.uid);
                getActivity().setResult(RESULT_ARCHIVE_PUNCH, intent);
                getActivity().finish();
                ((IxleBexBaseActivity)getActivity()).logEvent("punch.archive", "context", "punch_detail_view");
            }
        });
        dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) { }
        });
        return dialogBuilder.create();
    }

    private void setEditPunchPermissions() {
        //disable EditText
        mRoomText.setClickable(false);
        mRoomText.setFocusable(false);
        mDescText.setClickable(false);
        mDescText.setFocusable(false);
        mTitleText.setClickable(false);
        mTitleText.setFocusable(false);

        // Without photo permission the add-photo button is hidden.
        boolean canAddPhoto = mPermissionManager.canAddPhotos(mPunchDoc);

        if (!canAddPhoto) {
            mAddPhoto.setVisibility(View.GONE);
        }

        boolean canNotClosePunch = !mPermissionManager.canClosePunch(mPunchDoc);

        // Users who cannot close a punch get the three-option picker, which leaves out the closed
        // status.
        if (canNotClosePunch) {
            mStatusButton.setOnClickListener(new PunchStatusChangeListener(3));
        } else {
            mStatusButton.setOnClickListener(new PunchStatusChangeListener(4));
        }

        // The punch_read_only view is shown only when the status cannot be edited.
        if (!mPermissionManager.canEditPunchStatus(mPunchDoc)) {
            mReadOnly.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Annotation getAnnotation() {
        return mPunch;
    }
}
