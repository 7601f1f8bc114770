/*
 * Holds typed references to the views of the grid reference picker dialog layout: a FrameLayout
 * root, a RecyclerView list, an empty-state text view and two divider sub-layouts. Callers either
 * use one of the two inflate overloads or pass an existing root to bind. Both paths end in bind,
 * which finds each required view by id and builds an immutable holder. The divider fields are
 * binding objects themselves, so their inner views are reached through them.
 */
package com.ixlebex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.genericviews.databinding.BlackDividerBinding;
import com.ixlebex.core.R;

/**
 * View Binding class of fragment_dialog_grid_reference_picker.xml layout file.
 */
public final class FragmentDialogGridReferencePickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Wraps the included divider layout found under R.id.bottomDivider; BlackDividerBinding.bind
   * resolves the divider's own inner views.
   */
  @NonNull
  public final BlackDividerBinding bottomDivider;

  @NonNull
  public final AlloyTextView emptyReferences;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final BlackDividerBinding topDivider;

  private FragmentDialogGridReferencePickerBinding(@NonNull FrameLayout rootView,
      @NonNull BlackDividerBinding bottomDivider, @NonNull AlloyTextView emptyReferences,
      @NonNull RecyclerView list, @NonNull BlackDividerBinding topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.emptyReferences = emptyReferences;
    this.list = list;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogGridReferencePickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogGridReferencePickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested. The inflater still
    // takes layout params from parent, but it returns the layout root itself, which bind needs,
    // and attaching happens separately below. If attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dialog_grid_reference_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogGridReferencePickerBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Each lookup stores its id before searching, so a break leaves the id of the first missing
    // view for the message below. Lookups run in the order bottomDivider, emptyReferences, list,
    // topDivider.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }
      BlackDividerBinding binding_bottomDivider = BlackDividerBinding.bind(bottomDivider);

      id = R.id.emptyReferences;
      AlloyTextView emptyReferences = ViewBindings.findChildViewById(rootView, id);
      if (emptyReferences == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }
      BlackDividerBinding binding_topDivider = BlackDividerBinding.bind(topDivider);

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentDialogGridReferencePickerBinding((FrameLayout) rootView,
          binding_bottomDivider, emptyReferences, list, binding_topDivider);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
