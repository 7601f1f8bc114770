/*
 * Wraps a question layout with a QuestionWithErrorLayout root that holds a LinearLayout named
 * checkboxes, an expandable description and a title. inflate creates the view tree and hands it to
 * bind. bind resolves each child by id in a fixed order and builds the binding through the private
 * constructor, which is the only way one is made. A missing child aborts with a
 * NullPointerException instead of leaving a null field.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.RecyclableExpandableAlloyTextView;
import com.ixlebex.android.views.QuestionWithErrorLayout;

public final class PgfElementCheckboxesValueFieldBinding implements ViewBinding {
  @NonNull
  private final QuestionWithErrorLayout rootView;

  @NonNull
  public final LinearLayout checkboxes;

  @NonNull
  public final RecyclableExpandableAlloyTextView description;

  @NonNull
  public final QuestionWithErrorLayout rootLayout;

  @NonNull
  public final AlloyTextView title;

  private PgfElementCheckboxesValueFieldBinding(@NonNull QuestionWithErrorLayout rootView,
      @NonNull LinearLayout checkboxes, @NonNull RecyclableExpandableAlloyTextView description,
      @NonNull QuestionWithErrorLayout rootLayout, @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.checkboxes = checkboxes;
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
  public static PgfElementCheckboxesValueFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PgfElementCheckboxesValueFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent decides attachment here rather than in the inflater, so with true the parent
    // argument must not be null.
    View root = inflater.inflate(R.layout.pgf_element_checkboxes_value_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PgfElementCheckboxesValueFieldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run checkboxes, description, title. id is overwritten before each one, so the break
    // leaves it on the view that was not found.
    missingId: {
      id = R.id.checkboxes;
      LinearLayout checkboxes = ViewBindings.findChildViewById(rootView, id);
      if (checkboxes == null) {
        break missingId;
      }

      id = R.id.description;
      RecyclableExpandableAlloyTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // rootLayout is the root itself, not a child. This cast throws ClassCastException for a root
      // of another type before title is searched.
      QuestionWithErrorLayout rootLayout = (QuestionWithErrorLayout) rootView;

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PgfElementCheckboxesValueFieldBinding((QuestionWithErrorLayout) rootView,
          checkboxes, description, rootLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
