/*
 * Lists default punch stamps, drawing each as a red Punch built from the stamp text next to its
 * title. Rows come from one of two layouts chosen by the editing flag. The view holder records
 * which layout it came from, so a recycled row from the other mode is discarded and re-inflated.
 * The static comparator orders stamps by their position value for callers that sort the list.
 */
package com.ixlebex.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlebex.android.R;
import com.ixlebex.android.annotations.Punch;
import com.ixlebex.android.parsers.json.PunchStampDefaultJson;
import com.ixlebex.android.views.PunchDetailView;

import java.util.Comparator;
import java.util.List;

public class PunchDefaultStampAdapter extends ArrayAdapter<PunchStampDefaultJson> {

	/**
	 * Read during getView, so a change takes effect on rows as they are next bound.
	 */
	private boolean editingMode = false;

	public PunchDefaultStampAdapter(Context context, int simpleListItem1, List<PunchStampDefaultJson> objects) {
		super(context, simpleListItem1, objects);
	}

	public static Comparator<? super PunchStampDefaultJson> comp = new Comparator<PunchStampDefaultJson>() {
		@Override
		public int compare(PunchStampDefaultJson e1, PunchStampDefaultJson e2) {
			// Double.compare sorts ascending, e.g. position 2 before position 10, and ranks NaN
			// above every number.
			return Double.compare(e1.position, e2.position);
		}
	};

	@Override
	public void add(PunchStampDefaultJson object) {
		super.add(object);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PunchStampDefaultJson defaultPunch = getItem(position);
		ViewHolder holder;
		// A fresh Punch is built on every bind and is used here only to draw the icon, with the
		// stamp as its text and a fixed red color.
		final Punch mPunch = new Punch();
		mPunch.string = defaultPunch.stamp;
		mPunch.setColor("red");

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (isEditingMode()) {
				// Inflating with a null parent means the root layout params declared in the XML
				// are not applied.
				convertView = inflater.inflate(R.layout.punch_default_list_item_editing, null);
			} else {
				convertView = inflater.inflate(R.layout.punch_default_list_item, null);
			}

			holder = new ViewHolder();
			final PunchDetailView punchIcon = (PunchDetailView) convertView.findViewById(R.id.punch_icon);
			holder.punchIcon = punchIcon;
			final TextView punchTitle = (TextView) convertView.findViewById(R.id.punch_default_name);
			holder.punchTitle = punchTitle;
			// The reorder and delete buttons exist only in the editing layout, so in normal mode
			// these holder fields stay null.
			if (isEditingMode()) {
				holder.sortButton = (ImageView) convertView.findViewById(R.id.punch_default_reorder);
				holder.deleteButton = (ImageView) convertView.findViewById(R.id.punch_default_delete);
			}
			holder.editMode = isEditingMode();
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
			// recreate convertView if edit mode has changed views
			if (holder.editMode != isEditingMode()) {
				// A recycled row inflated for the other mode has the wrong set of controls, so it
				// is dropped and rebuilt exactly as in the fresh branch.
				LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				if (isEditingMode()) {
					convertView = inflater.inflate(R.layout.punch_default_list_item_editing, null);
				} else {
					convertView = inflater.inflate(R.layout.punch_default_list_item, null);
				}

				holder = new ViewHolder();
				final PunchDetailView punchIcon = (PunchDetailView) convertView.findViewById(R.id.punch_icon);
				holder.punchIcon = punchIcon;
				final TextView punchTitle = (TextView) convertView.findViewById(R.id.punch_default_name);
				holder.punchTitle = punchTitle;
				if (isEditingMode()) {
					holder.sortButton = (ImageView) convertView.findViewById(R.id.punch_default_reorder);
					holder.deleteButton = (ImageView) convertView.findViewById(R.id.punch_default_delete);
				}
				holder.editMode = isEditingMode();
				convertView.setTag(holder);
			}
		}

		holder.punchIcon.setPunch(mPunch, false);
		holder.punchTitle.setText(defaultPunch.title);

		return convertView;
	}

	public boolean isEditingMode() {
		return editingMode;
	}

	public void setEditingMode(boolean b) {
		editingMode = b;
	}

	static class ViewHolder {
		PunchDetailView punchIcon;
		TextView punchTitle;
		ImageView sortButton;
		ImageView deleteButton;
		boolean editMode;
	}

}
