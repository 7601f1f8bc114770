/*
 * Applies the member list from the server to the locally cached Project. For each member with an
 * avatar uid, the download queue service is started and a DownloadItem is written to the database.
 * That item points at the user's avatar file path and carries the avatar URL. Member status is
 * copied onto matching entries of the previously cached list. Then the project's users are
 * replaced by the server list and the project is saved.
 */
package com.ixlebex.android.services.callbacks;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.DownloadItem;
import com.ixlebex.android.dmodel.Project;
import com.ixlebex.android.dmodel.User;
import com.ixlebex.android.helpers.StringHelper;
import com.ixlebex.android.nettasks.DownloadQueueService;
import com.ixlebex.android.parsers.json.UserJson;

import java.io.File;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GetProjectTeamMemberCallback implements Callback<Map<String, List<UserJson>>> {

    public static final String USERS_KEY = "users";
    public static final String TAG = GetProjectTeamMemberCallback.class.getSimpleName();
    private Context mContext;
    private String mProjectUid;

    public GetProjectTeamMemberCallback(String projectId, Context context) {
        this.mProjectUid = projectId;
        this.mContext = context;
    }

    @Override
    public void success(Map<String, List<UserJson>> projectMembers, Response response) {

        // Members are read from the "users" key; the loop below needs that key present.
        List<UserJson> updatedUserList = projectMembers.get(USERS_KEY);

        // The project must already be cached, since its users list is read right away.
        Project project = CacheHelper.getProject(mProjectUid, mContext);
        List<UserJson> userList = project.users;

        // download every user's avatar if necessary
        for (UserJson user : updatedUserList) {
            // TextUtils.isEmpty treats null and "" alike, so members without an avatar uid get no
            // download item.
            if (!TextUtils.isEmpty(user.avatarUid)) {
                DownloadItem item = new DownloadItem();
                User userDoc = new User(user);
                File userAvatarFile = userDoc.getUserAvatarFile(mContext);
                // The absolute path is stored so the download lands where getUserAvatarFile
                // resolves the avatar.
                item.file = userAvatarFile.getAbsolutePath();

                item.downloadType = "download_user_avatar";
                item.description = user.avatarUrl;
                Intent downloadService = new Intent(mContext, DownloadQueueService.class);
                mContext.startService(downloadService);

                IxleBexApp ixleBexApp = (IxleBexApp) mContext.getApplicationContext();
                ixleBexApp.getDB().insertOrUpdate(item);
            }
            // The match uses equals on userId(), so it is case-sensitive; with no match, null
            // comes back and the status copy is skipped.
            UserJson info = getUserById(userList, user.userId());
            if (info != null) {
                info.status = user.status;
            }
        }

        // use updated information to update current project
        project.users = updatedUserList;
        ((IxleBexApp) mContext.getApplicationContext()).getDB().update(project);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Log.v(TAG, StringHelper.getBodyString(retrofitError.getResponse()));
    }

    /**
     * Linear scan that returns the first entry whose userId() equals userUid. userUid must be
     * non-null, because equals is called on it.
     */
    private UserJson getUserById(List<UserJson> userList, String userUid) {

        for (UserJson user : userList) {
            if (userUid.equals(user.userId())) {
                return user;
            }
        }
        return null;
    }
}
