/*
 * Binds a layout whose single view is a ComposeView, returned both by getRoot and as
 * attachmentsComposable. inflate inflates the layout and hands the root to bind, which only checks
 * for null and casts.
 */
package com.ixlebex.android.issues.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.issues.R;

public final class LayoutIssueFieldAttachmentsBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView attachmentsComposable;

  private LayoutIssueFieldAttachmentsBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView attachmentsComposable) {
    this.rootView = rootView;
    this.attachmentsComposable = attachmentsComposable;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIssueFieldAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIssueFieldAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment to the parent is done by hand after inflation, and only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_issue_field_attachments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIssueFieldAttachmentsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the composable view. A root that is not a
    // ComposeView throws ClassCastException here.
    ComposeView attachmentsComposable = (ComposeView) rootView;

    return new LayoutIssueFieldAttachmentsBinding((ComposeView) rootView, attachmentsComposable);
  }
}
