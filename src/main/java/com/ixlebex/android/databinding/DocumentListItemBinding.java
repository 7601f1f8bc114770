/*
 * Binds a list item that shows a document title and its creation date as two text views under a
 * LinearLayout root. inflate creates the layout and passes its root to bind. bind finds the date
 * view first, then the title, and throws naming the first one absent.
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

public final class DocumentListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyTextView documentCreatedDate;

  @NonNull
  public final AlloyTextView documentTitle;

  private DocumentListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyTextView documentCreatedDate, @NonNull AlloyTextView documentTitle) {
    this.rootView = rootView;
    this.documentCreatedDate = documentCreatedDate;
    this.documentTitle = documentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the item root itself, so bind gets the right view even when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.document_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // Because the date is looked up first, a layout missing both views reports
    // document_created_date, not document_title.
    missingId: {
      id = R.id.document_created_date;
      AlloyTextView documentCreatedDate = ViewBindings.findChildViewById(rootView, id);
      if (documentCreatedDate == null) {
        break missingId;
      }

      id = R.id.document_title;
      AlloyTextView documentTitle = ViewBindings.findChildViewById(rootView, id);
      if (documentTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type fails here with ClassCastException.
      return new DocumentListItemBinding((LinearLayout) rootView, documentCreatedDate,
          documentTitle);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
