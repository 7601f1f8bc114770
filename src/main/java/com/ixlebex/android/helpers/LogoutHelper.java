/*
 * Logs the user out off the main thread. It stops the push and download services, empties the
 * database tables and deletes the whole ixlebex cache tree. It then clears the default shared
 * preferences while keeping the API server setting. startLogout hands the context to an AsyncTask,
 * whose background step runs logout.
 */
package com.ixlebex.android.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.dmodel.PGDB;
import com.ixlebex.android.domain.helpers.FileHelper;
import com.ixlebex.android.nettasks.DownloadQueueService;
import com.ixlebex.android.push.PushQueueService;

import org.jetbrains.annotations.NotNull;

public class LogoutHelper {
    public static final String TAG = LogoutHelper.class.getSimpleName();

    public static final void startLogout(@NotNull Context appContext) {
        new AsyncTask<Void, Void, Void>() {
            Context context;
            // Stores the context on the task and returns the task itself, so execute can be
            // chained in the same expression.
            public AsyncTask<Void, Void, Void> init(Context context ) {
                this.context = context;
                return this;
            }
            @Override
            protected Void doInBackground(Void... params) {
                logout(context);
                return null;
            }
        }.init(appContext).execute();
    }

    static void logout(Context context) {
        Log.d(TAG, "Logging out...");
        context.stopService(new Intent(context, PushQueueService.class));
        context.stopService(new Intent(context, DownloadQueueService.class));

        PGDB db = ((IxleBexApp) context.getApplicationContext()).getDB();
        db.clearAllTables();
        // The cache root is chosen from the storage preference, so the directory is resolved here,
        // before preferences are cleared below.
        FileHelper.deleteRecursive(FileCacheHelper.getIxlebexCacheDirectory(context));

        IxleBexApp app = (IxleBexApp) context.getApplicationContext();
        String server = app.getApiServer(); // Save the api server prefix before clearing prefs
        SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = sPrefs.edit();
        mEditor.clear();
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so
        // the setApiServer call that follows sees the cleared map.
        mEditor.apply();
        app.setApiServer(server); // Restore api server

        // Queued downloads are cancelled last, after the services have been asked to stop and
        // local data has been removed.
        DownloadQueueService.cancelAll(context);
    }
}
