/*
 * Shows a dialog with an internet-required title, a network error message and an OK button that
 * only dismisses it.
 */
package com.ixlebex.android.helpers;

import android.content.Context;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixlebex.android.R;
import com.ixlebex.android.views.ContentWrappingTextView;

public class NoInternetAlertDialogHelper {

    public static void showDialog(Context context) {
        new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.internet_required)
                .setView(ContentWrappingTextView.forAlertDialog(context, R.string.task_report_err_network))
                .setPositiveButton(R.string.ok, null)
                .show();
    }

}
