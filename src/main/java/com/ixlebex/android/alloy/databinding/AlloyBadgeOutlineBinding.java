/*
 * Binds the alloy_badge_outline layout, whose views are added straight into a caller-supplied
 * parent instead of sitting under a root of their own. inflate attaches the layout to parent and
 * then calls bind on parent, so the binding's root is that parent, and textView is found among its
 * descendants.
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

public final class AlloyBadgeOutlineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyTextView textView;

  private AlloyBadgeOutlineBinding(@NonNull View rootView, @NonNull AlloyTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyBadgeOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null, so this check fails fast with a
    // NullPointerException naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, so the
    // result is not needed.
    inflater.inflate(R.layout.alloy_badge_outline, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyBadgeOutlineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // This is the only lookup; if it finds nothing, the exception below names textView's full
      // resource name.
      id = R.id.textView;
      AlloyTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new AlloyBadgeOutlineBinding(rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
