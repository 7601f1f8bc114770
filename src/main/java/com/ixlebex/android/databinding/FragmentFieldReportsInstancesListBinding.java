/*
 * Binds the views of the fragment_field_reports_instances_list layout to typed final fields. Both
 * inflate overloads inflate the layout and hand its root to bind. bind looks up each required
 * child by ID, casts the root to LinearLayout and builds the binding. The first missing child
 * aborts bind with a NullPointerException naming its ID.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FragmentFieldReportsInstancesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewStub emptyAssigneeListIndicator;

  @NonNull
  public final ViewStub emptyListIndicator;

  @NonNull
  public final RecyclerView fieldReportInstancesRecyclerView;

  /**
   * Same object as rootView; bind takes it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AlloyTextView templateName;

  private FragmentFieldReportsInstancesListBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub emptyAssigneeListIndicator, @NonNull ViewStub emptyListIndicator,
      @NonNull RecyclerView fieldReportInstancesRecyclerView, @NonNull LinearLayout root,
      @NonNull AlloyTextView templateName) {
    this.rootView = rootView;
    this.emptyAssigneeListIndicator = emptyAssigneeListIndicator;
    this.emptyListIndicator = emptyListIndicator;
    this.fieldReportInstancesRecyclerView = fieldReportInstancesRecyclerView;
    this.root = root;
    this.templateName = templateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFieldReportsInstancesListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFieldReportsInstancesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view itself, so inflate returns the layout's
    // root rather than the parent, which is what bind needs. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_field_reports_instances_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFieldReportsInstancesListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; success returns from
    // inside, so the lines after the block run only when a view is missing.
    missingId: {
      id = R.id.emptyAssigneeListIndicator;
      ViewStub emptyAssigneeListIndicator = ViewBindings.findChildViewById(rootView, id);
      if (emptyAssigneeListIndicator == null) {
        break missingId;
      }

      id = R.id.emptyListIndicator;
      ViewStub emptyListIndicator = ViewBindings.findChildViewById(rootView, id);
      if (emptyListIndicator == null) {
        break missingId;
      }

      id = R.id.fieldReportInstancesRecyclerView;
      RecyclerView fieldReportInstancesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fieldReportInstancesRecyclerView == null) {
        break missingId;
      }

      LinearLayout root = (LinearLayout) rootView;

      id = R.id.templateName;
      AlloyTextView templateName = ViewBindings.findChildViewById(rootView, id);
      if (templateName == null) {
        break missingId;
      }

      return new FragmentFieldReportsInstancesListBinding((LinearLayout) rootView,
          emptyAssigneeListIndicator, emptyListIndicator, fieldReportInstancesRecyclerView, root,
          templateName);
    }
    // id still holds the last ID tried, so a null templateName, for example, leaves id at
    // R.id.templateName and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
