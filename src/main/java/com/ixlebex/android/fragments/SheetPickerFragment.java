/*
 * A dialog that lets the user point a cached Link annotation at a sheet of a project. onCreate
 * reads the project and link uids placed in the arguments by newInstance, loads the link and
 * starts a cursor loader. onCreateDialog builds the search box, list and adapter, and each change
 * to the search text restarts the loader, whose query filters the project's sheets by title.
 * Picking a row calls pickUid, which saves the link in sheet mode and closes this dialog and the
 * LinkPickerFragment. When the host is a SheetActivity, pickUid also reselects the link and shows
 * its popup.
 */
package com.ixlebex.android.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.ixlebex.android.R;
import com.ixlebex.android.activities.SheetActivity;
import com.ixlebex.android.adapters.SheetPickerAdapter;
import com.ixlebex.android.annotations.Link;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.PGDB;
import com.ixlebex.android.dmodel.Sheet;
import com.ixlebex.android.helpers.DeviceInfoHelper;
import com.ixlebex.android.interfaces.IUidPicker;

public class SheetPickerFragment extends DialogFragment implements LoaderManager.LoaderCallbacks<Cursor>, IUidPicker
{
	public static final String TAG = SheetPickerFragment.class.getSimpleName();

	public static final String PROJECT_UID = "project_uid";
	public static final String LINK_UID = "link_uid";

	/**
	 * Every loader callback checks this id and ignores other loaders.
	 */
	public static final int LOADER_ID = 73802976;

	private String mProjectUid;
	private Link mLink;

	private SearchView mSearchView;
	private ListView mSheets;
	private SheetPickerAdapter mAdapter;
	private TextView mEmptyView;
	private View mProgressBarView;

	/**
	 * The framework recreates fragments through this empty constructor, so state must come from
	 * the arguments set by newInstance.
	 */
	public SheetPickerFragment()
	{
	}

