/*
 * Attaches the merge_photo_tags layout's views to a parent the caller supplies, then exposes the
 * add button and the PhotoTagsView through typed fields. Unlike the other bindings here, inflate
 * needs a non-null parent and always attaches. bind then searches from that parent, so the
 * binding's root is the parent itself. bind throws, naming the first absent ID, if either child
 * cannot be found.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyFAB;
import com.ixlebex.android.R;
import com.ixlebex.android.photos.tags.PhotoTagsView;

public final class MergePhotoTagsBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent the caller passed in, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyFAB addFabButton;

  @NonNull
  public final PhotoTagsView photoTags;

  private MergePhotoTagsBinding(@NonNull View rootView, @NonNull AlloyFAB addFabButton,
      @NonNull PhotoTagsView photoTags) {
    this.rootView = rootView;
    this.addFabButton = addFabButton;
    this.photoTags = photoTags;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergePhotoTagsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required: inflating needs a parent to add the views to, and bind then searches
    // from it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the views to parent, so bind is given parent rather than the
    // return value.
    inflater.inflate(R.layout.merge_photo_tags, parent);
    return bind(parent);
  }

  @NonNull
  public static MergePhotoTagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addFabButton;
      AlloyFAB addFabButton = ViewBindings.findChildViewById(rootView, id);
      if (addFabButton == null) {
        break missingId;
      }

      id = R.id.photoTags;
      PhotoTagsView photoTags = ViewBindings.findChildViewById(rootView, id);
      if (photoTags == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any parent type works as the root.
      return new MergePhotoTagsBinding(rootView, addFabButton, photoTags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
