/*
 * Shows the event history of a single sheet inside a toolbar layout. getLaunchIntent stores the
 * project and sheet ids as string extras, and onCreate reads them back to build the arguments for
 * an EventFragmentContainer placed in R.id.root. Both the toolbar's up button and the system back
 * key go through onBackPressed, which lets the fragment handle back first and closes the activity
 * only when the fragment declines. The fragment field is assigned in onCreate, and onBackPressed
 * depends on that having happened.
 */
package com.ixlebex.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.ixlebex.android.R;
import com.ixlebex.android.databinding.ActivityToolbarFrameLayoutBinding;
import com.ixlebex.android.domain.sheets.model.SheetIdentifiable;
import com.ixlebex.android.fragments.EventFragmentContainer;
import com.ixlebex.android.fragments.EventFragmentContainerArgs;
import com.ixlebex.pgfoundation.ProjectUid;

/**
 * Opens the "Events" view for a sheet. The nested fragment receives its args through
 * {@link androidx.fragment.app.Fragment#getArguments()}.
 */
public class EventHistoryActivity extends BaseProjectScopedActivity
{
    /**
     * These extra keys are private, so the only way to build a valid launch Intent is through
     * getLaunchIntent.
     */
    private static final String FIELD_PROJECT_UID = "project_uid";
    private static final String FIELD_SHEET_UID = "sheet_uid";

    public static Intent getLaunchIntent(
            @NonNull final Context context,
            @NonNull final SheetIdentifiable identifiable)
    {
        // The uid objects are turned into plain strings here, because the extras and the fragment
        // arguments both carry strings.
        return getLaunchIntent(
                context,
                identifiable.getProjectUid().getUidString(),
                identifiable.getUid().getUidString());
    }

    public static Intent getLaunchIntent(
            @NonNull final Context context,
            @NonNull final String projectId,
            @NonNull final String sheetUid)
    {
        final Intent intent = new Intent(context, EventHistoryActivity.class);
        intent.putExtra(FIELD_PROJECT_UID, projectId);
        intent.putExtra(FIELD_SHEET_UID, sheetUid);
        return intent;
    }

    private EventFragmentContainer fragment;

    @Override
    public ProjectUid getProjectUidArg()
    {
        // A new ProjectUid is built from the string extra on each call; nothing is stored.
        return new ProjectUid(getProjectUid());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        final ActivityToolbarFrameLayoutBinding binding =
                ActivityToolbarFrameLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        setSupportActionBar((Toolbar) binding.getRoot().findViewById(R.id.toolbar));
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // After a configuration change or process restore the fragment manager recreates the
        // fragment itself. Looking it up first avoids adding a second copy and keeps the restored
        // one along with its saved arguments.
        this.fragment = (EventFragmentContainer) getSupportFragmentManager().findFragmentById(R.id.root);
        if(this.fragment == null) {
            this.fragment = new EventFragmentContainer();
            // Arguments are set only on a newly created fragment, before the transaction, so the
            // fragment can read them through getArguments once it is attached.
            fragment.setArguments(
                    new EventFragmentContainerArgs(getProjectUid(), getSheetUid()).toBundle()
            );
            getSupportFragmentManager().beginTransaction().replace(R.id.root, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(item.getItemId() == android.R.id.home) {
            // The up arrow is routed through the same back logic as the system key, so the
            // fragment gets the same chance to handle it.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        // The fragment returns true when it has consumed back, for example to pop its own state.
        // Only on false does the activity perform its default back.
        if(!this.fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    private String getProjectUid()
    {
        // getStringExtra returns null when the extra is absent, as when the Intent was not built
        // by getLaunchIntent.
        return getIntent().getStringExtra(FIELD_PROJECT_UID);
    }

    private String getSheetUid()
    {
        return getIntent().getStringExtra(FIELD_SHEET_UID);
    }
}
