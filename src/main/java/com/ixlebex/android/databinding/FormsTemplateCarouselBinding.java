/*
 * Binds a FrameLayout that wraps a recycler view of type AdjustableMaxHeightEpoxyRecyclerView.
 * inflate builds the tree and bind looks up recycler_view below the root. The holder exposes that
 * recycler plus rootLayout, which is the same view as the root.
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
import com.ixlebex.android.fieldreports.view.AdjustableMaxHeightEpoxyRecyclerView;

public final class FormsTemplateCarouselBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the only child found by ID; a missing recycler_view makes bind throw naming that ID.
   */
  @NonNull
  public final AdjustableMaxHeightEpoxyRecyclerView recyclerView;

  @NonNull
  public final FrameLayout rootLayout;

  private FormsTemplateCarouselBinding(@NonNull FrameLayout rootView,
      @NonNull AdjustableMaxHeightEpoxyRecyclerView recyclerView, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormsTemplateCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormsTemplateCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the FrameLayout itself rather than the parent so bind binds it; with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.forms_template_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormsTemplateCarouselBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.recycler_view;
      AdjustableMaxHeightEpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast comes after the recycler lookup, so a missing recycler_view is reported before a
      // wrong root type raises ClassCastException.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new FormsTemplateCarouselBinding((FrameLayout) rootView, recyclerView, rootLayout);
    }
    // id here can only be R.id.recycler_view, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
