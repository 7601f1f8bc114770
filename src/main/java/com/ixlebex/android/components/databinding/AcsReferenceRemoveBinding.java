/*
 * Binds a layout rooted at a FrameLayout with one required text view, removeReference. Both
 * inflate overloads end in bind. bind looks up remove_reference below the root and returns a
 * binding holding the root and that view, or throws a NullPointerException naming the id.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;

public final class AcsReferenceRemoveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AlloyTextView removeReference;

  private AcsReferenceRemoveBinding(@NonNull FrameLayout rootView,
      @NonNull AlloyTextView removeReference) {
    this.rootView = rootView;
    this.removeReference = removeReference;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcsReferenceRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcsReferenceRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself, which bind expects;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.acs_reference_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcsReferenceRemoveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.remove_reference;
      AlloyTextView removeReference = ViewBindings.findChildViewById(rootView, id);
      // Null here means the id is absent beneath the root, which includes a root with no children.
      if (removeReference == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; any other root type fails the cast.
      return new AcsReferenceRemoveBinding((FrameLayout) rootView, removeReference);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
