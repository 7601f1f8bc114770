/*
 * Hosts a SnapshotFragment that lists a project's snapshots and hands it this activity's intent
 * extras as the fragment arguments. The static starters build that intent with "project_uid" and,
 * in the second form, also "sheet_uid".
 */
package com.ixlebex.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixlebex.android.R;
import com.ixlebex.android.fragments.SnapshotFragment;

/**
 * An activity for viewing the list of snapshots for a project
 */
public class SnapshotActivity extends IxleBexBaseActivity {

    public static final String TAG = SnapshotActivity.class.getSimpleName();

    static public void startActivity(final Context context, final String projectUid) {
        final Intent snap = new Intent(context, SnapshotActivity.class);
        snap.putExtra("project_uid", projectUid);
        context.startActivity(snap);
    }

    /**
     * When clearTopActivity is true, FLAG_ACTIVITY_CLEAR_TOP closes the activities above an
     * existing SnapshotActivity in the task instead of stacking another copy on top.
     */
    static public void startActivity(final Context context, final String projectUid, String sheetUid, boolean clearTopActivity) {
        final Intent snap = new Intent(context, SnapshotActivity.class);
        if (clearTopActivity) {
            snap.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        snap.putExtra("project_uid", projectUid);
        snap.putExtra("sheet_uid", sheetUid);
        context.startActivity(snap);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_snapshot);

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, and adding it again would put a second fragment in the container.
        if (savedInstanceState == null) {
            final SnapshotFragment frag = new SnapshotFragment();
            frag.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction()
                    .add(R.id.container, frag)
                    .commit();
        }
    }
}
