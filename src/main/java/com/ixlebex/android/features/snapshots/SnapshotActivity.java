/*
 * Project-scoped screen that hosts SnapshotsFragment for a project, optionally narrowed to one
 * sheet. The static getLaunchIntent overloads all build the same intent carrying project_uid and
 * sheet_uid extras, and the activity reads those extras back in onCreate and getProjectUidArg.
 * Pressing up does not simply finish: it relaunches the project screen on its MORE tab with the
 * back stack above it cleared.
 */
package com.ixlebex.android.features.snapshots;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.ixlebex.android.R;
import com.ixlebex.android.activities.BaseProjectScopedActivity;
import com.ixlebex.android.databinding.ActivitySnapshotBinding;
import com.ixlebex.android.domain.sheets.model.SheetIdentifiable;
import com.ixlebex.android.project.home.ProjectActivity;
import com.ixlebex.pgfoundation.ProjectUid;

public class SnapshotActivity extends BaseProjectScopedActivity
{
	/**
	 * Passes a null sheet uid, so the fragment receives no sheet to narrow to.
	 */
	public static Intent getLaunchIntent(Activity context, String projectUid)
	{
		return getLaunchIntent(context, projectUid, null);
	}

	public static Intent getLaunchIntent(Activity context, SheetIdentifiable sheetIdentifiable)
	{
		// Converts the sheet's project and sheet identifiers to their string forms before storing
		// them as extras.
		return getLaunchIntent(context, sheetIdentifiable.getProjectUid().getUidString(), sheetIdentifiable.getUid().getUidString());
	}

	public static Intent getLaunchIntent(Activity context, String projectUid, String sheetUid) {
		Intent intent = new Intent(context, SnapshotActivity.class);
		intent.putExtra("project_uid", projectUid);
		intent.putExtra("sheet_uid", sheetUid);
		return intent;
	}

	@Override
	public ProjectUid getProjectUidArg() {
		// Assumes the intent has extras with project_uid; an intent not built by getLaunchIntent
		// would fail here.
		return new ProjectUid(getIntent().getExtras().getString("project_uid"));
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		final ActivitySnapshotBinding binding = ActivitySnapshotBinding.inflate(getLayoutInflater());
		View view = binding.getRoot();
		setContentView(view);

		Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		String projectUid = getIntent().getExtras().getString("project_uid");
		String sheetUid = getIntent().getExtras().getString("sheet_uid");

		// On recreation the fragment manager restores the existing fragment, so adding it again
		// would stack a duplicate.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
									   .replace(R.id.fragmentContainer, SnapshotsFragment.newInstance(projectUid, sheetUid))
									   .commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		if (id == android.R.id.home)
		{
			// Up navigation opens the project screen on its MORE tab; CLEAR_TOP removes activities
			// above an existing instance, and finish closes this one.
			final Intent intent = ProjectActivity.getLaunchIntent(this, getIntent().getStringExtra("project_uid"), ProjectActivity.Tab.MORE);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
