/*
 * Hosts a PhotoGroupDetailFragment for one photo group, identified by project, sheet and
 * annotation uids carried as intent extras. startActivity packs those uids from a PhotoGroup,
 * getProjectUidArg reads the project uid back, and onCreate either builds the fragment on a first
 * launch or picks up the restored one after recreation. Permission results are passed on to that
 * fragment.
 */
package com.ixlebex.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.ixlebex.android.R;
import com.ixlebex.android.annotations.PhotoGroup;
import com.ixlebex.android.fragments.PhotoGroupDetailFragment;
import com.ixlebex.pgfoundation.ProjectUid;

public class PhotoGroupDetailActivity extends BaseProjectScopedActivity {

    @Override
    public ProjectUid getProjectUidArg() {
        // Reads the same "project_uid" key that startActivity writes; if the intent lacks it,
        // getStringExtra gives null and the ProjectUid is built from null.
        return new ProjectUid(getIntent().getStringExtra("project_uid"));
    }

    public static void startActivity(
            @NonNull Activity activity,
            @NonNull PhotoGroup photoAnnotation
    ) {

        Intent intent = new Intent(activity, PhotoGroupDetailActivity.class);
        intent.putExtra("project_uid", photoAnnotation.getProjectUid());
        intent.putExtra("sheet_uid", photoAnnotation.getSheetUid());
        intent.putExtra("uid", photoAnnotation.getUid());

        activity.startActivity(intent);
    }

    private PhotoGroupDetailFragment photoGroupDetailFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_frame_layout);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        String projectUid = getIntent().getStringExtra("project_uid");
        String annotationUid = getIntent().getStringExtra("uid");
        String sheetUid = getIntent().getStringExtra("sheet_uid");

        // Only a fresh start adds the fragment; after recreation the fragment manager has already
        // restored it into R.id.container, and adding again would put a second copy there.
        if (savedInstanceState == null) {
            photoGroupDetailFragment = PhotoGroupDetailFragment.newInstance(projectUid, sheetUid,
                    annotationUid);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, photoGroupDetailFragment)
                    .commit();

        } else {
            // Reclaims the restored instance so permission results still reach it; the cast
            // assumes the container holds a PhotoGroupDetailFragment, and the lookup gives null if
            // the container is empty.
            photoGroupDetailFragment = (PhotoGroupDetailFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.container);
        }

        // getSupportActionBar returns the toolbar set by setSupportActionBar above, so this call
        // must stay after that one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The field is null when no fragment was found on restore; the result then gets only the
        // base class handling.
        if (photoGroupDetailFragment != null) {
            photoGroupDetailFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
