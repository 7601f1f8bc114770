/*
 * Binds a footer layout inflated straight into a parent and exposes one AlloyTextView with id
 * textView. Inflate attaches the layout to the parent and then binds against that parent, whose
 * children bind searches for the text view.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.alloy.R;

public final class AlloySectionFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Never null, because bind throws before constructing a binding without it.
   */
  @NonNull
  public final AlloyTextView textView;

  private AlloySectionFooterBinding(@NonNull View rootView, @NonNull AlloyTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloySectionFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the argument's name before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.alloy_section_footer, parent);
    // The parent, not the inflated view, becomes the binding's root.
    return bind(parent);
  }

  @NonNull
  public static AlloySectionFooterBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.textView;
      AlloyTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new AlloySectionFooterBinding(rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
