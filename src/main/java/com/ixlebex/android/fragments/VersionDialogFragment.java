/*
 * Lists every version of a sheet, as found by ProjectHelper.findVersions, in a checked list with
 * the currently open sheet ticked. onCreate loads the version uids and their display names from
 * the cache as two parallel lists. onCreateDialog's adapter and click handler index both lists by
 * the same position. Picking a row hands that uid to the host activity through
 * VersionPickerInterface.
 */
package com.ixlebex.android.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.ProjectHelper;
import com.ixlebex.android.dmodel.Sheet;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment showing a dialog to pick a version of a sheet. Shows all versions available
 */
public class VersionDialogFragment extends DialogFragment {

    private static final String TAG = VersionDialogFragment.class.getSimpleName();
    private static final String SHEET_KEY = "sheet";
    private String mSheetUid;
    private List<String> mUids;
    private List<String> mNames;


    /**
     * The sheet uid travels in the arguments so it survives the fragment being re-created.
     */
    public static VersionDialogFragment newInstance(String sheetUid) {
        Bundle bundle = new Bundle();
        bundle.putString(SHEET_KEY, sheetUid);
        VersionDialogFragment fragment = new VersionDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSheetUid = getArguments().getString(SHEET_KEY);
        Sheet sheet = CacheHelper.getSheet(mSheetUid, getActivity());
        // mUids and mNames stay index-aligned: each name is the versionName of the cached sheet at
        // the same position in mUids.
        mUids = ProjectHelper.findVersions(sheet, getActivity());
        mNames = new ArrayList<String>();
        for (String uid : mUids) {
            Sheet s = CacheHelper.getSheet(uid, getActivity());
            mNames.add(s.versionName);
        }

        // set style to work on Holo only
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_Dialog);
        IxleBexApp.getBus().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getDialog is already non-null here because DialogFragment builds its dialog through
        // onCreateDialog before it asks for the view.
        getDialog().setCanceledOnTouchOutside(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_checked, mNames) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);

                // The check mark is recomputed on every bind because rows are recycled through
                // convertView; only the row whose uid equals mSheetUid is checked.
                String theirUid = mUids.get(position);
                CheckedTextView textView = (CheckedTextView) v;
                textView.setChecked(theirUid.equals(mSheetUid));
                return v;
            }
        };

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle(R.string.menu_versions);
        alert.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // pick other version behavior
                String uid = mUids.get(item);
                // The host activity must implement VersionPickerInterface, or this cast throws
                // when a row is tapped.
                VersionPickerInterface picker = (VersionPickerInterface) getActivity();
                picker.onVersionPicked(uid);
            }
        });


        return alert.create();
    }

    /**
     * Implemented by the activity that shows this dialog; it receives the chosen version's uid,
     * which may be the sheet already open.
     */
    public interface VersionPickerInterface {

        /**
         * Callback for version picking.
         *
         * @param uid uid of version that was picked
         */
        public void onVersionPicked(String uid);
    }
}
