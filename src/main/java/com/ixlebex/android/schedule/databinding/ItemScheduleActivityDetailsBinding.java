/*
 * Binds a list-item layout whose root is a LabelValueRowView and exposes it both through getRoot
 * and as labelValueView. There are no children to look up, so bind only checks the root for null
 * and casts it.
 */
package com.ixlebex.android.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.schedule.R;
import com.ixlebex.android.schedule.timeline.schedule.view.LabelValueRowView;

public final class ItemScheduleActivityDetailsBinding implements ViewBinding {
  @NonNull
  private final LabelValueRowView rootView;

  @NonNull
  public final LabelValueRowView labelValueView;

  private ItemScheduleActivityDetailsBinding(@NonNull LabelValueRowView rootView,
      @NonNull LabelValueRowView labelValueView) {
    this.rootView = rootView;
    this.labelValueView = labelValueView;
  }

  @Override
  @NonNull
  public LabelValueRowView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the row itself is returned. It is added to parent
    // afterwards only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule_activity_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleActivityDetailsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LabelValueRowView throws ClassCastException here.
    LabelValueRowView labelValueView = (LabelValueRowView) rootView;

    return new ItemScheduleActivityDetailsBinding((LabelValueRowView) rootView, labelValueView);
  }
}
