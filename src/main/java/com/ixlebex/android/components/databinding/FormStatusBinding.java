/*
 * Binds the status layout, a color view and a text view under a LinearLayout root. It is used on
 * its own through inflate, or as the nested status block that FormReferenceInfoBinding binds. bind
 * looks up the two children in order and throws on the first one that is absent.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;

public final class FormStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so widget-specific methods need a cast by the caller.
   */
  @NonNull
  public final View acsStatusColor;

  @NonNull
  public final AlloyTextView acsStatusText;

  private FormStatusBinding(@NonNull LinearLayout rootView, @NonNull View acsStatusColor,
      @NonNull AlloyTextView acsStatusText) {
    this.rootView = rootView;
    this.acsStatusColor = acsStatusColor;
    this.acsStatusText = acsStatusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.form_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormStatusBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.acsStatusColor;
      View acsStatusColor = ViewBindings.findChildViewById(rootView, id);
      if (acsStatusColor == null) {
        break missingId;
      }

      id = R.id.acsStatusText;
      AlloyTextView acsStatusText = ViewBindings.findChildViewById(rootView, id);
      if (acsStatusText == null) {
        break missingId;
      }

      return new FormStatusBinding((LinearLayout) rootView, acsStatusColor, acsStatusText);
    }
    // getResourceName turns the integer id into its full resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
