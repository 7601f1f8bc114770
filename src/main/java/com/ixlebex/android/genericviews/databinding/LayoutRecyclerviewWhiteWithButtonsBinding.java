/*
 * Binds a layout with a ConstraintLayout root that contains a recycler view, a separator and a
 * LinearLayout holding two flat buttons. bind fetches button1, button2, buttonlayout, recyclerView
 * and separator in that order below the root. It breaks out at the first one not found and throws
 * a NullPointerException that names it. layout_2 is not looked up: it is the root cast to
 * ConstraintLayout, so layout_2 and getRoot return the same object.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;
import com.ixlebex.android.genericviews.R;

public final class LayoutRecyclerviewWhiteWithButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyButtonFlat button1;

  @NonNull
  public final AlloyButtonFlat button2;

  @NonNull
  public final LinearLayout buttonlayout;

  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final AcsEpoxyRecyclerView recyclerView;

  /**
   * Typed as plain View, so a view of any type with this id is accepted.
   */
  @NonNull
  public final View separator;

  private LayoutRecyclerviewWhiteWithButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyButtonFlat button1, @NonNull AlloyButtonFlat button2,
      @NonNull LinearLayout buttonlayout, @NonNull ConstraintLayout layout_2,
      @NonNull AcsEpoxyRecyclerView recyclerView, @NonNull View separator) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.buttonlayout = buttonlayout;
    this.layout_2 = layout_2;
    this.recyclerView = recyclerView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerviewWhiteWithButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerviewWhiteWithButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root. Parent only supplies
    // layout params unless attachToParent asks for the root to be added, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_recyclerview_white_with_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerviewWhiteWithButtonsBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the id that returned null; for
    // example, it holds R.id.separator if the first four views were found.
    int id;
    missingId: {
      id = R.id.button1;
      AlloyButtonFlat button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      AlloyButtonFlat button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.buttonlayout;
      LinearLayout buttonlayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonlayout == null) {
        break missingId;
      }

      // The cast sits between lookups, so a wrong root type surfaces as ClassCastException only
      // after the three button views were found.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      AcsEpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new LayoutRecyclerviewWhiteWithButtonsBinding((ConstraintLayout) rootView, button1,
          button2, buttonlayout, layout2, recyclerView, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
