/*
 * Opens the comment drawer once, just before the drawer layout's next draw after bindListener
 * registers the listener. On that first pre-draw callback the listener removes itself and then
 * asks the container to open its drawer from the intent.
 */
package com.ixlebex.android.listeners;

import android.view.ViewTreeObserver;

import androidx.drawerlayout.widget.DrawerLayout;

import com.ixlebex.android.comments.CommentDrawerContainer;

public class ShowCommentDrawerPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public static void bindListener(CommentDrawerContainer commentDrawerContainer,
                                    DrawerLayout drawerLayout) {
        ViewTreeObserver observer = drawerLayout.getViewTreeObserver();
        // With no observer, nothing is registered and the drawer is never opened this way.
        if (observer != null) {
            observer.addOnPreDrawListener(new ShowCommentDrawerPreDrawListener(
                    commentDrawerContainer,
                    drawerLayout
            ));
        }
    }

    private final CommentDrawerContainer commentDrawerContainer;
    private final DrawerLayout drawerLayout;

    private ShowCommentDrawerPreDrawListener(CommentDrawerContainer commentDrawerContainer,
                                             DrawerLayout drawerLayout) {
        this.commentDrawerContainer = commentDrawerContainer;
        this.drawerLayout = drawerLayout;
    }

    @Override
    public boolean onPreDraw() {
        if (drawerLayout != null) {
            // The observer is fetched again here rather than stored, so removal goes through the
            // view's current observer.
            ViewTreeObserver observer = drawerLayout.getViewTreeObserver();
            if (observer != null) {
                // Removed before the drawer is opened, so later frames, including any that the
                // opening itself causes, do not call this again.
                observer.removeOnPreDrawListener(this);
            }
        }

        commentDrawerContainer.openCommentDrawerFromIntent();
        // Returning true lets the pending frame draw.
        return true;
    }
}
