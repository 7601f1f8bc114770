/*
 * Shows sheet rows from a cursor as a pick list, each row with a title, an optional description
 * and version, a radio button and a thumbnail. newView inflates a row and attaches a holder with
 * its child views. bindView runs for each row as rows are reused: it reads a Sheet from the
 * current cursor row and fills the holder. The radio button is checked only for the sheet whose
 * uid was given at construction, and a click only reports that row's uid to the picker. A
 * thumbnail loads only if its local file already exists; otherwise a progress bar shows in its
 * place.
 */
package com.ixlebex.android.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixlebex.android.R;
import com.ixlebex.android.dmodel.Sheet;
import com.ixlebex.android.interfaces.IUidPicker;
import com.ixlebex.android.io.filesystem.FileSystem;
import com.squareup.picasso.Picasso;

import java.io.File;

public class SheetPickerAdapter extends CursorAdapter {
	private final Context mContext;
	private final LayoutInflater mInflater;
	/**
	 * Final and compared on every bind, so a pick does not move the check mark here; the visible
	 * selection changes only with a new adapter.
	 */
	private final String mSelectedSheetUid;
	private final IUidPicker mSheetPicker;


	public SheetPickerAdapter(Context context, Cursor c, int flags,
	                          String selectedSheetUid, IUidPicker sheetPicker) {
		super(context, c, flags);
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mSelectedSheetUid = selectedSheetUid;
		mSheetPicker = sheetPicker;
	}


	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View inflatedView = mInflater.inflate(R.layout.sheet_picker_item, parent, false);
		// The holder keeps the findViewById results, so bindView reuses them for each row without
		// looking them up again.
		final SheetPickerHolder holder = new SheetPickerHolder((ViewGroup) inflatedView);
		inflatedView.setTag(holder);
		return inflatedView;
	}


	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		SheetPickerHolder holder = (SheetPickerHolder) view.getTag();

		// Reads the row the cursor currently points at, which CursorAdapter sets before calling
		// bindView.
		final Sheet sheet = Sheet.EMPTY.fromCursor(cursor);

		holder.title.setText(sheet.getName());

		boolean hasDesc = sheet.getDescription() != null && !sheet.getDescription().isEmpty();
		// Both branches are needed because reused rows keep the visibility set by the sheet they
		// showed before; GONE also frees the row's space when the text is null or empty.
		if (hasDesc) {
			holder.desc.setVisibility(View.VISIBLE);
			holder.desc.setText(sheet.getDescription());
		} else {
			holder.desc.setVisibility(View.GONE);
		}

		boolean hasVersion = sheet.getVersionName() != null && !sheet.getVersionName().isEmpty();
		if (hasVersion) {
			holder.version.setVisibility(View.VISIBLE);
			holder.version.setText(sheet.getVersionName());
		} else {
			holder.version.setVisibility(View.GONE);
		}

		// Set whether this sheet is checked or not.
		if (sheet.getUid().equals(mSelectedSheetUid)) {
			holder.radioButton.setChecked(true);
		} else {
			holder.radioButton.setChecked(false);
		}

		// Set the actual checking call.
		holder.radioButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSheetPicker.pickUid(sheet.getUid());
			}
		});

		File cachedSheetThumb = new FileSystem(mContext).getLocalFile(sheet.getThumbFileItem());
		if (cachedSheetThumb.exists()) {
			Picasso p = Picasso.get();
			p.load(cachedSheetThumb)
					.error(R.drawable.annotation_x)
					.noFade()
					.fit()
					.into(holder.thumb);
			holder.progressBar.setVisibility(View.GONE);
		} else
		{
			// Clears the image so a reused row does not keep the previous sheet's thumbnail while
			// the progress bar shows.
			holder.thumb.setImageDrawable(null);
			holder.progressBar.setVisibility(View.VISIBLE);
		}
	}



	private static final class SheetPickerHolder {
		public final TextView title;
		public final ProgressBar progressBar;
		public final ImageView thumb;
		public final TextView desc;
		public final TextView version;
		public final RadioButton radioButton;

		public SheetPickerHolder(ViewGroup layout) {
			this.title = (TextView) layout.findViewById(R.id.sheet_title);
			this.progressBar = (ProgressBar) layout.findViewById(R.id.grid_progress);
			this.thumb = (ImageView) layout.findViewById(R.id.sheet_thumb);
			this.desc = (TextView) layout.findViewById(R.id.sheet_desc);
			this.version = (TextView) layout.findViewById(R.id.sheet_version);
			this.radioButton = (RadioButton) layout.findViewById(R.id.sheet_picker_item_radio_button);
		}
	}

}
