/*
 * Wraps the single checkbox row layout, a LinearLayout root with a checkbox and a title, and
 * exposes both views. The inflate overloads inflate the row detached, attach it if requested, and
 * finish in bind. bind finds the checkbox and then the title, and throws a NullPointerException
 * naming the first id it could not find.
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

import com.ixlebex.alloy.widget.AlloyCheckBox;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class SingleCheckboxItemRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyCheckBox checkBox;

  @NonNull
  public final AlloyTextView title;

  /**
   * The constructor is private, so every instance comes from bind.
   */
  private SingleCheckboxItemRowBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyCheckBox checkBox, @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleCheckboxItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row is returned detached and has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleCheckboxItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the row's LinearLayout, which is added to the parent afterwards
    // only when asked. A null parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.single_checkbox_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleCheckboxItemRowBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it at the first missing view, with the
    // checkbox checked before the title.
    missingId: {
      id = R.id.check_box;
      AlloyCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast fails.
      return new SingleCheckboxItemRowBinding((LinearLayout) rootView, checkBox, title);
    }
    // The failed id is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
