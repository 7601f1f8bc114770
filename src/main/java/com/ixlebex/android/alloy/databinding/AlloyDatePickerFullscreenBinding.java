/*
 * Binds the alloy_date_picker_fullscreen layout, a LinearLayout root containing a calendar
 * FrameLayout. Both inflate overloads inflate the root detached, add it to a parent only on
 * request, and call bind. bind finds the frame by id and exposes the root itself as
 * mtrlPickerFullscreen, or throws when the frame is missing.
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

public final class AlloyDatePickerFullscreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout mtrlCalendarFrame;

  @NonNull
  public final LinearLayout mtrlPickerFullscreen;

  private AlloyDatePickerFullscreenBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout mtrlCalendarFrame, @NonNull LinearLayout mtrlPickerFullscreen) {
    this.rootView = rootView;
    this.mtrlCalendarFrame = mtrlCalendarFrame;
    this.mtrlPickerFullscreen = mtrlPickerFullscreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyDatePickerFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyDatePickerFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The separate addView attaches the root, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.alloy_date_picker_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyDatePickerFullscreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // This is the only id lookup, so a failure always names mtrl_calendar_frame.
      id = R.id.mtrl_calendar_frame;
      FrameLayout mtrlCalendarFrame = ViewBindings.findChildViewById(rootView, id);
      if (mtrlCalendarFrame == null) {
        break missingId;
      }

      // Not looked up: the root is cast to LinearLayout and reused, so this field and getRoot
      // return the same object, and a root of another type throws ClassCastException.
      LinearLayout mtrlPickerFullscreen = (LinearLayout) rootView;

      return new AlloyDatePickerFullscreenBinding((LinearLayout) rootView, mtrlCalendarFrame,
          mtrlPickerFullscreen);
    }
    // getResourceName expands the numeric id into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
