/*
 * Binds the dialog_photo_creation_error layout, a LinearLayout root with eleven required children.
 * These are three LinearLayout containers, seven text views for headers, errors and photo and
 * video size limits, and an AcsEpoxyRecyclerView for photo titles. inflate builds the view tree
 * and passes it to bind. bind looks up each child by id in a fixed order and builds the binding
 * only when all of them are found. Otherwise it throws a NullPointerException naming the first id
 * that failed.
 */
package com.ixlebex.android.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;
import com.ixlebex.android.photos.R;

public final class DialogPhotoCreationErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorMessageContainer;

  @NonNull
  public final AlloyTextView fileErrors;

  @NonNull
  public final LinearLayout fileErrorsContainer;

  @NonNull
  public final AlloyTextView fileErrorsHeader;

  @NonNull
  public final AlloyTextView fileSizeErrors;

  @NonNull
  public final LinearLayout fileSizeErrorsContainer;

  @NonNull
  public final AlloyTextView photoSizeLimit;

  /**
   * Only bound here; no adapter or items are set on this list by this class.
   */
  @NonNull
  public final AcsEpoxyRecyclerView photoTitles;

  @NonNull
  public final TextView reviewFilesThatFailed;

  @NonNull
  public final AlloyTextView sizeErrorsHeader;

  @NonNull
  public final AlloyTextView videoSizeLimit;

  /**
   * The constructor is private, so instances come only from bind, after it has checked every view
   * is non-null.
   */
  private DialogPhotoCreationErrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errorMessageContainer, @NonNull AlloyTextView fileErrors,
      @NonNull LinearLayout fileErrorsContainer, @NonNull AlloyTextView fileErrorsHeader,
      @NonNull AlloyTextView fileSizeErrors, @NonNull LinearLayout fileSizeErrorsContainer,
      @NonNull AlloyTextView photoSizeLimit, @NonNull AcsEpoxyRecyclerView photoTitles,
      @NonNull TextView reviewFilesThatFailed, @NonNull AlloyTextView sizeErrorsHeader,
      @NonNull AlloyTextView videoSizeLimit) {
    this.rootView = rootView;
    this.errorMessageContainer = errorMessageContainer;
    this.fileErrors = fileErrors;
    this.fileErrorsContainer = fileErrorsContainer;
    this.fileErrorsHeader = fileErrorsHeader;
    this.fileSizeErrors = fileSizeErrors;
    this.fileSizeErrorsContainer = fileSizeErrorsContainer;
    this.photoSizeLimit = photoSizeLimit;
    this.photoTitles = photoTitles;
    this.reviewFilesThatFailed = reviewFilesThatFailed;
    this.sizeErrorsHeader = sizeErrorsHeader;
    this.videoSizeLimit = videoSizeLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoCreationErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root's layout params are not resolved against one, and the result
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoCreationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_photo_creation_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoCreationErrorBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // The lookups run in field order and the first missing id ends the search. For example, if
    // errorMessageContainer, fileErrors and fileErrorsContainer exist but fileErrorsHeader does
    // not, id still holds R.id.fileErrorsHeader at the break. The three views already found are
    // then dropped.
    missingId: {
      id = R.id.errorMessageContainer;
      LinearLayout errorMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageContainer == null) {
        break missingId;
      }

      id = R.id.fileErrors;
      AlloyTextView fileErrors = ViewBindings.findChildViewById(rootView, id);
      if (fileErrors == null) {
        break missingId;
      }

      id = R.id.fileErrorsContainer;
      LinearLayout fileErrorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileErrorsContainer == null) {
        break missingId;
      }

      id = R.id.fileErrorsHeader;
      AlloyTextView fileErrorsHeader = ViewBindings.findChildViewById(rootView, id);
      if (fileErrorsHeader == null) {
        break missingId;
      }

      id = R.id.fileSizeErrors;
      AlloyTextView fileSizeErrors = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeErrors == null) {
        break missingId;
      }

      id = R.id.fileSizeErrorsContainer;
      LinearLayout fileSizeErrorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeErrorsContainer == null) {
        break missingId;
      }

      id = R.id.photoSizeLimit;
      AlloyTextView photoSizeLimit = ViewBindings.findChildViewById(rootView, id);
      if (photoSizeLimit == null) {
        break missingId;
      }

      id = R.id.photoTitles;
      AcsEpoxyRecyclerView photoTitles = ViewBindings.findChildViewById(rootView, id);
      if (photoTitles == null) {
        break missingId;
      }

      id = R.id.reviewFilesThatFailed;
      TextView reviewFilesThatFailed = ViewBindings.findChildViewById(rootView, id);
      if (reviewFilesThatFailed == null) {
        break missingId;
      }

      id = R.id.sizeErrorsHeader;
      AlloyTextView sizeErrorsHeader = ViewBindings.findChildViewById(rootView, id);
      if (sizeErrorsHeader == null) {
        break missingId;
      }

      id = R.id.videoSizeLimit;
      AlloyTextView videoSizeLimit = ViewBindings.findChildViewById(rootView, id);
      if (videoSizeLimit == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new DialogPhotoCreationErrorBinding((LinearLayout) rootView, errorMessageContainer,
          fileErrors, fileErrorsContainer, fileErrorsHeader, fileSizeErrors, fileSizeErrorsContainer,
          photoSizeLimit, photoTitles, reviewFilesThatFailed, sizeErrorsHeader, videoSizeLimit);
    }
    // The int id left by the failed step is turned into its full package:type/name resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
