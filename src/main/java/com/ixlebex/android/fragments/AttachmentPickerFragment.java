/*
 * Shows a dialog for picking project attachments, either several to reference from an RFI
 * (container type 0) or one to become the target of a link annotation (type 1). onCreate reads the
 * container from the arguments, chooses single or multi selection, and starts a cursor loader;
 * onCreateDialog builds the list, search field and buttons. Each load result, first the full list
 * and then one per search text change, is grouped by folder into checkbox or radio adapters held
 * as sections of one sectioned adapter. Those adapters call back into registerOnCheckedListener
 * and registerOnItemSelectedListener, which either collect uids for the Add Selected button or
 * save the link and close the dialog.
 */
package com.ixlebex.android.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.activities.RfiDetailActivity;
import com.ixlebex.android.activities.SheetActivity;
import com.ixlebex.android.adapters.FileLinkPickerAdapter;
import com.ixlebex.android.adapters.FileLinkPickerAdapterCheckbox;
import com.ixlebex.android.adapters.FileLinkPickerAdapterRadio;
import com.ixlebex.android.adapters.SectionedAdapter;
import com.ixlebex.android.annotations.Link;
import com.ixlebex.android.dmodel.Attachment;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.FileReferenceItem;
import com.ixlebex.android.dmodel.PGDB;
import com.ixlebex.android.dmodel.RfiDoc;
import com.ixlebex.android.dmodel.RfiReferenceDoc;
import com.ixlebex.android.helpers.DeviceInfoHelper;
import com.ixlebex.android.interfaces.IMultiSelectionAction;
import com.ixlebex.android.interfaces.IReferenceItem;
import com.ixlebex.android.parsers.json.UserJson;
import com.ixlebex.android.services.IxleBexAnalytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AttachmentPickerFragment extends DialogFragment implements
        LoaderManager.LoaderCallbacks<Cursor>, IMultiSelectionAction{

    public static final String TAG = AttachmentPickerFragment.class.getSimpleName();
    public static final String REF_CONTAINER_UID = "ref_container_uid";
    public static final String REF_CONTAINER_TYPE = "ref_container_type";
    public static final String PROJECT_UID = "project_uid";

    /**
     * One id is used by initLoader, restartLoader and the check in onLoadFinished, so only this
     * loader's results reach the list.
     */
    public static final int LOADER_ID = 7964976;

    private ListView mAttachments;
    private SectionedAdapter mSectionedAdapter;
    private TextView mEmptyView;
    private String mContainerUid;
    /**
     * 0 selects the RFI flow (multi-select, Add Selected button, analytics) and 1 the link
     * annotation flow (single select); it drives the title, buttons and the switch in the checked
     * listener.
     */
    private int mContainerType;
    private String mProjectUid;
    private SearchView mSearchView;
    /**
     * The dialog's positive button; stays null for non-RFI containers because no positive button
     * is added for them.
     */
    private Button mSelectedButton;
    /**
     * A set, so checking the same item twice stores one uid; on Add Selected each uid yields one
     * RFI reference.
     */
    private Set<String> mSelectedRefItemUids = new HashSet<String>();
    private View mProgressBarView;
    private boolean mMultiSelection;

    // link annotation being edited when the container is an annotation
    private Link mLink;

    /**
     * Values go into the arguments bundle so they survive fragment recreation; onCreate and
     * onCreateLoader read them back from there.
     */
    public static AttachmentPickerFragment newInstance(String projectUid, String containerUid, int containerType) {
        Bundle bundle = new Bundle();
        bundle.putString(PROJECT_UID, projectUid);
        bundle.putString(REF_CONTAINER_UID, containerUid);
        bundle.putInt(REF_CONTAINER_TYPE, containerType);

        //construct argument
        AttachmentPickerFragment target = new AttachmentPickerFragment();
        target.setArguments(bundle);

        return target;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContainerUid = getArguments().getString(REF_CONTAINER_UID);
        mContainerType = getArguments().getInt(REF_CONTAINER_TYPE);
        mProjectUid = getArguments().getString(PROJECT_UID);

        // set single select/multi-select mode (1 = annotation container)
        if(mContainerType == 1){
            mMultiSelection = false;
            // The cached annotation for the container uid is cast to Link; selectLinkAttachment
            // writes to it only when it is non-null.
            mLink = (Link) CacheHelper.getAnnotation(mContainerUid, getActivity().getApplicationContext());
        } else {
            mMultiSelection = true;
        }

        // The loader starts before onCreateDialog creates mSearchView, so the first query in
        // onCreateLoader sees no search view and is unfiltered.
        LoaderManager manager = getLoaderManager();
        if(manager != null){
            manager.initLoader(LOADER_ID, null, this);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // Holds the width and height later applied to the dialog window.
        int[] screenDimension = DeviceInfoHelper.getDeviceScreenSize(getActivity());

        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.fragment_dialog_attachment_picker, null);

        alertDialogBuilder.setView(dialogView);

        if(mMultiSelection){
            alertDialogBuilder.setTitle(R.string.select_attachments);
        }else{
            alertDialogBuilder.setTitle(R.string.select_attachment);
        }

        // 0 = RFI container
        if(mContainerType == 0 ){
            // Only the RFI flow logs a cancel event; closing still happens through the dialog's
            // default handling.
            alertDialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // User cancelled the dialog
                    // analytics
                    HashMap<String, String> analyticProperties = new HashMap<String, String>();
                    analyticProperties.put("project", mProjectUid);
                    analyticProperties.put("rfi", mContainerUid);
                    IxleBexAnalytics.getService().logEvent("rfi.references.cancel", analyticProperties);
                }
            });

        }else{
            alertDialogBuilder.setNegativeButton(R.string.cancel, null);
        }

        if(mContainerType == 0 ){
            // The null listener is later replaced on the button itself in
            // registerOnCheckedListener, which also bypasses the dialog's automatic dismiss.
            alertDialogBuilder.setPositiveButton(R.string.add_selected, null);
        }

        mProgressBarView = dialogView.findViewById(R.id.attachment_progressbar_view);
        // Stays visible until the first populate pass finishes and hides it on the UI thread.
        mProgressBarView.setVisibility(View.VISIBLE);

        mAttachments = (ListView) dialogView.findViewById(R.id.attachment_picker_list);
        mEmptyView = (TextView) dialogView.findViewById(R.id.attachment_picker_empty_text);
        // Each header is inflated anew and shows the section caption, which is the folder name, in
        // capitals.
        mSectionedAdapter = new SectionedAdapter() {
            @Override
            protected View getHeaderView(String caption, int index, View convertView, ViewGroup parent) {
                View header = getActivity().getLayoutInflater().inflate(R.layout.link_picker_header, null);
                TextView title = (TextView) header.findViewById(R.id.link_picker_header);
                title.setText(caption);
                title.setAllCaps(true);

                return header;
            }
        };
        mAttachments.setAdapter(mSectionedAdapter);

        AlertDialog dialog = alertDialogBuilder.create();

        int width = screenDimension[0];
        int height = screenDimension[1];
        dialog.getWindow().setLayout(width, height);
        // The dialog is shown here so its buttons exist; getButton below returns null for a button
        // that was never created.
        dialog.show();

        mSelectedButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
        if(mSelectedButton != null) {
            // The button starts grey and disabled until the first item is checked.
            mSelectedButton.setTextColor(Color.LTGRAY);
            mSelectedButton.setEnabled(false);
        }

        // The search text
        mSearchView = (SearchView) dialogView.findViewById(R.id.attachment_picker_search);
        // The search field starts expanded with an empty query but without focus.
        mSearchView.setQuery("", false);
        mSearchView.setFocusable(true);
        mSearchView.setIconified(false);
        mSearchView.clearFocus();
        // keep the keyboard hidden on first load
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        );

        // Every text change restarts the loader, which rereads the current query in
        // onCreateLoader; typing "ab" therefore runs two queries, one for "a" and one for "ab".
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // restart the loader
                getLoaderManager().restartLoader(LOADER_ID, null, AttachmentPickerFragment.this);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                //force hide the keyboard
                InputMethodManager imm = (InputMethodManager) getActivity().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);

                // analytics
                if(mContainerType == 0 ) {
                    HashMap<String, String> analyticProperties = new HashMap<String, String>();
                    analyticProperties.put("project", mProjectUid);
                    IxleBexAnalytics.getService().logEvent("rfi.attachments.search", analyticProperties);
                }
                return true;
            }
        });

        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning true overrides SearchView's default close handling, so the field is
                // not cleared or collapsed.
                return true;
            }
        });

        return dialog;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader cursorLoader = null;

        String projectUid = getArguments().getString(PROJECT_UID);
        if (projectUid != null) {
            if (mSearchView != null && !TextUtils.isEmpty(mSearchView.getQuery())) {
                //search a keyword
                String queryString = mSearchView.getQuery().toString();
                String queryStatement = "title LIKE ?";

                cursorLoader =  new CursorLoader(getActivity(),
                        Attachment.CONTENT_URI,
                        PGDB.ATTACHMENT_COLUMNS,
                        "project_uid = ? AND deleted = 0 AND " + queryStatement,
                        new String[] {projectUid, "%" + queryString + "%"},
                        null);
            } else {  //load all results
                cursorLoader = new CursorLoader(getActivity(),
                        Attachment.CONTENT_URI,
                        PGDB.ATTACHMENT_COLUMNS,
                        "project_uid = ? AND deleted = 0",
                        new String[] {mProjectUid},
                        null);
            }
        }

        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        final Cursor cursor = data;
        int id = loader.getId();

        // A null cursor, which onLoaderReset passes, or an adapter not yet built leaves the list
        // unchanged.
        if (id == LOADER_ID && mSectionedAdapter != null && cursor != null) {
            setupAttachmentPickerAdapter(mSectionedAdapter, cursor, mAttachments);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Routing a null cursor through onLoadFinished means a reset leaves the current sections
        // in place.
        onLoadFinished(loader, null);
    }

    private void setupAttachmentPickerAdapter(final SectionedAdapter sectionedAdapter,
                                              final Cursor cursor,
                                              final ListView listView) {

        // Sections are cleared first so a new search result replaces the previous one instead of
        // appending to it.
        sectionedAdapter.clearSections();

        // check cursor count
        if (cursor.getCount() == 0) {
            // hide the search and list
            listView.setVisibility(View.GONE);
            mAttachments.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(mSearchView.getQuery())) {
                // normal situation
                // the content is really not there
                // hide the search field
                mSearchView.setVisibility(View.GONE);
                mEmptyView.setText(R.string.no_attachment);
            } else {  // search returns nothing, we hit a search
                mEmptyView.setText(R.string.no_attachments_search);
            }
        } else {
            // cursor has items, either no search or search succeeded
            mSearchView.setVisibility(View.VISIBLE);
            mAttachments.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }

        // Folder name to items; HashMap iteration order is unspecified, so section order does not
        // follow cursor order.
        final Map<String, List<IReferenceItem>> directories = new HashMap<String, List<IReferenceItem>>();

        // run() is called directly, so grouping happens on the calling thread; the view update is
        // then sent through runOnUiThread, which runs at once when already on the UI thread.
        Runnable populateAdapters = new Runnable() {
            @Override
            public void run() {
                // traverse to add items to directories
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Attachment a = new Attachment().fromCursor(cursor);
                    if (directories.containsKey(a.folder)) {
                        directories.get(a.folder).add(new FileReferenceItem(a, mContainerUid, 0));
                    } else {
                        List<IReferenceItem> newDir = new ArrayList<IReferenceItem>();
                        newDir.add(new FileReferenceItem(a, mContainerUid, 0));
                        directories.put(a.folder, newDir);
                    }
                    cursor.moveToNext();
                }

                //traverse directory and create directory
                for (String folderName : directories.keySet()) {
                    // create section(adapter)
                    FileLinkPickerAdapter thisAdapter;
                    // Checkboxes for multi selection and radio buttons for single; both receive
                    // this fragment so they can call the register methods back for each row.
                    if (mMultiSelection) {
                        thisAdapter = new FileLinkPickerAdapterCheckbox(AttachmentPickerFragment.this);
                    } else {
                        thisAdapter = new FileLinkPickerAdapterRadio(AttachmentPickerFragment.this);
                    }

                    // add items to adapter
                    thisAdapter.addAll((Collection) directories.get(folderName));

                    // add a new section
                    mSectionedAdapter.addSection(folderName, thisAdapter);
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The sectioned adapter is notified once after all sections are added,
                        // then the list returns to the top and the progress bar is hidden.
                        mSectionedAdapter.notifyDataSetChanged();
                        mAttachments.smoothScrollToPosition(0);
                        mProgressBarView.setVisibility(View.GONE);
                    }
                });
            }
        };
        populateAdapters.run();
    }


    @Override
    public void registerOnCheckedListener(View selectableItem, final CompoundButton compoundButton, final IReferenceItem checkedItem) {
        // Tapping the row toggles the button, which fires the change listener below, so both ways
        // of tapping share one handler.
        selectableItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                compoundButton.setChecked(!compoundButton.isChecked());
            }
        });

        compoundButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                switch (mContainerType) {
                    case 0: {
                        HashMap<String, String> analyticProperties = new HashMap<String, String>();
                        analyticProperties.put("project", mProjectUid);
                        analyticProperties.put("rfi", mContainerUid);
                        analyticProperties.put("ref_type", "attachments");

                        // A uncheck only counts when the uid was selected, and a check adds it;
                        // the set contents alone then decide the button state below.
                        if (!compoundButton.isChecked() && mSelectedRefItemUids.contains(checkedItem.getItemUid())) {
                            //deselect
                            mSelectedRefItemUids.remove(checkedItem.getItemUid());

                            // deselection analytics
                            IxleBexAnalytics.getService().logEvent("rfi.references.deselect", analyticProperties);
                        } else if (compoundButton.isChecked()) {
                            //select
                            mSelectedRefItemUids.add(checkedItem.getItemUid());

                            // selection analytics
                            IxleBexAnalytics.getService().logEvent("rfi.references.select", analyticProperties);
                        }

                        // An empty set disables the button and removes its listener; otherwise a
                        // fresh listener replaces the old one on every change.
                        if (mSelectedRefItemUids.isEmpty()) {
                            mSelectedButton.setTextColor(getResources().getColor(R.color.pg_gray_light));
                            mSelectedButton.setEnabled(false);
                            mSelectedButton.setOnClickListener(null);
                        } else {
                            mSelectedButton.setEnabled(true);
                            mSelectedButton.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                            mSelectedButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // One reference is created per selected uid, then the dialog
                                    // closes and the host, which must be an RfiDetailActivity for
                                    // the cast to succeed, rebuilds its reference gallery.
                                    for (String attachmentUid : mSelectedRefItemUids) {
                                        addAttachmentRef(attachmentUid);
                                    }

                                    //close the dialog
                                    AttachmentPickerFragment.this.dismiss();

                                    // refresh the RFI thumbnail strip
                                    ((RfiDetailActivity) getActivity()).setupRefGallery();

                                    // done references analytics
                                    HashMap<String, String> analyticProperties = new HashMap<String, String>();
                                    analyticProperties.put("project", mProjectUid);
                                    analyticProperties.put("rfi", mContainerUid);
                                    IxleBexAnalytics.getService().logEvent("rfi.references.done", analyticProperties);
                                }
                            });
                        }
                        break;
                    }

                    case 1: {

                        // Only a check selects; unchecking does nothing in the link flow, where
                        // one selection saves and closes.
                        if(compoundButton.isChecked()) {
                            selectLinkAttachment(checkedItem.getItemUid());
                        }

                        break;
                    }
                }
            }
        });
    }

    @Override
    public void registerOnItemSelectedListener(ImageView selectableItem, ImageView imageView, final IReferenceItem checkedItem) {
        // Only the link flow reacts to a tap on the item's image, selecting that attachment at
        // once.
        if(mContainerType == 1) {
            selectableItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectLinkAttachment(checkedItem.getItemUid());
                }
            });
        }
    }

    //from link picker
    private void selectLinkAttachment(String attachmentUid){
        if (mLink != null) {
            mLink.to = attachmentUid;
            mLink.mode = "attachment";

            Activity activity = getActivity();
            mLink.save(activity.getApplicationContext());

            LinkPickerFragment linkPickerFragment = (LinkPickerFragment)
                    getFragmentManager().findFragmentByTag(LinkPickerFragment.TAG);

            if (linkPickerFragment != null) {
                linkPickerFragment.dismiss();
            }

            dismiss();

            if(activity instanceof SheetActivity) {
                //for sheet to auto open PopUp Menu
                ((SheetActivity) activity).getAnnotationView().getAnnotationEditor().onFreshTouch();
                ((SheetActivity) activity).getAnnotationView().getAnnotationEditor().setSelectedAnnotation(mLink);
                ((SheetActivity) activity).getAnnotationView().displaySelectedAnnPopUp();
            }
        }
    }

    /**
     * Builds and stores one reference from the container RFI to an attachment, typed "attachment",
     * owned by the project, stamped with the current time and with a creator only when a current
     * user is known.
     */
    private void addAttachmentRef(String attachmentUid) {
        RfiReferenceDoc rfiRef = new RfiReferenceDoc();
        RfiDoc rfiDoc = CacheHelper.getRfiByUid(this.mContainerUid, getActivity());
        // When the cached RFI's num is 0, the RFI is updated before the reference is written.
        if (rfiDoc.num == 0) {
            rfiDoc.update(getActivity());
            // put the RFI uid into the current intent in case setupRefGallery needs to be called again
            getActivity().getIntent().putExtra("rfi_uid", rfiDoc.uid);
        }
        rfiRef.rfi_uid = this.mContainerUid;
        rfiRef.type = "attachment";
        rfiRef.dest = attachmentUid;

        UserJson currentUser = ((IxleBexApp) getActivity().getApplication()).getCurrentUserInfo();
        if (currentUser != null) {
            rfiRef.created_by = currentUser.userId();
        }

        rfiRef.project = this.mProjectUid;

        Calendar cal = GregorianCalendar.getInstance();
        rfiRef.created_at = cal;
        rfiRef.create(getActivity());
    }
}
