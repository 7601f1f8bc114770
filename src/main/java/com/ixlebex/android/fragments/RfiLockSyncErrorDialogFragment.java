/*
 * Shows the dialog raised when a pushed RFI fails to sync because it is locked, and turns the
 * user's choice into a request on the app's event bus. onCreateDialog reads the description and
 * the push item body from the arguments. It resolves the push item through CacheHelper and builds
 * one of two button sets, depending on whether the current user administers that item's project.
 * The unlock, discard and retry handlers each post a SyncSkipRequestEvent carrying the stored
 * body, so the listener on the bus decides what happens; the help button opens an email chooser
 * instead.
 */
package com.ixlebex.android.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixlebex.android.PGPermissionManager;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.PushItem;
import com.ixlebex.android.events.SyncSkipRequestEvent;
import com.squareup.otto.Bus;

public class RfiLockSyncErrorDialogFragment extends DialogFragment {
    public static final String TAG = RfiLockSyncErrorDialogFragment.class.getSimpleName();
    public static final String PUSH_ITEM = "push_item";
    public static final String DESCRIPTION = "desc";
    public static final String ACTION_TYPE = "action_type";
    public static final String help_email = "help@vendor.example";
    /**
     * Kept from onCreateDialog so the button handlers, which run later, can send the same push
     * item body with their events.
     */
    private String mPushItemBody;

    /**
     * Both templates take the description argument as their single %s; a description of Door
     * schedule gives The RFI "Door schedule" has been locked.
     */
    private static final String mDescriptionWithPermission = "The RFI \"%s\" has been locked.";
    private static final String mDescriptionWithoutPermission = "The RFI \"%s\" has been locked. " +
            "You can talk to the Project Administrator and try again.";

    public Dialog onCreateDialog(Bundle savedInstanceBundle) {
        Activity activity = getActivity();
        assert activity != null;
        Bundle args = getArguments();
        assert args != null;
        String desc = args.getString(DESCRIPTION, "");
        // Missing arguments fall back to empty strings rather than null, so both the format call
        // and the events always receive a string.
        mPushItemBody = args.getString(PUSH_ITEM, "");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        PGPermissionManager pgPermissionManager = PGPermissionManager.getInstance(activity);
        PushItem errorItem = CacheHelper.nextSyncErrorItem(mPushItemBody, activity);

        // Administrators get Help, Unlock and Discard; everyone else gets Help, Retry and Discard,
        // so only the neutral button differs between the two branches.
        if (pgPermissionManager.isAdministrator(errorItem.project)) {
            builder.setTitle(R.string.sync_error_title)
                    .setPositiveButton(R.string.sync_error_help, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) { onHelpPressed(); }
                    })
                    .setNeutralButton(R.string.sync_error_unlock_rfi, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) { onUnlockPressed(); }
                    })
                    .setNegativeButton(R.string.sync_error_discard_rfi, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) { onDiscardRfiPressed(); }
                    });
        } else {
            builder.setTitle(R.string.sync_error_title)
                    .setPositiveButton(R.string.sync_error_help, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) { onHelpPressed(); }
                    })
                    .setNeutralButton(R.string.sync_error_retry, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) { onRetryPressed(); }
                    })
                    .setNegativeButton(R.string.sync_error_discard_rfi, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) { onDiscardRfiPressed(); }
                    });
        }

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.sync_error_fragment, null);
        assert view != null;
        TextView tv = (TextView) view.findViewById(R.id.sync_error_desc_text);

        // The same administrator check as above keeps the text in step with the buttons:
        // administrators see the short message, others are also told to talk to the Project
        // Administrator.
        tv.setText(String.format(pgPermissionManager.isAdministrator(errorItem.project)
                ? mDescriptionWithPermission : mDescriptionWithoutPermission, desc));

        builder.setView(view);

        return builder.create();
    }

    private void onHelpPressed() {
        String subject = getResources().getString(R.string.sync_error_email_subject);
        String body = getResources().getString(R.string.sync_error_email_body);

        Activity activity = getActivity();
        assert activity != null;
        String email = ((IxleBexApp) activity.getApplication()).getCurrentUserInfo().email;
        String device = Build.MODEL;
        // The body resource is filled in order with the signed-in user's email and the device
        // model, so it needs two format slots.
        body = String.format(body, email, device);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/html");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // EXTRA_EMAIL takes an array of recipients; here it holds the single help address.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {help_email});
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.send_email)));
    }

    private void onUnlockPressed() {
        Log.v(TAG, "Pressed Delete sync error");
        Bus bus = IxleBexApp.getBus();
        // The first value names the chosen action; the unlock, discard and retry handlers differ
        // only in it, and each sends the source sync_error and the stored push item body.
        bus.post(new SyncSkipRequestEvent("unlock_rfi", "sync_error", mPushItemBody));
    }

    private void onDiscardRfiPressed() {
        Log.v(TAG, "Pressed Delete sync error");
        Bus bus = IxleBexApp.getBus();
        bus.post(new SyncSkipRequestEvent("discard_rfi", "sync_error", mPushItemBody));
    }

    private void onRetryPressed() {
        Log.v(TAG, "Pressed Delete sync error");
        Bus bus = IxleBexApp.getBus();
        bus.post(new SyncSkipRequestEvent("retry", "sync_error", mPushItemBody));
    }
}
