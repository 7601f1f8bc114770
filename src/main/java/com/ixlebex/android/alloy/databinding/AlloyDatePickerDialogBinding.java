/*
 * Binds the alloy_date_picker_dialog layout, a LinearLayout root that contains a calendar
 * FrameLayout and a main-pane LinearLayout. The inflate overloads inflate the root without
 * attaching, optionally add it to a parent, and pass it to bind. bind finds both children by id
 * and builds the binding, or throws naming the first id it could not find.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.alloy.R;

public final class AlloyDatePickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The frame is a distinct child of the root and, unlike the main pane, is a FrameLayout.
   */
  @NonNull
  public final FrameLayout mtrlCalendarFrame;

  @NonNull
  public final LinearLayout mtrlCalendarMainPane;

  private AlloyDatePickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout mtrlCalendarFrame, @NonNull LinearLayout mtrlCalendarMainPane) {
    this.rootView = rootView;
    this.mtrlCalendarFrame = mtrlCalendarFrame;
    this.mtrlCalendarMainPane = mtrlCalendarMainPane;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyDatePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyDatePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView below attaches it and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.alloy_date_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyDatePickerDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // The frame is looked up before the main pane, so if both are absent the message names
      // mtrl_calendar_frame.
      id = R.id.mtrl_calendar_frame;
      FrameLayout mtrlCalendarFrame = ViewBindings.findChildViewById(rootView, id);
      if (mtrlCalendarFrame == null) {
        break missingId;
      }

      id = R.id.mtrl_calendar_main_pane;
      LinearLayout mtrlCalendarMainPane = ViewBindings.findChildViewById(rootView, id);
      if (mtrlCalendarMainPane == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, which is separate from the main-pane LinearLayout
      // found by id.
      return new AlloyDatePickerDialogBinding((LinearLayout) rootView, mtrlCalendarFrame,
          mtrlCalendarMainPane);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
