/*
 * Lets the user share a sheet at full size. The screen shows the sheet's cached thumbnail, can go
 * back to the share screen, or asks the server for a full-size report and emails its link. The
 * view is wired in onActivityCreated using sheet, project and viewport fields inherited from the
 * base share fragment. The email button shows a progress dialog and starts the request;
 * FullsizeCallback dismisses that dialog on either outcome and, on success, hands the link to
 * composeEmail.
 */
package com.ixlebex.android.fragments;

import android.content.Intent;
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
import com.ixlebex.android.helpers.EmailHelper;
import com.ixlebex.android.helpers.StringHelper;
import com.ixlebex.android.parsers.json.ReportResponseJson;
import com.ixlebex.android.services.IxleBexAnalytics;
import com.ixlebex.android.services.IxleBexApiService;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ShareFullSizeSheetFragmentDialog extends BaseShareDialogFragment {

    public final static String TAG = ShareFullSizeSheetFragmentDialog.class.getSimpleName();
    /**
     * Created on the first email tap and reused after that; whether it is added also serves as the
     * guard against starting a second request.
     */
    private ProcessingDialogFragmentV4 mProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View fragmentView = inflater.inflate(R.layout.share_fullsize_fragment_dialog, container, false);
        // The analytics event is logged each time the view is created.
        IxleBexAnalytics.getService().logEvent(
                "export.full_size_sheet"
        );
        return fragmentView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The controls are wired here, after the layout returned by onCreateView is available
        // through getView.
        setupView(getView());
    }

    protected void setupView(View view) {
        ImageView mFullsizeImage = (ImageView) view.findViewById(R.id.share_fullsize_image);
        Button mEmail = (Button) view.findViewById(R.id.share_fullsize_email);
        TextView mBack = (TextView) view.findViewById(R.id.share_fullsize_back);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ShareContainerDialogFragment)getParentFragment()).backToShare(mScreenshotPath, mTranslate,
                        mScaleFactor, mActionbarHeight, mViewportSize);
            }
        });

        // Picasso shows a loading drawable until the cached thumbnail arrives, and an error
        // drawable if it cannot be loaded.
        Picasso
                .with(getActivity())
                .load(mSheet.getCacheThumb(getActivity()))
                .placeholder(R.drawable.loading)
                .error(R.drawable.annotation_x)
                .into(mFullsizeImage);

        mEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mProgressDialog == null) {
                    mProgressDialog = ProcessingDialogFragmentV4.newInstance(getResources()
                            .getString(R.string.full_size_sheet_generating));
                }
                // While the progress dialog is added a request is still running, so further taps
                // do nothing.
                if (mProgressDialog.isAdded()) return;
                mProgressDialog.show(getFragmentManager(), ProcessingDialogFragment.TAG);
                IxleBexApiService service = ((IxleBexApp) getActivity().getApplication()).getPgApiService();

                String[] sheetId = new String[1];
                sheetId[0] = mSheet.uid;

                // Request body for a report of one sheet, with user annotations and the master
                // included and a UTC offset of zero.
                Map<String, Object> data = new HashMap<String, Object>();
                data.put("type", "staple");
                data.put("sheets", sheetId);
                data.put("inc_user_annotations", true);
                data.put("report_utc_offset", 0);
                data.put("inc_master", true);

                service.getFullSizeSheetLink(mProject.getUid(), data, new FullsizeCallback());


            }
        });

    }

    private void composeEmail(String reportLink) {
        // A response without a link sends no email.
        if(reportLink == null) return;

        String subject = EmailHelper.getShareEmailSubject(getActivity().getApplicationContext(),
                mProject, mSheet);

        String body;
        String unidentifiedTemplate = getActivity().getResources().getString(R.string.share_fullsize_body);
        body = String.format(unidentifiedTemplate, reportLink, mProject.getName(), mSheet.name);

        Intent emailMasterClone = new Intent(android.content.Intent.ACTION_SEND);
        emailMasterClone.setType("application/image");
        emailMasterClone.putExtra(android.content.Intent.EXTRA_SUBJECT,
                subject);
        emailMasterClone.putExtra(android.content.Intent.EXTRA_TEXT, body);
        // The intent is started only when some installed app can handle it; otherwise nothing
        // happens.
        if (emailMasterClone.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(emailMasterClone);
        }
    }


    class FullsizeCallback implements Callback<ReportResponseJson> {
        @Override
        public void success(ReportResponseJson report, Response response)
        {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }

            // The fragment may have been detached while the request ran, so with no activity no
            // email is composed.
            if (getActivity() == null) return;
            // Only the planweb entry of report_urls is used; when that key is absent, get returns
            // null and composeEmail stops.
            String reportLink = report.report_urls.get("planweb");
            composeEmail(reportLink);
        }

        @Override
        public void failure(RetrofitError retrofitError)
        {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            // Failures are only logged, together with the response body, so the user sees the
            // progress dialog close and no email appears.
            Log.e(TAG, "Error when generating fullsize pdf sheet: "
                    + StringHelper.getBodyString(retrofitError.getResponse()));
        }
    }

}
