/*
 * Binds the item_missing_link_display layout, rooted at a CardView, to its two required text views
 * for a title and a description. Both inflate overloads end in bind. bind returns a binding only
 * when both views are found and otherwise throws a NullPointerException naming the absent one, the
 * description first if both are absent.
 */
package com.ixlebex.android.annotations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.annotations.R;

public final class ItemMissingLinkDisplayBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AlloyTextView missingLinkDescription;

  @NonNull
  public final AlloyTextView missingLinkTitle;

  /**
   * Called only from bind, once both children are known to be non-null.
   */
  private ItemMissingLinkDisplayBinding(@NonNull CardView rootView,
      @NonNull AlloyTextView missingLinkDescription, @NonNull AlloyTextView missingLinkTitle) {
    this.rootView = rootView;
    this.missingLinkDescription = missingLinkDescription;
    this.missingLinkTitle = missingLinkTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMissingLinkDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMissingLinkDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_missing_link_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissingLinkDisplayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.missingLinkDescription;
      AlloyTextView missingLinkDescription = ViewBindings.findChildViewById(rootView, id);
      if (missingLinkDescription == null) {
        break missingId;
      }

      id = R.id.missingLinkTitle;
      AlloyTextView missingLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (missingLinkTitle == null) {
        break missingId;
      }

      // Casting to CardView throws ClassCastException for any other root type.
      return new ItemMissingLinkDisplayBinding((CardView) rootView, missingLinkDescription,
          missingLinkTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
