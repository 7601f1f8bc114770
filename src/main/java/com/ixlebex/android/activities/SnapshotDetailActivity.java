/*
 * Shows a project's snapshots for the signed-in user as swipeable pages, optionally narrowed to
 * one sheet. A CursorLoader queries the snapshot content URI, and the cursor feeds a pager adapter
 * that builds one SnapshotDetailFragment per row. The starting page comes from the intent or the
 * saved state and is applied once, when the first load finishes. Every menu action works on the
 * snapshot under the current page, found by reading the "uid" column at the pager position. Delete
 * asks for confirmation and then requeries, share inserts the cached image into MediaStore and
 * sends it, and link opens the snapshot's sheet at its stored viewport.
 */
package com.ixlebex.android.activities;

import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.adapters.ScreenSlidePagerAdapter;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.PGDB;
import com.ixlebex.android.dmodel.Project;
import com.ixlebex.android.dmodel.Sheet;
import com.ixlebex.android.dmodel.SheetsFilter;
import com.ixlebex.android.dmodel.SnapshotDoc;
import com.ixlebex.android.fragments.SnapshotDetailFragment;
import com.ixlebex.android.helpers.EmailHelper;
import com.ixlebex.android.parsers.json.UserJson;
import com.ixlebex.android.services.IxleBexAnalytics;

import java.io.FileNotFoundException;
import java.util.List;

/**
 *
 * Activity used to view details of a snapshot
 *
 */
