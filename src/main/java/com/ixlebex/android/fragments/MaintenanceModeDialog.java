/*
 * Tells the user the service is in maintenance, using a title and one confirm button that
 * dismisses the dialog. showIfNotAlreadyShowing looks the dialog up by tag so that one
 * FragmentManager holds at most one of them. It also records on the MaintenanceModeManager that
 * the user has been notified.
 */
package com.ixlebex.android.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixlebex.android.R;
import com.ixlebex.android.domain.interfaces.MaintenanceModeManager;

public class MaintenanceModeDialog extends DialogFragment {

    private static final String TAG = MaintenanceModeDialog.class.getSimpleName();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View root = inflater.inflate(R.layout.fragment_maintenance_mode_dialog, null);

        builder.setView(root)
                .setTitle(getString(R.string.maintenance_default_title))
                .setPositiveButton(getString(R.string.maintenance_confirm),
                        (dialog, which) -> dismiss());

        return builder.create();
    }

    public static void showIfNotAlreadyShowing(MaintenanceModeManager maintenanceModeManager, FragmentManager manager) {

        // A fragment found under this tag means the dialog is already shown or pending, so nothing
        // is shown and the notified flag is not set again.
        if(manager.findFragmentByTag(TAG) == null) {

            DialogFragment maintenanceModeDialogFragment = new MaintenanceModeDialog();
            maintenanceModeDialogFragment.show(manager, TAG);

            // The flag is set as soon as showing is requested, not when the user presses confirm.
            maintenanceModeManager.setUserNotifiedOfMaintenance(true);
        }
    }
}
