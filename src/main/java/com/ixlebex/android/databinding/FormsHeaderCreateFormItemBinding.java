/*
 * Holds a FrameLayout-rooted header item with one required text view, create_a_new_form_text.
 * inflate builds the view tree from the layout resource and hands it to bind. bind finds the text
 * view below the root and returns the holder, or throws naming the missing ID.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FormsHeaderCreateFormItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AlloyTextView createANewFormText;

  private FormsHeaderCreateFormItemBinding(@NonNull FrameLayout rootView,
      @NonNull AlloyTextView createANewFormText) {
    this.rootView = rootView;
    this.createANewFormText = createANewFormText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormsHeaderCreateFormItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormsHeaderCreateFormItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the header root rather than the parent, so bind binds the
    // right view; a true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.forms_header_create_form_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormsHeaderCreateFormItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.create_a_new_form_text;
      AlloyTextView createANewFormText = ViewBindings.findChildViewById(rootView, id);
      if (createANewFormText == null) {
        break missingId;
      }

      // The FrameLayout cast comes only after the text view is found, so a missing child is
      // reported before a wrong root type.
      return new FormsHeaderCreateFormItemBinding((FrameLayout) rootView, createANewFormText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
