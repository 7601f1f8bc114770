/*
 * Binds the issue detail screen's app bar, main container and comments container to typed fields.
 * bind checks the three children in order and aborts at the first absent id with a
 * NullPointerException that names it. The root needs no lookup; bind casts it to DrawerLayout,
 * which throws a ClassCastException for any other root type.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.R;

/**
 * Views of R.layout.activity_issue_detail. The root DrawerLayout is also issueDrawerLayout; the
 * comments container is its drawer.
 */
public final class ActivityIssueDetailBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final FrameLayout commentsFragmentContainer;

  @NonNull
  public final FrameLayout container;

  /**
   * A public alias of the root: the same object that getRoot returns.
   */
  @NonNull
  public final DrawerLayout issueDrawerLayout;

  private ActivityIssueDetailBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull FrameLayout commentsFragmentContainer,
      @NonNull FrameLayout container, @NonNull DrawerLayout issueDrawerLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.commentsFragmentContainer = commentsFragmentContainer;
    this.container = container;
    this.issueDrawerLayout = issueDrawerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIssueDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIssueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the DrawerLayout root as the returned view, and attaching is left to addView.
    View root = inflater.inflate(R.layout.activity_issue_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIssueDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run app bar, comments container, then main container; id keeps the one currently
    // being checked.
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The XML id uses underscores, and the field holds it in camel case.
      id = R.id.comments_fragment_container;
      FrameLayout commentsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is its own view and cannot be missing, so the cast is its only check.
      DrawerLayout issueDrawerLayout = (DrawerLayout) rootView;

      return new ActivityIssueDetailBinding((DrawerLayout) rootView, appBarLayout,
          commentsFragmentContainer, container, issueDrawerLayout);
    }
    // Reached only after a break, with id naming the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
