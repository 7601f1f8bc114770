/*
 * Finds and holds the views of a field layout whose root is a QuestionWithErrorLayout: an
 * expandable description text, an outlined input with an edit text, and a title. inflate builds
 * the layout and passes its root to bind. bind looks up each required child by id and throws with
 * the missing view's resource name if one is absent.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.RecyclableExpandableAlloyTextView;
import com.ixlebex.android.views.QuestionWithErrorLayout;

public final class PgfElementStringedValueFieldBinding implements ViewBinding {
  @NonNull
  private final QuestionWithErrorLayout rootView;

  @NonNull
  public final RecyclableExpandableAlloyTextView description;

  /**
   * The same object as rootView, cast to the same type and exposed under a layout name.
   */
  @NonNull
  public final QuestionWithErrorLayout rootLayout;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText textInput;

  @NonNull
  public final AlloyTextView title;

  private PgfElementStringedValueFieldBinding(@NonNull QuestionWithErrorLayout rootView,
      @NonNull RecyclableExpandableAlloyTextView description,
      @NonNull QuestionWithErrorLayout rootLayout,
      @NonNull AlloyInputLayoutOutlineWithEditText textInput, @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.rootLayout = rootLayout;
    this.textInput = textInput;
    this.title = title;
  }

  @Override
  @NonNull
  public QuestionWithErrorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PgfElementStringedValueFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PgfElementStringedValueFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the view is added by hand below. When attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.pgf_element_stringed_value_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PgfElementStringedValueFieldBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id holding the missing view's id. Only the
    // first missing view is reported, checked in the order description, textInput, title.
    missingId: {
      id = R.id.description;
      RecyclableExpandableAlloyTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a QuestionWithErrorLayout.
      QuestionWithErrorLayout rootLayout = (QuestionWithErrorLayout) rootView;

      id = R.id.textInput;
      AlloyInputLayoutOutlineWithEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PgfElementStringedValueFieldBinding((QuestionWithErrorLayout) rootView, description,
          rootLayout, textInput, title);
    }
    // The resource name is looked up only after a failure, to make the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
