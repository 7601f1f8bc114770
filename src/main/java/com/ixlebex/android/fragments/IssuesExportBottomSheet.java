/*
 * Bottom sheet that starts generating an issue report as soon as its dialog is created and, once
 * the report is ready, starts an email-compose activity that carries it. newInstance packs the
 * project uid and name, report type, sheet name and issue uids into the arguments, and the private
 * getters read them back. onAttach creates the TaskExportHelper, onCreateDialog subscribes to its
 * report stream, and punchReportObserver reacts to the final state. The subscription is kept in
 * disposables and cleared in onDestroyView.
 */
package com.ixlebex.android.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.helpers.NoInternetAlertDialogHelper;
import com.ixlebex.android.helpers.TaskExportHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class IssuesExportBottomSheet extends PGBottomSheet {
    public static final String TAG = IssuesExportBottomSheet.class.getSimpleName();

    public static final String PROJECT_UID_KEY = "project_uid_key";
    public static final String PROJECT_NAME_KEY = "project_name_key";
    public static final String SHEET_NAME_KEY = "sheet_key";
    public static final String REPORT_TYPE_KEY = "report_type_key";
    public static final String ISSUE_UIDS_KEY = "issue_uids_key";
    /**
     * Holds the report subscription so it ends with the view; clear, unlike dispose, leaves the
     * container usable if the dialog is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private TaskExportHelper taskExportHelper;

    public static IssuesExportBottomSheet newInstance(final String projectUid, final String projectName, final TaskExportHelper.ReportType reportType, final String sheetName, final ArrayList<String> issueUids) {
        final Bundle args = new Bundle();
        args.putString(PROJECT_UID_KEY, projectUid);
        args.putString(PROJECT_NAME_KEY, projectName);
        args.putString(SHEET_NAME_KEY, sheetName);
        // ReportType is stored as a Parcelable, so getReportType has to read it back with
        // getParcelable.
        args.putParcelable(REPORT_TYPE_KEY, reportType);
        args.putStringArrayList(ISSUE_UIDS_KEY, issueUids);

        IssuesExportBottomSheet instance = new IssuesExportBottomSheet();
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The null check keeps an existing helper when the fragment attaches again; the helper
        // does its work on Schedulers.io and delivers results on the Android main thread.
        if(this.taskExportHelper == null) {
            this.taskExportHelper = new TaskExportHelper(
                    IxleBexApp.getApp(activity).getCacahueteService(),
                    Schedulers.io(), AndroidSchedulers.mainThread());
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        final View sheet = LayoutInflater.from(getActivity()).inflate(R.layout.bottom_sheet_issues_exporter, null);
        setContentView(dialog, sheet);

        // The last criteria argument is always null from this sheet.
        TaskExportHelper.RequestCriteria criteria = new TaskExportHelper.RequestCriteria(getProjectUid(), getReportType(), getSheetName(), getIssueUids(), null);
        // taskExportHelper is only created in onAttach, so that call must come before this one.
        disposables.add(taskExportHelper.generateReport(criteria).subscribe(punchReportObserver));

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
    }

    private final Consumer<TaskExportHelper.TaskExportData> punchReportObserver = new Consumer<TaskExportHelper.TaskExportData>() {
        @Override
        public void accept(final TaskExportHelper.TaskExportData export) {
            // States other than ERROR and SUCCESS fall to default and are ignored, so the sheet
            // stays open while the report is still in progress.
            switch (export.state){
                case ERROR: {
                    NoInternetAlertDialogHelper.showDialog(getActivity());
                    // Both outcomes clear the helper and then dismiss the sheet, so each report is
                    // handled once.
                    taskExportHelper.clear();
                    dismiss();
                    break;
                }
                case SUCCESS: {
                    onIssueExported(export.data);
                    taskExportHelper.clear();
                    dismiss();
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void onIssueExported(final String exportData) {
        // composeEmailWithSheetName turns the report data, project name and sheet name into the
        // intent that is started here.
        startActivity(TaskExportHelper.Companion.composeEmailWithSheetName(getActivity(), exportData, getProjectName(), getSheetName()));
    }

    private String getProjectUid() {
        return getArguments().getString(PROJECT_UID_KEY);
    }

    private String getProjectName() {
        return getArguments().getString(PROJECT_NAME_KEY);
    }

    private String getSheetName() {
        return getArguments().getString(SHEET_NAME_KEY);
    }

    private TaskExportHelper.ReportType getReportType() {
        return getArguments().getParcelable(REPORT_TYPE_KEY);
    }

    private List<String> getIssueUids(){
        return getArguments().getStringArrayList(ISSUE_UIDS_KEY);
    }
}
