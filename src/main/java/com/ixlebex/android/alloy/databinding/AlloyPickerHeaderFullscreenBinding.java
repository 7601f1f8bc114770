/*
 * Gives typed access to a fullscreen picker header whose views are added straight into a caller's
 * parent. inflate adds the views to parent and binds against that parent. bind searches for three
 * buttons, two text views and a frame in a fixed order, and throws with the name of the first one
 * absent. All six views are required; the object is built only when every lookup succeeds.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixlebex.android.alloy.R;

public final class AlloyPickerHeaderFullscreenBinding implements ViewBinding {
  /**
   * After inflate, this is the caller's parent rather than a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton clearButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextView mtrlPickerHeaderSelectionText;

  @NonNull
  public final FrameLayout mtrlPickerHeaderTitleAndSelection;

  @NonNull
  public final TextView mtrlPickerTitleText;

  private AlloyPickerHeaderFullscreenBinding(@NonNull View rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton clearButton,
      @NonNull MaterialButton confirmButton, @NonNull TextView mtrlPickerHeaderSelectionText,
      @NonNull FrameLayout mtrlPickerHeaderTitleAndSelection,
      @NonNull TextView mtrlPickerTitleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.clearButton = clearButton;
    this.confirmButton = confirmButton;
    this.mtrlPickerHeaderSelectionText = mtrlPickerHeaderSelectionText;
    this.mtrlPickerHeaderTitleAndSelection = mtrlPickerHeaderTitleAndSelection;
    this.mtrlPickerTitleText = mtrlPickerTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyPickerHeaderFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime guard for the @NonNull parent, which must exist to receive the layout's views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent here, so bind can find them beneath it.
    inflater.inflate(R.layout.alloy_picker_header_fullscreen, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyPickerHeaderFullscreenBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // The lookups run in the order cancel, clear, confirm, selection text, title-and-selection
    // frame, title text. Only the first missing one is reported: if both clear_button and
    // mtrl_picker_title_text are absent, the break at clear_button leaves id at R.id.clear_button.
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.clear_button;
      MaterialButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.mtrl_picker_header_selection_text;
      TextView mtrlPickerHeaderSelectionText = ViewBindings.findChildViewById(rootView, id);
      if (mtrlPickerHeaderSelectionText == null) {
        break missingId;
      }

      // The same id name is also looked up by AlloyPickerHeaderDialogBinding, but there it is
      // resolved under a different root.
      id = R.id.mtrl_picker_header_title_and_selection;
      FrameLayout mtrlPickerHeaderTitleAndSelection = ViewBindings.findChildViewById(rootView, id);
      if (mtrlPickerHeaderTitleAndSelection == null) {
        break missingId;
      }

      id = R.id.mtrl_picker_title_text;
      TextView mtrlPickerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (mtrlPickerTitleText == null) {
        break missingId;
      }

      return new AlloyPickerHeaderFullscreenBinding(rootView, cancelButton, clearButton,
          confirmButton, mtrlPickerHeaderSelectionText, mtrlPickerHeaderTitleAndSelection,
          mtrlPickerTitleText);
    }
    // This is reached only by a break, which turns the failed id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
