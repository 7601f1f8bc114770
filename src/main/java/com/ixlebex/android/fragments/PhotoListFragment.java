/*
 * Shows one photo annotation as a grid of its photos, headed by a tile view, an editable title and
 * a toolbar for master, copy and remove. onCreate loads the annotation by uid from the cache,
 * along with its sheet. onResume takes a JSON snapshot, and onPause saves only if the JSON has
 * changed. Copy and delete hand a result with the photo uid back to the calling activity and
 * finish it, leaving that activity to do the work. The inherited permission manager decides which
 * toolbar actions and title edits are enabled, and notifyPhotosChanged lets the host swap in a new
 * Photo.
 */
package com.ixlebex.android.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.photos.views.HeaderGridView;
import com.ixlebex.android.R;
import com.ixlebex.android.activities.IxleBexBaseActivity;
import com.ixlebex.android.adapters.PhotoAdapter;
import com.ixlebex.android.annotations.Annotation;
import com.ixlebex.android.annotations.Photo;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.helpers.StringHelper;
import com.ixlebex.android.services.IxleBexAnalytics;
import com.ixlebex.android.tileviewer.TileView;

public class PhotoListFragment extends GLTileToolbarFragment {

    /**
     * Result codes passed to setResult, always with the uid under PHOTO_UID.
     */
    public static final int    RESULT_COPY_PHOTO = 0;
    public static final int    RESULT_DELETE_PHOTO = 1;
    public static final int    REQUEST_PHOTO_LIST = 13;
    public static final String PHOTO_UID = "photo_uid";
    public static final String TAG = PhotoListFragment.class.getSimpleName();

    private TextView mEmptyView;
    private EditText mTitleText;
    private ImageView mCameraIcon;
    private PhotoAdapter mPhotoAdapter;
    private Photo mPhoto;
    private String mInitPhotoData;
    private String mPhotoUid = null;

    /**
     * The uid is stored under "uid", which is the key onCreate reads. PHOTO_UID is used only for
     * results and saved state.
     */
    public static PhotoListFragment newInstance(String photoAnnUid){
        final Bundle args = new Bundle();
        args.putString("uid", photoAnnUid);
        final PhotoListFragment photoListFragment = new PhotoListFragment();
        photoListFragment.setArguments(args);
        return photoListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // photo ann uid
        mPhotoUid = getArguments().getString("uid");
        // The uid must name a photo annotation, or this cast throws. mSheet is an inherited field,
        // loaded here from the photo's sheet id.
        mPhoto = (Photo)CacheHelper.getAnnotation(mPhotoUid, getActivity().getApplicationContext());
        mSheet = CacheHelper.getSheet(mPhoto.sheet, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.fragment_photo_list, container, false);
        // Inflated without attaching and then added as the grid header, so the tile view, title
        // and toolbar scroll along with the photos.
        final LinearLayout header = (LinearLayout) inflater.inflate(R.layout.view_photo_list_header, container, false);

        mGlSurfaceView = (TileView)header.findViewById(R.id.tile_view);
        mTitleText = (EditText) header.findViewById(R.id.photo_ann_title);
        mCameraIcon = (ImageView)header.findViewById(R.id.camera_icon);
        mToolbar = (RelativeLayout) header.findViewById(R.id.photo_list_toolbar);
        mMasterButton = (RelativeLayout) mToolbar.findViewById(R.id.button_master);
        mMasterButtonText = (TextView)mToolbar.findViewById(R.id.master_button_text);
        mMasterIcon = (ImageView) mToolbar.findViewById(R.id.ic_master_icon);
        mUnmasterIcon = (ImageView) mToolbar.findViewById(R.id.ic_unmaster_icon);
        mCopyButton = (RelativeLayout) mToolbar.findViewById(R.id.button_duplicate);
        mRemoveButton = (RelativeLayout) mToolbar.findViewById(R.id.button_remove);

        HeaderGridView gridView = (HeaderGridView) mRootView.findViewById(R.id.photo_grid);
        gridView.addHeaderView(header);
        mPhotoAdapter = new PhotoAdapter(getActivity().getApplicationContext(), mPhoto);
        gridView.setAdapter(mPhotoAdapter);

        mEmptyView = (TextView) header.findViewById(R.id.photo_list_empty);
        // The empty label sits in the header and shows only when the photo list has no items.
        mEmptyView.setVisibility(mPhoto.photos.size() > 0 ? View.GONE : View.VISIBLE);

        setToolbarPermissions();
        updateCameraIconColor();

        mTitleText.setText(mPhoto.title);
        // Without edit permission the title stays readable but cannot be focused, and no edit
        // listeners are attached.
        if (mPermissionManager.canEditAnnotation(mPhoto)) {
            setEditTitleListeners();
            setupHideKeyboardView(gridView);
        } else {
            mTitleText.setClickable(false);
            mTitleText.setFocusable(false);
        }

        setGLSurfaceViewListener();

        IxleBexAnalytics.getService().logEvent("photo.list");

        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Replaces the uid from the arguments only when the saved state contains this key.
        if (savedInstanceState != null && savedInstanceState.containsKey(PHOTO_UID)) {
            mPhotoUid = savedInstanceState.getString(PHOTO_UID);
        }
    }

