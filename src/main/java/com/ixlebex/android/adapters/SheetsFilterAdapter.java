/*
 * Builds a flat list of filter rows for a project's sheets: a header and one row per tag, then a
 * header and one row per version, taken from the project loaded from cache at construction.
 * getView inflates a new view on every call. Header rows show their label. Filter rows show a
 * checkbox for a tag or a radio button for a version. The shared SheetsFilter gives each row's
 * checked state and its count, and toggles go to the caller's listener. Each toggle carries its
 * ViewFilter as its view tag, so the listener can tell which filter changed.
 */
package com.ixlebex.android.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixlebex.android.R;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.Project;
import com.ixlebex.android.dmodel.SheetsFilter;
import com.ixlebex.android.sheets.acssheetsfilter.SheetsFilterFragment;

import java.util.ArrayList;
import java.util.List;

public class SheetsFilterAdapter extends BaseAdapter {
	/**
	 * Uses the fragment's class name, so this adapter's log lines appear under the fragment's tag.
	 */
	public static final String TAG = SheetsFilterFragment.class.getSimpleName();

	private final Project mProject;
	private final Context mContext;
	private final List<ViewFilter> mFilters;
	private final CompoundButton.OnCheckedChangeListener mCheckedListener;
	private final SheetsFilter mSheetsFilter;

	/**
	 * One list row. type is one of the FILTER_TYPE strings and is compared with equals. value is
	 * the header label or the tag or version name.
	 */
	public class ViewFilter {
		public static final String FILTER_TYPE_HEAD = "FILTER_TYPE_HEAD";
		public static final String FILTER_TYPE_NAME = "FILTER_TYPE_NAME";
		public static final String FILTER_TYPE_INIT = "FILTER_TYPE_INIT";
		public static final String FILTER_TYPE_TAG  = "FILTER_TYPE_TAG";
		public static final String FILTER_TYPE_VER  = "FILTER_TYPE_VER";

		public final String type;
		public final String value;

		public ViewFilter(String type, String value) {
			this.type = type;
			this.value = value;
		}
	}

	/**
	 * Lets outside code create the inner ViewFilter class, which otherwise needs an enclosing
	 * adapter instance.
	 */
	public ViewFilter makeViewFilter(String type, String value) {
		return new ViewFilter(type, value);
	}
	
	public SheetsFilterAdapter(final Context context, final CompoundButton.OnCheckedChangeListener checkedListener,
							   final String projUid, SheetsFilter sheetsFilter) {
		mFilters = new ArrayList<ViewFilter>();
		mSheetsFilter = sheetsFilter;
		mContext = context;
		// The project's tags and versions are read only once, in buildFilters, so later changes to
		// the project need a new adapter.
		mProject = CacheHelper.getProject(projUid, mContext);
		mCheckedListener = checkedListener;
		
		// Must run after mContext and mProject are set, because buildFilters reads both.
		buildFilters();
	}
	
	@Override
	public int getCount() {
		return mFilters.size();
	}

	@Override
	public Object getItem(int position) {
		return mFilters.get(position);
	}

	@Override
	public long getItemId(int pos) {
		// The list never changes after construction, so a row's position works as a stable id.
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a new view is inflated on each call, so no state carries over
		// from other rows.
		View view = null;
		ViewFilter aFilter = (ViewFilter)getItem(position);
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		if (aFilter.type.equals(ViewFilter.FILTER_TYPE_HEAD))
			view = getHeaderView(inflater, aFilter);
		else
			view = getFilterView(inflater, aFilter);

		return view;
	}

	/**
	 * Shifts the index by one: getViewFilter(1) returns mFilters.get(0), the tags header, and
	 * getViewFilter(0) throws.
	 */
	public ViewFilter getViewFilter(int pos) {
		return mFilters.get(pos-1);
	}

	private View getHeaderView(LayoutInflater inflater, ViewFilter aFilter) {		
		// With a null parent, the layout_ attributes of the row's root are not applied.
		View view =	inflater.inflate(R.layout.project_header, null);
		TextView title = (TextView) view.findViewById(R.id.header_title);
		title.setAllCaps(true);
		// Sets the left padding to zero and keeps the other three sides.
		title.setPadding(0, title.getPaddingTop(), title.getPaddingRight(), title.getPaddingBottom());
		view.setVisibility(View.VISIBLE);
		title.setText(aFilter.value);
		return view;
	}

