/*
 * Runnable that pulls a project's comments in pages of up to 500 and stores them as CommentDocs
 * marked as sent. It keeps the highest sequence number seen in default shared preferences under a
 * per-project key. Every request after the first passes that stored seq, and the task repeats
 * until a page comes back empty.
 */
package com.ixlebex.android.nettasks;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.dmodel.CommentDoc;
import com.ixlebex.android.parsers.json.CommentJson;

import java.util.List;

public class CommentsDownloadTask implements Runnable {

    public static String TAG = CommentsDownloadTask.class.getSimpleName();
    private static final String COMMENT_JOURNAL_SEQ_NUMBER = "comment_seq";
    private IxleBexApp mApp;
    private String mProjectUid;
    private SharedPreferences mSharedPrefs;

    /**
     * Produces keys like "p1::comment_seq" for project uid "p1".
     */
    private static String comment_seq_key_pattern = "%s::%s";

    public CommentsDownloadTask(String projectUid, IxleBexApp app) {
        mProjectUid = projectUid;
        mApp = app;
        mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(mApp);
    }

    @Override
    public void run() {
        // This value is only logged, because downloadComments reads the preference again itself.
        int seq = mSharedPrefs.getInt(getSeqKey(), 0);
        Log.v(TAG, "download comments. the seq is: " + seq);
        downloadComments();
    }

    private void downloadComments() {
        int seq = mSharedPrefs.getInt(getSeqKey(), 0);
        List<CommentJson> comments;
        // A seq of 0 is the default when nothing is stored, and it requests comments without a seq
        // argument.
        if ( seq == 0) {
            comments = mApp.getPgApiService().getComments(mProjectUid, 500);
        }
        else {
            comments = mApp.getPgApiService().getComments(mProjectUid, 500, seq);
        }

        CommentDoc[] commentDocArray = new CommentDoc[comments.size()];

        Log.v(TAG, "the comments size is: " + comments.size() + " the seq number is: " + seq);

        if (comments.size() != 0) {
            Log.v(TAG, "the list size is: " + comments.size());
            int i = 0;
            int max = 0;
            for (CommentJson commentJson : comments) {
                CommentDoc commentDoc = new CommentDoc(commentJson);
                commentDoc.sendingStatus = "sent_success";
                // Comments of type "project" are stored with an empty type and an empty dest.
                if (commentDoc.type.equalsIgnoreCase("project")) {
                    commentDoc.type = "";
                    commentDoc.dest = "";
                }
                commentDocArray[i] = commentDoc;

                // max starts at 0, so page seqs 7, 12 and 9 store 12, while a page whose seqs are
                // all 0 or less stores 0.
                if (commentJson.seq > max) {
                    max = commentJson.seq;
                }
                i++;
            }

            mApp.getDB().insertOrUpdate(commentDocArray);

            this.updateCommentSeqNumber(max);

            Log.v(TAG, "The highest seq number for comments is " + max);

            // Uses recursion rather than a loop, so each non-empty page adds a stack frame. It
            // stops only when the server returns an empty list.
            downloadComments();
        }
    }

    private void updateCommentSeqNumber(int max) {
        SharedPreferences.Editor mEditor = mSharedPrefs.edit();
        mEditor.putInt(getSeqKey(), max);
        // apply writes to disk asynchronously but updates the in-memory value at once, so the
        // recursive call's getInt already sees max.
        mEditor.apply();
    }

    public String getSeqKey() {
        return String.format(comment_seq_key_pattern, mProjectUid, COMMENT_JOURNAL_SEQ_NUMBER);
    }
}
