/*
 * Shows a Material alert dialog saying an update is needed, in one of two forms: an unsupported
 * project or an unsupported app version. The static factories store the form and its data in the
 * fragment arguments. onCreate reads the form back, and onCreateDialog builds the matching message
 * and buttons. The update button first tries the store app through a market URI and falls back to
 * a web listing. The contact-support button records a support text and dismisses the dialog;
 * onDismiss then hands that text to the registered listener, so the listener runs only after the
 * dialog is gone and only if that button was pressed.
 */
package com.ixlebex.android.fragments;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.io.preferences.Preferences;

import timber.log.Timber;

public class UpdateRequiredDialog extends AppCompatDialogFragment {

    public static final String TAG = "UpdateRequiredDialog";
    /**
     * These are the two dialog forms. Any other stored value reaches the default branch of
     * onCreateDialog, which logs an error and builds a dialog that has only the update button.
     */
    private static final int UNSUPPORTED_PROJECT = 1;
    private static final int UNSUPPORTED_APP_VERSION = 2;
    /**
     * The project factory is the only one that sets the project keys, and the app-version factory
     * is the only one that sets the message, subject and cancelable keys.
     */
    private static final String DIALOG_TYPE_KEY = "dialog_type_key";
    private static final String PROJECT_NAME_KEY = "project_name_key";
    private static final String PROJECT_UID_KEY = "project_uid_key";
    private static final String DIALOG_MESSAGE_ID_KEY = "dialog_message_id_key";
    private static final String DIALOG_MAIL_SUBJECT_ID_KEY = "dialog_mail_subject_id_key";
    private static final String DIALOG_IS_CANCELABLE_KEY = "dialog_is_cancelable_key";
    private int dialogType;
    private OnContactSupportListener listener = null;
    /**
     * Built by a contact-support click and read in onDismiss; it stays empty until such a click.
     */
    private String upgradeText = "";
    /**
     * Only a contact-support click sets this, so dismissing by cancel, back or update never
     * reaches the listener.
     */
    private Boolean contactSupportClicked = false;

    public interface OnContactSupportListener{
        void onClickContactSupport(String upgradeText);
    }

    /**
     * The listener is a plain field, not an argument, so it must be set again on any new instance
     * the system creates when it restores the fragment.
     */
    public void setContactSupportClickListener(OnContactSupportListener listener) {
        this.listener = listener;
    }

