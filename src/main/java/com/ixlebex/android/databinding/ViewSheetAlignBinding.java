/*
 * Gives typed access to the view_sheet_align layout: two sheet views of the same type and a
 * compare view under a RelativeLayout root. bind finds the three by id beneath the root and throws
 * a NullPointerException naming the first missing id. getRoot returns the root typed as that
 * RelativeLayout.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;
import com.ixlebex.android.sheets.views.MonochromeSheetView;
import com.ixlebex.android.views.SheetCompareView;

public final class ViewSheetAlignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Shares its type with topSheet; the two are told apart only by their ids, bottom_sheet and
   * top_sheet.
   */
  @NonNull
  public final MonochromeSheetView bottomSheet;

  @NonNull
  public final SheetCompareView compare;

  @NonNull
  public final MonochromeSheetView topSheet;

  private ViewSheetAlignBinding(@NonNull RelativeLayout rootView,
      @NonNull MonochromeSheetView bottomSheet, @NonNull SheetCompareView compare,
      @NonNull MonochromeSheetView topSheet) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.compare = compare;
    this.topSheet = topSheet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSheetAlignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSheetAlignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent while attaching stays manual; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_sheet_align, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSheetAlignBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Checks run bottom sheet, compare, top sheet; for example, with only the top sheet missing,
    // id ends at R.id.top_sheet and the message names it.
    missingId: {
      id = R.id.bottom_sheet;
      MonochromeSheetView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.compare;
      SheetCompareView compare = ViewBindings.findChildViewById(rootView, id);
      if (compare == null) {
        break missingId;
      }

      id = R.id.top_sheet;
      MonochromeSheetView topSheet = ViewBindings.findChildViewById(rootView, id);
      if (topSheet == null) {
        break missingId;
      }

      // The root is cast after the children resolve, so a root of another type throws
      // ClassCastException here.
      return new ViewSheetAlignBinding((RelativeLayout) rootView, bottomSheet, compare, topSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
