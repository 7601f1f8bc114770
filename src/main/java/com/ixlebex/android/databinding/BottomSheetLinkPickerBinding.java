/*
 * Binds the nine child views of the bottom_sheet_link_picker layout to public final fields: three
 * RelativeLayout rows, three AlloyTextView and three AlloyImageView, all under a LinearLayout
 * root. Both inflate overloads route through bind, which can also be used on a root inflated
 * elsewhere. bind resolves the IDs in a fixed order and builds the object only when all nine are
 * found. The first absent ID stops the search and is reported in an exception, so no partly filled
 * binding ever exists.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class BottomSheetLinkPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout documentPicker;

  @NonNull
  public final AlloyTextView pickLinkAttachment;

  @NonNull
  public final AlloyImageView pickLinkAttachmentImage;

  @NonNull
  public final AlloyTextView pickLinkRfi;

  @NonNull
  public final AlloyImageView pickLinkRfiImage;

  @NonNull
  public final AlloyTextView pickLinkSheet;

  @NonNull
  public final AlloyImageView pickLinkSheetImage;

  @NonNull
  public final RelativeLayout rfiPicker;

  @NonNull
  public final RelativeLayout sheetPicker;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * checked for null.
   */
  private BottomSheetLinkPickerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout documentPicker, @NonNull AlloyTextView pickLinkAttachment,
      @NonNull AlloyImageView pickLinkAttachmentImage, @NonNull AlloyTextView pickLinkRfi,
      @NonNull AlloyImageView pickLinkRfiImage, @NonNull AlloyTextView pickLinkSheet,
      @NonNull AlloyImageView pickLinkSheetImage, @NonNull RelativeLayout rfiPicker,
      @NonNull RelativeLayout sheetPicker) {
    this.rootView = rootView;
    this.documentPicker = documentPicker;
    this.pickLinkAttachment = pickLinkAttachment;
    this.pickLinkAttachmentImage = pickLinkAttachmentImage;
    this.pickLinkRfi = pickLinkRfi;
    this.pickLinkRfiImage = pickLinkRfiImage;
    this.pickLinkSheet = pickLinkSheet;
    this.pickLinkSheetImage = pickLinkSheetImage;
    this.rfiPicker = rfiPicker;
    this.sheetPicker = sheetPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLinkPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and never attaches, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLinkPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout root itself rather
    // than parent. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.bottom_sheet_link_picker, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so bind sees the same tree whether or not it was
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLinkPickerBinding bind(@NonNull View rootView) {
    // id holds the resource ID of the lookup in progress. When a check breaks out of the labeled
    // block, it still names the missing view for the message below.
    int id;
    missingId: {
      id = R.id.documentPicker;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches.
      RelativeLayout documentPicker = ViewBindings.findChildViewById(rootView, id);
      if (documentPicker == null) {
        break missingId;
      }

      id = R.id.pick_link_attachment;
      AlloyTextView pickLinkAttachment = ViewBindings.findChildViewById(rootView, id);
      if (pickLinkAttachment == null) {
        break missingId;
      }

      id = R.id.pick_link_attachment_image;
      AlloyImageView pickLinkAttachmentImage = ViewBindings.findChildViewById(rootView, id);
      if (pickLinkAttachmentImage == null) {
        break missingId;
      }

      id = R.id.pick_link_rfi;
      AlloyTextView pickLinkRfi = ViewBindings.findChildViewById(rootView, id);
      if (pickLinkRfi == null) {
        break missingId;
      }

      id = R.id.pick_link_rfi_image;
      AlloyImageView pickLinkRfiImage = ViewBindings.findChildViewById(rootView, id);
      if (pickLinkRfiImage == null) {
        break missingId;
      }

      id = R.id.pick_link_sheet;
      AlloyTextView pickLinkSheet = ViewBindings.findChildViewById(rootView, id);
      if (pickLinkSheet == null) {
        break missingId;
      }

      id = R.id.pick_link_sheet_image;
      AlloyImageView pickLinkSheetImage = ViewBindings.findChildViewById(rootView, id);
      if (pickLinkSheetImage == null) {
        break missingId;
      }

      // Suppose every view up to pick_link_sheet_image is found but rfiPicker is not. The break
      // leaves id equal to R.id.rfiPicker, sheetPicker is never looked up, and the exception names
      // rfiPicker only.
      id = R.id.rfiPicker;
      RelativeLayout rfiPicker = ViewBindings.findChildViewById(rootView, id);
      if (rfiPicker == null) {
        break missingId;
      }

      id = R.id.sheetPicker;
      RelativeLayout sheetPicker = ViewBindings.findChildViewById(rootView, id);
      if (sheetPicker == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type raises
      // ClassCastException here even when all nine IDs resolve.
      return new BottomSheetLinkPickerBinding((LinearLayout) rootView, documentPicker,
          pickLinkAttachment, pickLinkAttachmentImage, pickLinkRfi, pickLinkRfiImage, pickLinkSheet,
          pickLinkSheetImage, rfiPicker, sheetPicker);
    }
    // getResourceName turns the integer ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
