/*
 * Gives typed access to the four views of the item_new_feature layout: three AlloyTextViews and an
 * ImageView under a ConstraintLayout root. Both inflate overloads create the layout and defer to
 * bind, the one place that resolves the children. The constructor is private, so a binding exists
 * only when every child was found. A missing child stops bind with a NullPointerException that
 * names its resource, and a child of the wrong class fails its cast with ClassCastException.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class ItemNewFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView descriptionTextView;

  @NonNull
  public final ImageView featureImageView;

  @NonNull
  public final AlloyTextView titleTextView;

  @NonNull
  public final AlloyTextView versionTextView;

  private ItemNewFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView descriptionTextView, @NonNull ImageView featureImageView,
      @NonNull AlloyTextView titleTextView, @NonNull AlloyTextView versionTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.featureImageView = featureImageView;
    this.titleTextView = titleTextView;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching happens separately, so bind gets the
    // item root.
    View root = inflater.inflate(R.layout.item_new_feature, parent, false);
    // When attachToParent is true, the parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewFeatureBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.descriptionTextView;
      AlloyTextView descriptionTextView = (AlloyTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.featureImageView;
      // featureImageView is a platform ImageView, not an Alloy widget, so any ImageView subclass
      // under this id passes the cast.
      ImageView featureImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (featureImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AlloyTextView titleTextView = (AlloyTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.versionTextView;
      AlloyTextView versionTextView = (AlloyTextView) ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // wrong root type.
      return new ItemNewFeatureBinding((ConstraintLayout) rootView, descriptionTextView,
          featureImageView, titleTextView, versionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
