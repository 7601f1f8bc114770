/*
 * Binds the include_alloy_tablerow_single layout, a ConstraintLayout root containing one title
 * text view. inflate builds the root unattached, optionally adds it to a parent, then hands the
 * root to bind. bind looks up the title beneath that root and returns the binding only when it is
 * found.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.alloy.R;

public final class IncludeAlloyTablerowSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView title;

  private IncludeAlloyTablerowSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAlloyTablerowSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAlloyTablerowSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.include_alloy_tablerow_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAlloyTablerowSingleBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only hold R.id.title when the block breaks.
    missingId: {
      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The title lookup succeeded, so the only remaining way to fail is the cast, which throws if
      // the root is not a ConstraintLayout.
      return new IncludeAlloyTablerowSingleBinding((ConstraintLayout) rootView, title);
    }
    // Builds the message from the title id's resource name when the layout lacks that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
