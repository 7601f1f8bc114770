/*
 * Runs a dialog that lets the user point a link annotation at one RFI of a project, with a search
 * box that filters the list as the user types. onCreate loads the link and starts a cursor loader,
 * and onCreateDialog builds the search view, list and adapter. Each text change restarts the
 * loader, and onCreateLoader reads the current query straight from the search view to build its
 * selection. onLoadFinished swaps the cursor into the adapter and switches between the list and an
 * empty message. Tapping a row calls pickUid, which writes the RFI uid into the link, saves it and
 * closes the pickers.
 */
package com.ixlebex.android.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.ixlebex.android.R;
import com.ixlebex.android.activities.SheetActivity;
import com.ixlebex.android.adapters.RfiPickerAdapter;
import com.ixlebex.android.annotations.Link;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.PGDB;
import com.ixlebex.android.dmodel.RfiDoc;
import com.ixlebex.android.helpers.DeviceInfoHelper;
import com.ixlebex.android.interfaces.IUidPicker;

/**
 * Fragment that holds all of the functionality of the RFI picker dialog. Used
 * for attaching rfi uids to an annotation.
 */
public class RfiPickerFragment extends DialogFragment implements LoaderManager.LoaderCallbacks<Cursor>, IUidPicker {
    public static final String TAG = RfiPickerFragment.class.getSimpleName();
    public static final String PROJECT_UID = "project_uid";
    public static final String LINK_UID = "link_uid";
    /**
     * onLoadFinished and onLoaderReset ignore loaders with any other id.
     */
    public static final int LOADER_ID = 83284578;

    // The search bar to filter RFIs.
    private SearchView mSearchView;
    private ListView mRfis;
    private TextView mEmptyView;
    private RfiPickerAdapter mAdapter;
    private View mProgressBarView;
    private String mProjectUid;
    /**
     * pickUid writes its target and mode and saves it.
     */
    private Link mLink;

