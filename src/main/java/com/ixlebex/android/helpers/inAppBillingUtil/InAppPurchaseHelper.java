/*
 * Connects Google Play in-app billing results to the backend. The purchase-finished listener
 * checks the result, passes the purchase through verifyPayload, and then updateUserPlan builds a
 * one-month payment record and posts it through the app's API service. The server's reply goes to
 * InAppPurchaseCallback, which refreshes the cached user and, on the UI thread, hands that user to
 * the upgrade screen. The inner classes share the enclosing helper's mHelper and mContext.
 * mContext must be an IxleBexBaseActivity for the request and an UpgradeActivity for the reply.
 */
package com.ixlebex.android.helpers.inAppBillingUtil;

import android.content.Context;
import android.util.Log;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.activities.IxleBexBaseActivity;
import com.ixlebex.android.activities.UpgradeActivity;
import com.ixlebex.android.parsers.json.TokenJson;
import com.ixlebex.android.parsers.json.UserJson;
import com.ixlebex.android.services.IxleBexApiService;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class InAppPurchaseHelper{

    public class PGGotInventoryListener implements
            IabHelper.QueryInventoryFinishedListener {
        IabHelper mHelper;

        public PGGotInventoryListener(IabHelper helper) {
            mHelper = helper;
        }

        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {

        }
    }

    /**
     * Receives the server's reply to the plan update sent by updateUserPlan.
     */
    public class InAppPurchaseCallback implements Callback<TokenJson> {
        private IxleBexBaseActivity activity;
        public final String TAG = InAppPurchaseCallback.class.getSimpleName();

        public InAppPurchaseCallback(IxleBexBaseActivity activity) {
            this.activity = activity;
        }

        public void success(final TokenJson response , Response response2) {
            final UserJson user = response.user;
            IxleBexApp app = (IxleBexApp)activity.getApplication();
            app.updateUserCache(user);

            // The user cache is updated on the calling thread. The activity's fields and views are
            // touched only inside runOnUiThread, which is why user is captured as final.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    Log.v(TAG, "Finished Downloading project list!");
                    ((UpgradeActivity)mContext).mUser = user;
                    ((UpgradeActivity)mContext).setupViews();
                }
            });

        }

        /**
         * Failures are only logged, so the user's plan and the views stay as they were.
         */
        public void failure(RetrofitError e) {

            if (e.isNetworkError()) {
                Log.w(TAG, "Could not connect!");
            }
            else {
                Log.e(TAG, "can not finish the in app purchase.");
            }

        }

    }

    public class PGPurchaseFinishedListener implements
            IabHelper.OnIabPurchaseFinishedListener {

        // Replaces the helper of the enclosing InAppPurchaseHelper
        public PGPurchaseFinishedListener(IabHelper helper) {
            mHelper = helper;
        }

        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: "
                    + purchase);

            // The listener's constructor assigns the enclosing mHelper, so a null helper passed
            // there makes every result be ignored.
            if (mHelper == null)
                return;

            if (result.isFailure()) {
                // The code treats -1005 as a user cancel and logs it at verbose level. It and
                // every other failure return before the server is contacted.
                if(result.getResponse() == -1005)
                {
                    Log.v(TAG, "User cancelled the purchase.");
                }

                return;
            }

            if (!verifyPayload(purchase)) {
                return;
            }

            Log.d(TAG, "Purchase successful.");

            updateUserPlan(purchase);
        }
    }

    public static final String TAG = InAppPurchaseHelper.class.getSimpleName();
    /**
     * These two tables are kept by hand as inverses. Plan "inf" pairs with SKU "crane_id", so any
     * change to one map needs the mirror change in the other.
     */
    public static Map<String, String> planToPurchaseId = new HashMap<String, String>();
    public static Map<String, String> purchaseIdToPlan = new HashMap<String, String>();
    static
    {
        planToPurchaseId.put("nailgun", "nailgun_id");
        planToPurchaseId.put("dozer", "dozer_id");
        planToPurchaseId.put("inf", "crane_id");

        purchaseIdToPlan.put("nailgun_id", "nailgun");
        purchaseIdToPlan.put("dozer_id", "dozer");
        purchaseIdToPlan.put("crane_id", "inf");
    }

    /**
     * Shared with the inner listeners, which read it and can overwrite it.
     */
    IabHelper mHelper;


    /**
     * Must be an activity, because it is cast to IxleBexBaseActivity for the API callback and to
     * UpgradeActivity when the reply arrives.
     */
    Context mContext;

    public InAppPurchaseHelper(IabHelper helper, Context context) {
        mHelper = helper;
        mContext = context;

    }

    /**
     * Each call builds a new listener, and its constructor makes the given helper the enclosing
     * instance's mHelper.
     */
    public IabHelper.OnIabPurchaseFinishedListener getPurchaseFinishedListener(
            IabHelper helper) {

        return new PGPurchaseFinishedListener(helper);
    }

    public IabHelper.QueryInventoryFinishedListener getPGGotInventoryListener(
            IabHelper helper) {

        return new PGGotInventoryListener(helper);
    }


    /** Reads the developer payload of a purchase; every purchase is accepted. */
    boolean verifyPayload(Purchase purchase) {
        String payload = purchase.getDeveloperPayload();

        return true;
    }


    private void updateUserPlan(Purchase purchase)
    {
        final HashMap<String, Object> params = new HashMap<String, Object>();

        HashMap<String, Object> paymentParams = new HashMap<String, Object>();
        paymentParams.put("payment_type", "google");
        paymentParams.put("current", true);

        Calendar datefiller = Calendar.getInstance();

        //plus one month
        long betweendate = (long)86400 * (long)30 *(long)1000;

        // The 30-day span is 86400 * 30 * 1000 = 2,592,000,000 ms, which is above
        // Integer.MAX_VALUE, so the factors are cast to long first. The expiry is 30 days from
        // now, not a calendar month.
        Date date = new Date(datefiller.getTimeInMillis() + betweendate);

        HashMap<String, Long> expireDate = new HashMap<String, Long>();
        // The expiry is sent as an object {"$date": epochMillis} rather than as a bare number.
        expireDate.put("$date", date.getTime());

        paymentParams.put("expire_date", expireDate);
        paymentParams.put("receipt", purchase.getToken());

        params.put("payment", paymentParams);
        // If the SKU is missing from purchaseIdToPlan, the request carries a null plan.
        params.put("plan", purchaseIdToPlan.get(purchase.getSku()));
        params.put("plan_duration", "monthly");

        IxleBexApp app = (IxleBexApp)mContext.getApplicationContext();
        IxleBexApiService apiService = app.getPgApiService();

        // The call is asynchronous, and its outcome arrives in InAppPurchaseCallback.
        apiService.inAppPurchase(params,new InAppPurchaseCallback((IxleBexBaseActivity) mContext));
    }

}
