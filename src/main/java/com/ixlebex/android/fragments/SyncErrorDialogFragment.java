/*
 * Shows an alert for one failed upload, taking its description and raw push-item body from the
 * fragment arguments. Help opens an email chooser pre-filled with the user's account email and
 * device model. Delete and Retry post a SyncSkipRequestEvent on the shared Otto bus carrying the
 * stored body, leaving the actual skip or retry to whichever subscriber handles that event.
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

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.events.SyncSkipRequestEvent;
import com.squareup.otto.Bus;

/**
 * Dialog that alerts the user about a sync error, with the option to view help, delete the error
 * report, or retry
 */
public final class SyncErrorDialogFragment extends DialogFragment {

    public static final String TAG = SyncErrorDialogFragment.class.getSimpleName();
    /**
     * Argument keys: DESCRIPTION fills the dialog text and PUSH_ITEM is the body echoed back in
     * the bus event; both fall back to an empty string when absent.
     */
    public static final String DESCRIPTION = "desc";
    public static final String PUSH_ITEM = "push_item";
    public static final String ACTION_TYPE = "action_type";
    public static final String help_email = "support@app.example";

    /**
     * Set from the arguments in onCreateDialog so the Delete and Retry handlers can send it later.
     */
    private String mPushItemBody;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceBundle) {
        Activity activity = getActivity();
        assert activity != null;

        Bundle args = getArguments();
        assert args != null;
        String desc = args.getString(DESCRIPTION, "");
        mPushItemBody = args.getString(PUSH_ITEM, "");
        // The positive, neutral and negative slots hold Help, Delete and Retry; each only forwards
        // to its handler, and the framework dismisses the dialog after the click.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.sync_error_title)
                .setPositiveButton(R.string.sync_error_help, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        onHelpPressed();
                    }
                })
                .setNeutralButton(R.string.sync_error_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        onDeletePressed();
                    }
                })
                .setNegativeButton(R.string.sync_error_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        onRetryPressed();
                    }
                });

        // A null parent is used because the AlertDialog supplies its own container once setView
        // attaches the view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.sync_error_fragment, null);
        assert view != null;
        TextView tv = (TextView) view.findViewById(R.id.sync_error_desc_text);
        tv.setText(desc);
        builder.setView(view);
        return builder.create();
    }

    /**
     * Launches email intent to contact support about an error
     */
    private void onHelpPressed() {
        String subject = getResources().getString(R.string.sync_error_email_subject);
        String body = getResources().getString(R.string.sync_error_email_body);
        Activity activity = getActivity();
        assert activity != null;
        String email = ((IxleBexApp) activity.getApplication()).getPreferences().getCurrentUserEmail();
        String device = Build.MODEL;
        // The body resource is used as a format string with the user email first and the device
        // model second, so it needs two placeholders in that order.
        body = String.format(body, email, device);

        // EXTRA_EMAIL takes a one-element array to pre-fill the recipient, and the chooser lets
        // the user pick any app that handles the send.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/html");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{help_email});

        startActivity(Intent.createChooser(intent, "Send Email"));
    }

    private void onDeletePressed() {
        Log.v(TAG, "Pressed Delete sync error");
        Bus bus = IxleBexApp.getBus();
        // The first field selects the action ("delete" here, "retry" below), and the body tells
        // the subscriber which queued item to act on.
        bus.post(new SyncSkipRequestEvent("delete", "sync_error", mPushItemBody));
    }

    private void onRetryPressed() {
        Log.v(TAG, "Pressed Delete sync error");
        Bus bus = IxleBexApp.getBus();
        bus.post(new SyncSkipRequestEvent("retry", "sync_error", mPushItemBody));
    }
}
