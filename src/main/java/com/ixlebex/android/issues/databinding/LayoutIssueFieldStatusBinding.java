/*
 * Binds the status dropdown layout: a TextInputLayout root that must contain an
 * AutoCompleteTextView with id status. bind looks that child up under the root. If it is absent,
 * bind throws an exception naming the id rather than returning a binding with a null field.
 */
package com.ixlebex.android.issues.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ixlebex.android.issues.R;

public final class LayoutIssueFieldStatusBinding implements ViewBinding {
  private final TextInputLayout rootView;

  /**
   * Found by R.id.status under the root; a binding is only created when it is non-null.
   */
  public final AutoCompleteTextView status;

  /**
   * Same object as rootView, exposed under a layout-specific name.
   */
  public final TextInputLayout statusLayout;

  private LayoutIssueFieldStatusBinding(TextInputLayout rootView, AutoCompleteTextView status,
      TextInputLayout statusLayout) {
    this.rootView = rootView;
    this.status = status;
    this.statusLayout = statusLayout;
  }

  @Override
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIssueFieldStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIssueFieldStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the addView call below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_issue_field_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIssueFieldStatusBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and falls to the throw below, with id
    // still holding the id that was not found.
    missingId: {
      id = R.id.status;
      AutoCompleteTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      TextInputLayout statusLayout = (TextInputLayout) rootView;

      return new LayoutIssueFieldStatusBinding((TextInputLayout) rootView, status, statusLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
