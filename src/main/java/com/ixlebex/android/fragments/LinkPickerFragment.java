/*
 * Shows a dialog for choosing what a sheet link points to: an attachment, another sheet or an RFI.
 * Each option opens its own picker dialog for the link's project and uid. The link is looked up in
 * the cache by the uid stored in the arguments, both when the dialog is built and when it goes
 * away. Any open child picker is dismissed on creation, cancel and dismiss. On cancel or dismiss,
 * a link whose target is still empty is removed from the sheet's annotation view.
 */
package com.ixlebex.android.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixlebex.android.R;
import com.ixlebex.android.activities.SheetActivity;
import com.ixlebex.android.annotations.Link;
import com.ixlebex.android.dmodel.CacheHelper;

public class LinkPickerFragment extends DialogFragment {
    public static final String TAG = LinkDetailFragment.class.getSimpleName();
    /**
     * The uid is kept from the arguments in onCreateDialog so that checkLinkValidity can look the
     * link up again later.
     */
    private String mLinkUid;

    /**
     * Only the uid goes into the arguments, so a rebuilt dialog reloads the link from the cache
     * instead of holding the object.
     */
    public static LinkPickerFragment newInstance(final Link link) {
        Bundle args = new Bundle();
        args.putString("uid", link.uid);
        LinkPickerFragment linkPickerDialogFragment = new LinkPickerFragment();
        linkPickerDialogFragment.setArguments(args);
        return linkPickerDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(final Bundle bundle) {
        Dialog dialog = null;
        Activity activity = getActivity();

        mLinkUid = getArguments().getString("uid");
        final Link link = (Link)CacheHelper.getAnnotation(mLinkUid, activity.getApplicationContext());

        // This clears any child picker still registered under its tag before a new picker dialog
        // is shown.
        closeChildren();

        // If the link is no longer cached, the fragment is dismissed and a plain dialog is returned,
        // as the dialog fragment cannot work with a null one.
        if (link != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.link_picker_title);

            final View attachmentPicker, sheetPicker, rfiPicker;

            View v = activity.getLayoutInflater().inflate(R.layout.fragment_dialog_link_picker, null);
            builder.setView(v);

            attachmentPicker = v.findViewById(R.id.pick_link_attachment_container);
            attachmentPicker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AttachmentPickerFragment attachmentPickerFragment = AttachmentPickerFragment.newInstance(
                            link.project, link.uid, 1);
                    // Each child is shown through the same fragment manager under its TAG, which
                    // is how closeChildren finds it.
                    attachmentPickerFragment.show(getFragmentManager(), AttachmentPickerFragment.TAG);
                }
            });

            sheetPicker = v.findViewById(R.id.pick_link_sheet_container);
            sheetPicker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SheetPickerFragment sheetPickerFragment = SheetPickerFragment.newInstance(
                            link.project, link.uid);
                    sheetPickerFragment.show(getFragmentManager(), SheetPickerFragment.TAG);
                }
            });

            rfiPicker = v.findViewById(R.id.pick_link_rfi_container);
            rfiPicker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RfiPickerFragment rfiPickerFragment = RfiPickerFragment.newInstance(
                            link.project, link.uid);
                    rfiPickerFragment.show(getFragmentManager(), RfiPickerFragment.TAG);
                }
            });

            builder.setNegativeButton(R.string.cancel, null);
            dialog = builder.create();
            // Back presses and outside touches do not close this dialog. The way out is the cancel
            // button, whose null listener just dismisses it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } else {
            dismiss();
            dialog = new Dialog(activity);
        }

        return dialog;
    }

    /**
     * Each picker is looked up by its TAG and dismissed only if it is present; without a fragment
     * manager, the whole step is skipped.
     */
    private void closeChildren() {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            AttachmentPickerFragment apFragment =
                    (AttachmentPickerFragment)fm.findFragmentByTag(AttachmentPickerFragment.TAG);
            if (apFragment != null) {
                apFragment.dismiss();
            }
            SheetPickerFragment spFragment = (SheetPickerFragment)fm.findFragmentByTag(SheetPickerFragment.TAG);
            if (spFragment != null) {
                spFragment.dismiss();
            }
            RfiPickerFragment fragment = (RfiPickerFragment)fm.findFragmentByTag(RfiPickerFragment.TAG);
            if (fragment != null) {
                fragment.dismiss();
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        closeChildren();
        checkLinkValidity();
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        closeChildren();
        checkLinkValidity();
        super.onDismiss(dialog);
    }

    // removes a link from the sheet if no target was picked for it
    private void checkLinkValidity() {
        Activity activity = getActivity();
        // Outside a SheetActivity there is no annotation view to remove the link from, so nothing
        // happens.
        if (activity instanceof SheetActivity) {
            Link link = (Link)CacheHelper.getAnnotation(mLinkUid, activity.getApplicationContext());
            // A null or empty target counts as unpicked; a link that has a target is left in
            // place.
            if (link != null && TextUtils.isEmpty(link.to)) {

                SheetActivity sheetActivity = ((SheetActivity)activity);
                sheetActivity.getAnnotationView().removeAnnotation(link);
            }
        }
    }
}
