/*
 * Lets the user pick photos or snapshots of a project and attaches them to an RFI as reference
 * rows. onCreate reads the arguments and starts a cursor loader. onCreateLoader queries photos, or
 * the current user's snapshots, and onLoadFinished hands the cursor to setupLinkPickerAdapter,
 * which groups items into date sections with the newest first. registerOnItemSelectedListener
 * toggles item uids between a selected set and an unselected set and arms the positive button.
 * Pressing that button creates a reference for each selected uid, deletes references for
 * unselected uids, dismisses the dialog and asks RfiDetailActivity to rebuild its gallery.
 */
package com.ixlebex.android.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Loader;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.activities.RfiDetailActivity;
import com.ixlebex.android.adapters.SectionedAdapter;
import com.ixlebex.android.adapters.SectionedImageLinkPickerAdapter;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.FileReferenceItem;
import com.ixlebex.android.dmodel.PGDB;
import com.ixlebex.android.dmodel.PhotoDoc;
import com.ixlebex.android.dmodel.RfiDoc;
import com.ixlebex.android.dmodel.RfiReferenceDoc;
import com.ixlebex.android.dmodel.SnapshotDoc;
import com.ixlebex.android.helpers.DeviceInfoHelper;
import com.ixlebex.android.interfaces.IFileItem;
import com.ixlebex.android.interfaces.IMultiSelectionAction;
import com.ixlebex.android.interfaces.IReferenceItem;
import com.ixlebex.android.parsers.json.UserJson;
import com.ixlebex.android.services.IxleBexAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReferencePickerFragment extends DialogFragment implements
        LoaderManager.LoaderCallbacks<Cursor>, IMultiSelectionAction {

    public static final String TAG = ReferencePickerFragment.class.getSimpleName();

    /**
     * Single loader id; onLoadFinished only acts on cursors that come from this id.
     */
    public static final int LOADER_ID = 79208976; //ID of the cursor loader.
    public static final String PROJECT_UID = "project_uid";
    public static final String REF_CONTAINER_UID = "ref_container_uid";
    public static final String REF_DEST_TYPE = "ref_dest_type";
    public static final String REF_CONTAINER_TYPE = "ref_container_type";

    /**
     * Maps the destination type to the dialog title; onCreateDialog unboxes the lookup, so
     * mRefDestType must be 10 or 11 by then.
     */
    private static HashMap<Integer, Integer> sDialogTitleMap = new HashMap<Integer, Integer>();

    // reference destination types: 10 = photo, 11 = snapshot
    static {
        sDialogTitleMap.put(10, R.string.select_photos);
        sDialogTitleMap.put(11, R.string.select_snapshots);
    }

    private String mProjectUid;
    private String mContainerUid;
    private SectionedAdapter mSectionedAdapter;
    private ListView mRefItems;
    private TextView mEmptyView;
    private ArrayList<IReferenceItem> mReferenceItems = new ArrayList<IReferenceItem>();
    /**
     * Uids currently ticked; each one becomes a new reference row when the positive button is
     * pressed.
     */
    private Set<String> mSelectedRefItemUids = new HashSet<String>();
    /**
     * Each click moves a uid out of one of these two sets and into the other, so after a click it
     * is never in both.
     */
    private Set<String> mUnselectedRefItemUids = new HashSet<String>();//to track items that are unselected. Used to remove their existing references
    private Button mSelectedButton;
    private int mRefDestType;
    private int mContainerType;
    /**
     * Formats creation times as full month name, day and year; its internal calendar is also read
     * back in setupLinkPickerAdapter to get a sort key.
     */
    private final SimpleDateFormat mDateFormatter = new SimpleDateFormat("MMMM dd, yyyy");
    /**
     * Delete filter: the first placeholder binds the container uid, and %s is filled by
     * makeRemoveRefCondition with one ? for each unselected uid.
     */
    private final String mRemoveReferenceWhereCondition = "rfi_uid = ? AND dest IN (%s)";


    /**
     * Create a new instance of an Fragment class using the provided parameters
     *
     * @param projectUid
     * @param rfiUid uid of the container the picked references are attached to
     * @param containerType of the reference item
     * @param refDestType type of the items to pick (photos or snapshots)
     * @return the ReferencePickerFragment instance
     */
    public static ReferencePickerFragment newInstance(String projectUid, String rfiUid,
    		int containerType, int refDestType) {

        // Values travel in the arguments bundle so that onCreate can read them back after the
        // framework recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putString(PROJECT_UID, projectUid);
        bundle.putString(REF_CONTAINER_UID, rfiUid);
        bundle.putInt(REF_DEST_TYPE, refDestType);
        bundle.putInt(REF_CONTAINER_TYPE, containerType);

        ReferencePickerFragment linkPickerFragment = new ReferencePickerFragment();
        linkPickerFragment.setArguments(bundle);
        return linkPickerFragment;
    }


    /**
     * The framework recreates fragments through this empty constructor, so all state must come
     * from the arguments set by newInstance.
     */
    public ReferencePickerFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mProjectUid = getArguments().getString(PROJECT_UID);
        mContainerUid = getArguments().getString(REF_CONTAINER_UID);
        mRefDestType = getArguments().getInt(REF_DEST_TYPE);
        mContainerType = getArguments().getInt(REF_CONTAINER_TYPE);


        LoaderManager loaderManager = getLoaderManager();

        if (loaderManager != null) {
            // Loader results are ignored by onLoadFinished while mSectionedAdapter, which
            // onCreateDialog creates, is still null.
            loaderManager.initLoader(LOADER_ID, null, this);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_dialog_reference_picker, null);
        alertDialogBuilder.setView(view);
        Resources res = getResources();
        TextView titleView = new TextView(getActivity());
        // Custom title taken from sDialogTitleMap; the lookup needs an entry for mRefDestType.
        titleView.setText(res.getString(sDialogTitleMap.get(mRefDestType)));
        titleView.setTextColor(res.getColor(android.R.color.holo_blue_dark));
        titleView.setTextSize(22);
        titleView.setPadding(30, 50, 10, 50);
        alertDialogBuilder.setCustomTitle(titleView);

        // Only the RFI container (type 0) logs an analytics event on cancel; other container types
        // just close the dialog.
        if (mContainerType == 0) {
            alertDialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // cancel, analytics
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("project", mProjectUid);
                    map.put("rfi", mContainerUid);
                    IxleBexAnalytics.getService().logEvent("rfi.references.cancel", map);
                }
            });
        }
        else {
            alertDialogBuilder.setNegativeButton(R.string.cancel, null);
        }
        // The null listener here is replaced directly on the button after show(), further down.
        alertDialogBuilder.setPositiveButton(res.getString(R.string.add_selected), null);

        mRefItems = (ListView) view.findViewById(R.id.reference_picker_list);
        mEmptyView = (TextView) view.findViewById(R.id.reference_picker_empty_text);
        mSectionedAdapter = new SectionedAdapter() {
            @Override
            protected View getHeaderView(String caption, int index, View convertView, ViewGroup parent) {
                View v = getActivity().getLayoutInflater().inflate(R.layout.link_picker_header, null);
                TextView mTitle = (TextView) v.findViewById(R.id.link_picker_header);
                mTitle.setText(caption);
                mTitle.setAllCaps(true);

                return v;
            }
        };

        mRefItems.setAdapter(mSectionedAdapter);
        AlertDialog dialog = alertDialogBuilder.create();

        //set the width and height of the dialog based on the screen dimensions
        int[] dimension = DeviceInfoHelper.getDeviceScreenSize(getActivity());
        // Width and height come from DeviceInfoHelper as elements 0 and 1 and are applied after
        // create().
        dialog.getWindow().setLayout(dimension[0], dimension[1]);
        // Shown here because AlertDialog buttons exist only once the dialog is shown; getButton
        // below depends on that.
        dialog.show();
        mSelectedButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

        /*Select Photos/Snapshots button should be disabled(grey out) by default and
        activated(available blue, clickable) when there is at least one photo/snapshot*/
        mSelectedButton.setTextColor(getResources().getColor(R.color.pg_gray_light));
        // Clearing the listener and disabling the button keeps it inert until
        // registerOnItemSelectedListener sees a selection; a listener set directly on the button
        // also replaces the dialog's automatic dismiss.
        mSelectedButton.setOnClickListener(null);
        mSelectedButton.setEnabled(false);

        return dialog;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Stays null when there is no project uid or when the type is neither 10 nor 11.
        Loader<Cursor> loader = null;
        if (mProjectUid != null) {
            UserJson currentUser = ((IxleBexApp) getActivity().getApplication()).getCurrentUserInfo();

            switch (mRefDestType) {
                case 10:
                    loader = new CursorLoader(getActivity(), PhotoDoc.CONTENT_URI,
                                    PGDB.PHOTO_COLUMNS, "project_uid = ? AND deleted = 0 ",
                                    new String[]{mProjectUid}, null);
                    break;

                case 11:
                    // Snapshots are also filtered to the current user, while photos are not; both
                    // queries exclude deleted rows.
                    loader = new CursorLoader(getActivity(), SnapshotDoc.CONTENT_URI,
                                    PGDB.SNAPSHOT_COLUMNS, "project_uid = ? AND user_id = ? AND deleted = 0 ",
                                    new String[]{mProjectUid, currentUser.userId()}, null);
                    break;
            }
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        // A null cursor, including the one passed from onLoaderReset, or a result that arrives
        // before the adapter exists leaves the list unchanged.
        if (mSectionedAdapter != null && cursor != null) {
            switch (cursorLoader.getId()) {
                case LOADER_ID:
                    setupLinkPickerAdapter(mSectionedAdapter, cursor, mRefItems);
                    break;
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
        onLoadFinished(cursorLoader, null);
    }


    private void setupLinkPickerAdapter(SectionedAdapter sectionedAdapter, final Cursor cursor, ListView listView) {
        // Sections are rebuilt from scratch on each load.
        sectionedAdapter.clearSections();

        // An empty cursor hides the list and shows a type-specific message; the rebuild below
        // still runs but adds no sections, because the loop ends at once.
        if (cursor.getCount() == 0) {
            listView.setVisibility(View.GONE);
            mRefItems.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            switch (mRefDestType) {
                case 10:
                    mEmptyView.setText(getResources().getString(R.string.no_photos_for_reference));
                    break;
                case 11:
                    mEmptyView.setText(getResources().getString(R.string.no_snapshots_for_reference));
                    break;
            }
        } else {
        	listView.setVisibility(View.VISIBLE);
        	mRefItems.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }

        // Groups keyed by the formatted date string, plus a map from a millisecond timestamp to
        // that string, used only for ordering.
        final Map<String, List<IReferenceItem>> months = new HashMap<String, List<IReferenceItem>>();
        final Map<Long, String> longToDateString = new HashMap<Long, String>();
        // Run synchronously by populate.run() at the end, so the cursor is read on the calling
        // thread; only the final refresh is posted to the UI thread.
        final Runnable populate = new Runnable() {
            @Override
            public void run() {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    IFileItem refItem = null;
                    switch (mRefDestType) {
                        case 10:
                        	// fromCursor reads the current row into a new document, which is cast
                        	// to IFileItem to get its creation date.
                        	refItem = (IFileItem)new PhotoDoc().fromCursor(cursor);
                            break;
                        case 11:
                            refItem = (IFileItem)new SnapshotDoc().fromCursor(cursor);
                            break;
                    }

                    if (refItem != null) {
                        // The pattern includes the day, so each calendar day forms its own group;
                        // for example, items from 3 March and 17 March give two sections.
                        String monthYear = mDateFormatter.format(refItem.getCreatedAt().getTime());
                        if (months.containsKey(monthYear)) {
                            // Only container type 0 produces items; any other type leaves the
                            // group's list empty.
                            switch (mContainerType) { // 0: RFI container
                            case 0:
                            	months.get(monthYear).add(new FileReferenceItem(refItem, mContainerUid,
                            			0));
                            	break;
                            }
                        } else {
                            List<IReferenceItem> newMonth = new ArrayList<IReferenceItem>();
                            switch (mContainerType) { // 0: RFI container
                            case 0:
	                            newMonth.add(new FileReferenceItem(refItem, mContainerUid,
	                                    0));
            			        break;
                            }
                            months.put(monthYear, newMonth);
                            // format() above set the formatter's calendar to this item's time, so
                            // the key is the creation time of the first item seen for this date.
                            Long dateLong = mDateFormatter.getCalendar().getTimeInMillis();
                            longToDateString.put(dateLong, monthYear);
                        }
                        cursor.moveToNext();
                    }
                }

                // add one section per month, newest first
                final Set<Long> dateKeys = longToDateString.keySet();
                Object[] array = dateKeys.toArray();
                // Timestamps are sorted in descending order so the newest date comes first; with
                // keys for 3 and 17 March, 17 March is on top.
                Arrays.sort(array, Collections.reverseOrder());
                for (int i = 0; i < array.length; i++) {
                    String key = longToDateString.get(array[i]);
                    // One child adapter per date, filled with a single list holding that date's
                    // items.
                    SectionedImageLinkPickerAdapter photoLinkPickerAdapter = new SectionedImageLinkPickerAdapter(ReferencePickerFragment.this, R.layout.link_picker_item_checkbox);
                    List<List<IReferenceItem>> toBeAdded = new ArrayList<List<IReferenceItem>>();
                    toBeAdded.add(months.get(key));
                    photoLinkPickerAdapter.addAll(toBeAdded);
                    mSectionedAdapter.addSection(key, photoLinkPickerAdapter);
                    mReferenceItems.addAll(months.get(key));
                }

                // The adapter refresh and the scroll to the top are posted to the UI thread after
                // all sections have been added.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSectionedAdapter.notifyDataSetChanged();
                        //if the adapter data changed, scroll to the first item
                        mRefItems.smoothScrollToPosition(0);
                    }
                });
            }
        };

        populate.run();
    }

    /**
     * Creates one reference row linking the container to refUid; an unknown destination type is
     * stored as photo.
     */
    private void addPickedItemToRfiRef(String refUid){
        RfiReferenceDoc rfiRef = new RfiReferenceDoc();
        rfiRef.rfi_uid = mContainerUid;
        switch (mRefDestType) {
            case 10:
                rfiRef.type = "photo";
                break;
            case 11:
                rfiRef.type = "snapshot";
                break;
            default:
                rfiRef.type = "photo";
        }

        RfiDoc rfiDoc = CacheHelper.getRfiByUid(rfiRef.rfi_uid, getActivity());
        // When the cached RFI's num is 0, it is updated first and its uid is put into the hosting
        // activity's intent under rfi_uid.
        if (rfiDoc.num == 0){
            rfiDoc.update(getActivity());
            getActivity().getIntent().putExtra("rfi_uid", rfiDoc.uid);
        }

        rfiRef.dest = refUid;
        UserJson currentUser = ((IxleBexApp) getActivity().getApplication()).getCurrentUserInfo();
        // created_by stays unset when there is no current user info.
        if (currentUser != null) {
        	rfiRef.created_by = currentUser.userId();
        }
        // The reference takes its project from the RFI, not from mProjectUid, and is stamped with
        // the current time.
        rfiRef.project = rfiDoc.project;
        Calendar cal = GregorianCalendar.getInstance();
        rfiRef.created_at = cal;
        rfiRef.create(getActivity());
    }

    /**
     * Called with an item's check mark view, its clickable image and the item itself; the check
     * mark's visibility holds the selection state, with GONE meaning unselected.
     */
    @Override
    public void registerOnItemSelectedListener(final ImageView selectableItem,
                                               ImageView imageView, final IReferenceItem checkedItem) {
        // Restores the check mark when the view for an item that is already selected is bound
        // again.
        if (mSelectedRefItemUids.contains(checkedItem.getItemUid())) {
            selectableItem.setVisibility(View.VISIBLE);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting moves the uid from the unselected set into the selected set, and
                // deselecting does the reverse; each path then logs an analytics event.
                if (View.GONE == selectableItem.getVisibility()) {
                    if (mUnselectedRefItemUids.contains(checkedItem.getItemUid())){
                        mUnselectedRefItemUids.remove(checkedItem.getItemUid());
                    }
                    mSelectedRefItemUids.add(checkedItem.getItemUid());
                    selectableItem.setVisibility(View.VISIBLE);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("project", mProjectUid);
                    map.put("rfi", mContainerUid);
                    map.put("ref_type", "attachments");
                    String refType = "";
                    if (mRefDestType == 10){
                        refType = "photos";
                    }
                    else if (mRefDestType == 11){
                        refType = "snapshots";
                    }
                    map.put("ref_type", refType);
                    IxleBexAnalytics.getService().logEvent("rfi.references.select", map);
                } else {
                    if (mSelectedRefItemUids.contains(checkedItem.getItemUid())){
                        mSelectedRefItemUids.remove(checkedItem.getItemUid());
                    }
                    mUnselectedRefItemUids.add(checkedItem.getItemUid());
                    selectableItem.setVisibility(View.GONE);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("project", mProjectUid);
                    map.put("rfi", mContainerUid);
                    map.put("ref_type", "attachments");
                    String refType = "";
                    if (mRefDestType == 10){
                        refType = "photos";
                    }
                    else if (mRefDestType == 11){
                        refType = "snapshots";
                    }
                    map.put("ref_type", refType);
                    IxleBexAnalytics.getService().logEvent("rfi.references.deselect", map);
                }

                // After every click the positive button gets a fresh listener while anything is
                // selected, or is greyed out and disabled once the selection is empty.
                if (!mSelectedRefItemUids.isEmpty()) {
                    mSelectedButton.setEnabled(true);
                    mSelectedButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only RFI containers (type 0) are handled; for any other type,
                            // pressing the button does nothing.
                            switch (mContainerType){
                            case 0:
	                            for (String photoUid : mSelectedRefItemUids) {
	                                addPickedItemToRfiRef(photoUid);
	                            }
	                            if (!mUnselectedRefItemUids.isEmpty()) {
	                                // Bind arguments: the container uid first for rfi_uid = ?,
	                                // then the unselected uids for IN; for example, two uids give
	                                // a three-element array and the filter rfi_uid = ? AND dest IN
	                                // (?,?).
	                                String[] toBeRemoved = new String[mUnselectedRefItemUids.size() + 1];
	                                toBeRemoved[0] = mContainerUid;
	                                int index = 1;
	                                for (Iterator<String> ids = mUnselectedRefItemUids.iterator(); ids
	                                        .hasNext();) {
	                                    toBeRemoved[index] = ids.next();
	                                    index++;
	                                }
	
	                                CacheHelper.clearDBRows("rfi_references", String.format(
	                                        mRemoveReferenceWhereCondition,
	                                        makeRemoveRefCondition(mUnselectedRefItemUids.size())), toBeRemoved,
	                                        getActivity());
	                            }
	                            // done with selector, analytics
	                            HashMap<String, String> map = new HashMap<String, String>();
	                            map.put("project", mProjectUid);
	                            map.put("rfi", mContainerUid);
	                            IxleBexAnalytics.getService().logEvent("rfi.references.done", map);
	                            // Dismissed explicitly, because the listener set on the button
	                            // replaced the dialog's default dismiss; the cast below requires
	                            // the host to be RfiDetailActivity.
	                            ReferencePickerFragment.this.dismiss();
	                            ((RfiDetailActivity) getActivity()).setupRefGallery();
	                            break;
	                        }
                        }
                    });
                    mSelectedButton.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                } else {
                    mSelectedButton.setTextColor(getResources().getColor(R.color.pg_gray_light));
                    mSelectedButton.setOnClickListener(null);
                    mSelectedButton.setEnabled(false);
                }

            }
        });
    }

    /**
     * Left empty; selection is handled through registerOnItemSelectedListener.
     */
    @Override
	public void registerOnCheckedListener(View selectableItem,
			CompoundButton compoundButton, IReferenceItem checkedPhoto) {
	}

    /**
     * Create a string of n question marks separated by commas suitable
     * for use as the placeholders part of a SQLite IN(...) statement.
     * ex: makeRemoveRefCondition(3) returns "?,?,?"
     */
    private String makeRemoveRefCondition(final int len) {
        // len must be at least 1; the only caller checks that the unselected set is not empty
        // before calling.
        if (len < 1) {
            // it will lead to broken SQL anyway
            throw new RuntimeException("No placeholders");
        } else {
            // A capacity of 2*len-1 matches the result length exactly, for example 5 characters
            // when len is 3.
            final StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
    }
}
