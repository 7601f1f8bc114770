/*
 * Binds the alloy_toolbar_sheet_merge layout's left and right button rows, the icon of the left
 * button and a title, after adding the layout's views into a host view group. inflate requires the
 * parent and uses it as both the inflation target and the root passed to bind. bind resolves the
 * four views by id beneath the root and constructs the binding only if none is missing.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonRow;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.alloy.R;

public final class AlloyToolbarSheetMergeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyButtonRow buttonLeft;

  @NonNull
  public final AlloyImageView buttonLeftIcon;

  @NonNull
  public final AlloyButtonRow buttonRight;

  @NonNull
  public final AlloyTextView title;

  private AlloyToolbarSheetMergeBinding(@NonNull View rootView,
      @NonNull AlloyButtonRow buttonLeft, @NonNull AlloyImageView buttonLeftIcon,
      @NonNull AlloyButtonRow buttonRight, @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.buttonLeft = buttonLeft;
    this.buttonLeftIcon = buttonLeftIcon;
    this.buttonRight = buttonRight;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyToolbarSheetMergeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching through the two-argument inflate means nothing separate is returned to bind, so
    // the lookups below search parent.
    inflater.inflate(R.layout.alloy_toolbar_sheet_merge, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyToolbarSheetMergeBinding bind(@NonNull View rootView) {
    int id;
    // buttonLeft, buttonLeftIcon, buttonRight and title are searched in that order. If buttonRight
    // is absent, id is R.id.buttonRight when the block breaks, and title is not looked up.
    missingId: {
      id = R.id.buttonLeft;
      AlloyButtonRow buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.buttonLeftIcon;
      AlloyImageView buttonLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeftIcon == null) {
        break missingId;
      }

      id = R.id.buttonRight;
      AlloyButtonRow buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AlloyToolbarSheetMergeBinding(rootView, buttonLeft, buttonLeftIcon, buttonRight,
          title);
    }
    // Runs only after a break, since a full match returns from inside the block. The message ends
    // with the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
