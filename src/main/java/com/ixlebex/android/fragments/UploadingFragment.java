/*
 * Lists the queued upload items from PushItem's content URI through a CursorLoader. Each load
 * updates the adapter, the count in the second action-bar tab's title and the host SyncActivity's
 * progress indicator. Tapping a row rebuilds a PushItem from that row and opens
 * SyncErrorDialogFragment for it. While resumed, the fragment listens on the Otto bus for
 * SyncFinishedEvent to refresh the title and invalidate the list.
 */
package com.ixlebex.android.fragments;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.ListFragment;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.activities.SyncActivity;
import com.ixlebex.android.adapters.UploadingAdapter;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.PushItem;
import com.ixlebex.android.events.SyncFinishedEvent;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

/**
 * Fragment with a list of items waiting to upload to the server
 */
public class UploadingFragment extends ListFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    public final static String TAG = UploadingFragment.class.getSimpleName();
    /**
     * Checked in the loader callbacks so that only this loader's cursor reaches the adapter.
     */
    public final static int LOADER_ID = 69;
    private UploadingAdapter mAdapter;
    private Bus mBus;

    @Override
    public void onActivityCreated(Bundle icicle) {
        super.onActivityCreated(icicle);

        // The adapter starts without a cursor; onLoadFinished supplies one once the query
        // completes.
        mAdapter = new UploadingAdapter(getActivity(), null, 0);
        setListAdapter(mAdapter);

        LoaderManager manager = getLoaderManager();
        if (manager != null) {
            manager.initLoader(LOADER_ID, null, this);
        }
        getListView().setDivider(null);
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PushItem pi = new PushItem();
                // The adapter item is a CursorWrapper positioned at the tapped row; fromCursor
                // reads the wrapped cursor, and its return value replaces the blank instance.
                pi = pi.fromCursor(((CursorWrapper) mAdapter.getItem(position)).getWrappedCursor());
                createPushItemDialog(pi);
            }
        });
        // onActivityCreated runs before onResume, so mBus is already set when register is first
        // called.
        mBus = IxleBexApp.getBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with onPause's unregister, so SyncFinishedEvent is delivered only
        // while the fragment is resumed.
        mBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mBus.unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // make view
        View view = inflater.inflate(R.layout.fragment_uploading, container, false);
        return view;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Queries every PushItem column with no selection, ordered by ascending _id.
        return new CursorLoader(getActivity(), PushItem.EMPTY.getContentUri(), PushItem.EMPTY.getColumns(), null, null,
                "_id ASC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        if (cursorLoader.getId() == LOADER_ID) {
            // The host must be a SyncActivity: its progress indicator is hidden when the queue is
            // empty and shown while any row remains.
            updateTitle(cursor.getCount());
            mAdapter.swapCursor(cursor);
            if (mAdapter.getCount() == 0)
                ((SyncActivity) getActivity()).setProgressVisibility(View.GONE);
            else ((SyncActivity) getActivity()).setProgressVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
        if (cursorLoader.getId() == LOADER_ID) {
            // Drops the adapter's reference to the cursor the loader is about to release.
            mAdapter.swapCursor(null);
        }
    }

    private void createPushItemDialog(final PushItem pushItem) {
        Bundle bundle = new Bundle();
        bundle.putString(SyncErrorDialogFragment.DESCRIPTION, pushItem.description);
        bundle.putString(SyncErrorDialogFragment.PUSH_ITEM, pushItem.body);

        SyncErrorDialogFragment dialog = new SyncErrorDialogFragment();
        dialog.setArguments(bundle);
        FragmentManager manager = getFragmentManager();
        dialog.show(manager, SyncErrorDialogFragment.class.getName());
    }

    private void showRfiLockSyncError(PushItem pushItem) {
        Log.v(TAG, "show rfi log sync error");
        Bundle bundle = new Bundle();
        // Variant for an item tied to an RFI: the description is the title of the RFI looked up by
        // the item's destUid, and the dialog is shown under the same tag as the normal sync error
        // dialog.
        bundle.putString(SyncErrorDialogFragment.DESCRIPTION, CacheHelper.getRfiByUid(pushItem.destUid,
                getActivity()).title);
        bundle.putString(SyncErrorDialogFragment.PUSH_ITEM, pushItem.body);

        RfiLockSyncErrorDialogFragment dialog = new RfiLockSyncErrorDialogFragment();
        dialog.setArguments(bundle);
        FragmentManager manager = getFragmentManager();
        dialog.show(manager, SyncErrorDialogFragment.class.getName());
    }

    private void updateTitle(int count) {
        // update the title
        final Activity activity = getActivity();
        final String origTitle = activity.getResources().getString(R.string.title_tab_uploading);
        // For a count of 3, the tab text becomes the title_tab_uploading string followed by "
        // (3)".
        final String title = String.format("%s (%d)", origTitle, count);
        // Assumes the action bar is in tab mode with the uploading tab at index 1.
        getActivity().getActionBar().getTabAt(1).setText(title);
    }

    /**
     * Takes the count carried by the event rather than the cursor, so the title can change before
     * the loader delivers a new cursor.
     */
    @Subscribe
    public void onSyncFinished(SyncFinishedEvent event) {
        // update the title
        updateTitle(event.getCount());
        // reset sync views since a push item needing update may have been inserted
        mAdapter.notifyDataSetInvalidated();
    }

}
