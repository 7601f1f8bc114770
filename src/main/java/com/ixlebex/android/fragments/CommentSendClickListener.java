/*
 * On a tap of the send button, asks the fragment to save the comment, clears the stored draft for
 * the same destination and project, then logs a sent-comment event through the hosting activity.
 */
package com.ixlebex.android.fragments;

import android.view.View;

import com.ixlebex.android.activities.IxleBexBaseActivity;

class CommentSendClickListener implements View.OnClickListener {

    final CommentFragment fragment;
    final String dest;
    final String projectUid;
    final String type;

    CommentSendClickListener(CommentFragment fragment, String dest, String projectUid, String type){
        this.fragment = fragment;
        this.dest = dest;
        this.projectUid = projectUid;
        this.type = type;
    }

    @Override
    public void onClick(View view) {

        fragment.saveComment();

        // The draft is cleared only after the save. The event logged next reports a null or empty
        // type as "project", and the cast requires the host to be an IxleBexBaseActivity.
        fragment.clearCommentDraft(dest, projectUid);

        ((IxleBexBaseActivity) fragment.getActivity()).logEvent(
                "comment.sent",
                "context",
                (type == null || type.isEmpty()) ? "project" : type);
    }

}
