/*
 * Bottom sheet that shows a sheet screenshot and lets the user save it as a snapshot, share it, or
 * email it. setupDialog inflates the layout, wires the three buttons, copies the fragment
 * arguments into fields and loads the image, so every click handler depends on that method having
 * run first. Each handler logs an analytics event built from the arguments and the ACS flag, and
 * the share and email handlers also choose subject and body templates through the same three-way
 * branch. The sheet dismisses itself after saving, and after sharing only when the export reports
 * success.
 */
package com.ixlebex.android.features.snapshots;

import android.app.Dialog;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.components.utils.FileExport;
import com.ixlebex.android.databinding.BottomSheetShareSnapshotBinding;
import com.ixlebex.android.fragments.PGBottomSheet;
import com.ixlebex.android.sheets.ACSSheetAnalytics;

import java.io.File;

public class ShareSnapshotBottomSheet extends PGBottomSheet
{
	/**
	 * Public tag that callers can use when showing or looking up this sheet in a fragment manager.
	 */
	public static final String TAG = "ShareSnapshotBottomSheet";

	/**
	 * These fields stay null until setupDialog fills them from the arguments bundle, and the click
	 * handlers read them, so they are only valid after the dialog has been set up.
	 */
	private String projectUid;
	private String projectName;
	private String sheetUid;
	private String sheetName;
	private String screenshotPath;
	private SnapshotAnalytics analytics;
	/**
	 * A boxed Boolean that is tested directly with if in several places, so it must be assigned in
	 * setupDialog before any handler or getToolId runs.
	 */
	private Boolean isAcsProject;
	private ACSSheetAnalytics acsSheetAnalytics;
	/**
	 * Region of the sheet that the screenshot covers, passed through unchanged when the snapshot
	 * is saved.
	 */
	private RectF viewport;
	private String versionName;
	private String collectionName;
	private String userName;

	public static class SnapshotCreationException extends Exception {

		public SnapshotCreationException(String message) {
			super(message);
		}
	}

	/**
	 * Logs a create event with source save, writes the screenshot file plus its viewport into the
	 * project's snapshots, logs a list event from the sheet view, then dismisses the sheet
	 * unconditionally.
	 */
	private void onSnapshotClicked() {
		analytics.create(
				getArguments().getString("project_uid_key"),
				getArguments().getString("sheet_uid_key"),
				SnapshotAnalytics.CreateSource.save,
				SnapshotAnalytics.Type.sheet, getToolId());

		// The File is built from screenshotPath, which came from the snapshot_thumb_key argument,
		// so that argument must name an existing local file.
		new CreateSnapshotExport(getActivity())
				.saveToSnapshots(sheetUid, sheetName, projectUid, new File(screenshotPath), viewport);

		analytics.list(projectUid, SnapshotAnalytics.ListSource.sheet_view);

		dismiss();
	}

	/**
	 * Shares the screenshot through FileExport with a subject and body chosen from the ACS flag
	 * and collection name; ACS projects first log sheetShareSnapshot with false, which the email
	 * path sets to true instead.
	 */
	private void onShareClicked()
	{
		if (isAcsProject)
		{
			acsSheetAnalytics.sheetShareSnapshot(false);
		}

		analytics.create(
				getArguments().getString("project_uid_key"),
				getArguments().getString("sheet_uid_key"),
				SnapshotAnalytics.CreateSource.open,
				SnapshotAnalytics.Type.sheet, getToolId());

		final String shareEmailSubject;
		final String shareEmailBody;

		// Three cases pick the templates: an ACS project with a non-empty collection uses the
		// collection variant (subject args: project, user, sheet, version, collection); an ACS
		// project with a null or empty collection uses the plain ACS variant; any other project
		// uses only the project and sheet names.
		if (isAcsProject)
		{
			if (!TextUtils.isEmpty(collectionName)) {
				shareEmailSubject = getString(R.string.share_snapshot_email_subject_project_sheet_acs_collection, projectName, userName, sheetName, versionName, collectionName);
				shareEmailBody = getString(R.string.share_snapshot_body_sheet_build_acs_collection, userName,
						sheetName, versionName, collectionName, projectName, collectionName, sheetName, versionName);

			} else {
				shareEmailSubject = getString(R.string.share_snapshot_email_subject_project_sheet_acs, projectName, userName, sheetName, versionName);
				shareEmailBody = getString(R.string.share_snapshot_body_sheet_build_acs, userName,
						sheetName, versionName, projectName, sheetName, versionName);

			}
		} else {
			shareEmailSubject = getString(R.string.share_snapshot_email_subject_project_sheet, projectName, sheetName);
			shareEmailBody = getString(R.string.share_snapshot_body_sheet, projectName, sheetName);
		}

		final FileExport fileExport = new FileExport(getActivity());

		// The sheet stays open when shareFile returns false, so the user can try another option.
		if (fileExport.shareFile(new File(screenshotPath), shareEmailSubject, shareEmailBody)) {
			dismiss();
		}
	}