	private View getFilterView(LayoutInflater inflater, ViewFilter aFilter) {
		View view =	inflater.inflate(R.layout.sheet_filters_item, null);
		int resId = 0;

		// The system drawable is looked up by name at runtime; getIdentifier returns 0 if no such
		// resource exists.
		resId = Resources.getSystem().
				getIdentifier("btn_check_holo_light", "drawable", "android");
		CheckBox checkButton = (CheckBox) view.findViewById(R.id.checkBox);
		checkButton.setButtonDrawable(resId);

		resId = Resources.getSystem().
				getIdentifier("btn_radio_holo_light", "drawable", "android");
		RadioButton radioButton = (RadioButton) view.findViewById(R.id.radioButton);
		radioButton.setButtonDrawable(resId);

		updateView(view, aFilter);
		return view;
	}
	
	/**
	 * The layout holds both a checkbox and a radio button. One is shown, and the other is made
	 * INVISIBLE rather than GONE, so it still takes its space and the rows stay aligned.
	 */
	private void updateView(View view, ViewFilter aFilter) {
		TextView filterName = (TextView) view.findViewById(R.id.filterName);
		filterName.setText(aFilter.value);
		TextView filterCount = (TextView) view.findViewById(R.id.filterCount);
		ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.filterCountProgressBar);

		CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
		RadioButton radioButton = (RadioButton) view.findViewById(R.id.radioButton);

		// Both count views start hidden; the branches below reveal either the count or the
		// progress bar.
		progressBar.setVisibility(View.GONE);
		filterCount.setVisibility(View.GONE);

		if (aFilter.type.equals(ViewFilter.FILTER_TYPE_TAG)) {
			checkBox.setVisibility(View.VISIBLE);
			checkBox.setTag(aFilter);
			// setChecked runs before the listener is attached, so setting the first state of this
			// new view does not fire mCheckedListener.
			checkBox.setChecked(mSheetsFilter.hasTagFilter(aFilter.value));
			checkBox.setOnCheckedChangeListener(mCheckedListener);
			radioButton.setVisibility(View.INVISIBLE);

			// A null count means the map has no entry for this tag, and a progress bar shows
			// instead of a number.
			Integer count = mSheetsFilter.tagCounts.get(aFilter.value);
			if(count != null)
			{
				filterCount.setVisibility(View.VISIBLE);
				filterCount.setText(count.toString());
			}
			else
			{
				progressBar.setVisibility(View.VISIBLE);
			}
		}
		else if (aFilter.type.equals(ViewFilter.FILTER_TYPE_VER)) {
			checkBox.setVisibility(View.INVISIBLE);
			radioButton.setVisibility(View.VISIBLE);
			radioButton.setTag(aFilter);
			radioButton.setChecked(mSheetsFilter.hasVersionFilter(aFilter.value));
			radioButton.setOnCheckedChangeListener(mCheckedListener);

			// Same as for tags, but with the version counts map and the radio button.
			Integer count = mSheetsFilter.versionCounts.get(aFilter.value);
			if(count != null)
			{
				filterCount.setVisibility(View.VISIBLE);
				filterCount.setText(count.toString());
			}
			else
			{
				progressBar.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Example: tags [a, b] and versions [v1] give five rows: HEAD, TAG a, TAG b, HEAD, VER v1.
	 * Both headers are added even when a list is empty.
	 */
	private void buildFilters()
	{
		Log.v(TAG, "BUILDFILTERS ["+mProject.tags.size()+"] tags and ["+mProject.versions.size()+"] versions");
		ViewFilter header = new ViewFilter(ViewFilter.FILTER_TYPE_HEAD,
										   mContext.getString(R.string.menu_tags) );
		mFilters.add(header);
		
		for( String tag : mProject.tags )
		{
			ViewFilter filter = new ViewFilter(ViewFilter.FILTER_TYPE_TAG, tag);
			mFilters.add(filter);
		}
		
		header = new ViewFilter(ViewFilter.FILTER_TYPE_HEAD,
								mContext.getString(R.string.menu_versions) );
		mFilters.add(header);
		
		for( String ver : mProject.versions )
		{
			ViewFilter filter = new ViewFilter(ViewFilter.FILTER_TYPE_VER, ver);
			mFilters.add(filter);
		}
	}
}
