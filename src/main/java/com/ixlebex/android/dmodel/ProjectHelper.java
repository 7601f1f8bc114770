/*
 * Static helpers for projects: they find which version group of a project's sheet order holds a
 * sheet, order project cursor rows so that projects on the device come before cloud-only ones, and
 * remove everything stored locally for a project. sort reads each row into a Project and remembers
 * its row position. It splits the rows on isCached and sorts both groups with the shared
 * comparator. It then returns the row positions in display order. delete writes the project as
 * uncached, then clears the cache, the database tables, the download sequence preferences, the
 * queued downloads and the project's cache directory.
 */
package com.ixlebex.android.dmodel;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.util.Log;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.helpers.FileCacheHelper;
import com.ixlebex.android.domain.helpers.FileHelper;
import com.ixlebex.android.nettasks.CommentsDownloadTask;
import com.ixlebex.android.nettasks.DownloadQueueService;
import com.ixlebex.android.nettasks.RfiDownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProjectHelper {

    /**
     * The tag comes from Project's simple name, so log lines from this helper appear under
     * Project.
     */
    private static final String TAG = Project.class.getSimpleName();

    /**
     * Gets the project from CacheHelper and scans sheetOrder, a list of version groups of sheet
     * uids, returning the first group that holds sheet.uid; for example, with order [[a, b], [c]]
     * and sheet c the result is [c].
     */
    public static List<String> findVersions(Sheet sheet, Context context) {
        Project mProject = CacheHelper.getProject(sheet.projectUid, context);
        List<List<String>> projectSheetOrder = mProject.sheetOrder;

        // Return the first version list that contains the sheet
        for (List<String> versionList : projectSheetOrder) {
            for (String id : versionList) {
                if (id.equals(sheet.uid)) {
                    return versionList;
                }
            }
        }

        // Reached only when no group holds the sheet, so callers must handle null.
        return null;
    }

    /**
     * Raw-typed single instance, created on first use and then shared by every caller of
     * getComparator.
     */
    private static java.util.Comparator sComparator;

    public static java.util.Comparator getComparator() {

        // Creation runs under the Project class lock, so concurrent first calls still build only
        // one comparator.
        synchronized (Project.class) {
            if (sComparator == null) {
                sComparator = new Comparator();
            }
        }

        return sComparator;
    }

    /**
     * Returns, for each display position, the cursor row to show there: null for a null cursor, an
     * empty array for an empty one. Example: row 0 cloud A, row 1 cached C, row 2 cloud B, with
     * compareTo putting A before B, gives [1, 0, 2].
     */
    public static int[] sort(Cursor pCursor) {
        /* Returns an int array representing the sort positions */
        int[] lSorted = null;
        if (pCursor != null) {
            int lLength = pCursor.getCount();
            lSorted = new int[lLength];
            List<Project> lCloudProjects = new ArrayList<>();
            List<Project> lDeviceProjects = new ArrayList<>();

            int i = 0;

            // The loop leaves the cursor after its last row, so callers must reposition it before
            // reading.
            for (pCursor.moveToFirst(); !pCursor.isAfterLast(); pCursor.moveToNext()) {

                Project lProject = Project.EMPTY.fromCursor(pCursor);
                // Keeps the original row number so that the sorted order can be mapped back to the
                // cursor.
                lProject.cursorIndex = i;
                if (lProject.isCached()) {
                    lDeviceProjects.add(lProject);
                } else {
                    lCloudProjects.add(lProject);
                }
                i++;
            }

            int lCachedProjects = lDeviceProjects.size();
            Log.d(TAG, String.format("%d projects on the device, %d in the cloud.", lCachedProjects, lCloudProjects.size()));

            Comparator lProjectComparator = (Comparator)getComparator();
            Collections.sort(lDeviceProjects, lProjectComparator);
            Collections.sort(lCloudProjects, lProjectComparator);

            List<Project> lProjects;

            // With cached projects, a copy of the device list gets the cloud list appended below;
            // otherwise the cloud list is used as it is. Either way the list is device first, then
            // cloud, with one entry per cursor row.
            if(lCachedProjects > 0) {
                lProjects = new ArrayList<>(lDeviceProjects);
            } else {
                lProjects = lCloudProjects;
            }

            if(lCachedProjects > 0) {
                lProjects.addAll(lCloudProjects);
            }

            // lProjects has exactly one entry per row, so every index up to the cursor count is
            // valid.
            for(i = 0; i < lSorted.length; i++) {
                lSorted[i] = lProjects.get(i).cursorIndex;
            }
        }

        return lSorted;
    }

    /**
     * Null-tolerant ordering: the same reference (including two nulls) compares equal, null sorts
     * before any project, and otherwise the result is Project.compareTo.
     */
    public static final class Comparator implements java.util.Comparator<Project> {

        @Override
        public int compare(Project pProject, Project pOtherProject) {

            int lResult;

            if (pProject == pOtherProject) {
                lResult = 0;
            } else if (pProject == null) {
                lResult = -1;
            } else if (pOtherProject == null) {
                lResult = 1;
            } else {
                lResult = pProject.compareTo(pOtherProject);
            }

            return lResult;
        }

    }

    /**
     * Order matters: mCachedVersion -1 is written to the database first, then the per-project
     * rows, the sequence counters, the queued downloads and finally the cache directory are
     * removed.
     */
    public static void delete(Project mProject, Context context) {
        Log.w(TAG, "Deleting `" + mProject.getName() + "`...");

        PGDB mDB = ((IxleBexApp) context.getApplicationContext()).getDB();

        // Set the cached version to -1
        mProject.mCachedVersion = -1;
        mDB.update(mProject);

        // Clear the cached project data
        CacheHelper.clearProjectCache(mProject.getUid());

        // Clear the table endpoints
        List<RfiDoc> rfiReferencesToDelete = CacheHelper.getRfisByProjectUid(mProject.getUid(), context);
        // The RFI list is captured before the rfi table is cleared, so the loop below still has
        // each RFI uid for deleting event_journal and rfi_references rows.
        mDB.clearTableOfProject("comments", mProject.getUid());
        mDB.clearTableOfProject("rfi", mProject.getUid());
        mDB.clearTableOfProject("rfi_labels", mProject.getUid());

        for (RfiDoc rfiReference : rfiReferencesToDelete) {
            mDB.clearTableByRfiUid("event_journal", rfiReference.uid);
            mDB.clearTableByRfiUid("rfi_references", rfiReference.uid);
        }

        // Clear the download seq values set for the project
        SharedPreferences lPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor lEditor = lPreferences.edit();
        // Both download sequence counters go back to 0; the comments key comes from a task
        // instance, the RFI key from a static method.
        lEditor.putInt(new CommentsDownloadTask(mProject.getUid(), (IxleBexApp) context.getApplicationContext()).getSeqKey(), 0);
        lEditor.putInt(RfiDownloadTask.getSeqKey(mProject.getUid()), 0);
        lEditor.apply();

        // Pending downloads for the project are cancelled before its cache directory is deleted
        // recursively.
        DownloadQueueService.cancelDownloadsForProject(mProject.getUid(), context);

        File lCacheDir = FileCacheHelper.getCacheDirForProject(mProject.getUid(), context);
        FileHelper.deleteRecursive(lCacheDir);
    }
}
