/*
 * Shows the snapshot share screen for a screenshot file whose path and viewport state come from
 * BaseShareDialogFragment. The preview loads that file with Picasso. The email and share buttons
 * first insert the image into the MediaStore to get a content Uri to attach. Save moves the file
 * into a new SnapshotDoc's cache location, builds a thumbnail, stores the doc, opens
 * SnapshotActivity and dismisses the parent ShareContainerDialogFragment. Back returns the same
 * state to that parent.
 */
package com.ixlebex.android.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.activities.SnapshotActivity;
import com.ixlebex.android.dmodel.SnapshotDoc;
import com.ixlebex.android.helpers.EmailHelper;
import com.ixlebex.android.helpers.ImageHelper;
import com.ixlebex.android.services.IxleBexAnalytics;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Calendar;

public class ShareSnapshotDialogFragment extends BaseShareDialogFragment
{
	public static final String TAG = ShareSnapshotDialogFragment.class.getSimpleName();

	public ShareSnapshotDialogFragment()
	{}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
        super.onCreateView(inflater, container, savedInstanceState);

		View fragmentView = inflater.inflate(R.layout.share_snapshot_fragment_dialog, container, false);

        IxleBexAnalytics.getService().logEvent("export.snapshot");

		return fragmentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		setupView(getView());
	}

	/**
	 * Kept as fields, though only setupView reads them.
	 */
	private TextView mBack;
	private ImageView mSnapshotImage;

	protected void setupView(View view)
	{
		mSnapshotImage = (ImageView) view.findViewById(R.id.share_snapshot_image);
		Button mEmail = (Button) view.findViewById(R.id.share_snapshot_email);
		Button mSave = (Button) view.findViewById(R.id.share_snapshot_save);
		Button mShare = (Button) view.findViewById(R.id.share_snapshot_share);
		mBack = (TextView) view.findViewById(R.id.share_snapshot_back);

		Picasso picasso = Picasso.with(getActivity());
		// Shows the error drawable when the screenshot file cannot be loaded.
		picasso.load(new File(mScreenshotPath)).placeholder(R.drawable.loading).error(R.drawable.annotation_x).into(mSnapshotImage);

		mEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				composeEmail(mScreenshotPath);
			}
		});
		mShare.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				shareTo(mScreenshotPath);
			}
		});
		mSave.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				saveToSnapshots();
			}
		});
		mBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				((ShareContainerDialogFragment) getParentFragment()).backToShare(mScreenshotPath,
					mTranslate, mScaleFactor, mActionbarHeight, mViewportSize);
			}
		});
	}

	private void shareTo(final String filePath)
	{
		Uri attachUri = null;
		try
		{
			// insertImage copies the file into the device gallery under the title "IxleBex Share"
			// and returns the new content Uri as a string, or null when the insert fails; each tap
			// inserts another copy.
			String insertedUri = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), filePath, "IxleBex Share", null);
			if (insertedUri != null)
				attachUri = Uri.parse(insertedUri);
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}

		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("image/jpeg");
		sendIntent.putExtra(android.content.Intent.EXTRA_STREAM, attachUri);
		// The chooser lets the user pick any app that accepts the image stream.
		startActivity(Intent.createChooser(sendIntent, "Share"));
	}

	private void composeEmail(final String filePath)
	{
		Uri attachUri = null;
		try
		{
			String insertedUri = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), filePath, "IxleBex Share", null);
			if (insertedUri != null)
				attachUri = Uri.parse(insertedUri);
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}

		// The email opens only when the image was inserted; the analytics event below is logged
		// either way.
		if (attachUri != null)
		{
			String subject = EmailHelper.getShareEmailSubject(getActivity().getApplicationContext(), mProject, mSheet);
			String bodyTemplate = getActivity().getResources().getString(R.string.share_body);
			String body = String.format(bodyTemplate, mProject.getName(), mSheet.name);

			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("application/image");
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
			emailIntent.putExtra(Intent.EXTRA_STREAM, attachUri);

			startActivity(emailIntent);
		}

        IxleBexAnalytics.getService().logEvent("snapshot.email");

	}

	private void saveToSnapshots()
	{
		SnapshotDoc doc = new SnapshotDoc();
		doc.project = mProject.getUid();
		doc.sheet = mSheet.uid;
		// The stored viewport is rebuilt from the current translate, action bar height, viewport
		// size and scale, so reopening the snapshot can restore the same view.
		doc.viewportSize = ImageHelper.getViewportFromScaleAndTranslate(mTranslate.x, mTranslate.y, mActionbarHeight, mViewportSize, mScaleFactor);
		doc.user_created_at = Calendar.getInstance();
		doc.created_at = Calendar.getInstance();
		doc.title = mSheet.name;
		// Casting the application context assumes the application object is IxleBexApp.
		doc.user_id = ((IxleBexApp) getActivity().getApplicationContext()).getCurrentUserInfo().userId();

		File fullCachePath = doc.getCachedSourceFile(getActivity());
		File thumbCachePath = doc.getCachedThumbFile(getActivity());

		File screenshotPath = new File(mScreenshotPath);
		// Moves the screenshot rather than copying it, so after a save mScreenshotPath no longer
		// names a file.
		screenshotPath.renameTo(fullCachePath);

		// Must follow the move, because the thumbnail is made from the file at its new cache
		// location.
		ImageHelper.createThumbnail(fullCachePath, thumbCachePath);

		// The doc is stored only after both image files are in place.
		doc.create(getActivity());

        IxleBexAnalytics.getService().logEvent("snapshot.create");

		// Opens the snapshots of this project and sheet, then closes the whole share container,
		// not just this screen.
		SnapshotActivity.startActivity(getActivity(), mProject.getUid(), mSheet.uid, false);
		((ShareContainerDialogFragment)getParentFragment()).dismiss();
	}

	
}
