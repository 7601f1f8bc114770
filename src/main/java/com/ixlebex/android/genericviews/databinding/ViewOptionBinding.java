/*
 * Binds the view_option layout's checkmark image and its title and subtitle text views so callers
 * can reach them as typed fields. inflate merges the layout into the given parent, and bind then
 * searches that parent, so the parent is the binding's root. bind checks the three IDs in this
 * order: checkmark, subtitle, title. It throws on the first one that is absent.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.genericviews.R;

public final class ViewOptionBinding implements ViewBinding {
  /**
   * Either the parent passed to inflate or whatever view a caller passed to bind; getRoot returns
   * it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyImageView checkmarkImageView;

  @NonNull
  public final AlloyTextView subtitleTextView;

  @NonNull
  public final AlloyTextView titleTextView;

  private ViewOptionBinding(@NonNull View rootView,
      @NonNull AlloyImageView checkmarkImageView, @NonNull AlloyTextView subtitleTextView,
      @NonNull AlloyTextView titleTextView) {
    this.rootView = rootView;
    this.checkmarkImageView = checkmarkImageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views land directly under parent and no separate root view is kept, which is why bind is
    // called with parent.
    inflater.inflate(R.layout.view_option, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.checkmarkImageView;
      AlloyImageView checkmarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkImageView == null) {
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

      return new ViewOptionBinding(rootView, checkmarkImageView, subtitleTextView, titleTextView);
    }
    // Reached only through a break, so id names the missing view; for example, a layout without
    // subtitleTextView fails here before titleTextView is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
