/*
 * Gives typed access to the icon, radio button and text of the view_radio_selection layout.
 * inflate adds the layout to a non-null parent and binds against that parent, so getRoot hands
 * back the parent rather than a view from the layout. bind resolves selectionIcon,
 * selectionRadioButton and selectionText in that order. It constructs the binding only once all
 * three are found; otherwise it throws, naming the first missing ID.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyRadioButton;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.genericviews.R;

public final class ViewRadioSelectionBinding implements ViewBinding {
  /**
   * Set once at construction; no method here replaces it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView selectionIcon;

  @NonNull
  public final AlloyRadioButton selectionRadioButton;

  @NonNull
  public final AlloyTextView selectionText;

  private ViewRadioSelectionBinding(@NonNull View rootView, @NonNull ImageView selectionIcon,
      @NonNull AlloyRadioButton selectionRadioButton, @NonNull AlloyTextView selectionText) {
    this.rootView = rootView;
    this.selectionIcon = selectionIcon;
    this.selectionRadioButton = selectionRadioButton;
    this.selectionText = selectionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRadioSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs before inflation, so a null parent leaves nothing inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_radio_selection, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRadioSelectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.selectionIcon;
      ImageView selectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectionIcon == null) {
        break missingId;
      }

      id = R.id.selectionRadioButton;
      AlloyRadioButton selectionRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (selectionRadioButton == null) {
        break missingId;
      }

      id = R.id.selectionText;
      AlloyTextView selectionText = ViewBindings.findChildViewById(rootView, id);
      if (selectionText == null) {
        break missingId;
      }

      return new ViewRadioSelectionBinding(rootView, selectionIcon, selectionRadioButton,
          selectionText);
    }
    // Example: with the icon present but no selectionRadioButton, id stays at
    // R.id.selectionRadioButton, so the message names the radio button and selectionText is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
