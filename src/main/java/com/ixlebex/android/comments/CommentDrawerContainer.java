/*
 * Declares one method, with no arguments and no result, for implementing classes to supply.
 */
package com.ixlebex.android.comments;

public interface CommentDrawerContainer {

    void openCommentDrawerFromIntent();
}
