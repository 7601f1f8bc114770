/*
 * Gives typed access to a picker header layout whose views are added directly into a caller's
 * parent. inflate puts the views into parent and then calls bind on it. bind finds the header
 * LinearLayout and the title-and-selection FrameLayout, and throws at the first one that is
 * missing.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.alloy.R;

public final class AlloyPickerHeaderDialogBinding implements ViewBinding {
  /**
   * This holds the parent the views were found under when built by inflate, not a view from the
   * layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout mtrlPickerHeader;

  @NonNull
  public final FrameLayout mtrlPickerHeaderTitleAndSelection;

  private AlloyPickerHeaderDialogBinding(@NonNull View rootView,
      @NonNull LinearLayout mtrlPickerHeader,
      @NonNull FrameLayout mtrlPickerHeaderTitleAndSelection) {
    this.rootView = rootView;
    this.mtrlPickerHeader = mtrlPickerHeader;
    this.mtrlPickerHeaderTitleAndSelection = mtrlPickerHeaderTitleAndSelection;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyPickerHeaderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces @NonNull at run time, because the layout's views can only be added to an existing
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, and the later lookups rely on that.
    inflater.inflate(R.layout.alloy_picker_header_dialog, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyPickerHeaderDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // id tracks the current lookup. If mtrl_picker_header is found but the title-and-selection
    // frame is not, the break leaves id at R.id.mtrl_picker_header_title_and_selection, and the
    // message names it.
    missingId: {
      id = R.id.mtrl_picker_header;
      LinearLayout mtrlPickerHeader = ViewBindings.findChildViewById(rootView, id);
      if (mtrlPickerHeader == null) {
        break missingId;
      }

      id = R.id.mtrl_picker_header_title_and_selection;
      FrameLayout mtrlPickerHeaderTitleAndSelection = ViewBindings.findChildViewById(rootView, id);
      if (mtrlPickerHeaderTitleAndSelection == null) {
        break missingId;
      }

      return new AlloyPickerHeaderDialogBinding(rootView, mtrlPickerHeader,
          mtrlPickerHeaderTitleAndSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