	/**
	 * Same flow as onShareClicked, but logs with source email, passes true to sheetShareSnapshot
	 * and adds an export event before sharing; the template selection is duplicated, so a wording
	 * change must be made in both methods.
	 */
	private void onEmailClicked()
	{
		if (isAcsProject)
		{
			acsSheetAnalytics.sheetShareSnapshot(true);
		}

		analytics.create(
				getArguments().getString("project_uid_key"),
				getArguments().getString("sheet_uid_key"),
				SnapshotAnalytics.CreateSource.email,
				SnapshotAnalytics.Type.sheet, getToolId());

		analytics.export(
				getArguments().getString("project_uid_key"),
				getArguments().getString("sheet_uid_key"),
				getToolId());

		final String shareEmailSubject;
		final String shareEmailBody;

		if (isAcsProject)
		{
			if (!TextUtils.isEmpty(collectionName)) {
				shareEmailSubject = getString(R.string.share_snapshot_email_subject_project_sheet_acs_collection, projectName, userName, sheetName, versionName, collectionName);
				shareEmailBody = getString(R.string.share_snapshot_body_sheet_build_acs_collection, userName,
						sheetName, versionName, collectionName, projectName, collectionName, sheetName, versionName);

			} else {
				shareEmailSubject = getString(R.string.share_snapshot_email_subject_project_sheet_acs, projectName, userName, sheetName, versionName);
				shareEmailBody = getString(R.string.share_snapshot_body_sheet_build_acs, userName,
						sheetName, versionName, projectName, sheetName, versionName);
			}
		} else {
			shareEmailSubject = getString(R.string.share_snapshot_email_subject_project_sheet, projectName, sheetName);
			shareEmailBody = getString(R.string.share_snapshot_body_sheet, projectName, sheetName);
		}

		final FileExport fileExport = new FileExport(getActivity());

		if (fileExport.shareFile(new File(screenshotPath), shareEmailSubject, shareEmailBody)) {
			dismiss();
		}
	}

	/**
	 * Returns SHEETS for ACS projects and NONE otherwise; every analytics call in this class
	 * passes this value.
	 */
	private SnapshotAnalytics.ToolId getToolId()
	{
		SnapshotAnalytics.ToolId toolId = SnapshotAnalytics.ToolId.NONE;
		if (isAcsProject) toolId = SnapshotAnalytics.ToolId.SHEETS;
		return toolId;
	}

	/**
	 * The bundle must carry the keys read in setupDialog (project, sheet, snapshot path, viewport,
	 * ACS flag and so on); a missing string key leaves its field null.
	 */
	public static ShareSnapshotBottomSheet newInstance(Bundle args)
	{
		ShareSnapshotBottomSheet fragment = new ShareSnapshotBottomSheet();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Setup runs in a fixed order: inflate and attach the content, set listeners, read arguments,
	 * hide save for ACS, fetch analytics, then load the image.
	 */
	@Override
	public void setupDialog(Dialog dialog, int style)
	{
		super.setupDialog(dialog, style);

		View contentView = View.inflate(getContext(),
				R.layout.bottom_sheet_share_snapshot, null);
		BottomSheetShareSnapshotBinding binding = BottomSheetShareSnapshotBinding.bind(contentView);
		setContentView(dialog, binding.getRoot());

		binding.email.setOnClickListener(view -> onEmailClicked());
		binding.saveToSnapshots.setOnClickListener(view -> onSnapshotClicked());
		binding.share.setOnClickListener(view -> onShareClicked());

		ImageView snapshotImage = binding.snapshotImage;
		View saveToSnapshots = binding.saveToSnapshots;

		// Listeners are set just above, but they only fire on user taps, which come after this
		// method has filled the fields below.
		viewport = getArguments().getParcelable("viewport_key");
		projectUid = getArguments().getString("project_uid_key");
		projectName = getArguments().getString("project_name_key");
		sheetUid = getArguments().getString("sheet_uid_key");
		sheetName = getArguments().getString("sheet_name_key");
		screenshotPath = getArguments().getString("snapshot_thumb_key");
		// getBoolean returns false when the key is absent, so a bundle without this key is treated
		// as a non-ACS project.
		isAcsProject = getArguments().getBoolean("acs_project_key");
		versionName = getArguments().getString("sheet_version_key");
		collectionName = getArguments().getString("sheet_collection_key");
		userName = getArguments().getString("project_user_key");


		// ACS projects cannot save to snapshots; only the share and email options remain.
		if (isAcsProject)
		{
			saveToSnapshots.setVisibility(View.GONE);
		}

		// getProjectAnalytics looks up the project component by projectUid, so this must come
		// after projectUid has been read from the arguments.
		analytics = getProjectAnalytics().getSnapshots();
		acsSheetAnalytics = getProjectAnalytics().getAcsSheets();

		((IxleBexApp) getActivity().getApplication()).getEnvironmentComponent().getPicasso().load(new File(screenshotPath))
				.error(R.color.charcoal_300)
				.fit()
				.centerInside()
				.into(snapshotImage);
	}

	/**
	 * Reaches the analytics facade through the application's project-scoped component; it needs an
	 * attached activity and a set projectUid.
	 */
	private ProjectAnalyticsFacade getProjectAnalytics()
	{
		return ((IxleBexApp) getActivity().getApplication())
				.getProjectComponent(projectUid)
				.getAnalytics();
	}
}
