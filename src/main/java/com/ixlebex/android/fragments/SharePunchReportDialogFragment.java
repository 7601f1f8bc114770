/*
 * Shows the punch-report share screen: an illustration, a back link, and an email button that asks
 * the server for a report on the sheet's cached punches. Tapping email shows a progress dialog and
 * sends the punch uids and the device's UTC offset through the API service. PunchReportCallback
 * dismisses the dialog and passes either the report's "planweb" URL or the error body to
 * composeEmail, which opens a plain-text send intent. The back link hands the inherited screenshot
 * and viewport state back to the parent ShareContainerDialogFragment.
 */
package com.ixlebex.android.fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.annotations.Punch;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.helpers.StringHelper;
import com.ixlebex.android.parsers.json.ReportResponseJson;
import com.ixlebex.android.services.IxleBexAnalytics;
import com.ixlebex.android.services.IxleBexApiService;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SharePunchReportDialogFragment extends BaseShareDialogFragment
{
    /**
     * Created on the first email tap and reused on later taps; both callback paths dismiss it when
     * it exists.
     */
    private ProcessingDialogFragmentV4 mProgressDialog;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        View fragmentView = inflater.inflate(R.layout.share_punch_fragment_dialog, container, false);

        // Logged each time the view is created, not when a report is actually sent.
        IxleBexAnalytics.getService().logEvent("export.punches");

        return fragmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // getView returns the view built in onCreateView, so setupView runs here once that view
        // exists.
        setupView(getView());
    }

    private void setupView(View view)
	{
		ImageView mPunchImage = (ImageView) view.findViewById(R.id.share_punch_image);
		Button mEmail = (Button) view.findViewById(R.id.share_punch_email);

		TextView mBack = (TextView) view.findViewById(R.id.share_punch_back);
		// Passes the screenshot path, translate, scale, action bar height and viewport size fields
		// inherited from BaseShareDialogFragment back to the container; the cast requires the
		// parent fragment to be a ShareContainerDialogFragment.
		mBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				((ShareContainerDialogFragment) getParentFragment()).backToShare(mScreenshotPath,
					mTranslate, mScaleFactor, mActionbarHeight, mViewportSize);
			}
		});
		Picasso.with(getActivity()).load(R.drawable.share_issue_report).placeholder(R.drawable.loading).error(R.drawable.annotation_x).into(mPunchImage);

		mEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mProgressDialog == null)
                {
                    mProgressDialog = ProcessingDialogFragmentV4.newInstance(getResources().getString(R.string.punch_report_generating));
                }
                mProgressDialog.show(getFragmentManager(), ProcessingDialogFragment.TAG);
                final IxleBexApiService apiService = ((IxleBexApp) getActivity().getApplication()).getPgApiService();
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("type", "punch_report");

                TimeZone tz = TimeZone.getDefault();
                Date now = new Date();
                // getOffset gives milliseconds including daylight saving, so dividing by 1000 and
                // 60 yields minutes: UTC-5 gives -18000000 ms and -300, and UTC+5:30 gives
                // 19800000 ms and 330.
                params.put("report_utc_offset", (tz.getOffset(now.getTime()) / 1000 / 60));

                // Only the punch uids are sent; an empty cache still sends the request, with an
                // empty "punches" list.
                List<Punch> punches = CacheHelper.getPunchStamps(mSheet.uid, getActivity());

                List<String> punchUids = new ArrayList<String>();
                for (Punch punch : punches)
                {
                    punchUids.add(punch.punch);
                }

                params.put("punches", punchUids);

                // The call is asynchronous, so the email is composed later in PunchReportCallback.
                apiService.getPunchReport(mProject.getUid(), params, new PunchReportCallback());
            }
        });
	}

    private void composeEmail(String message)
    {
        // A null message opens nothing, so the progress dialog just closes.
        if(message != null) {

            Resources res = getActivity().getResources();
            // The format string receives the message, the project name and the sheet name, in that
            // order.
            String body = String.format(res.getString(R.string.share_punch_report_body), message, mProject.getName(), mSheet.name);

            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "IxleBex Issue Report");
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);

            startActivity(emailIntent);
        }
    }

    /**
     * An inner class so it can reach mProgressDialog and composeEmail of the enclosing fragment.
     */
    class PunchReportCallback implements Callback<ReportResponseJson> {
        @Override
        public void success(ReportResponseJson report, Response response) {
            if (mProgressDialog != null)
                mProgressDialog.dismiss();

            String message = report.report_urls.get("planweb");

            composeEmail(message);
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            if (mProgressDialog != null)
                mProgressDialog.dismiss();

            // The error body is read twice: once for the log, and once as the message, so the
            // email still opens with the server's error text when it is not null.
            Log.e(TAG, "Error when generating punch report: " + StringHelper.getBodyString(retrofitError.getResponse()));

            composeEmail(StringHelper.getBodyString(retrofitError.getResponse()));
        }
    }
}
