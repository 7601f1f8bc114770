/*
 * Binds the three text views of the include_alloy_tablerow_triple layout to typed final fields.
 * Both inflate overloads build the view tree and pass its root to bind. bind finds each child by
 * id and either returns a binding holding all of them or throws, naming the first id it could not
 * find.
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

public final class IncludeAlloyTablerowTripleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView secondaryText;

  @NonNull
  public final AlloyTextView tertiaryText;

  @NonNull
  public final AlloyTextView title;

  private IncludeAlloyTablerowTripleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView secondaryText, @NonNull AlloyTextView tertiaryText,
      @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAlloyTablerowTripleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAlloyTablerowTripleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that bind gets the inflated root itself, not the
    // parent. Here a given parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.include_alloy_tablerow_triple, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAlloyTablerowTripleBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in the order secondaryText, tertiaryText, title. If two of them are absent,
      // only the first one is named in the error.
      id = R.id.secondaryText;
      AlloyTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.tertiaryText;
      AlloyTextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new IncludeAlloyTablerowTripleBinding((ConstraintLayout) rootView, secondaryText,
          tertiaryText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
