/*
 * Collects the fourteen child views of the bottom_sheet_share layout under its LinearLayout root.
 * Among them are four RelativeLayout rows, each paired in the layout's IDs with an image view and
 * an AlloyTextView title, plus a ProgressBar and a RelativeLayout container around the snapshot
 * image. Callers get an instance only through inflate or bind. inflate builds the tree, optionally
 * adds it to a parent, and passes the root to bind. bind resolves every ID in alphabetical field
 * order and constructs the object only when all fourteen are present.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.genericviews.PicassoView;

public final class BottomSheetShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * fullSizeImage is a PicassoView rather than a plain ImageView, so code that loads into it can
   * use that type's own methods.
   */
  @NonNull
  public final PicassoView fullSizeImage;

  @NonNull
  public final RelativeLayout fullSizeRow;

  @NonNull
  public final AlloyTextView fullSizeTitle;

  @NonNull
  public final RelativeLayout issuePacketRow;

  @NonNull
  public final ImageView pdfImage;

  @NonNull
  public final AlloyTextView pdfTitle;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final AlloyTextView photoTitle;

  @NonNull
  public final RelativeLayout photosPacketRow;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView snapshotImage;

  @NonNull
  public final RelativeLayout snapshotImageContainer;

  @NonNull
  public final RelativeLayout snapshotRow;

  @NonNull
  public final AlloyTextView snapshotTitle;

  /**
   * The constructor is private and only stores its arguments. Its non-null contract rests on bind
   * having checked each view first.
   */
  private BottomSheetShareBinding(@NonNull LinearLayout rootView,
      @NonNull PicassoView fullSizeImage, @NonNull RelativeLayout fullSizeRow,
      @NonNull AlloyTextView fullSizeTitle, @NonNull RelativeLayout issuePacketRow,
      @NonNull ImageView pdfImage, @NonNull AlloyTextView pdfTitle, @NonNull ImageView photoImage,
      @NonNull AlloyTextView photoTitle, @NonNull RelativeLayout photosPacketRow,
      @NonNull ProgressBar progressBar, @NonNull ImageView snapshotImage,
      @NonNull RelativeLayout snapshotImageContainer, @NonNull RelativeLayout snapshotRow,
      @NonNull AlloyTextView snapshotTitle) {
    this.rootView = rootView;
    this.fullSizeImage = fullSizeImage;
    this.fullSizeRow = fullSizeRow;
    this.fullSizeTitle = fullSizeTitle;
    this.issuePacketRow = issuePacketRow;
    this.pdfImage = pdfImage;
    this.pdfTitle = pdfTitle;
    this.photoImage = photoImage;
    this.photoTitle = photoTitle;
    this.photosPacketRow = photosPacketRow;
    this.progressBar = progressBar;
    this.snapshotImage = snapshotImage;
    this.snapshotImageContainer = snapshotImageContainer;
    this.snapshotRow = snapshotRow;
    this.snapshotTitle = snapshotTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root instead of parent. That
    // root is what bind expects to cast to LinearLayout.
    View root = inflater.inflate(R.layout.bottom_sheet_share, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetShareBinding bind(@NonNull View rootView) {
    // id always holds the ID of the most recent lookup. After a break, the code below uses it to
    // report which view was missing.
    int id;
    missingId: {
      // Lookups search the descendants of rootView's children. The first one not found ends the
      // block, and the later IDs are never checked.
      id = R.id.full_size_image;
      PicassoView fullSizeImage = ViewBindings.findChildViewById(rootView, id);
      if (fullSizeImage == null) {
        break missingId;
      }

      id = R.id.full_size_row;
      RelativeLayout fullSizeRow = ViewBindings.findChildViewById(rootView, id);
      if (fullSizeRow == null) {
        break missingId;
      }

      id = R.id.full_size_title;
      AlloyTextView fullSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (fullSizeTitle == null) {
        break missingId;
      }

      id = R.id.issue_packet_row;
      RelativeLayout issuePacketRow = ViewBindings.findChildViewById(rootView, id);
      if (issuePacketRow == null) {
        break missingId;
      }

      id = R.id.pdf_image;
      ImageView pdfImage = ViewBindings.findChildViewById(rootView, id);
      if (pdfImage == null) {
        break missingId;
      }

      id = R.id.pdf_title;
      AlloyTextView pdfTitle = ViewBindings.findChildViewById(rootView, id);
      if (pdfTitle == null) {
        break missingId;
      }

      id = R.id.photo_image;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.photo_title;
      AlloyTextView photoTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoTitle == null) {
        break missingId;
      }

      id = R.id.photos_packet_row;
      RelativeLayout photosPacketRow = ViewBindings.findChildViewById(rootView, id);
      if (photosPacketRow == null) {
        break missingId;
      }

      // Suppose full_size_image through photos_packet_row are all found but progress_bar is not.
      // The break leaves id set to R.id.progress_bar, and the four snapshot views are skipped.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.snapshot_image;
      ImageView snapshotImage = ViewBindings.findChildViewById(rootView, id);
      if (snapshotImage == null) {
        break missingId;
      }

      // snapshot_image_container and snapshot_image are looked up separately. The image is found
      // wherever it sits under rootView, not necessarily inside this container.
      id = R.id.snapshot_image_container;
      RelativeLayout snapshotImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (snapshotImageContainer == null) {
        break missingId;
      }

      id = R.id.snapshot_row;
      RelativeLayout snapshotRow = ViewBindings.findChildViewById(rootView, id);
      if (snapshotRow == null) {
        break missingId;
      }

      id = R.id.snapshot_title;
      AlloyTextView snapshotTitle = ViewBindings.findChildViewById(rootView, id);
      if (snapshotTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views. A root that is not a LinearLayout
      // fails here with ClassCastException.
      return new BottomSheetShareBinding((LinearLayout) rootView, fullSizeImage, fullSizeRow,
          fullSizeTitle, issuePacketRow, pdfImage, pdfTitle, photoImage, photoTitle,
          photosPacketRow, progressBar, snapshotImage, snapshotImageContainer, snapshotRow,
          snapshotTitle);
    }
    // The resource name gives the message a readable package:type/entry form instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
