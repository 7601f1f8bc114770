/*
 * Binds the row_flag_override_item layout: a LinearLayout root holding a flag name text view and
 * three radio buttons for the none, off and on choices. bind resolves the four children in a fixed
 * order and builds the binding only when all of them are found. If any is absent, it throws a
 * NullPointerException naming the first missing ID.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class RowFlagOverrideItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyTextView flagOverrideFlagName;

  @NonNull
  public final RadioButton flagOverrideNone;

  @NonNull
  public final RadioButton flagOverrideOff;

  @NonNull
  public final RadioButton flagOverrideOn;

  private RowFlagOverrideItemBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyTextView flagOverrideFlagName, @NonNull RadioButton flagOverrideNone,
      @NonNull RadioButton flagOverrideOff, @NonNull RadioButton flagOverrideOn) {
    this.rootView = rootView;
    this.flagOverrideFlagName = flagOverrideFlagName;
    this.flagOverrideNone = flagOverrideNone;
    this.flagOverrideOff = flagOverrideOff;
    this.flagOverrideOn = flagOverrideOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFlagOverrideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFlagOverrideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent directly; the optional addView below does that, after the
    // inflater has used parent for layout params.
    View root = inflater.inflate(R.layout.row_flag_override_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFlagOverrideItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first failure. For example, if flagOverrideOff is
    // absent, the break leaves id at R.id.flagOverrideOff, and flagOverrideOn is never searched.
    missingId: {
      id = R.id.flagOverrideFlagName;
      AlloyTextView flagOverrideFlagName = ViewBindings.findChildViewById(rootView, id);
      if (flagOverrideFlagName == null) {
        break missingId;
      }

      id = R.id.flagOverrideNone;
      RadioButton flagOverrideNone = ViewBindings.findChildViewById(rootView, id);
      if (flagOverrideNone == null) {
        break missingId;
      }

      id = R.id.flagOverrideOff;
      RadioButton flagOverrideOff = ViewBindings.findChildViewById(rootView, id);
      if (flagOverrideOff == null) {
        break missingId;
      }

      id = R.id.flagOverrideOn;
      RadioButton flagOverrideOn = ViewBindings.findChildViewById(rootView, id);
      if (flagOverrideOn == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a LinearLayout for the cast
      // to pass.
      return new RowFlagOverrideItemBinding((LinearLayout) rootView, flagOverrideFlagName,
          flagOverrideNone, flagOverrideOff, flagOverrideOn);
    }
    // getResourceName turns the numeric ID into its resource name so the exception names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
