/*
 * Binds a row accessory whose ConstraintLayout root holds a text label and a disclosure icon. The
 * inflate overloads inflate it detached, add it to the parent when attachToParent is set, and hand
 * it to bind. bind finds the label and then the icon by id, and throws an exception naming the
 * first one missing.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.alloy.R;

@SuppressWarnings("ALL")
public final class AlloyTablerowAccessoryLabelDisclosureBinding implements ViewBinding {
  /**
   * The cast runs only after both children are found, so a root that is not a ConstraintLayout
   * surfaces as ClassCastException, not as a missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView accessoryLabelDisclosure;

  @NonNull
  public final AlloyImageView accessoryLabelDisclosureIcon;

  private AlloyTablerowAccessoryLabelDisclosureBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView accessoryLabelDisclosure,
      @NonNull AlloyImageView accessoryLabelDisclosureIcon) {
    this.rootView = rootView;
    this.accessoryLabelDisclosure = accessoryLabelDisclosure;
    this.accessoryLabelDisclosureIcon = accessoryLabelDisclosureIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyTablerowAccessoryLabelDisclosureBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes produce no layout params and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyTablerowAccessoryLabelDisclosureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so attaching is decided below; attachToParent true with a
    // null parent would fail at addView.
    View root = inflater.inflate(R.layout.alloy_tablerow_accessory_label_disclosure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyTablerowAccessoryLabelDisclosureBinding bind(@NonNull View rootView) {
    // Remembers the id of the first required child that is missing.
    int id;
    // The label is checked first. If it is present but the icon is not, id is left as
    // accessoryLabelDisclosureIcon and the message names that view.
    missingId: {
      id = R.id.accessoryLabelDisclosure;
      AlloyTextView accessoryLabelDisclosure = ViewBindings.findChildViewById(rootView, id);
      if (accessoryLabelDisclosure == null) {
        break missingId;
      }

      id = R.id.accessoryLabelDisclosureIcon;
      AlloyImageView accessoryLabelDisclosureIcon = ViewBindings.findChildViewById(rootView, id);
      if (accessoryLabelDisclosureIcon == null) {
        break missingId;
      }

      return new AlloyTablerowAccessoryLabelDisclosureBinding((ConstraintLayout) rootView,
          accessoryLabelDisclosure, accessoryLabelDisclosureIcon);
    }
    // This is reached only after a break; getResourceName turns the stored id into its full
    // resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
