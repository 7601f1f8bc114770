/*
 * Binds a list item layout with a LinearLayout root holding a header, a body text and an image.
 * bind looks these three up in order and, before building the binding, throws naming the first
 * missing ID. The root itself is exposed twice, through getRoot and as the public root field.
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

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class DocumentHistorySetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyTextView body;

  @NonNull
  public final AlloyTextView header;

  @NonNull
  public final AlloyImageView imageView;

  /**
   * Same object as rootView; it holds the item's root under its own public name.
   */
  @NonNull
  public final LinearLayout root;

  private DocumentHistorySetItemBinding(@NonNull LinearLayout rootView, @NonNull AlloyTextView body,
      @NonNull AlloyTextView header, @NonNull AlloyImageView imageView,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.body = body;
    this.header = header;
    this.imageView = imageView;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentHistorySetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentHistorySetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand keeps the returned view the item root, which bind
    // expects.
    View root = inflater.inflate(R.layout.document_history_set_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentHistorySetItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // A miss on header, for example, skips image_view and jumps to the throw with id still set to
    // R.id.header.
    missingId: {
      id = R.id.body;
      AlloyTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.header;
      AlloyTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_view;
      AlloyImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Taken straight from the root with no lookup, so id is not updated and no missing-view
      // error can name it; a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      return new DocumentHistorySetItemBinding((LinearLayout) rootView, body, header, imageView,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
