/*
 * Gives typed access to the fragment_dialog_photo_report_customization layout: a ScrollView root
 * and, below it, a LinearLayout content view, title and description inputs, four checkable include
 * options, two dropdowns, and preview and email outline buttons, each with a ProgressBar field of
 * matching prefix. inflate builds the layout and hands its root to bind, which must find all
 * thirteen children by id before the private constructor runs. A single missing id makes bind
 * throw instead of returning a partly filled binding. Callers may therefore use every public field
 * without null checks.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonOutline;
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText;
import com.ixlebex.android.R;
import com.ixlebex.android.genericviews.DropdownView;
import com.ixlebex.android.views.CheckableTextView;

public final class FragmentDialogPhotoReportCustomizationBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the ScrollView type, so callers can use ScrollView methods
   * without casting.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText photoReportDescription;

  @NonNull
  public final AlloyButtonOutline photoReportEmail;

  /**
   * photoReportEmailProgress and photoReportPreviewProgress share the ProgressBar type and are
   * told apart by id alone, so swapping their ids in the layout would still bind without error.
   */
  @NonNull
  public final ProgressBar photoReportEmailProgress;

  /**
   * The four include options are all CheckableTextView, so likewise only their ids distinguish
   * them.
   */
  @NonNull
  public final CheckableTextView photoReportIncludeAddedBy;

  @NonNull
  public final CheckableTextView photoReportIncludeAddedOn;

  @NonNull
  public final CheckableTextView photoReportIncludeLocation;

  @NonNull
  public final CheckableTextView photoReportIncludeTitle;

  @NonNull
  public final DropdownView photoReportNumOfItems;

  @NonNull
  public final DropdownView photoReportPageSize;

  @NonNull
  public final AlloyButtonOutline photoReportPreview;

  @NonNull
  public final ProgressBar photoReportPreviewProgress;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText photoReportTitle;

  /**
   * Takes the root and thirteen children in the same order bind passes them; several neighbouring
   * parameters share a type, so the compiler would not catch two swapped arguments.
   */
  private FragmentDialogPhotoReportCustomizationBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout contentView,
      @NonNull AlloyInputLayoutOutlineWithEditText photoReportDescription,
      @NonNull AlloyButtonOutline photoReportEmail, @NonNull ProgressBar photoReportEmailProgress,
      @NonNull CheckableTextView photoReportIncludeAddedBy,
      @NonNull CheckableTextView photoReportIncludeAddedOn,
      @NonNull CheckableTextView photoReportIncludeLocation,
      @NonNull CheckableTextView photoReportIncludeTitle,
      @NonNull DropdownView photoReportNumOfItems, @NonNull DropdownView photoReportPageSize,
      @NonNull AlloyButtonOutline photoReportPreview,
      @NonNull ProgressBar photoReportPreviewProgress,
      @NonNull AlloyInputLayoutOutlineWithEditText photoReportTitle) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.photoReportDescription = photoReportDescription;
    this.photoReportEmail = photoReportEmail;
    this.photoReportEmailProgress = photoReportEmailProgress;
    this.photoReportIncludeAddedBy = photoReportIncludeAddedBy;
    this.photoReportIncludeAddedOn = photoReportIncludeAddedOn;
    this.photoReportIncludeLocation = photoReportIncludeLocation;
    this.photoReportIncludeTitle = photoReportIncludeTitle;
    this.photoReportNumOfItems = photoReportNumOfItems;
    this.photoReportPageSize = photoReportPageSize;
    this.photoReportPreview = photoReportPreview;
    this.photoReportPreviewProgress = photoReportPreviewProgress;
    this.photoReportTitle = photoReportTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPhotoReportCustomizationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPhotoReportCustomizationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the ScrollView root for bind; if
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_dialog_photo_report_customization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPhotoReportCustomizationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in alphabetical order of the field names, and the first null ends the block.
    // With photoReportEmailProgress absent, contentView, photoReportDescription and
    // photoReportEmail are found first, and the error names photoReportEmailProgress.
    missingId: {
      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.photoReportDescription;
      // Each local is declared with its field's type, so a view of another class at this id fails
      // here with ClassCastException rather than later in the caller.
      AlloyInputLayoutOutlineWithEditText photoReportDescription = ViewBindings.findChildViewById(rootView, id);
      if (photoReportDescription == null) {
        break missingId;
      }

      id = R.id.photoReportEmail;
      AlloyButtonOutline photoReportEmail = ViewBindings.findChildViewById(rootView, id);
      if (photoReportEmail == null) {
        break missingId;
      }

      id = R.id.photoReportEmailProgress;
      ProgressBar photoReportEmailProgress = ViewBindings.findChildViewById(rootView, id);
      if (photoReportEmailProgress == null) {
        break missingId;
      }

      id = R.id.photoReportIncludeAddedBy;
      CheckableTextView photoReportIncludeAddedBy = ViewBindings.findChildViewById(rootView, id);
      if (photoReportIncludeAddedBy == null) {
        break missingId;
      }

      id = R.id.photoReportIncludeAddedOn;
      CheckableTextView photoReportIncludeAddedOn = ViewBindings.findChildViewById(rootView, id);
      if (photoReportIncludeAddedOn == null) {
        break missingId;
      }

      id = R.id.photoReportIncludeLocation;
      CheckableTextView photoReportIncludeLocation = ViewBindings.findChildViewById(rootView, id);
      if (photoReportIncludeLocation == null) {
        break missingId;
      }

      id = R.id.photoReportIncludeTitle;
      CheckableTextView photoReportIncludeTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoReportIncludeTitle == null) {
        break missingId;
      }

      id = R.id.photoReportNumOfItems;
      DropdownView photoReportNumOfItems = ViewBindings.findChildViewById(rootView, id);
      if (photoReportNumOfItems == null) {
        break missingId;
      }

      id = R.id.photoReportPageSize;
      DropdownView photoReportPageSize = ViewBindings.findChildViewById(rootView, id);
      if (photoReportPageSize == null) {
        break missingId;
      }

      id = R.id.photoReportPreview;
      AlloyButtonOutline photoReportPreview = ViewBindings.findChildViewById(rootView, id);
      if (photoReportPreview == null) {
        break missingId;
      }

      id = R.id.photoReportPreviewProgress;
      ProgressBar photoReportPreviewProgress = ViewBindings.findChildViewById(rootView, id);
      if (photoReportPreviewProgress == null) {
        break missingId;
      }

      id = R.id.photoReportTitle;
      AlloyInputLayoutOutlineWithEditText photoReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoReportTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor order; photoReportEmail and photoReportPreview are both
      // AlloyButtonOutline, so exchanging them here would compile and silently bind the wrong
      // buttons.
      return new FragmentDialogPhotoReportCustomizationBinding((ScrollView) rootView, contentView,
          photoReportDescription, photoReportEmail, photoReportEmailProgress,
          photoReportIncludeAddedBy, photoReportIncludeAddedOn, photoReportIncludeLocation,
          photoReportIncludeTitle, photoReportNumOfItems, photoReportPageSize, photoReportPreview,
          photoReportPreviewProgress, photoReportTitle);
    }
    // Turns the id from the failed lookup into its resource name for the message, which is thrown
    // as a NullPointerException instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
