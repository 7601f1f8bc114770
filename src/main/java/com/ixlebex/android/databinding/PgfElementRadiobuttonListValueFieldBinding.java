/*
 * View binding for the pgf_element_radiobutton_list_value_field layout, whose root is a
 * QuestionWithErrorLayout holding description, radioButtons and title. inflate creates the root,
 * adds it to the parent if asked, and passes it to bind. bind looks up each child by id and builds
 * the binding only if all of them are found. A missing child ends in a NullPointerException that
 * names the resource.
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

public final class PgfElementRadiobuttonListValueFieldBinding implements ViewBinding {
  @NonNull
  private final QuestionWithErrorLayout rootView;

  @NonNull
  public final RecyclableExpandableAlloyTextView description;

  @NonNull
  public final RadioGroup radioButtons;

  /**
   * Same object as rootView, set in bind by casting the root rather than by a lookup.
   */
  @NonNull
  public final QuestionWithErrorLayout rootLayout;

  @NonNull
  public final AlloyTextView title;

  private PgfElementRadiobuttonListValueFieldBinding(@NonNull QuestionWithErrorLayout rootView,
      @NonNull RecyclableExpandableAlloyTextView description, @NonNull RadioGroup radioButtons,
      @NonNull QuestionWithErrorLayout rootLayout, @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.radioButtons = radioButtons;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public QuestionWithErrorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PgfElementRadiobuttonListValueFieldBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PgfElementRadiobuttonListValueFieldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that parent only supplies layout params. The attach is
    // done separately below, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pgf_element_radiobutton_list_value_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PgfElementRadiobuttonListValueFieldBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the id that was not found,
    // so the code after the block can report it. Reaching the return means every view was present.
    missingId: {
      id = R.id.description;
      RecyclableExpandableAlloyTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.radioButtons;
      RadioGroup radioButtons = ViewBindings.findChildViewById(rootView, id);
      if (radioButtons == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root of another type fails here with a
      // ClassCastException instead of the missing-id message.
      QuestionWithErrorLayout rootLayout = (QuestionWithErrorLayout) rootView;

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PgfElementRadiobuttonListValueFieldBinding((QuestionWithErrorLayout) rootView,
          description, radioButtons, rootLayout, title);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
