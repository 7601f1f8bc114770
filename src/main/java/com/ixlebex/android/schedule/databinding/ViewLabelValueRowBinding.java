/*
 * Binds a label-value row whose views are inflated straight into a parent supplied by the caller,
 * and that parent then serves as the root. There is no inflate overload without a parent: inflate
 * attaches the layout to parent and calls bind on parent. bind finds the four children by id and
 * throws with the id of the first one that is absent.
 */
package com.ixlebex.android.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.schedule.R;

public final class ViewLabelValueRowBinding implements ViewBinding {
  /**
   * Typed only as View because it is whatever view was handed to bind, which is parent when the
   * binding comes from inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyImageView button;

  @NonNull
  public final AlloyTextView label;

  @NonNull
  public final View separator;

  @NonNull
  public final AlloyTextView value;

  private ViewLabelValueRowBinding(@NonNull View rootView, @NonNull AlloyImageView button,
      @NonNull AlloyTextView label, @NonNull View separator, @NonNull AlloyTextView value) {
    this.rootView = rootView;
    this.button = button;
    this.label = label;
    this.separator = separator;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLabelValueRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the name parent, before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the layout's views to parent, so the
    // lookups in bind start from parent.
    inflater.inflate(R.layout.view_label_value_row, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLabelValueRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.button;
      AlloyImageView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.label;
      AlloyTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.value;
      AlloyTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new ViewLabelValueRowBinding(rootView, button, label, separator, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
