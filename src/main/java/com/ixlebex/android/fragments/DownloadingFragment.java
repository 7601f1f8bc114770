/*
 * Lists download items from a content provider and lets the user act on failed ones. A
 * CursorLoader queries every DownloadItem column sorted by _id. Each finished load swaps the
 * cursor into the adapter and writes the row count into the first action-bar tab's title. Tapping
 * a row whose status is 2 opens DownloadErrorDialogFragment with that item's description and id.
 */
package com.ixlebex.android.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.ListFragment;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ixlebex.android.R;
import com.ixlebex.android.adapters.DownloadingAdapter;
import com.ixlebex.android.dmodel.DownloadItem;

import org.jetbrains.annotations.NotNull;

public class DownloadingFragment extends ListFragment implements
        LoaderManager.LoaderCallbacks<Cursor> {
    public static final String TAG = UploadingFragment.class.getSimpleName();
    /**
     * Identifies this fragment's loader; the load callbacks act only on loads that carry this id.
     */
    public static final int LOADER_ID = 69;

    private DownloadingAdapter mAdapter;

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter starts without a cursor; rows appear once onLoadFinished swaps one in.
        mAdapter = new DownloadingAdapter(getActivity(), null, 0);
        setListAdapter(mAdapter);

        LoaderManager loader = getLoaderManager();
        if (loader != null) {
            loader.initLoader(LOADER_ID, null, this);
        }

        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast assumes the adapter's items are CursorWrapper instances. getItem moves
                // the cursor to the tapped row, and the wrapped cursor is read into a
                // DownloadItem.
                DownloadItem item = DownloadItem.EMPTY.fromCursor(((CursorWrapper) mAdapter.getItem(position)).getWrappedCursor());
                // status 2 marks a failed download
                if (item != null && item.status == 2) {
                    createPushItemDialog(item);
                }
            }
        });
    }

    private void createPushItemDialog(DownloadItem item){
        Bundle args = new Bundle();
        args.putString(DownloadErrorDialogFragment.DESCRIPTION, item.description);
        // The id travels as a string because the dialog reads ITEM_ID with getString.
        args.putString(DownloadErrorDialogFragment.ITEM_ID, String.valueOf(item.id));
        DownloadErrorDialogFragment dialog = new DownloadErrorDialogFragment();
        dialog.setArguments(args);

        FragmentManager mgr = getFragmentManager();
        dialog.show(mgr, DownloadErrorDialogFragment.class.getName());
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_downloading, container, false);
    }

    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {

        return new CursorLoader(getActivity(), DownloadItem.EMPTY.getContentUri(),
                DownloadItem.EMPTY.getColumns(), null, null, "_id ASC");

    }

    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        // The title is updated before the id check, so it counts the rows of any finished load.
        updateTitle(cursor.getCount());

        switch (cursorLoader.getId()) {
            case LOADER_ID:
                mAdapter.swapCursor(cursor);
                break;
        }
    }

    public void onLoaderReset(Loader<Cursor> cursorLoader) {
        switch (cursorLoader.getId()) {
            case LOADER_ID:
                // Dropping the cursor stops the adapter from reading data the loader is about to
                // close.
                mAdapter.swapCursor(null);
                break;
        }
    }

    private void updateTitle(int count) {
        Activity activity = getActivity();
        assert (activity != null);
        ActionBar actionBar = activity.getActionBar();
        assert (actionBar != null);
        String origTitle = activity.getResources().getString(R.string.title_tab_downloading);
        // With 3 rows, the tab shows the resource title followed by " (3)".
        String title = String.format("%s (%d)", origTitle, count);
        // This assumes the downloading tab sits at index 0 of the action bar.
        ActionBar.Tab tab = actionBar.getTabAt(0);
        tab.setText(title);
    }

}