public class SnapshotDetailActivity extends IxleBexBaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    public static final String TAG = SnapshotDetailActivity.class.getSimpleName();

    /**
     * Identifies this activity's loader; onLoadFinished and onLoaderReset ignore any other id.
     */
    private static final int LOADER_ID = 770986;

    /**
     * These keys are shared by the launching intent extras and the saved-state bundle;
     * SNAPSHOT_INDEX is the page to open.
     */
    public static final String SNAPSHOT_INDEX = "snapshot_index";
    public static final String SHEET_UID = "sheet_uid";
    public static final String PROJECT_UID = "project_uid";
    public static final String SNAPSHOT_UID = "snapshot_uid";

    /**
     * Pending page to jump to after a load. It is reset to 0 once applied, and 0 means no jump
     * because the pager already starts there.
     */
    private int mCurrentIndex = 0;
    private String mProjectUid, mSheetUid;
    private ViewPager mPager;
    private ScreenSlidePagerAdapter<SnapshotDetailFragment> mPagerAdapter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_snapshot_detail);

        mPager = (ViewPager) findViewById(R.id.snapshot_view_pager);
        // Built with the same "snapshots" table and "uid" column names that
        // getCurrentPageSnapshotUid uses to read the current row.
        mPagerAdapter = new ScreenSlidePagerAdapter<SnapshotDetailFragment>(getFragmentManager(),
                SnapshotDetailFragment.class,
                "snapshots", "uid", null);

        mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // Asks for onCreateOptionsMenu to run again, so the menu is rebuilt for each newly
                // selected snapshot.
                invalidateOptionsMenu();
            }
        });

        mProjectUid = null;

        // Saved state wins over the intent extras. When SNAPSHOT_INDEX is absent, getInt returns
        // 0, which opens the first page.
        if (savedInstanceState != null) {
            mProjectUid = savedInstanceState.getString(PROJECT_UID);
            mSheetUid = savedInstanceState.getString(SHEET_UID);
            mCurrentIndex = savedInstanceState.getInt(SNAPSHOT_INDEX);
        } else {
            final Bundle extras = getIntent().getExtras();

            mProjectUid = extras.getString(PROJECT_UID);
            mSheetUid = extras.getString(SHEET_UID);
            mCurrentIndex = extras.getInt(SNAPSHOT_INDEX);

        }

        // This Java assert runs only when assertions are enabled; otherwise a null project uid
        // passes through to the loader's query.
        assert (mProjectUid != null);

        final LoaderManager loaderManager = getLoaderManager();
        if (loaderManager != null) {
            // initLoader reuses a loader that already exists with this id, for example after a
            // configuration change; otherwise it calls onCreateLoader.
            loaderManager.initLoader(LOADER_ID, null, this);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString(PROJECT_UID, mProjectUid);
        savedInstanceState.putString(SHEET_UID, mSheetUid);
        savedInstanceState.putInt(SNAPSHOT_INDEX, mCurrentIndex);
    }

    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mProjectUid = savedInstanceState.getString(PROJECT_UID);
        mCurrentIndex = savedInstanceState.getInt(SNAPSHOT_INDEX);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.snapshot_detail_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Starts as true, so every listed action counts as consumed; only the default branch asks
        // the base class.
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_delete:
                buildConfirmDeleteSnapshotDialog(getCurrentPageSnapshotUid(), this);
                break;
            case R.id.action_share:
                composeEmail();
                break;
            case R.id.action_link:
                linkToSheet();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    //
    // region Loader callbacks
    //

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        final IxleBexApp app = (IxleBexApp) getApplication();
        final UserJson user = app.getCurrentUserInfo();

        final Loader<Cursor> loader;
        // Both queries exclude deleted rows and rows owned by other users, and they sort by _id
        // DESC so the highest id comes first. Without a sheet the arguments are the project and
        // user; with a sheet they are the project, sheet and user, in placeholder order.
        if (mSheetUid == null) {
            // Query Snapshots for the given project
            loader = new CursorLoader(this,
                    SnapshotDoc.CONTENT_URI,
                    PGDB.SNAPSHOT_COLUMNS,
                    "project_uid = ? AND user_id = ? AND deleted = 0 ",
                    new String[]{mProjectUid, user.userId()},
                    "_id DESC ");
        } else {
            // Query snapshots for the given project and sheet
            loader = new CursorLoader(this,
                    SnapshotDoc.CONTENT_URI,
                    PGDB.SNAPSHOT_COLUMNS,
                    "project_uid = ? AND sheet_uid = ? AND user_id = ? AND deleted = 0 ",
                    new String[]{mProjectUid, mSheetUid, user.userId()},
                    "_id DESC ");
        }

        return loader;

    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor cursor) {
        if (loader.getId() == LOADER_ID) {

            // The new cursor is swapped in before the adapter is attached, so the pager's first
            // layout already sees the rows. The adapter is attached only once, and later loads
            // just change its cursor.
            mPagerAdapter.changeCursor(cursor);
            if (mPager.getAdapter() == null) {
                mPager.setAdapter(mPagerAdapter);
            }

            // For example, an intent index of 3 makes the first load jump to page 3, then
            // mCurrentIndex drops to 0, so later reloads leave the user's page alone.
            if (mCurrentIndex != 0) {
                mPager.setCurrentItem(mCurrentIndex);
                mCurrentIndex = 0;
            }
        }

    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {
        if (loader.getId() == LOADER_ID) {
            // Drops the adapter's reference to the cursor that the loader is about to release.
            mPagerAdapter.changeCursor(null);
        }
    }

    private void linkToSheet() {
        final String snapshotUid = getCurrentPageSnapshotUid();
        if (snapshotUid == null) {
            return;
        }
        // The snapshot and its sheet both come from the local cache; a sheet that is missing there
        // stops the link with a centered toast.
        final SnapshotDoc snapshotDoc = CacheHelper.getSnapshotDoc(snapshotUid, this);
        final Sheet sheet = CacheHelper.getSheet(snapshotDoc.sheet, this);
        if (sheet == null) {
            final Toast toast = Toast.makeText(this, R.string.snapshot_sheet_not_found, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        final Intent intent = new Intent(this, SheetActivity.class);
        final SheetsFilter sheetsFilter = new SheetsFilter(snapshotDoc.project, getApplicationContext());
        intent.putExtra("uid", snapshotDoc.sheet);
        intent.putExtra("sheets_filter", sheetsFilter);
        // getViewPortFloatArray turns the snapshot's viewport list into the float array that
        // SheetActivity receives under "viewport_param".
        intent.putExtra("viewport_param", getViewPortFloatArray(snapshotDoc.viewportSize));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "Error opening the SheetActivity.");
        }

        // Logged after the try block, so the event is recorded whether or not SheetActivity
        // actually started.
        IxleBexAnalytics.getService().logEvent("snapshot.link_to_sheet");

    }

    /**
     * Unboxes exactly the first four elements, so [0.1, 0.2, 0.5, 0.5] becomes the same four
     * floats. A list shorter than four throws IndexOutOfBoundsException, and extra elements are
     * ignored.
     */
    private float[] getViewPortFloatArray(List<Float> viewPort) {
        float[] viewportArray = new float[] {   viewPort.get(0).floatValue(),
                viewPort.get(1).floatValue(),
                viewPort.get(2).floatValue(),
                viewPort.get(3).floatValue()};
        return viewportArray;
    }

    /**
     * A simple dialog helper that displays to the user a confirmation dialog that asks about deleting the
     * current snapshot. If the user confirms the deletion of the snapshot, it is deleted.
     *
     * @param snapshotUid  The ID of the current viewed snapshot (pager adapter)
     * @param context Activity context
     */
    private void buildConfirmDeleteSnapshotDialog(final String snapshotUid, final Context context) {
        // Nothing happens when there is no current snapshot, which is the case before the first
        // load finishes.
        if (snapshotUid != null) {

            final SnapshotDoc snapshotDoc = CacheHelper.getSnapshotDoc(snapshotUid, this);

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(R.string.confirm_snapshot_delete);

            dialogBuilder.setPositiveButton(R.string.menu_delete_caps, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int whichButton) {
                    // After the delete, the pager is rebuilt with a fresh adapter and a
                    // synchronous query, instead of waiting for the loader.
                    snapshotDoc.delete(context);
                    final Cursor cursor;

                    IxleBexAnalytics.getService().logEvent("snapshot.delete");

                    final IxleBexApp app = (IxleBexApp) getApplication();
                    final UserJson user = app.getCurrentUserInfo();

                    SnapshotDetailActivity.this.mPagerAdapter = new ScreenSlidePagerAdapter<SnapshotDetailFragment>(SnapshotDetailActivity.this.getFragmentManager(),
                            SnapshotDetailFragment.class,
                            "snapshots", "uid", null);

                    //Reset the cursor adapter for the new updated cursor
                    ContentResolver contentResolver = context.getContentResolver();


                    // %s becomes "" or " AND sheet_uid = ? ", so with a sheet the selection reads
                    // "project_uid = ?  AND sheet_uid = ?  AND user_id = ? AND deleted = 0 " and
                    // needs three arguments in that order. This matches the loader's filter.
                    String filterCondition = "project_uid = ? %s AND user_id = ? AND deleted = 0 ";
                    filterCondition = String.format(filterCondition,
                             (mSheetUid == null) ? "" :  " AND sheet_uid = ? ");

                    String[] filterValue = new String[]{mProjectUid,
                            user.userId()};

                    if(mSheetUid != null)
                    {
                        // values follow the placeholder order: project, sheet, user
                        filterValue = new String[]{mProjectUid, mSheetUid, user.userId()};
                    }


                    // A null projection returns every column, unlike the loader, which asks for
                    // PGDB.SNAPSHOT_COLUMNS.
                    cursor = contentResolver.query(SnapshotDoc.CONTENT_URI,
                            null,
                            filterCondition,
                            filterValue,
                            "_id DESC ");


                    // The page index is read before setAdapter, because attaching a new adapter
                    // moves the pager back to page 0.
                    int index = SnapshotDetailActivity.this.mPager.getCurrentItem();
                    SnapshotDetailActivity.this.mPagerAdapter.changeCursor(cursor);
                    SnapshotDetailActivity.this.mPager.setAdapter(SnapshotDetailActivity.this.mPagerAdapter);

                    // When the last remaining snapshot was deleted, the screen is left; otherwise
                    // the pager returns to the page number it showed before the delete.
                    if (cursor.getCount() == 0) {
                        SnapshotDetailActivity.this.onBackPressed();

                    } else {
                        // get the cursor to the proper position
                        SnapshotDetailActivity.this.mPager.setCurrentItem(index);
                        cursor.moveToPosition(index);
                    }
                }
            });

            dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int whichButton) {
                    // Do nothing, cancel was pressed. User wants to keep the snapshot
                }
            });

            // The dialog is only shown here; the deletion happens later, and only if the positive
            // button is pressed.
            dialogBuilder.create().show();
        }
    }

    /**
     * Returns null until the adapter has a cursor. Moving the shared cursor to the pager position
     * changes that cursor's position for the adapter as well.
     */
    private String getCurrentPageSnapshotUid() {
        final Cursor cursor = mPagerAdapter.getCursor();
        if (cursor == null) {
            return null;
        }
        cursor.moveToPosition(mPager.getCurrentItem());
        final String snapshotUid = cursor.getString(PGDB.getColumnIndex(
                "snapshots", "uid"));
        return snapshotUid;
    }

    private void composeEmail() {
        Uri attachUri = null;
        final String snapShotUid = getCurrentPageSnapshotUid();
        if (snapShotUid == null) {
            return;
        }
        final SnapshotDoc snapshotDoc = CacheHelper.getSnapshotDoc(snapShotUid, this);
        final Project project = CacheHelper.getProject(mProjectUid, this);
        final Sheet sheet = CacheHelper.getSheet(snapshotDoc.sheet, this);
        if (sheet == null) {
            final Toast toast = Toast.makeText(this, R.string.snapshot_sheet_not_found, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        try {
            // insertImage copies the cached file into the MediaStore images collection and returns
            // its content URI string, or null when the insert fails. A missing cached file throws
            // FileNotFoundException, which is caught below.
            final String insertedUri = MediaStore.Images.Media.insertImage(getContentResolver(), snapshotDoc.getCachedSourceFile(this).getPath(), "IxleBex Share", null);
            if (insertedUri != null) {
                attachUri = Uri.parse(insertedUri);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // If the cached file is missing or the MediaStore insert fails, no email is composed and no
        // event is logged.
        if (attachUri != null) {
            final String subject = EmailHelper.getShareEmailSubject(getApplicationContext(), project, sheet);
            final String bodyTemplate = getResources().getString(R.string.share_body);
            // The share_body template is filled with the project name, then the sheet name.
            final String body = String.format(bodyTemplate, project.getName(), sheet.name);

            // ACTION_SEND with an image/jpeg type and the MediaStore URI as EXTRA_STREAM lets the
            // receiving mail app attach the snapshot image.
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, body);
            intent.putExtra(Intent.EXTRA_STREAM, attachUri);
            startActivity(intent);

            IxleBexAnalytics.getService().logEvent("snapshot.email");
        }
    }

}
