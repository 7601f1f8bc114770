/*
 * Shows a dialog telling the user that the viewed sheet is not the newest one, with three choices:
 * open the newest version, compare the two versions, or keep the viewed one. All state comes from
 * the arguments bundle built by newInstance, so the keys written there and read in the click
 * handlers must stay in step. Opening the newest version goes through the Listener set by the
 * host, while comparing starts SheetCompareActivity directly. Every choice ends by dismissing the
 * dialog.
 */
package com.ixlebex.android.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.activities.SheetCompareActivity;
import com.ixlebex.android.analytics.SheetCompareAnalytics;

public class SheetNotCurrentDialogFragment extends AppCompatDialogFragment {

    public static final String TAG = SheetNotCurrentDialogFragment.class.getSimpleName();
    static final String SHOW_COMPARE_BUTTON = "show_compare_button";
    static final String VIEWED_SHEET_UID = "viewed_sheet_uid";
    static final String CURRENT_SHEET_UID = "current_sheet_uid";
    /**
     * Set by the host through setListener; when it is null, viewNewestVersion only dismisses.
     */
    private Listener listener;

    public void setListener(@NonNull Listener listener) {
        this.listener = listener;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity());

        View view = View.inflate(getActivity(), R.layout.fragment_dialog_sheet_not_current, null);
        view.findViewById(R.id.view_newest_version).setOnClickListener(v -> viewNewestVersion());
        view.findViewById(R.id.compare_with_newest_version).setOnClickListener(v -> compareWithNewestVersion());
        view.findViewById(R.id.continue_to_sheet).setOnClickListener(v -> continueToSheet());

        handleCompareButtonVisibility(view);

        Dialog dialog = builder.setView(view).create();
        dialog.show();
        return dialog;
    }

    private void handleCompareButtonVisibility(View root) {
        // A missing flag counts as true, so the compare button stays visible unless the arguments
        // say otherwise.
        boolean shouldShowCompareButton = getArguments().getBoolean(SHOW_COMPARE_BUTTON, true);
        if (!shouldShowCompareButton) {
            View compareButton = root.findViewById(R.id.compare_with_newest_version);
            compareButton.setVisibility(View.GONE);
        }
    }

    void viewNewestVersion() {
        if (listener != null) {
            // CURRENT_SHEET_UID holds the newest sheet, filled from the sheetUid argument of
            // newInstance.
            String newestSheetUid = getArguments().getString(CURRENT_SHEET_UID);
            listener.showSheet(newestSheetUid);
        }
        dismiss();
    }

    void continueToSheet() {
        dismiss();
    }

    void compareWithNewestVersion() {
        // Reads both uids first, then logs the compare view with the SUPERSEDED source, then
        // launches the comparison with the newest uid ahead of the viewed one.
        String currentSheetUid = getArguments().getString(CURRENT_SHEET_UID);
        String viewedSheetUid = getArguments().getString(VIEWED_SHEET_UID);

        ((IxleBexApp) getContext().getApplicationContext()).getAnalytics()
                                               .getSheetCompare().view(SheetCompareAnalytics.Source.SUPERSEDED);

        // The plain "project_uid" key has no constant, so it must match the literal written in
        // newInstance.
        Intent intent = SheetCompareActivity.launchIntent(getActivity(),
                getArguments().getString("project_uid"),
                currentSheetUid, viewedSheetUid);
        startActivity(intent);
        dismiss();
    }

    public static SheetNotCurrentDialogFragment newInstance(String projectUid,
                                                            String sheetUid,
                                                            String version,
                                                            boolean showCompareButton) {
        Bundle bundle = new Bundle();
        bundle.putString("project_uid", projectUid);
        bundle.putString(CURRENT_SHEET_UID, sheetUid);
        // The version argument is stored as the viewed sheet's uid, while sheetUid becomes the
        // newest one; swapping them would reverse the compare order.
        bundle.putString(VIEWED_SHEET_UID, version);
        bundle.putBoolean(SHOW_COMPARE_BUTTON, showCompareButton);

        SheetNotCurrentDialogFragment fragment = new SheetNotCurrentDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public interface Listener {
        void showSheet(String sheetUid);
    }
}
