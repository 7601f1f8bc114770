/*
 * Binds a header row, a LinearLayout with a divider view and a title text, to typed fields. The
 * divider is kept as a plain View, so any view type under its ID satisfies the lookup. inflate
 * goes through bind after optional attachment, and bind throws naming the first of the two IDs it
 * fails to find.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;

public final class DocumentHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View attachmentListDivider;

  @NonNull
  public final AlloyTextView title;

  private DocumentHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull View attachmentListDivider, @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.attachmentListDivider = attachmentListDivider;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind always receives the header root; a given parent only
    // informs layout params before addView.
    View root = inflater.inflate(R.layout.document_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searched first, so if both children are missing the exception names
      // attachment_list_divider.
      id = R.id.attachment_list_divider;
      View attachmentListDivider = ViewBindings.findChildViewById(rootView, id);
      if (attachmentListDivider == null) {
        break missingId;
      }

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise ClassCastException is thrown.
      return new DocumentHeaderItemBinding((LinearLayout) rootView, attachmentListDivider, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
