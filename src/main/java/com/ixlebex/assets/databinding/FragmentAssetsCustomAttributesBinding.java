/*
 * Binds the fragment_assets_custom_attributes layout: a ConstraintLayout root with an app bar, a
 * recycler list and a flat button, each kept in a final field. inflate creates the views from the
 * layout resource and always finishes through bind, which finds the three children in declaration
 * order and breaks out at the first that is absent. The failure is a NullPointerException whose
 * message holds the missing view's resource name, so a layout that lacks any of the three ids can
 * never yield an instance.
 */
package com.ixlebex.assets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;
import com.ixlebex.assets.R;

/**
 * A view binding class
 * which can inflate/bind {@code fragment_assets_custom_attributes.xml}
 * to a {@link androidx.constraintlayout.widget.ConstraintLayout} instance.
 */
public final class FragmentAssetsCustomAttributesBinding implements ViewBinding {
  /**
   * Held privately and returned through getRoot; bind casts the incoming view to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final AcsEpoxyRecyclerView recyclerView;

  @NonNull
  public final AlloyButtonFlat selectionClearButton;

  private FragmentAssetsCustomAttributesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull AcsEpoxyRecyclerView recyclerView,
      @NonNull AlloyButtonFlat selectionClearButton) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.selectionClearButton = selectionClearButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssetsCustomAttributesBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent, so no inherited layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssetsCustomAttributesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it yet.
    View root = inflater.inflate(R.layout.fragment_assets_custom_attributes, parent, false);
    if (attachToParent) {
      // Attachment happens only on request and needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssetsCustomAttributesBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      AcsEpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Checked last, so it is named in the error only when the app bar and list were found.
      id = R.id.selectionClearButton;
      AlloyButtonFlat selectionClearButton = ViewBindings.findChildViewById(rootView, id);
      if (selectionClearButton == null) {
        break missingId;
      }

      // All three children are non-null at this point, matching their @NonNull fields.
      return new FragmentAssetsCustomAttributesBinding((ConstraintLayout) rootView, appBarLayout,
          recyclerView, selectionClearButton);
    }
    // The resource name is looked up only on failure, so a successful bind does no extra resource
    // work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
