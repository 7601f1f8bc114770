/*
 * Holds typed references to the views of the field_reports_types_list layout: an empty-list
 * indicator, a description text, two RecyclerViews and a title. The inflate overloads inflate the
 * layout without attaching it, add it to the parent on request, then pass the root to bind. bind
 * looks up each child by ID in a fixed order and builds the holder only when all of them are
 * present. A missing child stops the lookup and raises a NullPointerException naming the first
 * absent ID.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FieldReportsTypesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout emptyListIndicator;

  @NonNull
  public final AlloyTextView noReportTypesDescription;

  @NonNull
  public final RecyclerView quickCreateRecyclerView;

  /**
   * Refers to the same LinearLayout as rootView, because bind casts the root view itself rather
   * than searching for a child with this ID.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AlloyTextView title;

  @NonNull
  public final RecyclerView typesListRecyclerView;

  private FieldReportsTypesListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout emptyListIndicator, @NonNull AlloyTextView noReportTypesDescription,
      @NonNull RecyclerView quickCreateRecyclerView, @NonNull LinearLayout root,
      @NonNull AlloyTextView title, @NonNull RecyclerView typesListRecyclerView) {
    this.rootView = rootView;
    this.emptyListIndicator = emptyListIndicator;
    this.noReportTypesDescription = noReportTypesDescription;
    this.quickCreateRecyclerView = quickCreateRecyclerView;
    this.root = root;
    this.title = title;
    this.typesListRecyclerView = typesListRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldReportsTypesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldReportsTypesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout params, while false leaves the add to the next
    // step, so the returned view is the layout's root and is added at most once.
    View root = inflater.inflate(R.layout.field_reports_types_list, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldReportsTypesListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found. For example, a layout that has the three earlier views but lacks title reports
    // title, and later IDs are never checked.
    missingId: {
      id = R.id.emptyListIndicator;
      ConstraintLayout emptyListIndicator = ViewBindings.findChildViewById(rootView, id);
      if (emptyListIndicator == null) {
        break missingId;
      }

      id = R.id.noReportTypesDescription;
      AlloyTextView noReportTypesDescription = ViewBindings.findChildViewById(rootView, id);
      if (noReportTypesDescription == null) {
        break missingId;
      }

      id = R.id.quickCreateRecyclerView;
      RecyclerView quickCreateRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (quickCreateRecyclerView == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-ID error.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.typesListRecyclerView;
      RecyclerView typesListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (typesListRecyclerView == null) {
        break missingId;
      }

      return new FieldReportsTypesListBinding((LinearLayout) rootView, emptyListIndicator,
          noReportTypesDescription, quickCreateRecyclerView, root, title, typesListRecyclerView);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
