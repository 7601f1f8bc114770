/*
 * Gives typed access to the views of the fragment_set_calibration layout, whose root is a
 * NestedScrollView. The 27 child references cover a ConstraintLayout, titles and value texts, four
 * error texts, three dropdowns each with a TextInputLayout, two outlined size inputs, delete and
 * publish buttons, and three image views. Both inflate overloads inflate the layout and pass the
 * root to bind. bind looks the children up by ID in a fixed order and builds the binding only when
 * every lookup has succeeded, otherwise throwing with the first missing ID.
 */
package com.ixlebex.android.annotations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AlloyButtonSolid;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.annotations.R;

public final class FragmentSetCalibrationBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, whose NestedScrollView return type narrows the
   * View declared by ViewBinding.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This is the first lookup in bind, so when several views are missing and this one is among
   * them, the error names calibration_constraint_layout.
   */
  @NonNull
  public final ConstraintLayout calibrationConstraintLayout;

  /**
   * The field types decide the cast applied to each lookup result. findChildViewById returns
   * whatever view has the ID, and assigning it to AlloyButtonFlat throws ClassCastException if the
   * layout holds another widget type under calibration_delete.
   */
  @NonNull
  public final AlloyButtonFlat calibrationDelete;

  @NonNull
  public final AlloyTextView calibrationDialogTitle;

  /**
   * This is one of four error texts bound apart from their inputs: first size, precision, second
   * size and unit each have their own AlloyTextView and their own ID.
   */
  @NonNull
  public final AlloyTextView calibrationFirstSizeErrorText;

  @NonNull
  public final AlloyTextView calibrationNotPublishedText;

  /**
   * Precision, scale and unit are each bound twice, as an AutoCompleteTextView dropdown and as a
   * TextInputLayout, through two different IDs, so both must be present in the layout for bind to
   * succeed.
   */
  @NonNull
  public final AutoCompleteTextView calibrationPrecisionDropdown;

  @NonNull
  public final AlloyTextView calibrationPrecisionErrorText;

  @NonNull
  public final TextInputLayout calibrationPrecisionLayout;

  @NonNull
  public final AlloyTextView calibrationPrecisionText;

  @NonNull
  public final AlloyButtonSolid calibrationPublish;

  @NonNull
  public final AutoCompleteTextView calibrationScaleDropdown;

  @NonNull
  public final TextInputLayout calibrationScaleInputLayout;

  @NonNull
  public final AlloyTextView calibrationScaleOrSizeTitle;

  @NonNull
  public final AlloyTextView calibrationSecondSizeErrorText;

  /**
   * The two size inputs share the AlloyInputLayoutOutlineWithEditText type and differ only by ID,
   * calibration_size_first_edittext and calibration_size_second_edittext.
   */
  @NonNull
  public final AlloyInputLayoutOutlineWithEditText calibrationSizeFirstEdittext;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText calibrationSizeSecondEdittext;

  @NonNull
  public final AutoCompleteTextView calibrationUnitDropdown;

  @NonNull
  public final AlloyTextView calibrationUnitErrorText;

  @NonNull
  public final TextInputLayout calibrationUnitLayout;

  @NonNull
  public final AlloyTextView calibrationUnitText;

  @NonNull
  public final AlloyTextView createdEditedText;

  @NonNull
  public final AlloyTextView createdEditedTitle;

  /**
   * This is one of three AlloyImageView fields. As the 23rd lookup in bind, its absence is
   * reported only when the 22 views before it were all found.
   */
  @NonNull
  public final AlloyImageView handle;

  @NonNull
  public final AlloyImageView revitCreatedInfo;

  @NonNull
  public final AlloyTextView userText;

  @NonNull
  public final AlloyTextView userTitle;

  @NonNull
  public final AlloyImageView xButton;

  private FragmentSetCalibrationBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout calibrationConstraintLayout,
      @NonNull AlloyButtonFlat calibrationDelete,
      @NonNull AlloyTextView calibrationDialogTitle,
      @NonNull AlloyTextView calibrationFirstSizeErrorText,
      @NonNull AlloyTextView calibrationNotPublishedText,
      @NonNull AutoCompleteTextView calibrationPrecisionDropdown,
      @NonNull AlloyTextView calibrationPrecisionErrorText,
      @NonNull TextInputLayout calibrationPrecisionLayout,
      @NonNull AlloyTextView calibrationPrecisionText, @NonNull AlloyButtonSolid calibrationPublish,
      @NonNull AutoCompleteTextView calibrationScaleDropdown,
      @NonNull TextInputLayout calibrationScaleInputLayout,
      @NonNull AlloyTextView calibrationScaleOrSizeTitle,
      @NonNull AlloyTextView calibrationSecondSizeErrorText,
      @NonNull AlloyInputLayoutOutlineWithEditText calibrationSizeFirstEdittext,
      @NonNull AlloyInputLayoutOutlineWithEditText calibrationSizeSecondEdittext,
      @NonNull AutoCompleteTextView calibrationUnitDropdown,
      @NonNull AlloyTextView calibrationUnitErrorText,
      @NonNull TextInputLayout calibrationUnitLayout, @NonNull AlloyTextView calibrationUnitText,
      @NonNull AlloyTextView createdEditedText, @NonNull AlloyTextView createdEditedTitle,
      @NonNull AlloyImageView handle, @NonNull AlloyImageView revitCreatedInfo,
      @NonNull AlloyTextView userText, @NonNull AlloyTextView userTitle,
      @NonNull AlloyImageView xButton) {
    this.rootView = rootView;
    this.calibrationConstraintLayout = calibrationConstraintLayout;
    this.calibrationDelete = calibrationDelete;
    this.calibrationDialogTitle = calibrationDialogTitle;
    this.calibrationFirstSizeErrorText = calibrationFirstSizeErrorText;
    this.calibrationNotPublishedText = calibrationNotPublishedText;
    this.calibrationPrecisionDropdown = calibrationPrecisionDropdown;
    this.calibrationPrecisionErrorText = calibrationPrecisionErrorText;
    this.calibrationPrecisionLayout = calibrationPrecisionLayout;
    this.calibrationPrecisionText = calibrationPrecisionText;
    this.calibrationPublish = calibrationPublish;
    this.calibrationScaleDropdown = calibrationScaleDropdown;
    this.calibrationScaleInputLayout = calibrationScaleInputLayout;
    this.calibrationScaleOrSizeTitle = calibrationScaleOrSizeTitle;
    this.calibrationSecondSizeErrorText = calibrationSecondSizeErrorText;
    this.calibrationSizeFirstEdittext = calibrationSizeFirstEdittext;
    this.calibrationSizeSecondEdittext = calibrationSizeSecondEdittext;
    this.calibrationUnitDropdown = calibrationUnitDropdown;
    this.calibrationUnitErrorText = calibrationUnitErrorText;
    this.calibrationUnitLayout = calibrationUnitLayout;
    this.calibrationUnitText = calibrationUnitText;
    this.createdEditedText = createdEditedText;
    this.createdEditedTitle = createdEditedTitle;
    this.handle = handle;
    this.revitCreatedInfo = revitCreatedInfo;
    this.userText = userText;
    this.userTitle = userTitle;
    this.xButton = xButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes that depend on a parent's LayoutParams are not
    // applied, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent build LayoutParams from the root's layout
    // attributes while inflate still returns the layout root. With attach true it would return
    // parent, which bind is not written to accept.
    View root = inflater.inflate(R.layout.fragment_set_calibration, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetCalibrationBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it holds the ID that was just tried,
    // which is the first missing view in lookup order.
    int id;
    // The labeled block ends in a return, so the code after it runs only through a break from one
    // of the null checks.
    missingId: {
      id = R.id.calibration_constraint_layout;
      // findChildViewById looks only among the descendants of rootView and returns null when
      // rootView is not a ViewGroup, so such a view fails on this first ID.
      ConstraintLayout calibrationConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (calibrationConstraintLayout == null) {
        break missingId;
      }

      id = R.id.calibration_delete;
      AlloyButtonFlat calibrationDelete = ViewBindings.findChildViewById(rootView, id);
      if (calibrationDelete == null) {
        break missingId;
      }

      id = R.id.calibration_dialog_title;
      AlloyTextView calibrationDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (calibrationDialogTitle == null) {
        break missingId;
      }

      id = R.id.calibration_first_size_error_text;
      AlloyTextView calibrationFirstSizeErrorText = ViewBindings.findChildViewById(rootView, id);
      if (calibrationFirstSizeErrorText == null) {
        break missingId;
      }

      id = R.id.calibration_not_published_text;
      AlloyTextView calibrationNotPublishedText = ViewBindings.findChildViewById(rootView, id);
      if (calibrationNotPublishedText == null) {
        break missingId;
      }

      id = R.id.calibration_precision_dropdown;
      // Each remaining lookup repeats the same set-id, find, break-on-null step. Their order
      // matches the fields and decides which ID is named when several views are missing.
      AutoCompleteTextView calibrationPrecisionDropdown = ViewBindings.findChildViewById(rootView, id);
      if (calibrationPrecisionDropdown == null) {
        break missingId;
      }

      id = R.id.calibration_precision_error_text;
      AlloyTextView calibrationPrecisionErrorText = ViewBindings.findChildViewById(rootView, id);
      if (calibrationPrecisionErrorText == null) {
        break missingId;
      }

      id = R.id.calibration_precision_layout;
      TextInputLayout calibrationPrecisionLayout = ViewBindings.findChildViewById(rootView, id);
      if (calibrationPrecisionLayout == null) {
        break missingId;
      }

      id = R.id.calibration_precision_text;
      AlloyTextView calibrationPrecisionText = ViewBindings.findChildViewById(rootView, id);
      if (calibrationPrecisionText == null) {
        break missingId;
      }

      id = R.id.calibration_publish;
      AlloyButtonSolid calibrationPublish = ViewBindings.findChildViewById(rootView, id);
      if (calibrationPublish == null) {
        break missingId;
      }

      id = R.id.calibration_scale_dropdown;
      AutoCompleteTextView calibrationScaleDropdown = ViewBindings.findChildViewById(rootView, id);
      if (calibrationScaleDropdown == null) {
        break missingId;
      }

      id = R.id.calibration_scale_input_layout;
      TextInputLayout calibrationScaleInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (calibrationScaleInputLayout == null) {
        break missingId;
      }

      id = R.id.calibration_scale_or_size_title;
      AlloyTextView calibrationScaleOrSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (calibrationScaleOrSizeTitle == null) {
        break missingId;
      }

      id = R.id.calibration_second_size_error_text;
      AlloyTextView calibrationSecondSizeErrorText = ViewBindings.findChildViewById(rootView, id);
      if (calibrationSecondSizeErrorText == null) {
        break missingId;
      }

      id = R.id.calibration_size_first_edittext;
      AlloyInputLayoutOutlineWithEditText calibrationSizeFirstEdittext = ViewBindings.findChildViewById(rootView, id);
      if (calibrationSizeFirstEdittext == null) {
        break missingId;
      }

      id = R.id.calibration_size_second_edittext;
      AlloyInputLayoutOutlineWithEditText calibrationSizeSecondEdittext = ViewBindings.findChildViewById(rootView, id);
      if (calibrationSizeSecondEdittext == null) {
        break missingId;
      }

      id = R.id.calibration_unit_dropdown;
      AutoCompleteTextView calibrationUnitDropdown = ViewBindings.findChildViewById(rootView, id);
      if (calibrationUnitDropdown == null) {
        break missingId;
      }

      id = R.id.calibration_unit_error_text;
      AlloyTextView calibrationUnitErrorText = ViewBindings.findChildViewById(rootView, id);
      if (calibrationUnitErrorText == null) {
        break missingId;
      }

      id = R.id.calibration_unit_layout;
      TextInputLayout calibrationUnitLayout = ViewBindings.findChildViewById(rootView, id);
      if (calibrationUnitLayout == null) {
        break missingId;
      }

      id = R.id.calibration_unit_text;
      AlloyTextView calibrationUnitText = ViewBindings.findChildViewById(rootView, id);
      if (calibrationUnitText == null) {
        break missingId;
      }

      id = R.id.created_edited_text;
      AlloyTextView createdEditedText = ViewBindings.findChildViewById(rootView, id);
      if (createdEditedText == null) {
        break missingId;
      }

      id = R.id.created_edited_title;
      AlloyTextView createdEditedTitle = ViewBindings.findChildViewById(rootView, id);
      if (createdEditedTitle == null) {
        break missingId;
      }

      id = R.id.handle;
      AlloyImageView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.revit_created_info;
      AlloyImageView revitCreatedInfo = ViewBindings.findChildViewById(rootView, id);
      if (revitCreatedInfo == null) {
        break missingId;
      }

      id = R.id.user_text;
      AlloyTextView userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      id = R.id.user_title;
      AlloyTextView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      // This is the last lookup. Passing this check means all 27 views were found and none of the
      // constructor arguments is null.
      id = R.id.xButton;
      AlloyImageView xButton = ViewBindings.findChildViewById(rootView, id);
      if (xButton == null) {
        break missingId;
      }

      // rootView is cast to NestedScrollView only here, after every lookup. A root of another type
      // that still contains all the IDs therefore fails with ClassCastException instead of the
      // missing-ID message.
      return new FragmentSetCalibrationBinding((NestedScrollView) rootView,
          calibrationConstraintLayout, calibrationDelete, calibrationDialogTitle,
          calibrationFirstSizeErrorText, calibrationNotPublishedText, calibrationPrecisionDropdown,
          calibrationPrecisionErrorText, calibrationPrecisionLayout, calibrationPrecisionText,
          calibrationPublish, calibrationScaleDropdown, calibrationScaleInputLayout,
          calibrationScaleOrSizeTitle, calibrationSecondSizeErrorText, calibrationSizeFirstEdittext,
          calibrationSizeSecondEdittext, calibrationUnitDropdown, calibrationUnitErrorText,
          calibrationUnitLayout, calibrationUnitText, createdEditedText, createdEditedTitle, handle,
          revitCreatedInfo, userText, userTitle, xButton);
    }
    // For example, if calibration_unit_dropdown is absent but the 16 lookups before it succeed, id
    // still holds R.id.calibration_unit_dropdown. The message then ends with its resource name, in
    // the form package:id/calibration_unit_dropdown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
