/*
 * Binds the text_input_item layout, a ConstraintLayout root and four required child views exposed
 * as public final fields. inflate builds the tree detached, attaches it to the parent only on
 * request, then hands it to bind. bind finds each child beneath the root and builds the binding
 * only once all four are found. If any is missing, bind throws a NullPointerException naming that
 * view's resource.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;
import com.ixlebex.android.components.epoxy.TextInputEditTextWithTooltip;

public final class TextInputItemBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputEditTextWithTooltip textView;

  @NonNull
  public final AlloyTextView textViewCaption;

  @NonNull
  public final AlloyTextView textViewNoEdition;

  private TextInputItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout textInputLayout,
      @NonNull TextInputEditTextWithTooltip textView, @NonNull AlloyTextView textViewCaption,
      @NonNull AlloyTextView textViewNoEdition) {
    this.rootView = rootView;
    this.textInputLayout = textInputLayout;
    this.textView = textView;
    this.textViewCaption = textViewCaption;
    this.textViewNoEdition = textViewNoEdition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so layout params can be resolved; attachToRoot false keeps the view
    // detached until the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.text_input_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to report its ID.
    int id;
    // id always holds the ID of the lookup being tried, so after a break it names the first
    // missing view in lookup order; e.g. if textInputLayout is found but textView is not, the
    // message carries textView's resource name and the two caption views are never checked.
    missingId: {
      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextInputEditTextWithTooltip textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewCaption;
      AlloyTextView textViewCaption = ViewBindings.findChildViewById(rootView, id);
      if (textViewCaption == null) {
        break missingId;
      }

      id = R.id.textViewNoEdition;
      AlloyTextView textViewNoEdition = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoEdition == null) {
        break missingId;
      }

      return new TextInputItemBinding((ConstraintLayout) rootView, textInputLayout, textView,
          textViewCaption, textViewNoEdition);
    }
    // getResourceName expands the numeric ID into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
