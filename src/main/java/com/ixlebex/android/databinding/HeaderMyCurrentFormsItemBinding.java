/*
 * Binds the header_my_current_forms_item layout, a FrameLayout root holding one AlloyTextView with
 * id header_text, exposed as headerText. inflate always creates the view unattached and then hands
 * it to bind, which can also be used on a root inflated elsewhere. bind returns a binding only if
 * that text view is found.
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

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class HeaderMyCurrentFormsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AlloyTextView headerText;

  private HeaderMyCurrentFormsItemBinding(@NonNull FrameLayout rootView,
      @NonNull AlloyTextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMyCurrentFormsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMyCurrentFormsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout parameters. Attaching happens through
    // addView and only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.header_my_current_forms_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMyCurrentFormsItemBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the id of the missing view.
    int id;
    missingId: {
      id = R.id.header_text;
      AlloyTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      return new HeaderMyCurrentFormsItemBinding((FrameLayout) rootView, headerText);
    }
    // getResourceName turns the numeric id into its full resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
