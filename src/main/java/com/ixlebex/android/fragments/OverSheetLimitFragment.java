/*
 * Shows an alert telling the user that their sheet count is over the plan's maximum, offering
 * Retry, Logout, Help and, on one plan only, a free-trial button. The two counts arrive as string
 * arguments and are formatted into the description text. Retry asks the hosting
 * ProjectListActivity to download the project list again, and Logout clears the project list,
 * starts logout and shows a sign-out dialog. The trial button sends a request through the API
 * service fetched in onCreateDialog. Its callback updates the cached user and then, on the UI
 * thread, either replaces this dialog with a success alert or shows a failure alert.
 */
package com.ixlebex.android.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.activities.IxleBexBaseActivity;
import com.ixlebex.android.activities.ProjectListActivity;
import com.ixlebex.android.activities.ProjectsFragment;
import com.ixlebex.android.helpers.LogoutHelper;
import com.ixlebex.android.parsers.json.TokenJson;
import com.ixlebex.android.parsers.json.UserJson;
import com.ixlebex.android.services.IxleBexApiService;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OverSheetLimitFragment extends DialogFragment {

    /**
     * Argument keys. Both values are read with getString, so callers must store strings; a missing
     * key gives null, which would then appear in the message.
     */
    public static final String MAX_SHEET_COUNT = "max_sheet_count";
    public static final String SHEET_COUNT = "sheet_count";

    Button mHelpButton;
    Button mFree21DaysTrail;
    /**
     * Assigned in onCreateDialog; onTrialPressed depends on that having run first.
     */
    IxleBexApiService mAPIService;

    public static final String help_email = "help@vendor.example";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final String sheetCount = getArguments().getString(SHEET_COUNT);
        final String maxSheetCount = getArguments().getString(MAX_SHEET_COUNT);

        final IxleBexApp pgApp = (IxleBexApp) getActivity().getApplication();
        mAPIService = pgApp.getPgApiService();

        // confirm dialog listeners
        // Neutral == Retry
        // Negative == Logout
        DialogInterface.OnClickListener dialogClickListener =
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the negative button is handled here. The neutral button's click is
                        // replaced after the dialog is shown, so this listener never sees it.
                        switch (which) {
                            case AlertDialog.BUTTON_NEGATIVE:
                                // clear project list
                                ProjectsFragment fragment = (ProjectsFragment) getFragmentManager()
                                        .findFragmentByTag(ProjectsFragment.TAG);
                                // Assumes a ProjectsFragment is registered under its TAG; the list
                                // adapter is cleared before logout starts.
                                fragment.setListAdapter(null);
                                // log out
                                LogoutHelper.startLogout(getActivity());
                                SignoutDialogFragment signout = new SignoutDialogFragment();
                                FragmentManager mgr = getActivity().getFragmentManager();
                                signout.show(mgr, SignoutDialogFragment.class.getName());
                                ((IxleBexApp)getActivity().getApplicationContext()).
                                        clearCurrentUserCache();
                                break;
                        }
                    }
                };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.over_sheet_limit)
                .setNeutralButton(R.string.retry, dialogClickListener)
                .setNegativeButton(R.string.logout, dialogClickListener);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.over_sheet_limit_fragment, null);

        final TextView errorDescText = (TextView) view.findViewById(R.id.over_sheet_limit_error_desc_text);
        errorDescText.setText(getResources().getString(R.string.over_limit_error, sheetCount, maxSheetCount));

        builder.setView(view);

        //build confirmation alert
        final AlertDialog dialog = builder.show();
        // Outside touches no longer dismiss the dialog, but the back key can still cancel it,
        // which reaches onCancel.
        dialog.setCanceledOnTouchOutside(false);

        // getButton returns a button only once the dialog has been shown, which is why this
        // follows builder.show(). Replacing the button's own click listener skips the dialog's
        // built-in dismiss, so Retry leaves the alert open while the list downloads again.
        Button retryButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        retryButton.setOnClickListener(new RetryButtonListener(dialog));

        mFree21DaysTrail = (Button) view.findViewById(R.id.over_sheet_limit_trial);
        // Must run after mFree21DaysTrail is assigned above, because it sets that button's
        // visibility and listener.
        checkUserPlanForFreeTrail();

        mHelpButton = (Button) view.findViewById(R.id.over_sheet_limit_help);
        mHelpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onHelpPressed();
            }
        });

        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Cancelling is forwarded as a back press, so the activity handles leaving the screen.
        getActivity().onBackPressed();
    }

    /**
     * Reads the cached user, so a current user with a non-null plan must already be cached. On any
     * other plan the button is removed from the layout.
     */
    public void checkUserPlanForFreeTrail() {
        IxleBexApp app = (IxleBexApp) getActivity().getApplication();
        UserJson currentUser = app.getCurrentUserInfo();

        // only a user on the hammer plan is offered the free trial
        if (!currentUser.plan.equalsIgnoreCase("hammer")) {
            mFree21DaysTrail.setVisibility(View.GONE);
        } else {
            mFree21DaysTrail.setVisibility(View.VISIBLE);
            mFree21DaysTrail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    onTrialPressed();
                }
            });
        }
    }

    /**
     * The host activity must be a ProjectListActivity, or this cast throws.
     */
    private void retry() {
        ((ProjectListActivity) getActivity()).downloadProjectList();
    }

    /**
     * Builds a send intent with the subject, a body that includes the user's email, and the help
     * address as the only recipient. A chooser lets the user pick the app that sends it.
     */
    private void onHelpPressed() {
        String subject = getResources().getString(R.string.over_email_subject);
        String body = getResources().getString(R.string.over_email_body);
        String email = ((IxleBexApp) getActivity().getApplication()).getCurrentUserInfo().email;

        // The body resource needs a format specifier such as %s, which receives the current user's
        // email.
        body = String.format(body, email);

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/html");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(android.content.Intent.EXTRA_TEXT, body);
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{help_email});
        startActivity(Intent.createChooser(intent, "Send Email"));
    }

    /**
     * Builds {"payment": {"payment_type": "trial", "expire_date": {"$date": millis}}, "plan":
     * "inf"}, with the expiry given in epoch milliseconds.
     */
    private void onTrialPressed() {
        HashMap<String, Object> params = new HashMap<String, Object>();

        HashMap<String, Object> payment = new HashMap<String, Object>();
        payment.put("payment_type", "trial");

        // 21 * 24 * 60 * 60 * 1000 = 1814400000
        // set the expiration date 21 days later
        long offset = 1814400000L;
        // Current epoch milliseconds plus the offset. For example, 1,000,000,000,000 +
        // 1,814,400,000 gives 1,001,814,400,000. The calendar's time zone does not change the
        // epoch value.
        Date expireDate = new Date(Calendar.getInstance().getTimeInMillis() + offset);
        HashMap<String, Long> dateParam = new HashMap<String, Long>();
        dateParam.put("$date", expireDate.getTime());
        payment.put("expire_date", dateParam);
        params.put("payment", payment);
        params.put("plan", "inf");
        // Asynchronous. The result arrives in the callback, which holds the activity captured
        // here.
        mAPIService.activeTrial(params, new UpgradeFreeTrialCallback((IxleBexBaseActivity)getActivity()));
    }

    /**
     * An inner, non-static class, so it can call this fragment's success and failure handlers.
     */
    public class UpgradeFreeTrialCallback implements Callback<TokenJson> {
        public final String TAG = UpgradeFreeTrialCallback.class.getSimpleName();
        private IxleBexBaseActivity activity;

        public UpgradeFreeTrialCallback(final IxleBexBaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void success(TokenJson token, Response response) {
            // The user in the returned token replaces the cached user before any dialog is shown.
            UserJson userJson = token.user;
            Log.v(TAG, "Upgraded to 21 days trial activated for user: " + userJson.email);

            IxleBexApp app = (IxleBexApp) activity.getApplication();
            app.updateUserCache(userJson);

            // Posted to the activity's UI thread because the handler builds and shows dialogs.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onUpgradeFreeTrialSuccess();
                }
            });
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            // Network and server errors differ only in how they are logged; the user sees the same
            // failure alert for both.
            if (retrofitError.isNetworkError()) {
                Log.w(TAG, "Could not connect!");
            } else {
                Log.e(TAG, "can not upgrade user to 21 days free trial.");
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onUpgradeFreeTrialFailed();
                }
            });

        }
    }

    /**
     * The activity is captured before dismiss(), so the OK handler can still reach it after this
     * fragment is gone.
     */
    private void onUpgradeFreeTrialSuccess() {
        final Activity activity = getActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.trial_activated);
        builder.setMessage(R.string.upgrade_trial_confirmation_message);
        builder.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int w) {
                        dialog.dismiss();
                        ((ProjectListActivity) activity).downloadProjectList();
                    }
                });

        // Close this dialog
        dismiss();
        // The success alert is shown after the over-limit dialog closes. Its OK button reloads the
        // project list.
        builder.show();
    }

    /**
     * The over-limit dialog stays open, so the user can still retry, log out or ask for help.
     */
    private void onUpgradeFreeTrialFailed() {
        final Activity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.cannot_upgrade_to_free_trial);
        builder.setMessage(R.string.cannot_upgrade_to_free_trial_message);
        builder.setPositiveButton(R.string.ok, null);

        builder.show();

    }

    class RetryButtonListener implements View.OnClickListener {

        private final Dialog dialog;

        public RetryButtonListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            retry();
        }
    }

}
