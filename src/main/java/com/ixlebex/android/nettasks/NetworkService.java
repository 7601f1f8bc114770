/*
 * A started service that turns download requests into background tasks. Callers use the static
 * download method, which enables this component, packs the request into an intent and starts the
 * service; onStartCommand then picks one of five download Runnables by the request's destination
 * string and submits it to a small fixed thread pool. While alive, the service is registered on
 * the app's event bus so it can log network state changes. When destroyed, it shuts the pool down
 * and unregisters from the bus.
 */
package com.ixlebex.android.nettasks;

import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Log;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.events.ValuedEvent;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class NetworkService extends IntentService {

    public static final String TAG = NetworkService.class.getSimpleName();

    /**
     * The pool is capped at two threads and never exceeds the core count: 8 cores give 2 threads,
     * a single core gives 1.
     */
    private static final int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
    /**
     * Extra keys are prefixed with TAG, so this one is "NetworkService:REQUEST".
     */
    private static final String REQUEST_EXTRA = TAG + ":REQUEST";
    private static final String BUNDLE_EXTRA = TAG + ":" + Bundle.class.getSimpleName();
    private static final String CANCEL_EXTRA = TAG + "CANCEL";
    private static final int QUEUE_SIZE = Math.min(2, NUMBER_OF_CORES);

    /**
     * Possible values under KEY_BUNDLE_DESTINATION in a request bundle; onHandleIntent compares
     * the destination against each of them to pick the task type.
     */
    public static final String
            DESTINATION_PROJECT = "project",
            DESTINATION_ANNOTATION = "annotation",
            DESTINATION_SNAPSHOT = "snapshot",
            DESTINATION_COMMENT = "comment",
            DESTINATION_RFI = "rfi";

    public static final String
            KEY_PROJECT_UID = "project_uid",
            KEY_BUNDLE_DESTINATION = "destination";

    /**
     * Tasks submitted here run off the main thread, at most QUEUE_SIZE at once, and wait in the
     * pool's queue beyond that.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(QUEUE_SIZE);
    private Bus mBus = null;
    private IxleBexApp mApp = null;

    /**
     * Read through isBusy by onTaskRemoved to decide whether the service may stop itself when the
     * user removes the app's task.
     */
    private boolean mDownloadRunning = false;

    public NetworkService() {
        super(TAG);
    }

    @Override
    public void onDestroy() {
        // shutdown accepts no new tasks but lets tasks already submitted run to completion.
        mExecutor.shutdown();

        // Pairs with the register call in onCreate, which is also where mBus is assigned.
        mBus.unregister(this);

        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.v(TAG, String.format("-onTaskRemoved(%s)", rootIntent.toString()));

        // Only an idle service stops here; a busy one keeps running after its task is removed.
        if (!isBusy()) {
            stopSelf();
        }

        super.onTaskRemoved(rootIntent);
    }

    private boolean isBusy() {
        return mDownloadRunning;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(TAG, "Starting Service...");

        // Requires the application class to be IxleBexApp, or this cast throws.
        mApp = (IxleBexApp) getApplicationContext();

        // Registration lets the bus deliver events to the @Subscribe method onNetworkStateChanged.
        mBus = IxleBexApp.getBus();
        mBus.register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, String.format("-onStartCommand(intent, %d, %d)", flags, startId));

        // This bypasses IntentService's own worker queue and handles the intent on the calling
        // thread, which stays cheap because onHandleIntent only builds a task and submits it to
        // mExecutor.
        onHandleIntent(intent);
        // With START_STICKY the system recreates the service after killing it, possibly passing a
        // null intent, which onHandleIntent checks for.
        return START_STICKY;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            Log.w(TAG, "WE HAVE A NULL INTENT!!!");
            return;
        }

        // The request must be a Bundle whose destination string sits under KEY_BUNDLE_DESTINATION
        // and whose project uid sits under KEY_PROJECT_UID.
        final Bundle request = intent.getBundleExtra(REQUEST_EXTRA);
        final String destination = request.getString(KEY_BUNDLE_DESTINATION);

        // Every branch follows the same pattern: read the project uid, log it, build the task for
        // that destination with the app, and submit it.
        if (destination.equals(DESTINATION_PROJECT)) {
            final String projectUid = request.getString(KEY_PROJECT_UID);

            Log.v(TAG, "Downloading project digest " + projectUid);

            final ProjectDownloadTask task = new ProjectDownloadTask(projectUid, mApp);

            mExecutor.submit(task);

        } else if (destination.equals(DESTINATION_ANNOTATION)) {
            final String projectUid = request.getString(KEY_PROJECT_UID);

            Log.v(TAG, "Downloading annotation digest " + projectUid);

            final AnnotationDownloadTask task = new AnnotationDownloadTask(projectUid, mApp);

            mExecutor.submit(task);

        } else if (destination.equals(DESTINATION_SNAPSHOT)) {
            final String projectUid = request.getString(KEY_PROJECT_UID);

            Log.v(TAG, "Downloading snapshot " + projectUid);

            final SnapshotDownloadTask task = new SnapshotDownloadTask(projectUid, mApp);

            mExecutor.submit(task);
        } else if (destination.equals(DESTINATION_COMMENT)) {
            final String projectUid = request.getString(KEY_PROJECT_UID);

            Log.v(TAG, "Downloading comments " + projectUid);

            final CommentsDownloadTask task = new CommentsDownloadTask(projectUid, mApp);

            mExecutor.submit(task);
        } else if (destination.equals(DESTINATION_RFI)) {
            final String projectUid = request.getString(KEY_PROJECT_UID);

            Log.v(TAG, "Downloading rfi " + projectUid);

            final RfiDownloadTask task = new RfiDownloadTask(projectUid, mApp);

            mExecutor.submit(task);
        } else {
            // A request with an unrecognised destination is logged and dropped, with no task
            // submitted.
            Log.w(TAG, "Unknown destination: " + destination);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onNetworkStateChanged(final ValuedEvent<?, ?> aEvent) {

        if (aEvent != null) {
            // isBooleanEvent returns null for events that do not carry a boolean, so only network
            // on/off changes get logged.
            final ValuedEvent<ValuedEvent.BooleanEvent, Boolean> nEvent = aEvent.isBooleanEvent();

            // We don't care about other network events.
            if (nEvent != null) {
                Log.e(TAG, "Network state changed: " + nEvent.getValue() + ".");
            }

        }
    }

    /**
     * Binding is not supported; the service is used only through startService.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Returns null for a null context; otherwise builds an explicit intent for this service.
     */
    private static Intent getServiceIntent(Context mContext) {
        final Intent mServiceIntent;
        if (mContext == null) {
            mServiceIntent = null;
        } else {
            mServiceIntent = new Intent(mContext, NetworkService.class);
            mServiceIntent.putExtra(Intent.EXTRA_DONT_KILL_APP, true);

            try {
                final PackageManager pm = mContext.getPackageManager();
                if (pm != null) {
                    // Explicitly enables the component before it is started, so a service that was
                    // disabled can still run; DONT_KILL_APP keeps the running app alive through
                    // the state change.
                    pm.setComponentEnabledSetting(
                            new ComponentName(mContext.getPackageName(),
                                    NetworkService.class.getName()),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                }
            } catch (Throwable t) {
                // Any failure here is only logged, and the intent is still returned to the caller.
                Log.e(TAG, "Error with PackageManager configuring our Service.", t);
            }
        }
        return mServiceIntent;
    }

    /**
     * Public entry point: starts a download with no extra bundle and the cancel flag false.
     */
    public static void download(final Context context, final Parcelable request) {
        download(context, request, null, false);
    }

    private static void download(final Context context, final Parcelable request,
                                 final Bundle extraBundle, final boolean cancelExtra) {
        // The service is started from the application context rather than from the caller's
        // context.
        final Context aContext = context.getApplicationContext();

        Log.v(TAG, "Download request for `" + request.getClass().getSimpleName() + "`.");

        final Intent mServiceIntent = getServiceIntent(context);

        mServiceIntent.putExtra(REQUEST_EXTRA, request);
        mServiceIntent.putExtra(CANCEL_EXTRA, cancelExtra);

        if (extraBundle != null) {
            mServiceIntent.putExtra(BUNDLE_EXTRA, extraBundle);
        }

        aContext.startService(mServiceIntent);
    }
}
