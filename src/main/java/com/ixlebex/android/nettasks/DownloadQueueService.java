/*
 * Runs a background service that downloads the rows of the "download" table over HTTP, using a
 * two-thread pool, and unzips downloaded sheet archives on a separate single thread. Bus events
 * and the app's online check drive it between online and offline. Going online starts a
 * notification update thread, enters the foreground and schedules every row not at status 4. Going
 * offline stops the pool and clears the static id set sQueue, which records ids already handed to
 * the pool so one row is not scheduled twice. Finished non-sheet rows are deleted at once, while
 * sheet rows are set to status 4, unzipped, then deleted. Static helpers let other code query,
 * count or cancel rows.
 */
package com.ixlebex.android.nettasks;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.github.kevinsawicki.http.HttpRequest;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.activities.SyncActivity;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.DownloadItem;
import com.ixlebex.android.dmodel.Sheet;
import com.ixlebex.android.dmodel.SheetHelper;
import com.ixlebex.android.dmodel.SnapshotDoc;
import com.ixlebex.android.events.DownLoadSkipRequestEvent;
import com.ixlebex.android.events.DownloadsCanceledEvent;
import com.ixlebex.android.events.FileDownloadSuccessEvent;
import com.ixlebex.android.events.LogoutEvent;
import com.ixlebex.android.events.NetworkStatusChangeEvent;
import com.ixlebex.android.events.ProjectDownloadFinishEvent;
import com.ixlebex.android.events.SheetUnzippedEvent;
import com.ixlebex.android.helpers.PGUrlHelper;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Download Service and Worker Queue
 *
 * This is used to download large files in the background.
 *
 * It also monitors the Network status via event and pauses/resumes as the network
 * comes up or down.
 */
public class DownloadQueueService extends Service {

    public final static String TAG = DownloadQueueService.class.getSimpleName();
    /**
     * Used as both core and maximum pool size, so at most two downloads run at once and further
     * runners wait in the pool's unbounded queue.
     */
    public final static int MAX_DOWNLOADS = 2;
    /**
     * The same id is used for startForeground and for the progress updates, so each update
     * replaces the foreground notification instead of adding another.
     */
    public final static int NOTIFICATION_ID = 666;

    private Bus mBus;

    // Offthread unzipping
    private ExecutorService mUnzipPool = null;

 // Multithreaded downloading
    private ThreadPoolExecutor mDownloadPool = null;

    // Current download queue
    private static HashSet<Long> sQueue;

    private NotificationCompat.Builder mBuilder = null;
    private NotificationManager mNotifyManager = null;

    private IxleBexApp mApp;
    /**
     * Guard flag that makes bringOnline and bringOffline do nothing when repeated; the
     * notification loop also polls it as a stop condition.
     */
    private Boolean mIsOnline = false;
    /**
     * The update loop keeps running only while this field still points at its own thread, so
     * nulling it or starting a new loop ends the old one at its next check.
     */
    private Thread mUpdateThread;

    /**
     * Projects that have had a download started; notifyProjectFinishedDownloading compares it with
     * the table to detect projects with nothing left. It is synchronized because download threads
     * add to it while the notification thread reads it.
     */
    private Set<String> projectUids = Collections.synchronizedSet(new HashSet<String>());

