/*
 * Binds the annotation_edit_detail_fragment layout, rooted in a ConstraintLayout, to eighteen
 * typed children: back and close buttons, a handle, a title, a colour row, a text input and three
 * labelled seek bars for opacity, text size and thickness. Both inflate overloads inflate the
 * layout without letting the inflater attach it, optionally add it to the parent by hand, and then
 * call bind. bind resolves every child by ID in a fixed order, builds the binding only when all
 * are present, and otherwise throws a NullPointerException naming the first missing ID.
 */
package com.ixlebex.android.annotations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlatImage;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.annotations.R;
import com.ixlebex.android.annotations.views.V2AnnotationBottomSheetColorButton;

/**
 * View binding for the annotation edit detail fragment layout.
 */
public final class AnnotationEditDetailFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout to match the cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyButtonFlatImage backButton;

  @NonNull
  public final AlloyButtonFlatImage closeButton;

  /**
   * The colour controls are split between this button and colorButtonLayout, which are looked up
   * separately, so both IDs must exist in the layout.
   */
  @NonNull
  public final V2AnnotationBottomSheetColorButton colorButton;

  @NonNull
  public final ConstraintLayout colorButtonLayout;

  @NonNull
  public final AlloyTextView colorHeader;

  @NonNull
  public final AlloyTextView colorName;

  @NonNull
  public final AlloyImageView handle;

  /**
   * Each of the three seek bars is paired with a header text view and a value text view; this
   * binding only holds the references and sets no range, value or listener on them.
   */
  @NonNull
  public final SeekBar opacityBar;

  @NonNull
  public final AlloyTextView opacityHeader;

  @NonNull
  public final AlloyTextView opacityValue;

  /**
   * The text input is bound as a single Alloy composite widget; the inner edit text it contains is
   * not looked up here.
   */
  @NonNull
  public final AlloyInputLayoutOutlineWithEditText textEditText;

  @NonNull
  public final SeekBar textSizeBar;

  @NonNull
  public final AlloyTextView textSizeHeader;

  @NonNull
  public final AlloyTextView textSizeValue;

  @NonNull
  public final SeekBar thicknessBar;

  @NonNull
  public final AlloyTextView thicknessHeader;

  @NonNull
  public final AlloyTextView thicknessValue;

  @NonNull
  public final AlloyTextView titleTextView;

  /**
   * Private so instances come only from bind, after every child has been checked non-null, which
   * keeps each public final field non-null.
   */
  private AnnotationEditDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyButtonFlatImage backButton, @NonNull AlloyButtonFlatImage closeButton,
      @NonNull V2AnnotationBottomSheetColorButton colorButton,
      @NonNull ConstraintLayout colorButtonLayout, @NonNull AlloyTextView colorHeader,
      @NonNull AlloyTextView colorName, @NonNull AlloyImageView handle,
      @NonNull SeekBar opacityBar, @NonNull AlloyTextView opacityHeader,
      @NonNull AlloyTextView opacityValue,
      @NonNull AlloyInputLayoutOutlineWithEditText textEditText, @NonNull SeekBar textSizeBar,
      @NonNull AlloyTextView textSizeHeader, @NonNull AlloyTextView textSizeValue,
      @NonNull SeekBar thicknessBar, @NonNull AlloyTextView thicknessHeader,
      @NonNull AlloyTextView thicknessValue, @NonNull AlloyTextView titleTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.colorButton = colorButton;
    this.colorButtonLayout = colorButtonLayout;
    this.colorHeader = colorHeader;
    this.colorName = colorName;
    this.handle = handle;
    this.opacityBar = opacityBar;
    this.opacityHeader = opacityHeader;
    this.opacityValue = opacityValue;
    this.textEditText = textEditText;
    this.textSizeBar = textSizeBar;
    this.textSizeHeader = textSizeHeader;
    this.textSizeValue = textSizeValue;
    this.thicknessBar = thicknessBar;
    this.thicknessHeader = thicknessHeader;
    this.thicknessValue = thicknessValue;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnotationEditDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnotationEditDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done manually below, and a true
    // attachToParent with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.annotation_edit_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnotationEditDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id holding the ID that was being resolved,
    // so one shared error path after the block can report it.
    missingId: {
      // Lookups stop at the first miss; for example, if both closeButton and thicknessBar were
      // absent, the message names closeButton because it is checked earlier.
      id = R.id.backButton;
      AlloyButtonFlatImage backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AlloyButtonFlatImage closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.colorButton;
      V2AnnotationBottomSheetColorButton colorButton = ViewBindings.findChildViewById(rootView, id);
      if (colorButton == null) {
        break missingId;
      }

      id = R.id.colorButtonLayout;
      ConstraintLayout colorButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorButtonLayout == null) {
        break missingId;
      }

      id = R.id.colorHeader;
      AlloyTextView colorHeader = ViewBindings.findChildViewById(rootView, id);
      if (colorHeader == null) {
        break missingId;
      }

      id = R.id.colorName;
      AlloyTextView colorName = ViewBindings.findChildViewById(rootView, id);
      if (colorName == null) {
        break missingId;
      }

      id = R.id.handle;
      AlloyImageView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.opacityBar;
      SeekBar opacityBar = ViewBindings.findChildViewById(rootView, id);
      if (opacityBar == null) {
        break missingId;
      }

      id = R.id.opacityHeader;
      AlloyTextView opacityHeader = ViewBindings.findChildViewById(rootView, id);
      if (opacityHeader == null) {
        break missingId;
      }

      id = R.id.opacityValue;
      AlloyTextView opacityValue = ViewBindings.findChildViewById(rootView, id);
      if (opacityValue == null) {
        break missingId;
      }

      id = R.id.textEditText;
      AlloyInputLayoutOutlineWithEditText textEditText = ViewBindings.findChildViewById(rootView, id);
      if (textEditText == null) {
        break missingId;
      }

      id = R.id.textSizeBar;
      SeekBar textSizeBar = ViewBindings.findChildViewById(rootView, id);
      if (textSizeBar == null) {
        break missingId;
      }

      id = R.id.textSizeHeader;
      AlloyTextView textSizeHeader = ViewBindings.findChildViewById(rootView, id);
      if (textSizeHeader == null) {
        break missingId;
      }

      id = R.id.textSizeValue;
      AlloyTextView textSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (textSizeValue == null) {
        break missingId;
      }

      id = R.id.thicknessBar;
      SeekBar thicknessBar = ViewBindings.findChildViewById(rootView, id);
      if (thicknessBar == null) {
        break missingId;
      }

      id = R.id.thicknessHeader;
      AlloyTextView thicknessHeader = ViewBindings.findChildViewById(rootView, id);
      if (thicknessHeader == null) {
        break missingId;
      }

      id = R.id.thicknessValue;
      AlloyTextView thicknessValue = ViewBindings.findChildViewById(rootView, id);
      if (thicknessValue == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AlloyTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new AnnotationEditDetailFragmentBinding((ConstraintLayout) rootView, backButton,
          closeButton, colorButton, colorButtonLayout, colorHeader, colorName, handle, opacityBar,
          opacityHeader, opacityValue, textEditText, textSizeBar, textSizeHeader, textSizeValue,
          thicknessBar, thicknessHeader, thicknessValue, titleTextView);
    }
    // Turns the numeric ID left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