    /**
     * Returns a new RfiPickerFragment.
     * @param projectUid project to use for fetching rfis
     * @param linkUid current link that is being edited
     * @return a new RfiPickerFragment object
     */
    public static RfiPickerFragment newInstance(String projectUid, String linkUid) {
        Bundle bundle = new Bundle();
        bundle.putString(PROJECT_UID, projectUid);
        bundle.putString(LINK_UID, linkUid);

        RfiPickerFragment fragment = new RfiPickerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mProjectUid = getArguments().getString(PROJECT_UID);
        // The annotation is cast to Link. If it is null, onCreateDialog dismisses the fragment and
        // returns a plain dialog.
        mLink = (Link) CacheHelper.getAnnotation(getArguments().getString(LINK_UID), getActivity());

        LoaderManager loaderManager = getLoaderManager();

        if (loaderManager != null) {
            // The loader can be created before onCreateDialog has built the search view;
            // onCreateLoader then sees a null search view and builds the unfiltered query.
            loaderManager.initLoader(LOADER_ID, null, this);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = null;
        if (mLink != null) { // check linkuid
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View view = inflater.inflate(R.layout.fragment_dialog_rfi_picker, null);
            alertDialogBuilder.setView(view);
            alertDialogBuilder.setTitle(R.string.select_rfi);
            alertDialogBuilder.setNegativeButton(R.string.cancel, null);

            mSearchView = (SearchView) view.findViewById(R.id.rfi_picker_search);
            // The search view starts empty and expanded, then has its focus cleared, so the text
            // field does not hold focus when the dialog opens.
            mSearchView.setQuery("", false);
            mSearchView.setFocusable(true);
            mSearchView.setIconified(false);
            mSearchView.clearFocus();
            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    Bundle args = null;
                    // No arguments are passed because onCreateLoader reads the query from
                    // mSearchView itself; restarting replaces the previous load, so only the
                    // latest text is queried.
                    getLoaderManager().restartLoader(LOADER_ID, args, RfiPickerFragment.this);
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity
                            .INPUT_METHOD_SERVICE);
                    // Filtering already happens on every change, so submitting only hides the
                    // keyboard.
                    inputMethodManager.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
                    return true;
                }
            });
            mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Returning true overrides the default close behaviour, so the search view is
                    // neither cleared nor collapsed.
                    return true;
                }
            });
            mRfis = (ListView) view.findViewById(R.id.rfi_picker_list);
            mProgressBarView = (View) view.findViewById(R.id.rfi_progressbar_view);
            mProgressBarView.setVisibility(View.VISIBLE);

            String selectedUid = null;
            // Only a link already in rfi mode pre-selects its target in the list; links in any
            // other mode start with nothing selected.
            if (mLink.mode.equalsIgnoreCase("rfi")) {
                selectedUid = mLink.to;
            }
            // The adapter starts without a cursor, which onLoadFinished supplies later, and it
            // receives this fragment as its IUidPicker.
            mAdapter = new RfiPickerAdapter(getActivity(), null, 0, selectedUid, this);
            mRfis.setAdapter(mAdapter);

            mEmptyView = (TextView) view.findViewById(R.id.rfi_picker_empty_text);

            dialog = alertDialogBuilder.create();

            /**
             * Set the size of the dialog from the device screen size
             */
            int[] screenDimen = DeviceInfoHelper.getDeviceScreenSize(getActivity());
            // The returned array is used as the width and then the height of the dialog window.
            dialog.getWindow().setLayout(
                    screenDimen[0],
                    screenDimen[1]);

            mRfis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Log.i(TAG, "Position: " + position);
                    Log.i(TAG, "Id: " + id);
                    // Items come back as a CursorWrapper, so the wrapped cursor is unwrapped to
                    // read the uid column of the clicked row.
                    CursorWrapper c = (CursorWrapper) mAdapter.getItem(position);
                    Cursor cursor = c.getWrappedCursor();

                    String uid = cursor.getString(cursor.getColumnIndex("uid"));
                    pickUid(uid);
                }
            });
        } else {
            // The dialog fragment cannot work with a null dialog, so a plain one is returned.
            dismiss();
            dialog = new Dialog(getActivity());
        }

        return dialog;
    }

    public void pickUid(String uid) {
        // Setting mode to rfi along with the uid is what makes the next opening of this picker
        // pre-select the same RFI.
        mLink.to = uid;
        mLink.mode = "rfi";
        Activity parent = getActivity();
        mLink.save(parent.getApplicationContext());

        // Any link picker still shown under its tag is closed as well, along with this dialog.
        LinkPickerFragment linkPicker = (LinkPickerFragment) getFragmentManager().findFragmentByTag
                (LinkPickerFragment.TAG);

        if (linkPicker != null) {
            linkPicker.dismiss();
        }

        dismiss();
        // Only a SheetActivity host has its annotation editor reset, the updated link selected and
        // its pop-up shown; other hosts just see the dialogs close.
        if (parent instanceof SheetActivity) {
            ((SheetActivity)parent).getAnnotationView().getAnnotationEditor().onFreshTouch();
            ((SheetActivity)parent).getAnnotationView().getAnnotationEditor().setSelectedAnnotation(mLink);
            ((SheetActivity)parent).getAnnotationView().displaySelectedAnnPopUp();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader cursorLoader = null;

        // Without a project uid no loader is built and null is returned.
        if (mProjectUid != null) {
            // Trace: query 12 gives project_uid = ? AND (title LIKE ? OR num = 12) with arguments
            // the project uid and %12%; query door gives project_uid = ? AND title LIKE ? with the
            // project uid and %door%.
            if (mSearchView != null && !TextUtils.isEmpty(mSearchView.getQuery())) {
                String searchQuery = mSearchView.getQuery().toString();
                StringBuilder selection = new StringBuilder();
                // The search text is bound as a selection argument
                selection.append("title")
                    .append(" LIKE ?");

                try {
                    // Only text that parses as an int adds the number match, and the parsed int is
                    // appended rather than the raw text; a NumberFormatException leaves the
                    // title-only selection.
                    int searchQueryNum = Integer.parseInt(searchQuery);
                    selection.insert(0, "(");
                    selection.append(" OR ")
                                .append("num")
                                .append(" = ")
                                .append(searchQueryNum)
                                .append(")");
                } catch (NumberFormatException e) {
                    // do nothing
                }
                cursorLoader = new CursorLoader(getActivity().getApplicationContext(), RfiDoc.CONTENT_URI, PGDB
                        .RFI_COLUMNS, "project_uid" + " = ?" + " AND " + selection.toString(),
                        new String[]{mProjectUid, "%" + searchQuery + "%"},
                        "created_at" + " DESC ");
            } else {
                // An empty or absent query lists every RFI of the project, newest first.
                cursorLoader = new CursorLoader(getActivity().getApplicationContext(), RfiDoc.CONTENT_URI, PGDB
                        .RFI_COLUMNS, "project_uid" + " = ?", new String[]{mProjectUid},
                        "created_at" + " DESC ");
            }

        }

        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (loader.getId() == LOADER_ID) {
            // A null cursor, or an adapter not yet built, leaves the views as they are.
            if (mAdapter != null && data != null) {
                mAdapter.swapCursor(data);
                // The progress bar is hidden when the first usable result arrives and stays hidden
                // for later searches.
                mProgressBarView.setVisibility(View.GONE);

                if (data.getCount() == 0) {
                    mRfis.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);

                    // With no query, an empty result means the project has no RFIs, so the search
                    // box is hidden too; with a query it stays visible so the user can change the
                    // text.
                    if (TextUtils.isEmpty(mSearchView.getQuery())) {
                        mSearchView.setVisibility(View.GONE);
                        mEmptyView.setText(R.string.no_rfis);
                    } else {
                        mEmptyView.setText(R.string.no_rfis_search);
                    }
                } else {
                    // The search view is shown again here because an earlier empty load may have
                    // hidden it.
                    mSearchView.setVisibility(View.VISIBLE);
                    mRfis.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (loader.getId() == LOADER_ID && mAdapter != null) {
            // Removing the cursor stops the adapter from holding on to data the loader is
            // releasing.
            mAdapter.swapCursor(null);
        }
    }
}
