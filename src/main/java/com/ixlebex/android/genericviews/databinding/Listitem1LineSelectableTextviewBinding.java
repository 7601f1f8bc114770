/*
 * Binds a one-line selectable list item: a LinearLayout root with a checkmark image and a text
 * view. bind looks up checkmark, casts the root as container, then looks up text1. The first
 * missing child ends the labeled block and triggers a NullPointerException carrying its resource
 * name. container and the private rootView are the same LinearLayout.
 */
package com.ixlebex.android.genericviews.databinding;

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
import com.ixlebex.android.genericviews.R;

public final class Listitem1LineSelectableTextviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyImageView checkmark;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AlloyTextView text1;

  private Listitem1LineSelectableTextviewBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyImageView checkmark, @NonNull LinearLayout container,
      @NonNull AlloyTextView text1) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.container = container;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Listitem1LineSelectableTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Listitem1LineSelectableTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the item root is returned. It joins parent only when attachToParent
    // is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.listitem_1_line_selectable_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Listitem1LineSelectableTextviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkmark;
      AlloyImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      // Not searched for: the root view is used, so a root that is not a LinearLayout throws
      // ClassCastException after checkmark was found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.text1;
      AlloyTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new Listitem1LineSelectableTextviewBinding((LinearLayout) rootView, checkmark,
          container, text1);
    }
    // id is the last one tried, checkmark or text1, because each lookup sets it first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
