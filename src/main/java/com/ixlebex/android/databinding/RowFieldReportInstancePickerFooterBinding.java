/*
 * Binds the row_field_report_instance_picker_footer layout, whose LinearLayout root also serves as
 * the footer container and holds one flat button. bind takes the container from the root directly
 * and looks up only the button by id. A returned binding therefore always has all three references
 * set, with the container and root being the same view.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.android.R;

public final class RowFieldReportInstancePickerFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as rootView; the container id belongs to the root, not to a child.
   */
  @NonNull
  public final LinearLayout fieldReportInstancePickerFooterContainer;

  /**
   * Although named as text, this is an AlloyButtonFlat, so click handling is attached to it.
   */
  @NonNull
  public final AlloyButtonFlat fieldReportInstancePickerFooterText;

  private RowFieldReportInstancePickerFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fieldReportInstancePickerFooterContainer,
      @NonNull AlloyButtonFlat fieldReportInstancePickerFooterText) {
    this.rootView = rootView;
    this.fieldReportInstancePickerFooterContainer = fieldReportInstancePickerFooterContainer;
    this.fieldReportInstancePickerFooterText = fieldReportInstancePickerFooterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFieldReportInstancePickerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false, since attaching calls addView on
   * it.
   */
  @NonNull
  public static RowFieldReportInstancePickerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_field_report_instance_picker_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFieldReportInstancePickerFooterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Taken by cast rather than lookup because the root is the container. This cast runs before
      // any lookup, so a non-LinearLayout root throws ClassCastException first.
      LinearLayout fieldReportInstancePickerFooterContainer = (LinearLayout) rootView;

      id = R.id.fieldReportInstancePickerFooterText;
      AlloyButtonFlat fieldReportInstancePickerFooterText = ViewBindings.findChildViewById(rootView, id);
      if (fieldReportInstancePickerFooterText == null) {
        break missingId;
      }

      return new RowFieldReportInstancePickerFooterBinding((LinearLayout) rootView,
          fieldReportInstancePickerFooterContainer, fieldReportInstancePickerFooterText);
    }
    // The button id is the only one that can reach here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
