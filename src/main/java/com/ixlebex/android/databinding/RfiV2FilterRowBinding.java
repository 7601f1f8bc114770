/*
 * Binds the rfi_v2_filter_row layout, a ConstraintLayout root holding an image, a radio button and
 * a text view, to typed fields. Inflation and binding of an existing view both end in bind, which
 * checks the three children in a fixed order before any field is set, so a returned binding never
 * has a missing child.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class RfiV2FilterRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyImageView imageView;

  /**
   * The radio button is exposed directly, so callers read and set its checked state through this
   * field.
   */
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final AlloyTextView textView;

  private RfiV2FilterRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyImageView imageView, @NonNull RadioButton radioButton,
      @NonNull AlloyTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.radioButton = radioButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RfiV2FilterRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView, so pass a parent whenever attaching.
   */
  @NonNull
  public static RfiV2FilterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rfi_v2_filter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run image, then radio button, then text. For example, if the first two are found but
   * the text is absent, id ends as R.id.textView and the exception names that id.
   */
  @NonNull
  public static RfiV2FilterRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imageView;
      AlloyImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.textView;
      AlloyTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new RfiV2FilterRowBinding((ConstraintLayout) rootView, imageView, radioButton,
          textView);
    }
    // id always holds the last id tried, which is the first one found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
