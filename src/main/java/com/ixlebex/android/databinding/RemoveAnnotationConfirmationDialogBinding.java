/*
 * Binds the remove_annotation_confirmation_dialog layout, a NestedScrollView root that holds a
 * label and a RecyclerView for each of two groups, keep and remove. Inflation goes through inflate
 * to bind, which finds keepLabel, keepRecyclerView, removeLabel and removeRecyclerView in that
 * order. It builds the binding only if all four exist. The binding only holds the references; it
 * sets no adapter, text or listener on them.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class RemoveAnnotationConfirmationDialogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AlloyTextView keepLabel;

  @NonNull
  public final RecyclerView keepRecyclerView;

  @NonNull
  public final AlloyTextView removeLabel;

  @NonNull
  public final RecyclerView removeRecyclerView;

  private RemoveAnnotationConfirmationDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull AlloyTextView keepLabel, @NonNull RecyclerView keepRecyclerView,
      @NonNull AlloyTextView removeLabel, @NonNull RecyclerView removeRecyclerView) {
    this.rootView = rootView;
    this.keepLabel = keepLabel;
    this.keepRecyclerView = keepRecyclerView;
    this.removeLabel = removeLabel;
    this.removeRecyclerView = removeRecyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and is not attached anywhere.
   */
  @NonNull
  public static RemoveAnnotationConfirmationDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveAnnotationConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.remove_annotation_confirmation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveAnnotationConfirmationDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that the failure path after the block reports the
    // first absent view; views later in the order are not looked up.
    missingId: {
      id = R.id.keepLabel;
      AlloyTextView keepLabel = ViewBindings.findChildViewById(rootView, id);
      if (keepLabel == null) {
        break missingId;
      }

      id = R.id.keepRecyclerView;
      RecyclerView keepRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (keepRecyclerView == null) {
        break missingId;
      }

      id = R.id.removeLabel;
      AlloyTextView removeLabel = ViewBindings.findChildViewById(rootView, id);
      if (removeLabel == null) {
        break missingId;
      }

      id = R.id.removeRecyclerView;
      RecyclerView removeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (removeRecyclerView == null) {
        break missingId;
      }

      // Only reached when all four lookups succeed; the root must be a NestedScrollView or the
      // cast throws ClassCastException.
      return new RemoveAnnotationConfirmationDialogBinding((NestedScrollView) rootView, keepLabel,
          keepRecyclerView, removeLabel, removeRecyclerView);
    }
    // getResourceName turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
