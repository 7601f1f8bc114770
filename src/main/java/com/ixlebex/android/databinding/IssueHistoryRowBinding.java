/*
 * Gives each issue history row typed references to its five views, so callers can fill a row
 * without searching its tree again. inflate builds a detached row, adds it to the parent when
 * asked, and then calls bind. bind resolves the created-by, bar, circle, date and title views in
 * that order. The first absent one stops bind with a NullPointerException that names its id; on
 * success the root is cast to LinearLayout.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.views.CircleView;

/**
 * Views of R.layout.issue_history_row: the timeline bar and circle and the event's title, date and
 * author.
 */
public final class IssueHistoryRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyTextView issueHistoryCreatedBy;

  /**
   * Typed as a plain View, so any view class found under this id will bind.
   */
  @NonNull
  public final View issueHistoryEventBar;

  /**
   * The lookup result is cast to CircleView, so a different class under this id raises a
   * ClassCastException.
   */
  @NonNull
  public final CircleView issueHistoryEventCircle;

  @NonNull
  public final AlloyTextView issueHistoryEventDate;

  @NonNull
  public final AlloyTextView issueHistoryEventTitle;

  private IssueHistoryRowBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyTextView issueHistoryCreatedBy, @NonNull View issueHistoryEventBar,
      @NonNull CircleView issueHistoryEventCircle, @NonNull AlloyTextView issueHistoryEventDate,
      @NonNull AlloyTextView issueHistoryEventTitle) {
    this.rootView = rootView;
    this.issueHistoryCreatedBy = issueHistoryCreatedBy;
    this.issueHistoryEventBar = issueHistoryEventBar;
    this.issueHistoryEventCircle = issueHistoryEventCircle;
    this.issueHistoryEventDate = issueHistoryEventDate;
    this.issueHistoryEventTitle = issueHistoryEventTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueHistoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate with no parent, so the row gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueHistoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent provides layout params, while false keeps the returned view as the row root.
    View root = inflater.inflate(R.layout.issue_history_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueHistoryRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order and leave id at the failing one. For example, a row missing
    // only the date view fails with issue_history_event_date, even though the first three lookups
    // succeeded.
    missingId: {
      id = R.id.issue_history_created_by;
      AlloyTextView issueHistoryCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (issueHistoryCreatedBy == null) {
        break missingId;
      }

      id = R.id.issue_history_event_bar;
      View issueHistoryEventBar = ViewBindings.findChildViewById(rootView, id);
      if (issueHistoryEventBar == null) {
        break missingId;
      }

      id = R.id.issue_history_event_circle;
      CircleView issueHistoryEventCircle = ViewBindings.findChildViewById(rootView, id);
      if (issueHistoryEventCircle == null) {
        break missingId;
      }

      id = R.id.issue_history_event_date;
      AlloyTextView issueHistoryEventDate = ViewBindings.findChildViewById(rootView, id);
      if (issueHistoryEventDate == null) {
        break missingId;
      }

      id = R.id.issue_history_event_title;
      AlloyTextView issueHistoryEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (issueHistoryEventTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null.
      return new IssueHistoryRowBinding((LinearLayout) rootView, issueHistoryCreatedBy,
          issueHistoryEventBar, issueHistoryEventCircle, issueHistoryEventDate,
          issueHistoryEventTitle);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
