/*
 * Shows one file attached to an RFI as either a video or an image, and offers actions to open its
 * sheet or remove it from the RFI. getLaunchIntent packs the project uid, RFI uid, referenced
 * item, fetcher arguments, destination type and lock flag into extras. onCreate copies these into
 * fields, starts an asynchronous fetch whose result goes to displayFile, and keeps the
 * subscription so onDestroy can cancel it. The menu callbacks then read the same fields to show or
 * hide items and to carry out a link or a delete.
 */
package com.ixlebex.android.activities;

import androidx.appcompat.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.ResourceFetcher;
import com.ixlebex.android.core.interfaces.RfiReferencedItem;
import com.ixlebex.android.dmodel.AssetReference;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.features.rfi.data.RfiReferenceRepository;
import com.ixlebex.android.features.snapshots.Snapshot;
import com.ixlebex.android.genericviews.PicassoView;
import com.ixlebex.android.photos.extensions.UriExtensionsKt;
import com.ixlebex.pgfoundation.ProjectUid;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class RfiReferenceDetailActivity extends BaseProjectScopedActivity {

    /**
     * Extra keys shared by getLaunchIntent and onCreate; the project and RFI uids use the literal
     * keys "project_uid" and "rfi_uid", which must match in both places.
     */
    public static final String REFERENCE = "reference";
    public static final String REF_RESOURCE_FETCHER_ARGS = "ref_resource_fetcher_args";
    public static final String REF_DEST_TYPE = "ref_dest_type";
    public static final String REF_VIEW_LOCKED = "ref_view_locked";

    private RfiReferencedItem rfiReferencedItem;
    private RfiReferenceRepository rfiReferenceRepository;
    private String rfiUid;
    private String projectUid;
    private String destinationType;
    private boolean referenceIsLocked;

    private PicassoView picassoView;
    private VideoView videoView;
    private Disposable disposable;

    /**
     * The reference travels as a Parcelable extra and is read back with getParcelableExtra, and
     * the fetcher arguments are read back as ResourceFetcher.Args, so both must be parcelable
     * types.
     */
    public static Intent getLaunchIntent(
            Context context,
            String projectUid,
            String rfiUid,
            RfiReferencedItem reference,
            ResourceFetcher.Args.PG pgAssetArgs,
            String destinationType,
            boolean isLocked) {

        final Intent intent = new Intent(context, RfiReferenceDetailActivity.class);
        intent.putExtra("project_uid", projectUid);
        intent.putExtra("rfi_uid", rfiUid);
        intent.putExtra(REFERENCE, reference);
        intent.putExtra(REF_RESOURCE_FETCHER_ARGS, pgAssetArgs);
        intent.putExtra(REF_DEST_TYPE, destinationType);
        intent.putExtra(REF_VIEW_LOCKED, isLocked);

        return intent;
    }

    @Override
    public ProjectUid getProjectUidArg() {
        // Reads the extra on each call instead of the projectUid field, so it works even before
        // onCreate has filled that field.
        return new ProjectUid(getIntent().getStringExtra("project_uid"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rfi_ref);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final Intent launchIntent = getIntent();
        projectUid = launchIntent.getStringExtra("project_uid");
        rfiUid = launchIntent.getStringExtra("rfi_uid");
        // Null when the extra is absent; the remove action skips the delete in that case, and
        // linkToSheet returns because null is not a Snapshot.
        rfiReferencedItem = launchIntent.getParcelableExtra(REFERENCE);
        // A missing flag defaults to false, which means unlocked, so the remove action is shown.
        referenceIsLocked = launchIntent.getBooleanExtra(REF_VIEW_LOCKED, false);
        destinationType = launchIntent.getStringExtra(REF_DEST_TYPE);

        rfiReferenceRepository = new RfiReferenceRepository(IxleBexApp.getApp(getApplicationContext()));

        // This is the support action bar backed by the toolbar installed above, so the title
        // is set only when it exists.
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.rfi_ref_title);
            actionBar.setHomeButtonEnabled(true);
        }

        picassoView = (PicassoView) findViewById(R.id.photo_detail_image);

        videoView = (VideoView) findViewById(R.id.video_detail_view);
        // Attach playback controls once the video size is known
        videoView.setOnPreparedListener(mediaPlayer -> {
            // Each video size change builds a new MediaController anchored to the video view;
            // show(0) keeps the controls up with no timeout.
            mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
                MediaController mediaController = new MediaController(this);
                videoView.setMediaController(mediaController);
                mediaController.setAnchorView(videoView);
                mediaController.show(0);
            });
        });

        // The subscription is kept in a field so onDestroy can dispose it; a failed fetch is only
        // logged, so neither view is ever made visible.
        disposable = new ResourceFetcher(this)
                .getFile((ResourceFetcher.Args) launchIntent.getParcelableExtra(REF_RESOURCE_FETCHER_ARGS))
                .subscribe(this::displayFile,
                        throwable -> Log.e("RfiReferenceDetail", "Could not load reference file", throwable));
    }

    /**
     * Chooses the view by asking whether the file URI is a video; for example, a video file makes
     * the VideoView visible and starts playback at once, and any other file goes to the
     * PicassoView. Only the chosen view's visibility is changed here.
     */
    protected void displayFile(File file) {
        final Uri uri = Uri.fromFile(file);

        if (UriExtensionsKt.isVideo(uri, this)) {
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoURI(uri);
            videoView.start();
        } else {
            picassoView.setVisibility(View.VISIBLE);
            picassoView.setFile(file);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a fetch that is still running, so displayFile is not called on views of
        // a destroyed activity.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.menu_rfi_reference_edit, menu);

        MenuItem linkItem = menu.findItem(R.id.action_link_to_sheet);
        // Compares the enum constant name with the extra string; a null or different destination
        // type hides the link action.
        if (AssetReference.AssetType.SNAPSHOT.name().equals(destinationType)) {
            linkItem.setVisible(true);
        } else {
            linkItem.setVisible(false);
        }

        MenuItem removeItem = menu.findItem(R.id.action_remove);
        // Locked references cannot be removed, so the action is hidden.
        if (referenceIsLocked) {
            removeItem.setVisible(false);
        } else {
            removeItem.setVisible(true);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();

        if (itemId == R.id.action_link_to_sheet) {
            linkToSheet(rfiReferencedItem);
        } else if (itemId == R.id.action_remove) {
            // The lock is checked again here because the handler does not depend on the menu
            // having hidden the item.
            if (!referenceIsLocked) {
                if (rfiReferencedItem != null) {
                    rfiReferenceRepository.delete(
                        projectUid,
                        rfiUid,
                        AssetReference.AssetType.valueOf(destinationType),
                        rfiReferencedItem.getUid()
                    );
                }
                // The screen closes after the delete is requested, and also when there was no
                // reference to delete.
                finish();
            } else {
                Toast.makeText(this, R.string.rfi_locked_no_remove, Toast.LENGTH_LONG).show();
            }
        }

        // Every selection, including the home/up button, also goes to the base class.
        return super.onOptionsItemSelected(item);
    }

    private void linkToSheet(RfiReferencedItem rfiReferencedItem) {

        // Only snapshot references can be tied to a sheet; any other type, or null, does nothing.
        if (!(rfiReferencedItem instanceof Snapshot)) {
            return;
        }

        final Snapshot snapshot = (Snapshot) rfiReferencedItem;

        // The sheet must be in the local cache; if it is missing, a centered toast explains this
        // and no navigation happens.
        if (CacheHelper.getSheet(snapshot.getSheetUid(), this) == null) {
            final Toast toast = Toast.makeText(this, R.string.snapshot_sheet_not_found, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // Opens the snapshot's sheet at the viewport the snapshot recorded.
        IxleBexApp.getApp(this).getSheetIntentBuilder()
                .sheetUid(snapshot.getSheetUid())
                .viewport(snapshot.getSheetViewport())
                .start(this);
    }
}
