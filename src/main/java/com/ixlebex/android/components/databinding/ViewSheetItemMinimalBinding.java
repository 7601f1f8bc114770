/*
 * Binds a minimal sheet item layout, which inflate attaches directly into a required parent and
 * then binds through that parent. bind finds six children in a fixed order, stopping at the first
 * id not found and throwing a NullPointerException that carries that id's resource name.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;
import com.ixlebex.android.genericviews.PicassoView;

public final class ViewSheetItemMinimalBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, so getRoot returns that parent and not a view
   * created for this binding.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyImageView overflow;

  @NonNull
  public final AlloyTextView sheetDescription;

  @NonNull
  public final PicassoView sheetThumb;

  @NonNull
  public final AlloyTextView sheetTitle;

  @NonNull
  public final Guideline textGuideline;

  @NonNull
  public final AlloyTextView versionSet;

  private ViewSheetItemMinimalBinding(@NonNull View rootView, @NonNull AlloyImageView overflow,
      @NonNull AlloyTextView sheetDescription, @NonNull PicassoView sheetThumb,
      @NonNull AlloyTextView sheetTitle, @NonNull Guideline textGuideline,
      @NonNull AlloyTextView versionSet) {
    this.rootView = rootView;
    this.overflow = overflow;
    this.sheetDescription = sheetDescription;
    this.sheetThumb = sheetThumb;
    this.sheetTitle = sheetTitle;
    this.textGuideline = textGuideline;
    this.versionSet = versionSet;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSheetItemMinimalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the inflated views are attached to it and bind then searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_sheet_item_minimal, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSheetItemMinimalBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that a break leaves the failing id here for the message
    // built after the block.
    int id;
    missingId: {
      // Checked first, so a layout lacking both overflow and version_set reports overflow.
      id = R.id.overflow;
      AlloyImageView overflow = ViewBindings.findChildViewById(rootView, id);
      if (overflow == null) {
        break missingId;
      }

      id = R.id.sheet_description;
      AlloyTextView sheetDescription = ViewBindings.findChildViewById(rootView, id);
      if (sheetDescription == null) {
        break missingId;
      }

      id = R.id.sheet_thumb;
      PicassoView sheetThumb = ViewBindings.findChildViewById(rootView, id);
      if (sheetThumb == null) {
        break missingId;
      }

      id = R.id.sheet_title;
      AlloyTextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      id = R.id.text_guideline;
      // The Guideline is looked up like the other views, and a layout without this id fails
      // binding just as it would for a missing text view.
      Guideline textGuideline = ViewBindings.findChildViewById(rootView, id);
      if (textGuideline == null) {
        break missingId;
      }

      id = R.id.version_set;
      AlloyTextView versionSet = ViewBindings.findChildViewById(rootView, id);
      if (versionSet == null) {
        break missingId;
      }

      // All six lookups have succeeded at this point, so every value passed in is non-null.
      return new ViewSheetItemMinimalBinding(rootView, overflow, sheetDescription, sheetThumb,
          sheetTitle, textGuideline, versionSet);
    }
    // Turns the failing id into its full resource name, so the message identifies the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
