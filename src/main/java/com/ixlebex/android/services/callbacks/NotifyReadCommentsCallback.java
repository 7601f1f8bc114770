/*
 * Logs the result of a Retrofit call that reports comments as read; nothing is retried or passed
 * back to the caller.
 */
package com.ixlebex.android.services.callbacks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class NotifyReadCommentsCallback implements Callback {
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            // A missing body is logged as an empty string instead of "null".
            String responseBody = response.body() == null ? "" : response.body().toString();
            Timber.v("Notify read comments success: %s", responseBody);
        } else {
            Timber.v("Failed to notify unread comments", new Object[0]);
        }
    }

    public void onFailure(Call call, Throwable t) {
        Timber.i(t);
    }
}