    public DownloadQueueService() {
        Log.v(TAG, "DownloadQueueService constructor!");
        // Because sQueue is static, each new service instance replaces the set and discards any
        // ids an earlier instance recorded.
        sQueue = new HashSet<Long>();
        mUnzipPool = Executors.newSingleThreadExecutor();
        // One builder is shared by startForeground and the update loop, which later adds progress
        // and text to it.
        mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_pg_notification)
                .setOnlyAlertOnce(true)
                .setPriority(1)
                .setContentTitle("IxleBex Downloading...");
    }

    private void setup(IxleBexApp app) {
        mApp = app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate Service...");

        // Get context and PG App
        setup((IxleBexApp)getApplicationContext());
        // Registering here lets the network, cancel, logout and skip events reach this instance.
        mBus = IxleBexApp.getBus();
        mBus.register(this);

        mNotifyManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        // Make the sync activity
        Intent toLaunch = new Intent(getApplicationContext(), SyncActivity.class);
        toLaunch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The millisecond clock, truncated to int, serves as the request code so this
        // PendingIntent differs from others for the same activity; FLAG_UPDATE_CURRENT refreshes a
        // matching one.
        int requestID = (int) System.currentTimeMillis(); //unique requestID to differentiate between various notification with same NotifId
        PendingIntent intentBack = PendingIntent.getActivity(getApplicationContext(),requestID,toLaunch,PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(intentBack);

        // Spin up the unzip pool
        populateUnzipPool();

        // Unzipping of rows left at status 4 is resumed above whether or not the network is up,
        // since those files are already on disk; downloads start only when online.
        if (isNetworkAvailable()) {
            bringOnline();
        }
    }

    @Override
    public void onDestroy() {
        // Going offline first stops the pool and the foreground state, before the bus is
        // unregistered.
        bringOffline();
        mBus.unregister(this);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.v(TAG, "Start Service...Received intent, bringing queue to life!");

        // Ignore if offline
        if (isNetworkAvailable()) {
            bringOnline();
        } else {
            Log.v(TAG, "Not online, ignoring start request...");
        }

        // Every start request re-checks the network; bringOnline does nothing if the service is
        // already online.
        return super.onStartCommand(intent,flags,startId);
    }


    // We aren't bound to any of our callers
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means callers cannot bind; the service is only started.
        return null;
    }


    /**
     * mIsOnline is set before the loop starts, because the loop's condition reads it and would
     * exit at once otherwise. The pool is filled last, after the foreground notification exists.
     */
    private void bringOnline() {
        Log.v(TAG, "Bringing online...");
        if (!mIsOnline) {
            mIsOnline = true;
            startUpdateNotificationLoop();
            startForeground(NOTIFICATION_ID, mBuilder.build());
            // Filling the pool ends in killCheck, so with no schedulable rows the service goes
            // straight back offline: online, foreground, then offline again.
            populateDownloadPool();
        } else {
            Log.v(TAG, "Already online!");
        }
    }

    private void bringOffline() {
        Log.v(TAG, "Bringing offline...");
        if (mIsOnline) {
            mIsOnline = false;
            // Clearing the field ends the notification loop at its next check, which can be up to
            // one two-second sleep later.
            mUpdateThread = null;
            // Purging interrupts running downloads and empties sQueue, so every remaining row can
            // be scheduled again when the service next goes online.
            purgeDownloadPool();
            // Passing true also removes the notification.
            stopForeground(true);
        } else {
            Log.v(TAG, "Already offline!");
        }
    }

    @Subscribe
    public void onNetworkStatusChange(NetworkStatusChangeEvent event) {
        Log.v(TAG, "Event: Network Status changed, seeing if we can push.");
        // Each network change re-reads the online state instead of trusting the event's contents.
        if (isNetworkAvailable()) {
            Log.w(TAG, "Network up!  Checking the database for new items ...");
            bringOnline();
        } else {
            Log.w(TAG, "Network down -- killing threads");
            bringOffline();
        }
    }


    @Subscribe
    public void onDownloadsCanceled(DownloadsCanceledEvent event) throws InterruptedException {
        // Rows were deleted elsewhere, so running jobs are killed and the pool is rebuilt from the
        // rows that remain. The purge can block for up to 10 seconds on the delivering thread,
        // which is the main thread when the event comes from cancelDownloadsForProject.
        purgeDownloadPool();
        populateDownloadPool();
    }


    @Subscribe
    public void onLogout(LogoutEvent event) {
        Log.v(TAG, "Event:  Logout");
        bringOffline();
    }



    @Subscribe
    public void onSkipDownload(DownLoadSkipRequestEvent event) {
        // The id is narrowed to int here and cast back to long below, because sQueue holds Long
        // keys and an Integer argument would never match them.
        int id = Integer.valueOf(event.getItemId());
        Log.v(TAG, "Event: Skip download=" + id);
        DownloadItem item = CacheHelper.getDownload(id, getApplicationContext());
        // Deleting the row keeps populateDownloadPool from picking it up again.
        if (item != null) item.delete(getApplication());
        synchronized (sQueue) { sQueue.remove((long) id); }
        // Refilling lets another row take the freed slot.
        populateDownloadPool();
    }


    private void createdDownloadPool() {
        // Fixed size of two threads with zero keep-alive time and an unbounded
        // LinkedBlockingQueue, so execute queues extra runnables instead of rejecting them.
        mDownloadPool = new ThreadPoolExecutor(
                MAX_DOWNLOADS, MAX_DOWNLOADS,
                0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>());
    }


    private String getNotificationText() {
        // n counts every row in the table, including sheets at status 4 awaiting unzip and failed
        // rows at status 2.
        int n = DownloadQueueService.count(this);
        return ( (n==1) ? "Downloading 1 file..." : String.format("Downloading %d files...", n) );
    }

    private void startUpdateNotificationLoop() {
        // count is the largest row total seen, and increment is how many of those rows are gone,
        // shown as progress out of count. For example, count 5 with 3 rows left gives increment 2
        // and a bar at 2 of 5. When no rows are left, increment equals count, and if progress was
        // shown the loop posts "Download complete" and clears the notification.
        mUpdateThread = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean downloadStarted = false;
                int count = DownloadQueueService.count(getApplication());

                while (mUpdateThread == Thread.currentThread() && mIsOnline) {
                    if(count < DownloadQueueService.count(getApplication())){
                        count = DownloadQueueService.count(getApplication());
                    }
                    String notificationText = getNotificationText();
                    if(count != 0){
                        int increment = count - DownloadQueueService.count(getApplication());
                        // downloadStarted ensures the completion notice follows at least one
                        // progress update, so it is posted once per run of downloads rather than
                        // on every idle tick.
                        if(count == increment && downloadStarted) {

                            mBuilder.setContentText("Download complete") // Removes the progress bar
                                    .setProgress(0,0,false);
                            mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
                            // The completion notice is posted and then cancelled right away, which
                            // removes the notification, including the foreground one that shares
                            // the id.
                            mNotifyManager.cancel(NOTIFICATION_ID);
                            downloadStarted = false;
                        } else if(count != increment) {
                            downloadStarted = true;
                            // The arguments are maximum, current and indeterminate, so the bar
                            // shows finished rows out of the largest total seen.
                            mBuilder.setProgress(count,increment,false)
                                    .setContentText(notificationText);
                            mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
                        }
                    }
                    try {
                        // The loop polls the table every two seconds.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        Log.e(TAG, "sleep failure");
                    }
                    // After the sleep, count is only refreshed while it is zero; otherwise it
                    // changes only through the raise at the top of the loop.
                    if(count == 0){
                        count = DownloadQueueService.count(getApplication());
                    }
                    // Each tick also checks for projects that no longer have any rows.
                    notifyProjectFinishedDownloading();
                }
            }
        });
        mUpdateThread.start();
    }

    private void notifyProjectFinishedDownloading() {
        // Lists each project that still has at least one row in the table, whatever its status.
        String query = "SELECT DISTINCT project_uid from download GROUP BY project_uid";
        Cursor cursor = mApp.getDB().getDb().rawQuery(query, null);
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop below
        // is skipped.
        cursor.moveToFirst();

        Set<String> ongoingProject = new HashSet<>();
        while (!cursor.isAfterLast()) {
            String projectUid = cursor.getString(cursor.getColumnIndex("project_uid"));
            ongoingProject.add(projectUid);
            cursor.moveToNext();
        }

        Set<String> copy = new HashSet<>();
        // The copy is made while holding the set's lock, since addAll iterates the source and a
        // synchronized set needs manual locking during iteration.
        synchronized (projectUids) {
            copy.addAll(projectUids);
        }
        // What remains are projects seen downloading that now have no rows. Example: projectUids
        // {A, B} and table {B} leave {A}, so the event fires and projectUids becomes {B}.
        copy.removeAll(ongoingProject);
        if (!copy.isEmpty()) {
            IxleBexApp.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The event carries an empty string rather than the finished project's uid,
                    // and it is posted on the UI thread.
                    mBus.post(new ProjectDownloadFinishEvent(""));
                }
            });
            projectUids.clear();
            projectUids.addAll(ongoingProject);
        }

        cursor.close();
    }

    /**
     * Returns false when the id is already present, which is how populateDownloadPool avoids
     * scheduling a row twice.
     */
    private static boolean queueAdd(long id) {
        synchronized (sQueue) {
            return sQueue.add(id);
        }
    }

    private static int queueSize() {
        synchronized (sQueue) {
            return sQueue.size();
        }
    }

    /**
     * Goes offline when no ids are scheduled; rows at status 4 are never scheduled, so they do not
     * keep the service online.
     */
    private void killCheck() {
        int n = queueSize();
        if(n == 0){
            Log.v(TAG,"Kill checking... passed! no jobs!");
            bringOffline();
        } else {
            Log.v(TAG,"Kill checking... failed! Active Jobs: " + n);
        }
    }

    // Searches for downloaded sheets waiting to be unzipped and kick starts them
    private void populateUnzipPool() {
        Log.w(TAG, "Searching for things to unzip...");

        // Check the database for pending queue items
        ContentResolver cr = mApp.getContentResolver();
        // Status 4 is the value download() saves after a sheet file arrives, so these rows are
        // downloaded but not yet unzipped. Rows whose sheet is not in the cache are skipped and
        // stay in the table.
        Cursor cursor = cr.query(DownloadItem.EMPTY.getContentUri(),
                DownloadItem.EMPTY.getColumns(),
                "download_status = ?",
                new String[]{String.valueOf(4)},
                null);

        if(cursor != null){
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                DownloadItem item = DownloadItem.EMPTY.fromCursor(cursor);
                Sheet sheet = CacheHelper.getSheet(item.uid, mApp);
                if(sheet != null) {
                    File output = new File(item.file);
                    unzipSheet(output, sheet, item.id);
                }
                cursor.moveToNext();
            }
            cursor.close();
        }
    }

    // Search for new downloads and start them
    private void populateDownloadPool() {

        // Without a connection nothing is scheduled, and the early return also skips killCheck.
        if(!isNetworkAvailable()) {
            Log.w(TAG,"Not populating due to internet connectivity loss");
            return;
        }

        //lazy init!
        if(mDownloadPool == null)
            createdDownloadPool();

        // Check the database for pending queue items
        ContentResolver cr = mApp.getContentResolver();
        // Every row not at status 4 is selected, including failed rows at status 2, so failed
        // downloads are tried again whenever the pool is refilled.
        Cursor cursor = cr.query(DownloadItem.EMPTY.getContentUri(),
                DownloadItem.EMPTY.getColumns(),
                "download_status != ?",
                new String[]{String.valueOf(4)},
                null);
        assert(cursor != null);
        Log.v(TAG, "Populating the download pool... potential: " + cursor.getCount());

        // Find/use an available slot
        cursor.moveToFirst();
        int used = 0;
        while (!cursor.isAfterLast()) {

            // Ids already running or waiting make queueAdd return false, so repeated calls only
            // schedule new rows.
            long id = cursor.getLong(cursor.getColumnIndex("_id"));
            int status = cursor.getInt(cursor.getColumnIndex("download_status"));
            // The query already excludes status 4, so this branch only logs.
            if(status == 4) {
                Log.e(TAG, "WTF");
            } else if(queueAdd(id)) {
                mDownloadPool.execute(new DownloadRunner(id));
                used++;
            }
            cursor.moveToNext();
        }
        Log.v(TAG, "Populated the download pool! used: " + used);
        cursor.close();
        // If no ids are scheduled after the scan, killCheck takes the service offline.
        killCheck();
    }

    // Takes a queue item and pulls it down
    private void download(DownloadItem item) throws Exception {

        // Builds the URL for the row's type, streams the response into item.file, then finishes
        // the row by its type. Any exception propagates to DownloadRunner, which marks the row
        // failed.
        final String projectUid =  item.project;
        final String uid = item.uid;
        final String downloadType = item.downloadType;

        URL url = null;
        String base = mApp.getApiServer();

        // The project is recorded before the request, so it counts as in progress until its rows
        // are gone.
        projectUids.add(projectUid);

        if (downloadType.equalsIgnoreCase("download_item_attachment")) {
            url = PGUrlHelper.getAttachAssetURL(base,projectUid,uid);
        }
        else if (downloadType.equalsIgnoreCase("download_item_photo")) {
            url = PGUrlHelper.getPhotoSourceAssetURL(base,projectUid,uid);
        }
        else if (downloadType.equalsIgnoreCase("download_item_photo_thumb")) {
            url = PGUrlHelper.getPhotoThumbAssetURL(base,projectUid,uid);
        }
        else if (downloadType.equalsIgnoreCase("download_item_sheet")) {
            url = PGUrlHelper.getSheetAssetURL(base, projectUid, uid);
        }
        else if (downloadType.equalsIgnoreCase("download_item_snapshot")) {
            // Snapshot types take their URLs from the cached SnapshotDoc rather than PGUrlHelper,
            // and the avatar type uses the row's description as the URL.
            SnapshotDoc snapshotDoc = CacheHelper.getSnapshotDoc(item.uid, mApp);
            url = new URL(snapshotDoc.sourceFileUrl);
        }
        else if (downloadType.equalsIgnoreCase("download_item_snapshot_thumb")) {
            SnapshotDoc snapshotDoc = CacheHelper.getSnapshotDoc(item.uid, mApp);
            url = new URL(snapshotDoc.thumbFileUrl);
        }
        else if (downloadType.equalsIgnoreCase("download_user_avatar")){
            Log.v(TAG, "the url for user avatar" + item.description);
            url = new URL(item.description);
        }

        Log.v(TAG, "--------------");
        Log.v(TAG, "Starting download for: " + item.uid);
        Log.v(TAG, "From: " + url);
        Log.v(TAG, "To:   " + item.file);

        HttpRequest request = HttpRequest.get(url)
                .followRedirects(true);

        // Check error on download
        if (!request.ok() && request.code() != 303) {
            Log.e(TAG, "ERROR DOWNLOADING:" + url);
            Log.e(TAG, " error : " + request.body());
            throw new Exception("Status Error");
        }

        File output = new File(item.file);
        Log.v(TAG,"^ the file path: " + output.exists() + " :  " + output.getAbsolutePath());
        // The response body is written straight to the row's file path.
        request.receive(output);
        Log.v(TAG, "Finished downloading: " + item.file);


        //Unzip ldp file for sheet
        if(downloadType.equalsIgnoreCase("download_item_sheet")) {
            Sheet sheet = CacheHelper.getSheet(item.uid, mApp);
            // The sheet row is saved at status 4 before it is queued for unzipping, so if the
            // unzip never completes, populateUnzipPool picks the row up on the next onCreate.
            synchronized (sQueue) { sQueue.remove(item.id); }
            item.status = 4;
            item.save(mApp);
            unzipSheet(output, sheet, item.id);
        } else {
            // Other types are finished here: the id is released, the row deleted, and the success
            // event posted on the UI thread.
            synchronized (sQueue) { sQueue.remove(item.id); }
            item.delete(mApp);
            IxleBexApp.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBus.post(new FileDownloadSuccessEvent(item));
                }
            });

        }

        // When the last scheduled id drains, the pool is refilled on the UI thread to pick up rows
        // added meanwhile or left at status 2. If none remain, that call's killCheck takes the
        // service offline.
        IxleBexApp.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(queueSize() == 0) populateDownloadPool();
            }
        });
    }



    private boolean isNetworkAvailable(){
        // Delegates to the application's online check; every scheduling path consults it.
        return mApp.checkOnline();
    }



    // Kills off the download pool
    private void purgeDownloadPool() {
        // shutdownNow interrupts running workers and drops waiting runnables, and the wait is
        // capped at 10 seconds. The field is nulled so the next populate builds a fresh pool, and
        // sQueue is cleared so every row can be scheduled again.
        if(mDownloadPool != null) {
            mDownloadPool.shutdownNow();
            try {
                mDownloadPool.awaitTermination(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Log.e(TAG, "purgeDownloadPool interrupted!", e);
            }
            mDownloadPool = null;
            synchronized (sQueue) { sQueue.clear(); }
        }
    }


    // download worker thread,
    private class DownloadRunner implements Runnable {

        private long mDownloadId;

        /**
         * Only the row id is kept; the row is reloaded when the runner starts, since it may have
         * been deleted or changed while waiting in the queue.
         */
        public DownloadRunner(long downloadId) {
            mDownloadId = downloadId;
        }
        @Override
        public void run() {

            Log.v(TAG, "Downloading: " + mDownloadId);

            DownloadItem item = CacheHelper.getDownload(mDownloadId, mApp);
            // A row deleted while its runner waited is skipped.
            if(item == null){
                Log.e(TAG, "the item id is: " + mDownloadId);
                return;
            }

            // Thread.interrupted also clears the interrupt flag; a null pool means a purge
            // happened after this runner was queued.
            if(Thread.interrupted() ||  mDownloadPool == null){
                Log.w(TAG, "Canceling download as our pool is gone!");
                return;
            }

            // When offline, the id is released so a later populate can schedule the row again.
            if(!isNetworkAvailable()) {
                synchronized (sQueue) { sQueue.remove(mDownloadId); }
                return;
            }

            // attempt
            try {
                // Status 1 is saved before the request starts.
                item.status = 1;
                item.save(mApp);
                download(item);
            } catch (Exception e) {
                Log.e(TAG, "Error downloading!");
                Log.e(TAG, "Exception: " + e.getMessage(), e);
                synchronized (sQueue) { sQueue.remove(mDownloadId); }
                // The row may have been deleted by a skip or cancel during the attempt; only a row
                // that still exists is saved as status 2, which populateDownloadPool reschedules.
                if(item.exists(mApp)) {
                    Log.e(TAG, "item exist ");
                    item.status = 2;
                    item.save(mApp);
                } else {
                    Log.w(TAG, "Item already purged: "+mDownloadId);
                }
            }
        }
    }






    // Unzips a downloaded sheet off the main thread
    private class SheetUnzipRunnable implements Runnable {

        /**
         * Runs on the single-thread unzip pool, so sheets are unzipped one at a time.
         */
        private File mZipFile;
        private File mThumbCache;
        private Sheet mSheet;
        private long mDownloadId;
        private Handler mainThread;

        public SheetUnzipRunnable(Sheet sheet, File zipFile, File thumbCache, long downloadId) {
            mZipFile = zipFile;
            mThumbCache = thumbCache;
            mSheet = sheet;
            mDownloadId = downloadId;
            // Bound to the main looper, so the follow-up bus posts and row deletion happen on the
            // main thread.
            mainThread = new Handler(Looper.getMainLooper());
        }

        @Override
        public void run() {
            try {
                // On IOException the row stays at status 4, and the next onCreate retries it
                // through populateUnzipPool.
                SheetHelper.unzipSheet(this.mZipFile, this.mThumbCache);
                Log.v(TAG, "Finished unzipping " + mZipFile);
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        mBus.post(new SheetUnzippedEvent(mSheet));
                        // The row is read before it is deleted, and that same object is passed to
                        // the success event afterwards.
                        DownloadItem item = CacheHelper.getDownload(mDownloadId,getApplicationContext());
                        if(item != null) {
                            item.delete(mApp);
                        } else {
                            Log.e(TAG,"Download item null: "+mDownloadId);
                        }

                        IxleBexApp.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mBus.post(new FileDownloadSuccessEvent(item));
                            }
                        });

                    }
                });
            } catch (IOException e) {
                Log.e(TAG, "Error unzipping: " + mZipFile);
                e.printStackTrace();
            }
        }
    }
    
    // Queues a downloaded sheet zip for unzipping into the sheet's cache dir
    private final void unzipSheet(File zipFile, Sheet sheet, long downloadId) {
        // The archive is extracted into the sheet's cache directory, and the work is queued behind
        // any earlier unzips.
        File cache = sheet.getCacheDir(getBaseContext());
        Log.v(TAG, "Unzip Sheet: " + sheet.uid + " ("+sheet.name+")");
        Log.v(TAG, "File: "+zipFile);
        SheetUnzipRunnable t = new SheetUnzipRunnable(sheet, zipFile,cache,downloadId);
        mUnzipPool.execute(t);
    }




    /*
     *  Public Static helper methods
     */

    /**
     * Cancel all the downloads
     * @param context context
     */
    static public void cancelAll(Context context) {
        // Empties the table directly and posts no DownloadsCanceledEvent, unlike
        // cancelDownloadsForProject, so downloads already in the pool are not purged here.
        IxleBexApp app = (IxleBexApp)context.getApplicationContext();
        app.getDB().clearTable("download");
    }

    /**
     * Check if a sheet is downloading
     * @param uid uid of a sheet
     * @param ctx context
     * @return true if downloading
     */
    static public boolean isSheetDownloading(String uid, Context ctx) {
        // Each helper below passes the type string that download() uses to choose the URL for that
        // kind of row.
        return isDownloading(uid, "download_item_sheet", ctx);
    }

    /**
     * check if an attachment is downloading
     * @param uid uid of an attachment
     * @param ctx context
     * @return true if downloading
     */
    static public boolean isAttachmentDownloading(String uid, Context ctx) {
        return isDownloading(uid, "download_item_attachment", ctx);
    }

    /**
     * check if a Photo source file is downloading
     * @param uid uid of a photo
     * @param ctx context
     * @return true if downloading
     */
    static public boolean isPhotoSourceFileDownloading(String uid, Context ctx) {
        return isDownloading(uid, "download_item_photo", ctx);
    }

    /**
     * find if thumbnail page of photo is downloading.
     * @param uid uid of the photo
     * @param ctx context
     * @return  true if downloading
     */
    static public boolean isPhotoThumbFileDownloading(String uid, Context ctx) {
        return isDownloading(uid, "download_item_photo_thumb", ctx);
    }

    /**
     * check if a snapshot source file is downloading
     * @param uid uid of the snapshot
     * @param ctx context
     * @return true if it's downloading
     */
    static public boolean isSnapshotSourceFileDownloading(String uid, Context ctx) {
        return isDownloading(uid, "download_item_snapshot", ctx);
    }

    /**
     * check if snapshot thumbnail is downloading
     * @param uid snapshot uid
     * @param ctx context
     * @return true if snapshot thumbnail is downloading
     */
    static public boolean isSnapshotThumbFileDownloading(String uid, Context ctx) {
        return isDownloading(uid, "download_item_snapshot_thumb", ctx);
    }

    /**
     * cancel all downloads for a given project
     * @param project project id
     * @param ctx context
     */
    static public void cancelDownloadsForProject(String project, Context ctx) {
        // Deletes the project's rows through the content resolver, then posts
        // DownloadsCanceledEvent on the main thread so a running service purges its pool and
        // rebuilds it from the remaining rows.
        int removed = ctx.getContentResolver().delete(DownloadItem.EMPTY.getContentUri(),
                "project_uid = ?", new String[]{project});
        Log.v(TAG, "Canceled " + removed + "downloads for " + project + "!");

        Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            @Override
            public void run() {
                Bus b  = IxleBexApp.getBus();
                b.post(new DownloadsCanceledEvent());
            }
        });
    }


    /**
     * count the number of download items
     * @param ctx context
     * @return  number of download items
     */
    static private int count(Context ctx){

        // Counts every row, whatever its status.
        Cursor cursor = ctx.getContentResolver().query(DownloadItem.EMPTY.getContentUri(),
                DownloadItem.EMPTY.getColumns(),
                null,null,null);
        int n = cursor.getCount();
        cursor.close();
        return n;
    }

    /**
     * count the number of download items for a particular project
     * @param project project id
     * @param ctx context
     * @return number of download items for the project
     */
    static public int downloadsForProject(String project, Context ctx){
        // Counts the project's rows at any status, including failed and awaiting-unzip ones.
        Cursor cursor = ctx.getContentResolver().query(DownloadItem.EMPTY.getContentUri(),
                DownloadItem.EMPTY.getColumns(),
                "project_uid = ?", new String[]{project},
                null);
        int n = cursor.getCount();
        cursor.close();
        return n;
    }


    static private boolean isDownloading(String uid, String downloadType, Context ctx) {
        boolean exists = false;
        // A null or empty uid returns false without querying the table.
        if(uid != null && !uid.isEmpty()) {
            Cursor cursor = ctx.getContentResolver().query(DownloadItem.EMPTY.getContentUri(),
                    DownloadItem.EMPTY.getColumns(),
                    "uid = ? AND download_type = ?",
                    new String[]{uid, downloadType},
                    null);

            cursor.moveToFirst();
            // A row of the given type and uid at any status, including failed ones, counts as
            // downloading.
            exists = (cursor.getCount() != 0);
            cursor.close();
        }
        return exists;
    }

}
