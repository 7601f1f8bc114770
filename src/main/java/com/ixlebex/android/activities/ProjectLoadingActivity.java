/*
 * Shows a loading screen for the project named by the "uid" intent extra and queues project,
 * annotation, snapshot and comment downloads for it through NetworkService. It listens on the
 * app-wide bus from creation until destruction and ignores completion events for other projects.
 * When the project digest arrives it also requests rfi data. Once both the project digest and the
 * annotation digest have finished, it opens GridActivity for the same project; snapshot, comment
 * and rfi downloads are not waited for.
 */
package com.ixlebex.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.dmodel.Project;
import com.ixlebex.android.events.AnnotationDigestDownloadedEvent;
import com.ixlebex.android.events.ProjectDigestDownloadedEvent;
import com.ixlebex.android.helpers.FileCacheHelper;
import com.ixlebex.android.nettasks.NetworkService;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

/**
 * The activity shown while a project is downloading the latest API data.
 *
 */
public class ProjectLoadingActivity extends IxleBexBaseActivity {

    public static final String TAG = ProjectLoadingActivity.class.getSimpleName();

    Project mProject;

    Bus mBus;

    /**
     * These two flags record which of the two awaited completions have arrived; only
     * continueIfReady reads them.
     */
    private boolean digestDone = false;
    private boolean annotationsDone = false;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.project_loading);

        mBus = IxleBexApp.getBus();
        // Registration comes before the download requests, so completion events posted after them
        // reach this activity.
        mBus.register(this);

        String uid = getIntent().getStringExtra("uid");
        IxleBexApp app = (IxleBexApp) getApplicationContext();
        // Every bus handler compares event uids against this project's uid.
        mProject = (Project) app.getDB().getFirst(Project.EMPTY, uid);

        downloadProject(mProject);

        setTitle(mProject.getName());
    }

    /**
     * Events are received from creation until destruction, so completion events posted while
     * paused are still seen here.
     */
    @Override
    public void onDestroy () {
        super.onDestroy();
        mBus.unregister(this);
    }

    final void downloadProject (Project aProject) {
        Log.v(TAG, "Starting download for: " + aProject.getUid());

        FileCacheHelper.createCacheForProject(aProject.getUid(), getApplicationContext());

        // Each request is a fresh Bundle holding a destination and the project uid.
        Bundle mBundle = new Bundle();
        mBundle.putString("destination", "project");
        mBundle.putString("project_uid", aProject.getUid());
        NetworkService.download(this, mBundle);

        mBundle = new Bundle();
        mBundle.putString("destination", "annotation");
        mBundle.putString("project_uid", aProject.getUid());
        NetworkService.download(this, mBundle);

        mBundle = new Bundle();
        mBundle.putString("destination", "snapshot");
        mBundle.putString("project_uid", aProject.getUid());
        NetworkService.download(this, mBundle);

        mBundle = new Bundle();
        mBundle.putString("destination", "comment");
        mBundle.putString("project_uid", aProject.getUid());
        NetworkService.download(this, mBundle);
    }

    public void continueIfReady () {
        // The two events may arrive in either order: if annotations finish first, their flag is
        // set and this check fails; when the digest arrives later, both flags are true and
        // GridActivity starts.
        if (digestDone && annotationsDone) {
            Intent mIntent = new Intent(this, GridActivity.class);
            mIntent.putExtra("uid", mProject.getUid());
            startActivity(mIntent);
        }
    }

    @Subscribe
    public void onProjectComplete (ProjectDigestDownloadedEvent event) {
        // The bus is shared app-wide, so events for other projects are skipped.
        if (mProject.getUid().equals(event.getUid())) {
            Log.v(TAG, "Receive project digest finished: " + event.getUid());
            Bundle mBundle = new Bundle();
            // Rfi data is requested only after this project's digest has finished.
            mBundle.putString("destination", "rfi");
            mBundle.putString("project_uid", event.getUid());
            NetworkService.download(this, mBundle);

            digestDone = true;
            continueIfReady();
        }
    }

    @Subscribe
    public void onAnnotationsComplete (AnnotationDigestDownloadedEvent event) {
        if (mProject.getUid().equals(event.getUid())) {
            Log.v(TAG, "Receive annotation finished: " + event.getUid());

            annotationsDone = true;
            continueIfReady();
        }
    }

}
