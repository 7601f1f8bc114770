/*
 * Shows an indeterminate progress dialog from the AndroidX fragment library. Its message comes
 * from the argument, or falls back to the removing-project string. The dialog cannot be cancelled.
 * onStart and onStop report activity start and stop to the monitoring agent's state monitor, and
 * _nr_setTrace receives a trace object for it.
 */
package com.ixlebex.android.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.ixlebex.android.R;

@Instrumented
public class ProcessingDialogFragmentV4 extends DialogFragment implements TraceFieldInterface {
    public static String
            TAG = ProcessingDialogFragmentV4.class.getSimpleName(),
            DIALOG_TEXT = "dialog_Text";

    public Trace _nr_trace;

    @Override
    public void _nr_setTrace(Trace trace) {
        this._nr_trace = trace;
    }

    public static ProcessingDialogFragmentV4 newInstance(String dialogText)
    {
        Bundle args = new Bundle();
        args.putString(DIALOG_TEXT, dialogText);

        ProcessingDialogFragmentV4 f = new ProcessingDialogFragmentV4();
        // Not cancelable, so the back key and outside touches cannot dismiss it; the caller must
        // dismiss it.
        f.setCancelable(false);
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        String dialogText = getArguments().getString(DIALOG_TEXT);

        ProgressDialog mDialog = new ProgressDialog(getActivity());

        // A null argument, including passing null to newInstance, falls back to the default
        // message.
        if(dialogText == null) {
            mDialog.setMessage(getText(R.string.removing_project));
        } else {
            mDialog.setMessage(dialogText);
        }

        mDialog.setIndeterminate(true);

        return mDialog;

    }

    @Override
    public void onStart() {
        super.onStart();

        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();

        ApplicationStateMonitor.getInstance().activityStopped();
    }

}
