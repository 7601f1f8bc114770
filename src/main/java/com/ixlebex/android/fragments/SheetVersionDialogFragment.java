/*
 * Lists the versions of a sheet in a dialog and reports the one the user taps. Both newInstance
 * overloads turn their source items into SheetVersionTuple pairs of uid and version name.
 * newInstanceInternal then stores these with the project and current sheet uids in the arguments
 * bundle. onCreateDialog reads them back into a SheetVersionAdapter, and a tap passes the chosen
 * uid to the Listener before the dialog closes.
 */
package com.ixlebex.android.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixlebex.android.R;
import com.ixlebex.android.adapters.ListRecyclerAdapter;
import com.ixlebex.android.adapters.SheetVersionAdapter;
import com.ixlebex.android.adapters.SheetVersionAdapter.SheetVersionTuple;
import com.ixlebex.android.dmodel.FilterSheetView;
import com.ixlebex.android.domain.sheets.model.HistorySetItemModel;
import com.ixlebex.android.domain.sheets.model.SheetIdentifiable;

import java.util.ArrayList;
import java.util.List;

public class SheetVersionDialogFragment extends DialogFragment {

    /**
     * Not kept in the arguments, so the host has to supply it through setListener; when it is
     * null, a tap only dismisses the dialog.
     */
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Uses the identifiable's project and sheet uids and each history item's sheet uid, all
     * reduced to their string form.
     */
    public static SheetVersionDialogFragment newInstance(SheetIdentifiable sheetIdentifiable, List<HistorySetItemModel> sheetVersions) {

        ArrayList<SheetVersionTuple> sheetVersionTuples = new ArrayList<>();

        for (HistorySetItemModel item : sheetVersions) {
            SheetVersionTuple sheetVersionTuple = new SheetVersionTuple(
                item.getSheetUid()
                    .getUidString(),
                item.getVersionName());
            sheetVersionTuples.add(sheetVersionTuple);
        }

        return newInstanceInternal(
            sheetIdentifiable.getProjectUid()
                .getUidString(), sheetIdentifiable.getUid()
                                      .getUidString(), sheetVersionTuples);
    }

    /**
     * Takes uids that are already strings, so no conversion is needed; an empty list gives a
     * dialog with no rows.
     */
    public static SheetVersionDialogFragment newInstance(String projectUid, String sheetUid, List<FilterSheetView> sheetVersions) {

        ArrayList<SheetVersionTuple> sheetVersionTuples = new ArrayList<>();

        for (FilterSheetView item : sheetVersions) {
            SheetVersionTuple sheetVersionTuple = new SheetVersionTuple(item.getUid(), item.getVersionName());
            sheetVersionTuples.add(sheetVersionTuple);
        }

        return newInstanceInternal(projectUid, sheetUid, sheetVersionTuples);
    }

    private static SheetVersionDialogFragment newInstanceInternal(String projectUid, String sheetUid, ArrayList<SheetVersionTuple> sheetVersions) {
        Bundle bundle = new Bundle();
        bundle.putString("project_uid", projectUid);
        bundle.putString("sheet_uid", sheetUid);
        // The tuples go under the key "uid", which onCreateDialog reads back.
        // putParcelableArrayList needs an ArrayList, which is why both factories build one rather
        // than any List.
        bundle.putParcelableArrayList("uid", sheetVersions);

        SheetVersionDialogFragment fragment = new SheetVersionDialogFragment();
        fragment.setArguments(bundle);

        return fragment;
    }
    protected RecyclerView recyclerView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The sheet uid given to newInstance is handed to the adapter together with the tap
        // handler.
        String currentSheetVersion = getArguments().getString("sheet_uid");
        ArrayList<SheetVersionTuple> versions = getArguments().getParcelableArrayList("uid");

        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_sheet_version, null, false);
        recyclerView = view.findViewById(R.id.recycler_view);

        ListRecyclerAdapter recyclerAdapter = new SheetVersionAdapter(getActivity(),
            currentSheetVersion,
            sheetVersionTuple -> {
                // Reports the tapped tuple's uid, not the current sheet uid, and dismisses whether
                // or not a listener is set.
                if (listener != null) {
                    listener.showSheet(sheetVersionTuple.uid);
                }
                dismiss();
            });

        recyclerAdapter.addAll(versions);

        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity());
        builder.setView(view);
        return builder.create();
    }

    public interface Listener {
        void showSheet(String sheetUid);
    }

}