    /**
     * Adds the project name and uid to the bundle that getNewInstanceDialog already attached; both
     * are formatted into the support text later.
     */
    public static UpdateRequiredDialog newInstanceUnsupportedProject(String projectName, String projectUid) {
        UpdateRequiredDialog dialog = getNewInstanceDialog(UNSUPPORTED_PROJECT);
        Bundle args = dialog.getArguments();
        args.putString(PROJECT_NAME_KEY, projectName);
        args.putString(PROJECT_UID_KEY, projectUid);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Uses the default app message and subject resources, and makes the dialog non-cancelable.
     */
    public static UpdateRequiredDialog newInstanceUnsupportedAppVersion() {
        return newInstanceUnsupportedAppVersion(R.string.version_deprecation_message_app,
                R.string.version_deprecation_uif_header, false);
    }

    /**
     * The message and subject are string resource ids. The subject resource is later formatted
     * with one argument.
     */
    public static UpdateRequiredDialog newInstanceUnsupportedAppVersion(int dialogMessageId, int mailSubjectId, boolean isCancelable) {
        UpdateRequiredDialog dialog = getNewInstanceDialog(UNSUPPORTED_APP_VERSION);
        Bundle args = dialog.getArguments();
        args.putInt(DIALOG_MESSAGE_ID_KEY, dialogMessageId);
        args.putInt(DIALOG_MAIL_SUBJECT_ID_KEY, mailSubjectId);
        args.putBoolean(DIALOG_IS_CANCELABLE_KEY, isCancelable);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Creates the fragment with a fresh bundle that holds only the type; the public factories then
     * add to it.
     */
    private static UpdateRequiredDialog getNewInstanceDialog(int type) {
        UpdateRequiredDialog dialog = new UpdateRequiredDialog();
        Bundle args = new Bundle();
        args.putInt(DIALOG_TYPE_KEY, type);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type is read here, before onCreateDialog runs. Arguments survive fragment
        // recreation, so the form is restored as well.
        dialogType = getArguments().getInt(DIALOG_TYPE_KEY);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        MaterialAlertDialogBuilder dialogBuilder =
                new MaterialAlertDialogBuilder(getActivity());
        // Chooses the message, title and extra buttons for the stored form. The positive button is
        // added below for every form.
        switch (dialogType){
            case UNSUPPORTED_PROJECT:
                setUpProjectDialog(dialogBuilder);
                break;

            case UNSUPPORTED_APP_VERSION:
                setUpAppDialog(dialogBuilder);
                break;

            default:
                Timber.e(new Exception("Unknown UpdateRequiredDialog.dialogType: " + dialogType));
        }
        // Every form, including an unknown type, gets this update button.
        dialogBuilder
                .setPositiveButton(R.string.version_deprecation_update, (dialog, which) ->{
                    tryOpenMarketListing();
                });
        return dialogBuilder.create();
    }

    private void tryOpenMarketListing() {
        // The listing is addressed by the running app's own package name.
        Uri uri = Uri.parse("market://details?id=" + requireActivity().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // These flags start the store activity in a task of its own instead of on top of this
        // app's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With the package pinned, the market URI throws ActivityNotFoundException when the store
        // app is absent, and that exception triggers the browser fallback.
        intent.setPackage("com.android.vending");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "No activity found to handle opening: %s", uri);
            tryOpenMarketListingWebBrowser();
        }
    }

    /**
     * If no browser handles the https link either, the failure is only logged and nothing is shown
     * to the user.
     */
    private void tryOpenMarketListingWebBrowser() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" +  requireActivity().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "No activity found to handle opening: %s", uri);
        }
    }

    private void setUpProjectDialog(MaterialAlertDialogBuilder dialogBuilder) {
        dialogBuilder
                .setMessage(R.string.version_deprecation_message_project)
                .setTitle(R.string.version_deprecation_title);
        dialogBuilder.setNeutralButton(R.string.version_deprecation_contact_support, (dialog, which) -> {
            contactSupportClicked = true;
            // The header resource gets the fixed version string, and the project details get the
            // name and uid from the arguments; the two are joined by a newline. The text is held
            // until onDismiss.
            upgradeText = getString(R.string.version_deprecation_uif_header, "7.39.0") + "\n"
                    + getString(R.string.version_deprecation_uif_details_project, getArguments().getString(PROJECT_NAME_KEY), getArguments().getString(PROJECT_UID_KEY));
            this.dismiss();
        });
        // Cancel has no handler and simply dismisses; because contactSupportClicked stays false,
        // the listener is not called.
        dialogBuilder.setNegativeButton(R.string.version_deprecation_cancel, null);
    }

    private void setUpAppDialog(MaterialAlertDialogBuilder dialogBuilder) {
        dialogBuilder
                .setMessage(getArguments().getInt(DIALOG_MESSAGE_ID_KEY))
                .setTitle(R.string.version_deprecation_title);
        // Preferences are fetched when the dialog is built, but the minimum Android version is
        // read only when the button is pressed.
        Preferences preferences = IxleBexApp.getApp(getContext()).getPreferences();
        dialogBuilder.setNeutralButton(R.string.version_deprecation_contact_support, (dialog, which) -> {
            contactSupportClicked = true;
            upgradeText = getString(getArguments().getInt(DIALOG_MAIL_SUBJECT_ID_KEY), "7.39.0") + "\n"
                    + getString(R.string.version_deprecation_uif_details_app, preferences.getMinAndroidVersion(), "7.39.0");
            this.dismiss();
        });
        // Cancelable is set only for the app-version form; the project form keeps the fragment's
        // default.
        setCancelable(getArguments().getBoolean(DIALOG_IS_CANCELABLE_KEY));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if ((listener != null) && contactSupportClicked){
            listener.onClickContactSupport(upgradeText);
        }
    }

}
