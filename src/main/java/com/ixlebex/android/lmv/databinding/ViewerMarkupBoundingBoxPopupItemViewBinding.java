/*
 * Holds the views of one popup item layout: a LinearLayout root with an item_text TextView and a
 * separator view. inflate builds the view tree and hands it to bind, which looks up each child by
 * id in order and either returns a binding or throws naming the first id it could not find.
 */
package com.ixlebex.android.lmv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.lmv.R;

public final class ViewerMarkupBoundingBoxPopupItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final View separator;

  private ViewerMarkupBoundingBoxPopupItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemText, @NonNull View separator) {
    this.rootView = rootView;
    this.itemText = itemText;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerMarkupBoundingBoxPopupItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerMarkupBoundingBoxPopupItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only; attaching is done by hand below so bind still
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.viewer_markup_bounding_box_popup_item_view, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerMarkupBoundingBoxPopupItemViewBinding bind(@NonNull View rootView) {
    // Tracks the id of the child being looked up, so a missing one can be named.
    int id;
    missingId: {
      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        // Leaving the block skips the constructor; id still holds R.id.item_text, which the code
        // after the block turns into the error message.
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new ViewerMarkupBoundingBoxPopupItemViewBinding((LinearLayout) rootView, itemText,
          separator);
    }
    // getResourceName gives the package:type/entry form, so a missing separator yields a message
    // ending in id/separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
