/*
 * Binds the include_tablerow_text_with_dash layout: two AlloyTextViews and a plain View separator
 * inside a ConstraintLayout root. The inflate overloads build the tree and pass its root to bind.
 * bind finds each child by id and returns a binding of all three, or throws, naming the first
 * missing id.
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

public final class IncludeTablerowTextWithDashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView leftText;

  @NonNull
  public final AlloyTextView rightText;

  /**
   * This field is typed as a plain View, so any view class carrying the separator id is accepted.
   */
  @NonNull
  public final View separator;

  private IncludeTablerowTextWithDashBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView leftText, @NonNull AlloyTextView rightText, @NonNull View separator) {
    this.rootView = rootView;
    this.leftText = leftText;
    this.rightText = rightText;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTablerowTextWithDashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTablerowTextWithDashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that bind receives the inflated root. The parent, if given, only
    // shapes layout params here.
    View root = inflater.inflate(R.layout.include_tablerow_text_with_dash, parent, false);
    if (attachToParent) {
      // This needs a non-null parent when the flag is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTablerowTextWithDashBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups go leftText, rightText, separator. If rightText is absent, the separator is never
      // checked.
      id = R.id.leftText;
      AlloyTextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.rightText;
      AlloyTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Only a ConstraintLayout root passes this cast; any other root throws ClassCastException.
      return new IncludeTablerowTextWithDashBinding((ConstraintLayout) rootView, leftText,
          rightText, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
