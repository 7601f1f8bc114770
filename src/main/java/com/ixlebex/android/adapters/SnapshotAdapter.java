/*
 * Lists snapshot records from a cursor, each row showing a thumbnail, the creation date and a
 * title. newView inflates a row and keeps its child views in a holder. bindView turns the current
 * cursor row into a SnapshotDoc and fills the holder. An empty title falls back to the linked
 * sheet's name from the cache, and to a fixed untitled string if that sheet is not cached.
 * getSnapshotDoc reads any position by moving the adapter's cursor.
 */
package com.ixlebex.android.adapters;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlebex.android.R;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.Sheet;
import com.ixlebex.android.dmodel.SnapshotDoc;
import com.squareup.picasso.Picasso;

import java.io.File;

public class SnapshotAdapter extends CursorAdapter {
	public static final String TAG = SnapshotAdapter.class.getSimpleName();
	private final Context mContext;
	private final LayoutInflater mInflater;


	public SnapshotAdapter(Context context, Cursor c, int flags) {
		super(context, c, flags);
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}


	@Override
	public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {

		// Passing the parent with attachToRoot false applies the row's layout params without
		// adding the row to the list here.
		ViewGroup layout = (ViewGroup) mInflater.inflate(R.layout.item_snapshot, viewGroup, false);
		SnapshotHolder h = new SnapshotHolder();
		layout.setTag(h);
		h.mImageView = (ImageView) layout.findViewById(R.id.snapshot_image_view);
		h.mTitleText = (TextView) layout.findViewById(R.id.title_text);
		h.mDateText = (TextView) layout.findViewById(R.id.date_text);

		return layout;
	}


	/**
	 * Moves the adapter's own cursor, so pos must be a valid row index and the cursor's position
	 * changes for whatever reads it next.
	 */
	public SnapshotDoc getSnapshotDoc(int pos) {
		Cursor c = this.getCursor();
		c.moveToPosition(pos);

		SnapshotDoc doc = new SnapshotDoc();
		return doc.fromCursor(c);
	}


	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		Log.i(TAG, "bindView");
		SnapshotHolder holder = (SnapshotHolder) view.getTag();

		SnapshotDoc doc = new SnapshotDoc();
		doc = doc.fromCursor(cursor);
		Log.v(TAG, "Loading snapshot ");
		Log.v(TAG, "Snapshot title:" + doc.title);
		Log.v(TAG, "Snapshot uid:" + doc.uid);

		File thumbnail = doc.getCachedThumbFile(mContext);

		// fit() scales the image to the ImageView's size, and the error drawable shows if the
		// thumbnail file cannot be loaded.
		Picasso.with(context)
				.load(thumbnail)
				.fit()
				.error(R.drawable.annotation_x)
				.into(holder.mImageView);
		holder.mDateText.setText(doc.getDateCreatedString());

		String title = doc.title;
		// isEmpty is true for both null and an empty string, so both fall back to the sheet name.
		if(TextUtils.isEmpty(title))
		{
			Sheet sheet = CacheHelper.getSheet(doc.sheet, context);
			if(sheet != null)
			{
				title = sheet.name;
			}
			else
			{
				title = mContext.getString(R.string.snapshot_untitled);
			}
		}
		holder.mTitleText.setText(title);
	}





	private static final class SnapshotHolder {
		public ImageView mImageView;
		public TextView mTitleText;
		public TextView mDateText;


	}
}
