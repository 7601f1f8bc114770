/*
 * Binds the alloy_badge_solid layout, whose AlloyTextView is inflated directly into a required
 * parent. inflate attaches the layout's views to parent and then binds parent itself, so getRoot
 * returns the caller's own container and textView is searched for beneath it.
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

public final class AlloyBadgeSolidBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyTextView textView;

  private AlloyBadgeSolidBinding(@NonNull View rootView, @NonNull AlloyTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyBadgeSolidBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with a NullPointerException naming parent, before the
    // inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent is what makes bind(parent) below able to find textView.
    inflater.inflate(R.layout.alloy_badge_solid, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyBadgeSolidBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.textView;
      AlloyTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView is kept as a plain View because the root is whatever container the caller passed,
      // not a type fixed by the layout.
      return new AlloyBadgeSolidBinding(rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
