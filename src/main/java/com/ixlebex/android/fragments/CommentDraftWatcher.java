/*
 * Watches a comment text field. While the text is empty it hides the post button. For any
 * non-empty text it shows the button and saves the text as a draft through the fragment, keyed by
 * the destination and project uid given at construction.
 */
package com.ixlebex.android.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CommentDraftWatcher implements TextWatcher {

    final CommentFragment fragment;
    final View commentPostButton;
    final String dest;
    final String projectUid;

    CommentDraftWatcher(CommentFragment fragment, View commentPostButton, String dest, String projectUid){
        this.fragment = fragment;
        this.commentPostButton = commentPostButton;
        this.dest = dest;
        this.projectUid = projectUid;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // no-op
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // An empty field only hides the button; this path saves no draft for it.
        if (charSequence.length() == 0) {
            commentPostButton.setVisibility(View.GONE);
        } else {
            commentPostButton.setVisibility(View.VISIBLE);
            fragment.saveDraftComment(charSequence.toString(), dest, projectUid);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // no-op
    }

}
