/*
 * Attaches the merge_user_view layout's views to a caller-supplied parent. It then exposes a
 * RoundedImageView, a title and a subtitle through typed fields. inflate requires a non-null
 * parent, always attaches and then binds from that parent, so the parent becomes the binding's
 * root. bind needs all three views and throws, naming the first absent ID, when one cannot be
 * found.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.RoundedImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class MergeUserViewBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was passed to bind, with no cast to a
   * layout type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final AlloyTextView subtitleTextView;

  @NonNull
  public final AlloyTextView titleTextView;

  private MergeUserViewBinding(@NonNull View rootView, @NonNull RoundedImageView imageView,
      @NonNull AlloyTextView subtitleTextView, @NonNull AlloyTextView titleTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeUserViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected at once, because the views have nowhere to go and bind would have
    // no root to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent given and no attach flag, the inflated views are added to parent, which is why
    // bind searches parent.
    inflater.inflate(R.layout.merge_user_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeUserViewBinding bind(@NonNull View rootView) {
    // The order is imageView, subtitleTextView, titleTextView; the first null lookup exits with id
    // set to that view's ID.
    int id;
    missingId: {
      id = R.id.imageView;
      RoundedImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      AlloyTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AlloyTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // No cast is needed here, since the root is kept as a plain View.
      return new MergeUserViewBinding(rootView, imageView, subtitleTextView, titleTextView);
    }
    // id holds the ID of the view that was not found, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
