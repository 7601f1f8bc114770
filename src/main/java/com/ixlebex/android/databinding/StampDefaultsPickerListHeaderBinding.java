/*
 * Binds the stamp_defaults_picker_list_header layout: a LinearLayout holding a divider and a
 * title. inflate builds the tree and passes the root to bind. bind finds the divider child, wraps
 * it in a BlackDividerBinding, then finds the title. A missing child leads to a
 * NullPointerException naming its resource ID.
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
import com.ixlebex.android.genericviews.databinding.BlackDividerBinding;

public final class StampDefaultsPickerListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BlackDividerBinding divider;

  @NonNull
  public final AlloyTextView title;

  private StampDefaultsPickerListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull BlackDividerBinding divider, @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StampDefaultsPickerListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StampDefaultsPickerListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the caller's attachToParent choice is applied just below, and a
    // null parent with attachToParent true would throw at addView.
    View root = inflater.inflate(R.layout.stamp_defaults_picker_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StampDefaultsPickerListHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.divider;
      // Found as a plain View because the divider field exposes the nested BlackDividerBinding,
      // not the view itself.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      BlackDividerBinding binding_divider = BlackDividerBinding.bind(divider);

      // The title is checked after the divider, so when both are missing, the error names the
      // divider.
      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new StampDefaultsPickerListHeaderBinding((LinearLayout) rootView, binding_divider,
          title);
    }
    // Turns the failed ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
