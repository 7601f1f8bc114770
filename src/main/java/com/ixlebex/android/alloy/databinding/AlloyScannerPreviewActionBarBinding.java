/*
 * Binds the action bar layout, rooted at a ConstraintLayout and holding a toggle switch and a text
 * view found by id. Inflate creates the tree and calls bind. Bind looks up each child in a fixed
 * order and fails on the first one that is absent, so a returned binding always has both views.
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

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.AlloyToggleSwitch;
import com.ixlebex.android.alloy.R;

public final class AlloyScannerPreviewActionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.multi_scan_switch beneath the root.
   */
  @NonNull
  public final AlloyToggleSwitch multiScanSwitch;

  @NonNull
  public final AlloyTextView multiScanText;

  private AlloyScannerPreviewActionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyToggleSwitch multiScanSwitch, @NonNull AlloyTextView multiScanText) {
    this.rootView = rootView;
    this.multiScanSwitch = multiScanSwitch;
    this.multiScanText = multiScanText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyScannerPreviewActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the tree detached, and the caller attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyScannerPreviewActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alloy_scanner_preview_action_bar, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyScannerPreviewActionBarBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.multi_scan_switch;
      // Checked first, so if both views are missing the error names multi_scan_switch.
      AlloyToggleSwitch multiScanSwitch = ViewBindings.findChildViewById(rootView, id);
      if (multiScanSwitch == null) {
        break missingId;
      }

      id = R.id.multi_scan_text;
      AlloyTextView multiScanText = ViewBindings.findChildViewById(rootView, id);
      if (multiScanText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when both
      // children were found.
      return new AlloyScannerPreviewActionBarBinding((ConstraintLayout) rootView, multiScanSwitch,
          multiScanText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name resolved from the int id, in package:id/entry
    // form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
