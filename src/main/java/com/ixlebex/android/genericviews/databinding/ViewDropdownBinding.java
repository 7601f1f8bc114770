/*
 * Binds a dropdown built from an icon, a text input layout and its edit text, all found as
 * children of a root. This binding has no standalone inflate. The layout is always inflated
 * straight into a required parent, and that parent becomes the binding root. bind then looks up
 * the three ids in a fixed order and throws on the first one absent.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.android.genericviews.R;

public final class ViewDropdownBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyImageView dropdownIcon;

  @NonNull
  public final TextInputEditText dropdownTextInputEditTextLayout;

  @NonNull
  public final TextInputLayout dropdownTextInputLayout;

  private ViewDropdownBinding(@NonNull View rootView, @NonNull AlloyImageView dropdownIcon,
      @NonNull TextInputEditText dropdownTextInputEditTextLayout,
      @NonNull TextInputLayout dropdownTextInputLayout) {
    this.rootView = rootView;
    this.dropdownIcon = dropdownIcon;
    this.dropdownTextInputEditTextLayout = dropdownTextInputEditTextLayout;
    this.dropdownTextInputLayout = dropdownTextInputLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here by name before
    // the inflater uses it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater adds the layout's views to parent, so
    // bind searches parent itself.
    inflater.inflate(R.layout.view_dropdown, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDropdownBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves id set to the failed lookup and skips to the error path. The order of lookups
    // decides which id is reported. For example, if both dropdownIcon and dropdownTextInputLayout
    // are missing, only dropdownIcon is named.
    missingId: {
      id = R.id.dropdownIcon;
      AlloyImageView dropdownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropdownIcon == null) {
        break missingId;
      }

      id = R.id.dropdownTextInputEditTextLayout;
      TextInputEditText dropdownTextInputEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropdownTextInputEditTextLayout == null) {
        break missingId;
      }

      id = R.id.dropdownTextInputLayout;
      TextInputLayout dropdownTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropdownTextInputLayout == null) {
        break missingId;
      }

      return new ViewDropdownBinding(rootView, dropdownIcon, dropdownTextInputEditTextLayout,
          dropdownTextInputLayout);
    }
    // Runs only after a failed lookup; it turns the numeric id into its package-qualified resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