    @Override
    public void onPause() {
        // Compares against the snapshot from onResume, so onResume must have run. This save also
        // picks up title changes made in afterTextChanged, which change the model without saving
        // it.
        if(!mInitPhotoData.equals(mPhoto.toJSON())) {
            mPhoto.save(getActivity());
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // A fresh snapshot on each resume, so only changes made while the screen is resumed count.
        mInitPhotoData = mPhoto.toJSON();
        super.onResume();
    }

    @Override
    protected AlertDialog buildConfirmDeleteDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(R.string.confirm_photo_delete);
        dialogBuilder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent i = new Intent();
                // Returns the argument uid with RESULT_DELETE_PHOTO; the calling activity removes
                // the photo.
                i.putExtra(PHOTO_UID, mPhotoUid);
                getActivity().setResult(RESULT_DELETE_PHOTO, i);

                getActivity().finish();
                ((IxleBexBaseActivity)getActivity()).logEvent("photo.remove", "context", "photo_gallery_view");
            }
        });
        dialogBuilder.setNegativeButton(R.string.cancel, null);
        return dialogBuilder.create();
    }

    public void notifyPhotosChanged(Photo photo) {
        mPhoto = photo;
        // The empty label is updated for the new photo before the adapter is told to redraw.
        mEmptyView.setVisibility(mPhoto.photos.size() > 0 ? View.GONE : View.VISIBLE);
        mPhotoAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setToolbarPermissions() {

        // Toggle actionbar items
        if (mPermissionManager.canPushMaster(mPhoto.project)) {
            mMasterButtonText.setText(StringHelper.getMasterString(mPhoto.isMaster(), getActivity().getApplicationContext()));
            mMasterIcon.setVisibility(mPhoto.isMaster() ? View.INVISIBLE : View.VISIBLE);
            mUnmasterIcon.setVisibility(mPhoto.isMaster() ? View.VISIBLE : View.INVISIBLE);
            mMasterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPhoto.toggleMaster();
                    mPhoto.save(getActivity());
                    updateCameraIconColor();
                    mMasterButtonText.setText(StringHelper.getMasterString(mPhoto.isMaster(), getActivity().getApplicationContext()));
                    mMasterIcon.setVisibility(mPhoto.isMaster() ? View.INVISIBLE : View.VISIBLE);
                    mUnmasterIcon.setVisibility(mPhoto.isMaster() ? View.VISIBLE : View.INVISIBLE);
                }
            });
        } else {
            mMasterButton.setEnabled(false);
        }

        // When the photo is not copyable, the button is disabled and no listener is attached to
        // it.
        if (!mPhoto.isCopyable()) {
            mCopyButton.setEnabled(false);
        }

        if (mPhoto.isCopyable()) {
            mCopyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent();
                    i.putExtra(PHOTO_UID, mPhoto.uid);
                    getActivity().setResult(RESULT_COPY_PHOTO, i);
                    getActivity().finish();
                }
            });
        }

        // Removal follows the same edit permission as the title; a click asks for confirmation
        // before returning the delete result.
        if (!mPermissionManager.canEditAnnotation(mPhoto)) {
            mRemoveButton.setEnabled(false);
        }

        if (mPermissionManager.canEditAnnotation(mPhoto)) {
            mRemoveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AlertDialog confirmDialog = buildConfirmDeleteDialog();
                    confirmDialog.show();

                }
            });
        }

    }

    private void setEditTitleListeners() {
        mTitleText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so the null check on event guards only the Enter-key
                // test. Search or Done on the keyboard triggers this even when event is null.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || event != null
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

                    // An empty title is reverted to the cached title and the user sees a toast.
                    // Any other text is saved at once.
                    if(v.getText().toString() == null || v.getText().toString().isEmpty()) {
                        Photo temp = (Photo)CacheHelper.getAnnotation(mPhoto.uid, getActivity());
                        v.setText(temp.title);
                        makeToast(getActivity().getResources().getString(R.string.photo_title_cannot_be_empty));
                    } else {
                        mPhoto.title = v.getText().toString();
                        mPhoto.save(getActivity());
                    }

                    mTitleText.clearFocus();
                    hideSoftKeyboard();

                }
                // Returning false leaves the keyboard's default action handling in place.
                return false;
            }
        });


        mTitleText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies the field into the model on every change. If the field is empty, the
                // model gets the cached title back while the field stays empty, so the model never
                // holds an empty title. Nothing is saved here; onPause handles that.
                mPhoto.title = mTitleText.getText().toString();
                if(mTitleText.getText().toString() == null || mTitleText.getText().toString().isEmpty()) {
                    mPhoto.title = ((Photo)CacheHelper.getAnnotation(mPhoto.uid, getActivity())).title;
                    makeToast(getActivity().getResources().getString(R.string.photo_title_cannot_be_empty));
                }
            }
        });
    }

    /**
     * Walks the view tree recursively and gives every view except EditTexts a touch listener that
     * hides the keyboard. The listener returns false, so touches still reach scrolling and clicks.
     */
    private void setupHideKeyboardView(View view) {
        if(!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard();
                    return false;
                }
            });
        }
        if(view instanceof ViewGroup) {
            for(int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupHideKeyboardView(innerView);
            }
        }
    }

    private void updateCameraIconColor() {
        // Tints the camera icon with the photo's paint color. It is called again after each master
        // toggle.
        Paint paint = mPhoto.getPaint();
        mCameraIcon.setColorFilter(paint.getColor());
    }

    @Override
    protected Annotation getAnnotation() {
        return mPhoto;
    }
}
