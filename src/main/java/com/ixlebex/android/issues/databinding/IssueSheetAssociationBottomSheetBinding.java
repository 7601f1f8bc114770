/*
 * Binds the bottom sheet layout whose LinearLayout root holds two LinearLayout children, one per
 * action. inflate inflates the layout and delegates to bind. bind searches below the root for both
 * children and builds the binding only if both are found; otherwise it throws with the missing
 * view's resource name.
 */
package com.ixlebex.android.issues.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.issues.R;

public final class IssueSheetAssociationBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout jumpToSheet;

  @NonNull
  public final LinearLayout removeSheetAssociation;

  private IssueSheetAssociationBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout jumpToSheet, @NonNull LinearLayout removeSheetAssociation) {
    this.rootView = rootView;
    this.jumpToSheet = jumpToSheet;
    this.removeSheetAssociation = removeSheetAssociation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueSheetAssociationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueSheetAssociationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only; adding to the parent happens below and
    // only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.issue_sheet_association_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueSheetAssociationBottomSheetBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID for the error message.
    int id;
    // jump_to_sheet is checked first, so if both children are missing the error names
    // jump_to_sheet.
    missingId: {
      id = R.id.jump_to_sheet;
      LinearLayout jumpToSheet = ViewBindings.findChildViewById(rootView, id);
      if (jumpToSheet == null) {
        break missingId;
      }

      id = R.id.remove_sheet_association;
      LinearLayout removeSheetAssociation = ViewBindings.findChildViewById(rootView, id);
      if (removeSheetAssociation == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new IssueSheetAssociationBottomSheetBinding((LinearLayout) rootView, jumpToSheet,
          removeSheetAssociation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
