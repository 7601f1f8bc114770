/*
 * Binds a header row layout rooted at a FrameLayout with one required text view, primary. inflate
 * creates the row and passes its root to bind. bind finds primary below the root or throws a
 * NullPointerException whose message ends with that id's resource name.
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

public final class AcsMentionsHeaderRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AlloyTextView primary;

  private AcsMentionsHeaderRowBinding(@NonNull FrameLayout rootView,
      @NonNull AlloyTextView primary) {
    this.rootView = rootView;
    this.primary = primary;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcsMentionsHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout_ attributes yield no layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcsMentionsHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.acs_mentions_header_row, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcsMentionsHeaderRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searches only beneath rootView, so this id placed on the root itself would not be found.
      id = R.id.primary;
      AlloyTextView primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      // Throws ClassCastException if the row root is not a FrameLayout.
      return new AcsMentionsHeaderRowBinding((FrameLayout) rootView, primary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
