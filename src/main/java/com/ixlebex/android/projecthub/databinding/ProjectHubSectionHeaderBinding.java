/*
 * Binds the section header layout: a ConstraintLayout root with two AlloyTextView children and an
 * AlloyDivider between them in lookup order. The inflate overloads inflate the layout unattached,
 * attach it if asked, and hand it to bind. Bind looks up card_title, divider and see_all_cta in
 * that order, stopping at the first one missing.
 */
package com.ixlebex.android.projecthub.databinding;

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
import com.ixlebex.android.projecthub.R;

public final class ProjectHubSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView cardTitle;

  @NonNull
  public final AlloyDivider divider;

  @NonNull
  public final AlloyTextView seeAllCta;

  private ProjectHubSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView cardTitle, @NonNull AlloyDivider divider,
      @NonNull AlloyTextView seeAllCta) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.divider = divider;
    this.seeAllCta = seeAllCta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectHubSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectHubSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because inflation always passes false, attaching happens only through addView, which needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.project_hub_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectHubSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each ID is stored before its lookup, so the error path can report whichever view was
      // missing.
      id = R.id.card_title;
      AlloyTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      // A null here means card_title was found but the divider was not; id then equals
      // R.id.divider.
      AlloyDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.see_all_cta;
      // Found last, so the error names see_all_cta only when the two earlier views exist.
      AlloyTextView seeAllCta = ViewBindings.findChildViewById(rootView, id);
      if (seeAllCta == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new ProjectHubSectionHeaderBinding((ConstraintLayout) rootView, cardTitle, divider,
          seeAllCta);
    }
    // The message gives the full resource name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
