/*
 * Shows a non-cancelable, indeterminate "signing out" progress dialog that only code can close.
 */
package com.ixlebex.android.fragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.ixlebex.android.R;

public final class SignoutDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceBundle) {
        // Both the fragment and the dialog are made non-cancelable, so back presses and outside
        // touches cannot close it.
        setCancelable(false);
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getText(R.string.signing_out));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }
}
