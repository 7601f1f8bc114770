/*
 * Gives typed access to the row_flag_override_header layout: a LinearLayout root holding one
 * AlloyTextView. inflate builds the tree and bind checks that the header text view exists before
 * the binding is created, throwing otherwise.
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

public final class RowFlagOverrideHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyTextView flagOverrideHeaderText;

  private RowFlagOverrideHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyTextView flagOverrideHeaderText) {
    this.rootView = rootView;
    this.flagOverrideHeaderText = flagOverrideHeaderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFlagOverrideHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFlagOverrideHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps attachment under the caller's control;
    // parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.row_flag_override_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFlagOverrideHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, if the lookup fails, the code after the block can
      // report this ID by its resource name.
      id = R.id.flagOverrideHeaderText;
      AlloyTextView flagOverrideHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (flagOverrideHeaderText == null) {
        break missingId;
      }

      // The cast requires the root of the bound view to be a LinearLayout; any other root type
      // fails here with a ClassCastException.
      return new RowFlagOverrideHeaderBinding((LinearLayout) rootView, flagOverrideHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
