/*
 * Builds the error dialog for one failed download from its arguments: the description fills a
 * TextView in an inflated layout, and the item id is kept for the buttons. The positive button
 * posts a skip request for that id on the app-wide event bus, leaving the handling to whichever
 * subscriber listens. The negative button just dismisses the dialog.
 */
package com.ixlebex.android.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.events.DownLoadSkipRequestEvent;
import com.squareup.otto.Bus;

public final class DownloadErrorDialogFragment extends DialogFragment {
    public static final String TAG = SyncErrorDialogFragment.class.getSimpleName();
    public static final String DESCRIPTION = "desc";
    public static final String ITEM_ID = "item_id";

    private String mItemId;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceBundle) {

        // Both arguments must have been set by the caller, as DownloadingFragment does;
        // getArguments() is not checked for null here.
        String desc = getArguments().getString(DESCRIPTION);
        mItemId = getArguments().getString(ITEM_ID);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.download_error_title)
                .setPositiveButton(R.string.sync_error_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Bus bus = IxleBexApp.getBus();
                        bus.post(new DownLoadSkipRequestEvent(mItemId));
                    }
                }).setNegativeButton(R.string.sync_error_ignore, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        DownloadErrorDialogFragment.this.dismiss();
                    }
                });

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The view is inflated with a null parent because the AlertDialog supplies its own
        // container once setView attaches it.
        View view =  inflater.inflate(R.layout.sync_error_fragment, null);
        TextView tv = (TextView) view.findViewById(R.id.sync_error_desc_text);
        tv.setText(desc);

        builder.setView(view);

        return builder.create();
    }
}
