/*
 * Binds the badge line layout, a LinearLayout root holding a primary and a secondary text view.
 * Unlike the parent-merging bindings, it inflates a standalone root that can be attached to a
 * parent on request, and bind needs both text views to be present beneath it.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.alloy.R;

public final class AlloyBadgeLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyTextView secondaryTextView;

  @NonNull
  public final AlloyTextView textView;

  private AlloyBadgeLineBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyTextView secondaryTextView, @NonNull AlloyTextView textView) {
    this.rootView = rootView;
    this.secondaryTextView = secondaryTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyBadgeLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyBadgeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating keeps the binding rooted at the inflated LinearLayout even
    // when attached; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.alloy_badge_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyBadgeLineBinding bind(@NonNull View rootView) {
    int id;
    // The secondary text view is checked first; the first missing view leaves its id in id, which
    // the message below names.
    missingId: {
      id = R.id.secondaryTextView;
      AlloyTextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      id = R.id.textView;
      AlloyTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new AlloyBadgeLineBinding((LinearLayout) rootView, secondaryTextView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
