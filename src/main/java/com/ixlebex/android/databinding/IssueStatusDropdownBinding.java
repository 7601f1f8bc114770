/*
 * Wraps the inflated issue_status_dropdown layout, a FrameLayout that holds four row views, and
 * exposes each row as an IssueStatusRowBinding. The inflate overloads create the layout and hand
 * its root to bind. bind looks up the rows in a fixed order and binds each one through
 * IssueStatusRowBinding.bind, so every row must also contain that class's own required children.
 * Only bind can construct an instance, so a binding exists only when all four rows were found.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;

public final class IssueStatusDropdownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IssueStatusRowBinding closed;

  @NonNull
  public final IssueStatusRowBinding inReview;

  @NonNull
  public final IssueStatusRowBinding open;

  @NonNull
  public final IssueStatusRowBinding pending;

  private IssueStatusDropdownBinding(@NonNull FrameLayout rootView,
      @NonNull IssueStatusRowBinding closed, @NonNull IssueStatusRowBinding inReview,
      @NonNull IssueStatusRowBinding open, @NonNull IssueStatusRowBinding pending) {
    this.rootView = rootView;
    this.closed = closed;
    this.inReview = inReview;
    this.open = open;
    this.pending = pending;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueStatusDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueStatusDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params while still returning the inflated root,
    // which bind needs; attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.issue_status_dropdown, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueStatusDropdownBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.closed;
      View closed = ViewBindings.findChildViewById(rootView, id);
      if (closed == null) {
        break missingId;
      }
      // If a row lacks its own punch view or status label, this nested bind throws and names that
      // inner id instead of closed.
      IssueStatusRowBinding binding_closed = IssueStatusRowBinding.bind(closed);

      id = R.id.in_review;
      View inReview = ViewBindings.findChildViewById(rootView, id);
      if (inReview == null) {
        break missingId;
      }
      IssueStatusRowBinding binding_inReview = IssueStatusRowBinding.bind(inReview);

      id = R.id.open;
      View open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }
      IssueStatusRowBinding binding_open = IssueStatusRowBinding.bind(open);

      id = R.id.pending;
      View pending = ViewBindings.findChildViewById(rootView, id);
      if (pending == null) {
        break missingId;
      }
      IssueStatusRowBinding binding_pending = IssueStatusRowBinding.bind(pending);

      // The cast needs the root to be a FrameLayout; any other view type throws
      // ClassCastException.
      return new IssueStatusDropdownBinding((FrameLayout) rootView, binding_closed, binding_inReview,
          binding_open, binding_pending);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
