/*
 * Binds the references adapter's reference section layout: an add button, a placeholder, a section
 * title and a RecyclerView under a ConstraintLayout root. inflate creates the view tree and passes
 * it to bind. bind looks up each required child in field order, wraps the placeholder in its own
 * binding, and throws a NullPointerException naming the first absent id. referenceSection is not
 * looked up; it is the root itself, so it and getRoot return the same object.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonOutline;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;
import com.ixlebex.android.genericviews.databinding.ReferencePlaceholderBinding;

public final class ReferencesAdapterReferenceSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyButtonOutline referenceAdd;

  /**
   * Kept as a nested binding, so callers reach the placeholder's views through that binding rather
   * than through a bare view.
   */
  @NonNull
  public final ReferencePlaceholderBinding referencePlaceholderView;

  /**
   * This is the same object as rootView. The lookups only search below the root, so the root is
   * taken by a cast instead of by id.
   */
  @NonNull
  public final ConstraintLayout referenceSection;

  @NonNull
  public final AlloyTextView referenceSectionTitle;

  @NonNull
  public final RecyclerView referencesRecyclerView;

  private ReferencesAdapterReferenceSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyButtonOutline referenceAdd,
      @NonNull ReferencePlaceholderBinding referencePlaceholderView,
      @NonNull ConstraintLayout referenceSection,
      @NonNull AlloyTextView referenceSectionTitle,
      @NonNull RecyclerView referencesRecyclerView) {
    this.rootView = rootView;
    this.referenceAdd = referenceAdd;
    this.referencePlaceholderView = referencePlaceholderView;
    this.referenceSection = referenceSection;
    this.referenceSectionTitle = referenceSectionTitle;
    this.referencesRecyclerView = referencesRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferencesAdapterReferenceSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferencesAdapterReferenceSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand when asked. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.references_adapter_reference_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferencesAdapterReferenceSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.referenceAdd;
      AlloyButtonOutline referenceAdd = ViewBindings.findChildViewById(rootView, id);
      if (referenceAdd == null) {
        break missingId;
      }

      id = R.id.referencePlaceholderView;
      // Found as a plain View, since only the nested binding built from it is kept.
      View referencePlaceholderView = ViewBindings.findChildViewById(rootView, id);
      if (referencePlaceholderView == null) {
        break missingId;
      }
      // The placeholder's own bind runs before the title and list are checked. A failure inside
      // the placeholder layout is therefore reported ahead of a missing title.
      ReferencePlaceholderBinding binding_referencePlaceholderView = ReferencePlaceholderBinding.bind(referencePlaceholderView);

      // No id is set for this step. A root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-id message.
      ConstraintLayout referenceSection = (ConstraintLayout) rootView;

      id = R.id.referenceSectionTitle;
      AlloyTextView referenceSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (referenceSectionTitle == null) {
        break missingId;
      }

      // For example, if only the RecyclerView is missing, every earlier step has passed, the
      // placeholder is already bound, and id equals R.id.referencesRecyclerView at the break.
      id = R.id.referencesRecyclerView;
      RecyclerView referencesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (referencesRecyclerView == null) {
        break missingId;
      }

      return new ReferencesAdapterReferenceSectionBinding((ConstraintLayout) rootView, referenceAdd,
          binding_referencePlaceholderView, referenceSection, referenceSectionTitle,
          referencesRecyclerView);
    }
    // The message names the first absent id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
