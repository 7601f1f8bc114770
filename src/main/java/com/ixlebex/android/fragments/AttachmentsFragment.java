/*
 * Lists attachments in a ListFragment fed by a cursor loader with id 1985 and shown through
 * AttachmentAdapter. A uid and an origin come from saved state or the arguments; with sheet origin
 * the uid names a sheet, whose project uid drives the query and whose attachment uid set is handed
 * to the adapter's restrict. init runs from both onCreate and onActivityCreated, and
 * onActivityCreated builds the adapter before starting the loader because onCreateLoader calls
 * restrict on it. filter may be called before or after the adapter exists, and tapping a row opens
 * that attachment.
 */
package com.ixlebex.android.fragments;

import android.app.ListFragment;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.activities.AttachmentActivity;
import com.ixlebex.android.adapters.AttachmentAdapter;
import com.ixlebex.android.dmodel.Attachment;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.PGDB;
import com.ixlebex.android.dmodel.Sheet;
import com.ixlebex.android.helpers.AttachmentHelper;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

/**
 * Fragment that lists the Attachments of a project or sheet
 * and supports filtering them.
 */
public final class AttachmentsFragment extends ListFragment
    implements LoaderManager.LoaderCallbacks<Cursor>
{
    public static final String TAG = AttachmentsFragment.class.getSimpleName();

    /**
     * Bundle key for the sheet's attachment uids; init reads the same literal when restoring.
     */
    private final static String SHEET_ATTACHMENT_UIDS = "sheet_attachments";

    private IxleBexApp mApp;

    private AttachmentAdapter mAttachmentAdapter;

    private String mUid;
    private int mOrigin;

    private Sheet mSheet; // only set if mOrigin == Sheet
    /**
     * Filled from the sheet on first load, or rebuilt as a TreeSet from saved state.
     */
    private Set<String> mSheetAttachments; // attachments in the sheet

    // filtering mechanism
    private AttachmentActivity.AttachmentFilter mFilter = AttachmentActivity.AttachmentFilter.PROJECT;

    /**
     * With sheet origin the "uid" argument holds a sheet uid, which onCreateLoader passes to
     * getSheet.
     */
    public static AttachmentsFragment newInstance(String projectUid, int origin) {
        AttachmentsFragment f = new AttachmentsFragment();
        Bundle args = new Bundle();
        args.putString("uid", projectUid);
        args.putInt("origin", origin);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG, "-onCreateView()");
        // Uses the container's context when one is given; otherwise onActivityCreated fills mApp
        // later.
        if (mApp == null && container != null) {
            mApp = (IxleBexApp)container.getContext().getApplicationContext();
        }
        return inflater.inflate(R.layout.fragment_attachments, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i(TAG, "-onCreate()");
        // init runs again in onActivityCreated; since mUid is only set while empty, the second
        // call keeps the uid, while the origin and sheet set are read again.
        init(savedInstanceState);
    }


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Log.v(TAG, String.format("onCreateLoader(%d)", id));

        // A sheet set restored from saved state is reused; the sheet is still fetched for its
        // project uid. The query below still loads every attachment in the project; the
        // narrowing to the sheet's attachments happens in the adapter.
        if (mOrigin == AttachmentActivity.ORIGIN_SHEET && mSheet == null) {
            mSheet = CacheHelper.getSheet(mUid, getActivity());
        }
        if (mSheetAttachments != null) {
            mAttachmentAdapter.restrict(mSheetAttachments);
        } else if (mOrigin == AttachmentActivity.ORIGIN_SHEET) {
            mSheet = CacheHelper.getSheet(mUid, getActivity());
            mSheetAttachments = mSheet.getAttachmentSet();
            mAttachmentAdapter.restrict(mSheetAttachments);
        }

        // The project uid comes from the sheet when one was fetched, otherwise the uid itself is
        // the project uid.
        return new CursorLoader(getActivity(), Attachment.CONTENT_URI, PGDB.ATTACHMENT_COLUMNS,
                "project_uid = ? AND deleted = 0",
                new String[]{mSheet == null ? mUid : mSheet.projectUid}, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Log.v(TAG, String.format("-onLoadFinished(%d) cursor with %d items.",loader.getId(),
            (data==null)?0:data.getCount()));

        switch (loader.getId()){
        case 1985:
            mAttachmentAdapter.swapCursor(data);
            mAttachmentAdapter.notifyDataSetChanged();
            // A total count of 0 reveals the attach_empty view, if the layout has one.
            if (mAttachmentAdapter.getTotalCount() == 0) {
                Log.w(TAG, "No attachments found! Loading failure");

                View v = getView().findViewById(R.id.attach_empty);
                if (v != null) {
                    v.setVisibility(View.VISIBLE);
                }
            }
            break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Log.v(TAG, String.format("onLoaderReset(%d)",loader.getId()));
        // The adapter drops its cursor so it no longer reads one the loader is releasing.
        mAttachmentAdapter.swapCursor(null);
    }

    public final String getUidArg() {
        Bundle mArgs=getArguments();
        return (mArgs==null)?null:mArgs.getString("uid");
    }
    public final int getOriginArg() {
        Bundle mArgs=getArguments();
        // Without arguments the origin defaults to project.
        return (mArgs==null)?AttachmentActivity.ORIGIN_PROJECT:mArgs.getInt("origin");
    }

    public final void filter(AttachmentActivity.AttachmentFilter filter) {
        // The filter is stored even without an adapter, so the adapter created later still applies
        // it.
        mFilter = filter;
        if (mAttachmentAdapter != null) {
            mAttachmentAdapter.filter(mFilter);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uid, origin and any sheet set are saved so init can restore them without the arguments.
        if( outState != null ){
            outState.putString("uid",mUid);
            outState.putInt("origin",mOrigin);
            if (mSheetAttachments != null) {
                outState.putStringArray(SHEET_ATTACHMENT_UIDS,
                    mSheetAttachments.toArray(new String[mSheetAttachments.size()]));
            }
        }
        super.onSaveInstanceState(outState);
    }
   
    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);

        Log.v(TAG, "-onActivityCreated()");
        if (mApp==null) {
            mApp=(IxleBexApp)getActivity().getApplicationContext();
        }

        init(savedInstanceState);


        ListView mList = getListView();
        // The adapter is created only once, with no cursor, and gets the current filter before
        // being attached to the list.
        if( mAttachmentAdapter == null && mList != null ) {
            // Create and set a new Adapter
            mAttachmentAdapter = new AttachmentAdapter(getActivity(), null, 0);
            mAttachmentAdapter.filter(mFilter);
            mList.setAdapter(mAttachmentAdapter);
        }
       
        LoaderManager manager=getLoaderManager();
        if( manager != null ) {
            // initLoader reuses an existing loader with this id on recreation instead of starting
            // a new query.
            manager.initLoader(1985,null,this);
        }
    }

    private void init(Bundle savedInstanceState) {
        // Restore uid and origin from the saved state or the arguments
        if (TextUtils.isEmpty(mUid)) {
            // Saved state takes precedence over the arguments for both uid and origin.
            if (savedInstanceState != null) {
                mUid = savedInstanceState.getString("uid");
            } else {
                mUid = getUidArg();
            }
        }
        if (savedInstanceState != null) {
            mOrigin = savedInstanceState.getInt("origin");
        } else {
            mOrigin = getOriginArg();
        }

        // see if an attachment set is contained in a bundle
        if (savedInstanceState != null) {
            String[] attachmentUids = savedInstanceState.getStringArray("sheet_attachments");
            // An empty or absent array leaves mSheetAttachments unset, so onCreateLoader fetches
            // the set from the sheet again.
            if (attachmentUids != null && attachmentUids.length > 0) {
                mSheetAttachments = new TreeSet<String>(Arrays.asList(attachmentUids));
            }
        }
    }

    @Override
    public void onListItemClick(ListView parent, View view, int position, long id) {
        // List positions are mapped to shown positions first; taps on section headers are ignored,
        // other rows open their attachment.
        int shownPosition = mAttachmentAdapter.getShownPosition(position);
        if (mAttachmentAdapter.isHeader(shownPosition)) {
            Log.w(TAG, "Section header tapped, ignoring...");
        } else {
            Attachment attach = mAttachmentAdapter.getAttachment(shownPosition);
            Log.v(TAG, "Attachment " + attach.sourceName + " clicked!");
            AttachmentHelper.openAttachment(attach, getActivity());
        }
    }

}
