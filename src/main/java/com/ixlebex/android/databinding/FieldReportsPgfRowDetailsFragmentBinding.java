/*
 * Binds the field_reports_pgf_row_details_fragment layout, whose root is a ScrollView that holds
 * one included view. inflate builds the layout from its resource and calls bind. bind finds the
 * included view by id, builds its nested binding, and returns both it and the ScrollView, or
 * throws a NullPointerException naming the id when the included view is absent.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;

public final class FieldReportsPgfRowDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PgfElementRowExpandedBinding pgfExpandedRowView;

  @NonNull
  public final ScrollView scrollView;

  private FieldReportsPgfRowDetailsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull PgfElementRowExpandedBinding pgfExpandedRowView, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.pgfExpandedRowView = pgfExpandedRowView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldReportsPgfRowDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldReportsPgfRowDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; the explicit addView below attaches it
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.field_reports_pgf_row_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldReportsPgfRowDetailsFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Only one child is searched for here, so a break from this block always means the included
    // view's id was not found.
    missingId: {
      id = R.id.pgfExpandedRowView;
      View pgfExpandedRowView = ViewBindings.findChildViewById(rootView, id);
      if (pgfExpandedRowView == null) {
        break missingId;
      }
      // Any failure inside the nested bind propagates from that call rather than from the error
      // path below.
      PgfElementRowExpandedBinding binding_pgfExpandedRowView = PgfElementRowExpandedBinding.bind(pgfExpandedRowView);

      // The scroll view is the root itself and needs no lookup; rootView and scrollView therefore
      // hold the same object.
      ScrollView scrollView = (ScrollView) rootView;

      // A root that is not a ScrollView makes this cast throw ClassCastException.
      return new FieldReportsPgfRowDetailsFragmentBinding((ScrollView) rootView,
          binding_pgfExpandedRowView, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
