/*
 * Gives typed access to the colour bar and label text inside the rfi_status_row layout. The layout
 * can be inflated here or bound from an existing view. Both inflate paths funnel into bind, where
 * each child must be found before the binding is built.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class RfiStatusRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ImageView is kept as-is; any colouring is left to callers.
   */
  @NonNull
  public final ImageView statusLabelColorBar;

  @NonNull
  public final AlloyTextView statusLabelText;

  private RfiStatusRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView statusLabelColorBar, @NonNull AlloyTextView statusLabelText) {
    this.rootView = rootView;
    this.statusLabelColorBar = statusLabelColorBar;
    this.statusLabelText = statusLabelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no layout params are resolved for the root and it comes back detached, so the
   * caller must add it to a container.
   */
  @NonNull
  public static RfiStatusRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RfiStatusRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rfi_status_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The colour bar is checked first, then the text. If both are missing, the error names only the
   * colour bar. Once both are found, the root is cast to LinearLayout.
   */
  @NonNull
  public static RfiStatusRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.status_label_color_bar;
      ImageView statusLabelColorBar = ViewBindings.findChildViewById(rootView, id);
      if (statusLabelColorBar == null) {
        break missingId;
      }

      id = R.id.status_label_text;
      AlloyTextView statusLabelText = ViewBindings.findChildViewById(rootView, id);
      if (statusLabelText == null) {
        break missingId;
      }

      return new RfiStatusRowBinding((LinearLayout) rootView, statusLabelColorBar, statusLabelText);
    }
    // getResourceName turns the numeric id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
