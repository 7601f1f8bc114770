/*
 * Handles the reply holding the signed-in user's token and profile. The app's user cache is
 * updated. A new avatar download is queued when the avatar uid differs from the cached one, or
 * when no user was cached before. Network failures log a warning; other failures are ignored.
 */
package com.ixlebex.android.services.callbacks;

import android.content.Intent;
import android.util.Log;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.activities.IxleBexBaseActivity;
import com.ixlebex.android.dmodel.DownloadItem;
import com.ixlebex.android.dmodel.User;
import com.ixlebex.android.nettasks.DownloadQueueService;
import com.ixlebex.android.parsers.json.TokenJson;
import com.ixlebex.android.parsers.json.UserJson;

import java.io.File;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GetUserCallback implements Callback<TokenJson> {

    private IxleBexBaseActivity activity;
    public static final String TAG = GetUserCallback.class.getSimpleName();

    public GetUserCallback(IxleBexBaseActivity activity) {

        this.activity = activity;
    }

    @Override
    public void success(TokenJson token, Response response) {

        UserJson user = token.user;
        IxleBexApp app = (IxleBexApp) activity.getApplicationContext();

        // Read before the cache update below, so the avatar comparison uses the values held before
        // this reply.
        UserJson userInfo = app.getCurrentUserInfo();

        app.updateUserCache(user);
        // we use profile picture to update the user's avatar info
        // if the user's avatar_uid doesn't match the information in our cache, then we need to re-download profile picture
        if (user.avatarUid != null && !user.avatarUid.isEmpty()) {
            // do not download user's avatar if the avatar uid remains unchanged
            if ((userInfo == null) || (!user.avatarUid.equalsIgnoreCase(userInfo.avatarUid))) {
                DownloadItem item = new DownloadItem();
                User userDoc = new User(user);
                File userAvatarFile = userDoc.getUserAvatarFile(app);
                item.file = userAvatarFile.getAbsolutePath();

                item.downloadType = "download_user_avatar";
                item.description = user.avatarUrl;

                // The service is started and the item is written to the database; the item's file
                // path is the user's avatar file, resolved absolutely.
                Intent downloadService = new Intent(app.getBaseContext(), DownloadQueueService.class);
                activity.startService(downloadService);
                app.getDB().insertOrUpdate(item);
            }
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {

        if(retrofitError.isNetworkError()){
            Log.w(TAG, "Could not connect!");

        }
    }
}
