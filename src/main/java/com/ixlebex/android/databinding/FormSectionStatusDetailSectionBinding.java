/*
 * Binds the form_section_status_detail_section layout, exposing a divider, section number and
 * title text views, and a tag view for the section status. inflate always ends in bind, which
 * looks each child up by id in a fixed order and throws a NullPointerException that names the
 * first id it cannot find. The root must be a ConstraintLayout, which bind casts when it builds
 * the instance.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyDivider;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.tag.AlloyTagView;
import com.ixlebex.android.R;

public final class FormSectionStatusDetailSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyDivider divider;

  @NonNull
  public final AlloyTextView sectionNumber;

  @NonNull
  public final AlloyTagView sectionStatus;

  @NonNull
  public final AlloyTextView sectionTitle;

  private FormSectionStatusDetailSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyDivider divider, @NonNull AlloyTextView sectionNumber,
      @NonNull AlloyTagView sectionStatus, @NonNull AlloyTextView sectionTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.sectionNumber = sectionNumber;
    this.sectionStatus = sectionStatus;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormSectionStatusDetailSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormSectionStatusDetailSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the view itself after inflating so root is the section view rather than the parent that
    // LayoutInflater returns on attach; attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.form_section_status_detail_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormSectionStatusDetailSectionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Order is divider, sectionNumber, sectionStatus, sectionTitle; if sectionStatus and
    // sectionTitle were both absent, only sectionStatus would be reported.
    missingId: {
      id = R.id.divider;
      AlloyDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.sectionNumber;
      AlloyTextView sectionNumber = ViewBindings.findChildViewById(rootView, id);
      if (sectionNumber == null) {
        break missingId;
      }

      id = R.id.sectionStatus;
      AlloyTagView sectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (sectionStatus == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      AlloyTextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // All four children were found, but this cast still throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FormSectionStatusDetailSectionBinding((ConstraintLayout) rootView, divider,
          sectionNumber, sectionStatus, sectionTitle);
    }
    // id holds the last id tried, which is the one whose view was missing; its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
