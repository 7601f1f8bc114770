/*
 * Wraps the version list item layout, a RelativeLayout root holding a radio button and a title.
 * The inflate overloads inflate it detached, attach it when asked, and call bind. bind finds the
 * radio button first and then the title, and throws a NullPointerException naming the first id it
 * could not find.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class SheetVersionListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final AlloyTextView title;

  /**
   * The constructor is private, so instances come only from bind.
   */
  private SheetVersionListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton radioButton, @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetVersionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the row is returned detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetVersionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned root as the layout's RelativeLayout. A null parent with
    // attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.sheet_version_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetVersionListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view. The radio
    // button is checked before the title.
    missingId: {
      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast fails.
      return new SheetVersionListItemBinding((RelativeLayout) rootView, radioButton, title);
    }
    // The failed id is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
