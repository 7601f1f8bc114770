/*
 * Shows a bottom sheet with one sheet's thumbnail and an email action that asks the server for a
 * full-size report of that sheet. The identifiers, names, optional annotation uids and thumbnail
 * fetch arguments all come from the fragment's arguments, read in setupDialog. Pressing email
 * shows a progress dialog, enqueues the request and dismisses the sheet at once. The inner
 * callback then closes the progress dialog and either opens an email app with the report link or
 * reports the error.
 */
package com.ixlebex.android.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.ResourceFetcher;
import com.ixlebex.android.domain.interfaces.MaintenanceModeManager;
import com.ixlebex.android.extensions.OffsetDateTimeExtensionsKt;
import com.ixlebex.android.genericviews.PicassoView;
import com.ixlebex.android.io.json.report.ReportResponseJson;
import com.ixlebex.android.services.retrofit.CacahueteService;
import com.ixlebex.android.views.ContentWrappingTextView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ShareFullSizeBottomSheet extends PGBottomSheet {
    public static final String TAG = ShareFullSizeBottomSheet.class.getSimpleName();

    private Disposable disposable;

    protected PicassoView fullSizeImage;

    private MaintenanceModeManager maintenanceModeManager;

    private String projectUid;
    private String sheetUid;
    private String projectName;
    private String sheetName;
    private ProcessingDialogFragment progressDialog;

    /**
     * The bundle must carry the keys setupDialog reads. setupDialog calls getArguments() without a
     * null check, so a sheet created without arguments fails there.
     */
    public static ShareFullSizeBottomSheet newInstance(Bundle args) {
        ShareFullSizeBottomSheet fragment = new ShareFullSizeBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        projectUid = getArguments().getString("project_uid_key");
        projectName = getArguments().getString("project_name_key");
        sheetUid = getArguments().getString("sheet_uid_key");
        sheetName = getArguments().getString("sheet_name_key");

        IxleBexApp app = IxleBexApp.getApp(getContext());
        // An export event is logged every time the dialog is set up, before the user picks any
        // action.
        app.getProjectComponent(projectUid).getAnalytics().getShareAnalytics().logExportFullSizeSheet();

        maintenanceModeManager = app.getMaintenanceModeHelper();

        View view = View.inflate(getContext(), R.layout.bottom_sheet_share_full_size, null);

        setContentView(dialog, view);

        fullSizeImage = view.findViewById(R.id.full_size_image);

        view.findViewById(R.id.email).setOnClickListener(v -> {
            // Created on the first click and reused on later clicks of the same sheet instance.
            if (progressDialog == null) {
                progressDialog = ProcessingDialogFragment.newInstance(
                        getResources().getString(R.string.full_size_sheet_generating)
                );
            }

            progressDialog.show(getFragmentManager(), ProcessingDialogFragment.TAG);

            CacahueteService cacahueteService = ((IxleBexApp) getActivity().getApplication()).getCacahueteService();

            String[] sheets = new String[1];
            sheets[0] = sheetUid;

            Map<String, Object> options = new HashMap<>();
            options.put("type", "staple");
            options.put("sheets", sheets);
            options.put("report_utc_offset", OffsetDateTimeExtensionsKt.offsetFromUtcMinutes());

            ArrayList<String> annotations = getArguments().getStringArrayList("annotation_uids_key");
            // A missing annotation list means include both the user's own and the master
            // annotations. A list that is present, even an empty one, is sent instead as the
            // explicit set of annotation uids.
            if (annotations == null) {
                options.put("inc_user_annotations", true);
                options.put("inc_master", true);
            } else {
                options.put("annotations", annotations);
            }
            // The call is asynchronous and dismiss() follows at once. The fragment manager, later
            // used for the maintenance dialog, is therefore taken now, while the sheet is still
            // attached.
            cacahueteService.getStaple(projectUid, options).enqueue(new FullsizeCallback(getActivity(), getFragmentManager()));
            dismiss();
        });

        ResourceFetcher resourceFetcher = new ResourceFetcher(getContext());
        ResourceFetcher.Args sheetThumbResourceFetcherArgs = getArguments().getParcelable("sheet_thumb_resource_fetcher_args_key");
        // setFile receives the fetched thumbnail file. Fetch errors are only logged.
        disposable = resourceFetcher
                .getFile(sheetThumbResourceFetcherArgs)
                .subscribe(fullSizeImage::setFile, Timber::e);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing keeps a thumbnail that is still loading from reaching an image view that no
        // longer exists. The null check covers a view destroyed before setupDialog subscribed.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void composeEmail(String reportUrl, Activity context) {
        // A null report link does nothing: no email is composed and no message is shown.
        if (reportUrl != null) {
            String subject = context.getString(R.string.share_snapshot_email_subject_project_sheet, projectName, sheetName);
            String body = context.getString(R.string.share_fullsize_snapshot_body_project_sheet, reportUrl, projectName, sheetName);

            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("application/image");
            i.putExtra(Intent.EXTRA_SUBJECT, subject);
            i.putExtra(Intent.EXTRA_TEXT, body);

            PackageManager packageManager = context.getPackageManager();
            // Checking for a matching activity first keeps startActivity from throwing when no app
            // handles ACTION_SEND. In that case a toast is shown instead.
            List<ResolveInfo> list = packageManager.queryIntentActivities(i, 0);

            if (!list.isEmpty()) {
                context.startActivity(i);
            } else {
                Toast.makeText(context, R.string.no_email_app_found, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Non-static so that, after the sheet is gone, it can still dismiss the fragment's progress
     * dialog, call composeEmail and check maintenance mode.
     */
    private class FullsizeCallback implements Callback<ReportResponseJson> {
        private final Activity activity;
        private final FragmentManager fragmentManager;
        private final IxleBexApp app;

        FullsizeCallback(Activity activity, FragmentManager fragmentManager) {
            this.activity = activity;
            this.fragmentManager = fragmentManager;
            this.app = (IxleBexApp) activity.getApplication();
        }

        @Override
        public void onResponse(Call<ReportResponseJson> call, Response<ReportResponseJson> response) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            // Success needs both a 2xx status and a parsed body. The link used is the "planweb"
            // entry of the report URLs, and if that entry is null composeEmail returns without
            // doing anything.
            if (response.isSuccessful() && response.body() != null) {
                composeEmail(response.body().reportUrls.get("planweb"), activity);
            } else {
                // The logged failure text is the error body's string form, or an empty string when
                // there is none.
                failure((response.errorBody() != null) ? response.errorBody().toString() : "");
            }
        }

        @Override
        public void onFailure(Call<ReportResponseJson> call, Throwable throwable) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Transport failures, such as a missing network, go through the same error handling as
            // HTTP errors.
            failure(throwable.getMessage());
        }

        private void failure(String errorMessage) {
            // Maintenance mode takes priority, and its own dialog replaces the generic error
            // alert.
            if (maintenanceModeManager.isMaintenanceMode()) {
                MaintenanceModeDialog.showIfNotAlreadyShowing(maintenanceModeManager, fragmentManager);
            } else {
                // The activity captured when the request was sent, since the sheet itself is
                // already dismissed by now.
                Activity activity = this.activity;
                // A rotation during the request leaves the captured activity destroyed.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    // Posting to the activity's main looper builds and shows the alert on the UI
                    // thread.
                    Handler mainHandler = new Handler(activity.getMainLooper());
                    mainHandler.post(() -> new MaterialAlertDialogBuilder(activity)
                            .setTitle(R.string.full_sheet_report_err_title)
                            .setView(ContentWrappingTextView.forAlertDialog(activity, R.string.full_sheet_report_err_network))
                            .setPositiveButton(R.string.ok, null)
                            .show());
                }
            }
            // Logged in every failure case, including maintenance mode.
            Timber.i(String.format("Error when generating full-size pdf sheet: %s", errorMessage));
        }
    }

}
