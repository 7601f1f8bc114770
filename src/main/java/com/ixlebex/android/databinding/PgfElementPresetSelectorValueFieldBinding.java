/*
 * Wraps a preset selector question: a QuestionWithErrorLayout root holding a TextInputEditText, a
 * TextInputLayout, an expandable description and a title. Callers go through inflate or bind, and
 * bind is where all of these views, the root included, are resolved and checked before the private
 * constructor stores them. Any gap in the lookup chain stops the whole binding with a
 * NullPointerException.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.RecyclableExpandableAlloyTextView;
import com.ixlebex.android.views.QuestionWithErrorLayout;

public final class PgfElementPresetSelectorValueFieldBinding implements ViewBinding {
  @NonNull
  private final QuestionWithErrorLayout rootView;

  /**
   * buttonText and buttonlayout come from two distinct ids, so a layout that lacks either one
   * fails bind even if the other is present.
   */
  @NonNull
  public final TextInputEditText buttonText;

  @NonNull
  public final TextInputLayout buttonlayout;

  @NonNull
  public final RecyclableExpandableAlloyTextView description;

  @NonNull
  public final QuestionWithErrorLayout rootLayout;

  @NonNull
  public final AlloyTextView title;

  private PgfElementPresetSelectorValueFieldBinding(@NonNull QuestionWithErrorLayout rootView,
      @NonNull TextInputEditText buttonText, @NonNull TextInputLayout buttonlayout,
      @NonNull RecyclableExpandableAlloyTextView description,
      @NonNull QuestionWithErrorLayout rootLayout, @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.buttonlayout = buttonlayout;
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
  public static PgfElementPresetSelectorValueFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PgfElementPresetSelectorValueFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // then casts to QuestionWithErrorLayout. With true, the inflater would hand back the parent
    // instead.
    View root = inflater.inflate(R.layout.pgf_element_preset_selector_value_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PgfElementPresetSelectorValueFieldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Four child lookups run in the order buttonText, buttonlayout, description, title. For a
    // layout missing both description and title, id stops at R.id.description and that is the name
    // reported.
    missingId: {
      id = R.id.buttonText;
      TextInputEditText buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.buttonlayout;
      TextInputLayout buttonlayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonlayout == null) {
        break missingId;
      }

      id = R.id.description;
      RecyclableExpandableAlloyTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // rootLayout and the rootView passed below are one object, cast twice, so getRoot and
      // rootLayout return the same view.
      QuestionWithErrorLayout rootLayout = (QuestionWithErrorLayout) rootView;

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PgfElementPresetSelectorValueFieldBinding((QuestionWithErrorLayout) rootView,
          buttonText, buttonlayout, description, rootLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
