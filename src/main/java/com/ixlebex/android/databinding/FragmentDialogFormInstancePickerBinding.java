/*
 * Gives typed access to the views of the fragment_dialog_form_instance_picker layout: a title, a
 * description, a list, two flat buttons and two dividers under a ConstraintLayout root. The
 * inflate overloads inflate that layout and pass its root to bind, and bind can also be called on
 * a view that is already inflated. bind resolves all seven children by id before the private
 * constructor runs. An instance therefore exists only when every view was found; otherwise bind
 * throws.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class FragmentDialogFormInstancePickerBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type is narrowed from View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AlloyButtonFlat cancelButton;

  @NonNull
  public final AlloyTextView description;

  @NonNull
  public final AlloyButtonFlat nextButton;

  @NonNull
  public final AcsEpoxyRecyclerView recyclerView;

  @NonNull
  public final AlloyTextView title;

  @NonNull
  public final View topDivider;

  private FragmentDialogFormInstancePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull AlloyButtonFlat cancelButton,
      @NonNull AlloyTextView description, @NonNull AlloyButtonFlat nextButton,
      @NonNull AcsEpoxyRecyclerView recyclerView, @NonNull AlloyTextView title,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.cancelButton = cancelButton;
    this.description = description;
    this.nextButton = nextButton;
    this.recyclerView = recyclerView;
    this.title = title;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogFormInstancePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogFormInstancePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root for bind
    // while still using parent for layout params; attaching, if asked for, happens on the next
    // lines.
    View root = inflater.inflate(R.layout.fragment_dialog_form_instance_picker, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogFormInstancePickerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first null breaks out of this block with id still set, so only the first missing view is
    // reported. For example, if cancel_button is absent, bottom_divider has already been found and
    // the error names cancel_button.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      AlloyButtonFlat cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.description;
      AlloyTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.next_button;
      AlloyButtonFlat nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      AcsEpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even when
      // all children were found.
      return new FragmentDialogFormInstancePickerBinding((ConstraintLayout) rootView, bottomDivider,
          cancelButton, description, nextButton, recyclerView, title, topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
