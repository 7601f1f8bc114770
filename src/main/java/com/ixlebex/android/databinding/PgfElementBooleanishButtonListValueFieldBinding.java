/*
 * Wraps a layout whose root is a QuestionWithErrorLayout containing a RadioGroup, an expandable
 * description and a title, and exposes each as a final typed field. Both inflate overloads end in
 * bind, which can also be called on a root inflated elsewhere. bind finds every child once, so the
 * fields never change after construction, and a missing child fails at once with its resource
 * name.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.RecyclableExpandableAlloyTextView;
import com.ixlebex.android.views.QuestionWithErrorLayout;

public final class PgfElementBooleanishButtonListValueFieldBinding implements ViewBinding {
  @NonNull
  private final QuestionWithErrorLayout rootView;

  @NonNull
  public final RadioGroup booleanishButtons;

  @NonNull
  public final RecyclableExpandableAlloyTextView description;

  /**
   * Refers to the same object as the private rootView, since bind passes the one root reference
   * for both.
   */
  @NonNull
  public final QuestionWithErrorLayout rootLayout;

  @NonNull
  public final AlloyTextView title;

  private PgfElementBooleanishButtonListValueFieldBinding(
      @NonNull QuestionWithErrorLayout rootView, @NonNull RadioGroup booleanishButtons,
      @NonNull RecyclableExpandableAlloyTextView description,
      @NonNull QuestionWithErrorLayout rootLayout, @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.booleanishButtons = booleanishButtons;
    this.description = description;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public QuestionWithErrorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PgfElementBooleanishButtonListValueFieldBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PgfElementBooleanishButtonListValueFieldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can supply layout params, and attaching
    // happens in the next step. A true attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.pgf_element_booleanish_button_list_value_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PgfElementBooleanishButtonListValueFieldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still set to the missing resource. If description is
    // absent, id is R.id.description and the message names it, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.booleanishButtons;
      RadioGroup booleanishButtons = ViewBindings.findChildViewById(rootView, id);
      if (booleanishButtons == null) {
        break missingId;
      }

      id = R.id.description;
      RecyclableExpandableAlloyTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      QuestionWithErrorLayout rootLayout = (QuestionWithErrorLayout) rootView;

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PgfElementBooleanishButtonListValueFieldBinding((QuestionWithErrorLayout) rootView,
          booleanishButtons, description, rootLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
