/*
 * Shows the photos attached to one photo annotation, whose uid arrives in the launching intent,
 * and lets users who may edit that annotation add photos from the camera or gallery. The
 * annotation is first read from CacheHelper and then kept current by a cursor loader, whose JSON
 * row is parsed and handed to PhotoListFragment. A new photo file is copied into the PhotoDoc
 * cache, and optionally into the public Pictures folder, before a thumbnail is requested;
 * onThumbnailCreated then stores the PhotoDoc and appends its uid to the annotation's photo list.
 */
package com.ixlebex.android.activities;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.gson.stream.JsonReader;
import com.ixlebex.android.PGPermissionManager;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.annotations.Annotation;
import com.ixlebex.android.annotations.AnnotationFactory;
import com.ixlebex.android.annotations.Photo;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.PGDB;
import com.ixlebex.android.dmodel.PhotoDoc;
import com.ixlebex.android.fragments.PhotoListFragment;
import com.ixlebex.android.helpers.FileHelper;
import com.ixlebex.android.helpers.ImageHelper;
import com.ixlebex.android.interfaces.IAddPhotoAction;

import java.io.File;
import java.io.StringReader;

public class PhotoListActivity extends IxleBexBaseActivity implements
		LoaderManager.LoaderCallbacks<Cursor>, IAddPhotoAction {
	public static final String TAG = PunchDetailActivity.class.getSimpleName();

	/**
	 * Identifies this activity's annotation loader; the loader callbacks ignore any other id.
	 */
	private static final int LOADER_ID = 770909;

	private String mPhotoAnnUid;
	private Photo mPhotoAnn = null;

	private PhotoListFragment mPhotoListFragment;
	private PGPermissionManager mPermissionManager;

	public static void startActivity(Activity activity, String photoUid) {
		Intent intent = new Intent(activity, PhotoListActivity.class);
		intent.putExtra("uid", photoUid);
		// Launched for a result with request code 13; the annotation uid travels in the "uid"
		// extra.
		activity.startActivityForResult(intent, 13);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_list);

		Intent intent = getIntent();
    	if (intent != null)
    	{
    		mPhotoAnnUid = getIntent().getStringExtra("uid");
    		mPhotoAnn = (Photo)CacheHelper.getAnnotation(mPhotoAnnUid, getApplicationContext());

    		// Only a fresh start adds the fragment; after recreation the fragment manager has
    		// already restored it into the container, so it is looked up instead of being added
    		// twice.
    		if (savedInstanceState == null) {
    			mPhotoListFragment = PhotoListFragment.newInstance(mPhotoAnnUid);

    			getFragmentManager().beginTransaction()
    	    			.add(R.id.container, mPhotoListFragment)
    					.commit();
    		}
    		else {
    			mPhotoListFragment = (PhotoListFragment) getFragmentManager()
					.findFragmentById(R.id.container);
    		}

    		mPermissionManager = PGPermissionManager.getInstance(this);
    		
    		LoaderManager loaderManager = getLoaderManager();
    		if (loaderManager != null) {
    			// The loader's first result replaces the cached annotation read above with the
    			// current database row.
    			loaderManager.initLoader(LOADER_ID, null, this);
        	}
    	}
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
    	MenuInflater inflater = getMenuInflater();

    	// Users who cannot edit the annotation get an empty menu, so the camera and gallery items
    	// never appear for them.
    	if (mPermissionManager.canEditAnnotation(mPhotoAnn)) {
    		inflater.inflate(R.menu.photo_list_editable, menu);
    	}
    	else {
			inflater.inflate(R.menu.empty, menu);
    	}

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch(item.getItemId()) {
    	case R.id.menu_choose_photo:
    		ImageHelper.choosePhoto(this);
    		break;
    	case R.id.menu_camera:
    		ImageHelper.takePhoto(this);
    		break;
    	}

        // Both photo items fall through to the base class, which also handles the up arrow, and
        // its result is returned for every item.
        return super.onOptionsItemSelected(item);
    }

    // This is called when the take or choose photo intent completes
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Every result is offered to ImageHelper before the base class sees it.
    	ImageHelper.onActivityResultForAddPhoto(requestCode, resultCode, data, this);

    	super.onActivityResult(requestCode, resultCode, data);
	}

    @Override
    public void addNewPhotoAndUpdateDB(final File photoFile,
                                       final boolean shouldSaveToMediaStorage) {
        final PhotoDoc photo = createPhotoDoc();
        boolean cached = false;

        try {
            // Copying into the PhotoDoc's cache file is the required step: if it fails, the error
            // toast is shown and no thumbnail or record is created.
            File cacheFile = photo.getCachedSourceFile(this);
            FileHelper.copy(photoFile, cacheFile);
            cached = true;

            // A failure in the public copy comes after cached is true, so it is only logged and
            // the photo is still processed.
            if (shouldSaveToMediaStorage) {
                File publicDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES);

                // mkdir makes sure the Pictures folder exists; the public copy reuses the cache
                // file's name, and the media scan makes it visible to gallery apps.
                publicDir.mkdir();
                File publicCopy = new File(publicDir, cacheFile.getName());

                FileHelper.copy(photoFile, publicCopy);

                MediaScannerConnection.scanFile(this, new String[] {
                                publicCopy.toString() }, null, null);
            }
                        
        } catch (Exception e) {
            Log.e(TAG, "Error copying photo!");
            Log.e(TAG, "Error:" + e);
            if (!cached) {
                photoLoadError();
                return;
            }
        }
        
    	ImageHelper.createThumbnailForPhotoDoc((IxleBexApp)getApplicationContext(), this, photo);
    }

	@Override
	public void photoLoadError() {
		showToastOnMainThread(R.string.photo_load_error);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	private PhotoDoc createPhotoDoc() {
		PhotoDoc photo = new PhotoDoc();

		photo.project = mPhotoAnn.project;
		photo.sheet = mPhotoAnn.sheet;
		photo.user = mPhotoAnn.user;
		// Places the photo at the centre of the annotation's original frame; a frame from (100,
		// 40) to (200, 80) gives {150, 60}. mPhotoAnn must be non-null here, which it is not after
		// onLoaderReset.
		photo.position = new float[] {mPhotoAnn.origFrame.centerX(), mPhotoAnn.origFrame.centerY()};
		photo.annotation = mPhotoAnn.uid;

		return photo;
	}

    @Override
    public void onThumbnailCreated(Object callbackTarget, IxleBexApp appContext) {
    	((PhotoDoc)callbackTarget).create(appContext);

    	// The annotation is looked up again by the doc's annotation uid instead of being taken
    	// from mPhotoAnn, and the doc is created before its uid is appended and the annotation
    	// saved.
    	Photo photoAnn = (Photo)CacheHelper.getAnnotation(((PhotoDoc)callbackTarget).annotation, appContext);
    	photoAnn.photos.add(((PhotoDoc)callbackTarget).uid);
    	photoAnn.save(appContext);
    }

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Selects only the annotation row whose uid matches the one passed to this activity.
		return new CursorLoader(this, Annotation.CONTENT_URI, PGDB.ANNOTATIONS_COLUMNS, "uid = ? ",
				new String[] {mPhotoAnnUid}, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		if (loader.getId() == LOADER_ID) {
			// An empty cursor leaves the current annotation and the fragment unchanged.
			if (data.moveToFirst()) {
				String json = data.getString(data.getColumnIndex("json"));
				JsonReader reader = new JsonReader(new StringReader(json));
				mPhotoAnn = (Photo)AnnotationFactory.fromJson(reader);
				mPhotoListFragment.notifyPhotosChanged(mPhotoAnn);
			}
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		if (loader.getId() == LOADER_ID) {
			mPhotoAnn = null;
		}
	}
}
