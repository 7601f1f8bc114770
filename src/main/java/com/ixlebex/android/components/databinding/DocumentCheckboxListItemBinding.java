/*
 * Binds a document list item, a LinearLayout holding a checkbox and title, description and
 * created-date text views, to typed fields. Both inflate overloads delegate to bind after optional
 * attachment. bind requires all four children by ID, so a returned binding never has a null field.
 * Field names are camelCase while the layout IDs use underscores; for example, documentCheckbox is
 * found under R.id.document_checkbox.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;

public final class DocumentCheckboxListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox documentCheckbox;

  @NonNull
  public final AlloyTextView documentCreatedDate;

  @NonNull
  public final AlloyTextView documentDescription;

  @NonNull
  public final AlloyTextView documentTitle;

  private DocumentCheckboxListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox documentCheckbox, @NonNull AlloyTextView documentCreatedDate,
      @NonNull AlloyTextView documentDescription, @NonNull AlloyTextView documentTitle) {
    this.rootView = rootView;
    this.documentCheckbox = documentCheckbox;
    this.documentCreatedDate = documentCreatedDate;
    this.documentDescription = documentDescription;
    this.documentTitle = documentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentCheckboxListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentCheckboxListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that bind sees the item root itself rather than the parent
    // it may be added to.
    View root = inflater.inflate(R.layout.document_checkbox_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentCheckboxListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run checkbox, created date, description, title. id always holds the ID just
    // searched, so a break leaves it pointing at the missing child.
    missingId: {
      id = R.id.document_checkbox;
      CheckBox documentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (documentCheckbox == null) {
        break missingId;
      }

      id = R.id.document_created_date;
      AlloyTextView documentCreatedDate = ViewBindings.findChildViewById(rootView, id);
      if (documentCreatedDate == null) {
        break missingId;
      }

      id = R.id.document_description;
      AlloyTextView documentDescription = ViewBindings.findChildViewById(rootView, id);
      if (documentDescription == null) {
        break missingId;
      }

      id = R.id.document_title;
      AlloyTextView documentTitle = ViewBindings.findChildViewById(rootView, id);
      if (documentTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new DocumentCheckboxListItemBinding((LinearLayout) rootView, documentCheckbox,
          documentCreatedDate, documentDescription, documentTitle);
    }
    // For example, a layout lacking document_description throws with that ID's full resource name
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