	public static SheetPickerFragment newInstance(String projectUid, String linkUid)
	{
		Bundle bundle = new Bundle();
		bundle.putString(PROJECT_UID, projectUid);
		bundle.putString(LINK_UID, linkUid);

		SheetPickerFragment fragment = new SheetPickerFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mProjectUid = getArguments().getString(PROJECT_UID);
		// The link is looked up in the cache. If it is null, onCreateDialog dismisses the fragment and
		// builds a plain dialog.
		mLink = (Link) CacheHelper.getAnnotation(getArguments().getString(LINK_UID), getActivity());

		// The loader starts before onCreateDialog assigns mSearchView, so the first load sees no
		// query and lists every sheet of the project.
		LoaderManager loaderManager = getLoaderManager();
		if (loaderManager != null)
			loaderManager.initLoader(LOADER_ID, null, this);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		AlertDialog dialog = null;

		if (mLink != null)
		{
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

			View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_dialog_sheet_picker, null);

			alertDialogBuilder.setView(view);
			alertDialogBuilder.setTitle(R.string.select_sheet);
			alertDialogBuilder.setNegativeButton(R.string.cancel, null);

			mSearchView = (SearchView) view.findViewById(R.id.sheet_picker_search);
			// Starts with an empty, expanded field whose focus is cleared, so the keyboard does
			// not open at once.
			mSearchView.setQuery("", false);
			mSearchView.setFocusable(true);
			mSearchView.setIconified(false);
			mSearchView.clearFocus();
			mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
			{
				public boolean onQueryTextChange(String newText)
				{
					// Each keystroke restarts the loader, and onCreateLoader reads the current
					// query from mSearchView.
					getLoaderManager().restartLoader(LOADER_ID, null, SheetPickerFragment.this);
					return true;
				}

				public boolean onQueryTextSubmit(String query)
				{
					InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					// Submitting only hides the keyboard, since the list already follows every
					// change.
					imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
					return true;
				}
			});
			mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
				@Override
				public boolean onClose() {
					// Returning true overrides the default close behaviour, so the search field
					// stays open.
					return true;
				}
			});

			mSheets = (ListView) view.findViewById(R.id.sheet_picker_list);
			mEmptyView = (TextView) view.findViewById(R.id.rfi_picker_empty_text);
			mProgressBarView = view.findViewById(R.id.sheet_progressbar_view);
			mProgressBarView.setVisibility (View.VISIBLE);
			// The link's current target is passed to the adapter only when the link is in sheet
			// mode (case-insensitive); otherwise null is passed.
			String linkedSheetUid = null;
			if (mLink.mode.equalsIgnoreCase("sheet"))
				linkedSheetUid = mLink.to;
			// The adapter starts without a cursor; onLoadFinished supplies one.
			mAdapter = new SheetPickerAdapter(getActivity(), null, 0, linkedSheetUid, this);
			mSheets.setAdapter(mAdapter);
			dialog = alertDialogBuilder.create();

			int dimension[] = DeviceInfoHelper.getDeviceScreenSize(getActivity());
			// Sizes the dialog window from the two values returned by DeviceInfoHelper.
			dialog.getWindow().setLayout(dimension[0], dimension[1]);

			mSheets.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					Log.i(TAG, "Position: " + position);
					Log.i(TAG, "Id: " + id);

					// The adapter returns a CursorWrapper positioned on the row, and
					// Sheet.EMPTY.fromCursor needs the wrapped cursor.
					Sheet sheet = Sheet.EMPTY.fromCursor(((CursorWrapper)mAdapter.getItem(position)).getWrappedCursor());
					pickUid(sheet.uid);
				}
			});
		}
		else
		{
			// The link was not found: the fragment is dismissed, and a plain dialog is returned as
			// the dialog fragment cannot work with a null one.
			dismiss();
			return new Dialog(getActivity());
		}

		return dialog;
	}

    /**
     * Also used as the IUidPicker callback, which the adapter receives in its constructor.
     */
    public void pickUid (String uid)
	{
		mLink.to = uid;
		mLink.mode = "sheet";

		// The activity is taken before dismiss so the same reference is used for saving and for
		// the SheetActivity branch.
		Activity activity = getActivity();
		mLink.save(activity.getApplicationContext());

		// The link picker that opened this dialog is closed too, if it is still present.
		LinkPickerFragment linkPickerFragment = (LinkPickerFragment) getFragmentManager().findFragmentByTag(LinkPickerFragment.TAG);
		if (linkPickerFragment != null)
			linkPickerFragment.dismiss();

		dismiss();
		if (activity instanceof SheetActivity)
		{
			((SheetActivity)activity).getAnnotationView().getAnnotationEditor().onFreshTouch();
			((SheetActivity)activity).getAnnotationView().getAnnotationEditor().setSelectedAnnotation(mLink);
			((SheetActivity)activity).getAnnotationView().displaySelectedAnnPopUp();
		}
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle arg1)
	{
		CursorLoader cursorLoader = null;
		// Without a project uid no loader is created and null is returned.
		if (mProjectUid != null)
		{
			if (mSearchView != null && !TextUtils.isEmpty(mSearchView.getQuery())) {
				String queryString = mSearchView.getQuery().toString();
				// loader cursor with selection; the search text is passed as an argument
				String queryStatement = "title LIKE ?";
				// The search text is wrapped in wildcards, so "A1" becomes "%A1%" and matches
				// titles containing A1 anywhere; % or _ typed by the user also act as wildcards.
				cursorLoader = new CursorLoader(getActivity(),
						Sheet.CONTENT_URI,
						PGDB.SHEET_COLUMNS,
						"project_uid = ? AND " + queryStatement,
						new String[] {mProjectUid, "%" + queryString + "%"},
						null);
			} else {
				// loader cursor without selection
				cursorLoader = new CursorLoader(getActivity(),
						Sheet.CONTENT_URI,
						PGDB.SHEET_COLUMNS,
						"project_uid = ?",
						new String[] {mProjectUid},
						null);
			}
		}

		return cursorLoader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data)
	{
		if (loader.getId() == LOADER_ID)
		{
			// Skipped when there is no adapter, as in the missing-link dialog, or no cursor.
			if (mAdapter != null && data != null)
			{
				mAdapter.swapCursor(data);
				mProgressBarView.setVisibility (View.GONE);

				if (data.getCount() == 0)
				{
					mSheets.setVisibility(View.GONE);
					mEmptyView.setVisibility(View.VISIBLE);

					// With no query, an empty result means the project has no sheets, so the
					// search box is hidden; with a query it stays so the user can change the text.
					if (TextUtils.isEmpty(mSearchView.getQuery())) {
						mSearchView.setVisibility(View.GONE);
						mEmptyView.setText(R.string.no_sheets);
					} else {
						mEmptyView.setText(R.string.no_sheets_search);
					}
				}
				else
				{
					// Restores the views that an earlier empty result may have hidden.
					mSearchView.setVisibility(View.VISIBLE);
					mSheets.setVisibility(View.VISIBLE);
					mEmptyView.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader)
	{
		if (loader.getId() == LOADER_ID && mAdapter != null)
		{
			// Drops the cursor so the adapter no longer uses one the loader is releasing.
			mAdapter.swapCursor(null);
		}
	}
}
