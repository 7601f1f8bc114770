/*
 * Binds a layout rooted at a ConstraintLayout that holds one required recycler view. inflate
 * builds the tree and passes it to bind. bind looks up entity_recycle_view below the root and
 * either returns a binding with both views set or throws a NullPointerException naming that id.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.components.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class AcsMentionPickerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AcsEpoxyRecyclerView entityRecycleView;

  private AcsMentionPickerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AcsEpoxyRecyclerView entityRecycleView) {
    this.rootView = rootView;
    this.entityRecycleView = entityRecycleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcsMentionPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcsMentionPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. When attachment is requested, addView
    // does it below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.acs_mention_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcsMentionPickerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.entity_recycle_view;
      AcsEpoxyRecyclerView entityRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (entityRecycleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AcsMentionPickerLayoutBinding((ConstraintLayout) rootView, entityRecycleView);
    }
    // Reached only when the single lookup failed, so id here is always R.id.entity_recycle_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
