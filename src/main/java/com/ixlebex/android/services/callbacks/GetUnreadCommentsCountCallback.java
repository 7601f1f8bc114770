/*
 * Replaces the locally stored unread comment counts with those from the server. When any are
 * reported, it asks the network service to download comments for that project. The table is
 * cleared first. Then one CommentsCounts row is saved per key of the unread map, each carrying the
 * project uid and user id from the same reply.
 */
package com.ixlebex.android.services.callbacks;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.dmodel.CommentsCounts;
import com.ixlebex.android.helpers.StringHelper;
import com.ixlebex.android.nettasks.NetworkService;
import com.ixlebex.android.parsers.json.UnreadCommentsCountJson;

import java.util.Map;
import java.util.Set;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GetUnreadCommentsCountCallback implements Callback<UnreadCommentsCountJson> {

    public static final String TAG = GetUnreadCommentsCountCallback.class.getSimpleName();
    Context mContext;

    public GetUnreadCommentsCountCallback(Context context) {

        this.mContext = context;
    }

    @Override
    public void failure(RetrofitError retrofitError) {

        Log.v(TAG, "Error when getting unread comments json " + StringHelper.getBodyString(retrofitError.getResponse()));
    }

    @Override
    public void success(UnreadCommentsCountJson unreadCommentsCountJson, Response response) {

        IxleBexApp app = (IxleBexApp) mContext.getApplicationContext();

        Map<String, Integer> count = unreadCommentsCountJson.unreadCount;
        Set<String> keys = count.keySet();

        String projectUid = unreadCommentsCountJson.projectUid;
        // The user id sits in a map under USER_ID_KEY, not in a plain field.
        String userUid = unreadCommentsCountJson.userId.get(UnreadCommentsCountJson.USER_ID_KEY);

        Log.v(TAG, "Get the unread comments json back from server " + unreadCommentsCountJson.toString());

        // Cleared before saving, so keys missing from this reply leave no stale rows; an empty map
        // simply empties the table.
        app.getDB().clearTable("comments_counts");

        for (String key : keys) {

            // For example, a map of {"x": 3} saves one row with count 3. intValue() needs a
            // non-null value for each key.
            CommentsCounts counts = new CommentsCounts(projectUid, userUid, key, count.get(key).intValue());
            counts.save(mContext);
        }

        // The comment download is requested only when at least one key was reported.
        if (keys != null && !keys.isEmpty()) {

            Bundle bundle = new Bundle();
            bundle.putString("destination", "comment");
            bundle.putString("project_uid", projectUid);
            NetworkService.download(mContext, bundle);
        }
    }
}
