/*
 * Binds the fragment_form_item_level_references layout: a NestedScrollView root holding two
 * AlloyTextView titles, a ComposeView, an AcsEpoxyRecyclerView, two reference picker views and an
 * included notes layout. inflate passes the inflated root to bind, which looks up seven children
 * in a fixed order. bind wraps the notes include in its own PgfElementNoteFieldBinding, casts the
 * root and builds the binding. The first missing child ends the lookups with a
 * NullPointerException naming its ID.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.components.references.ReferencePickerLayout;
import com.ixlebex.android.components.references.ReferencePickerSectionView;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class FragmentFormItemLevelReferencesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ComposeView attachmentComponentView;

  @NonNull
  public final AlloyTextView detailsTitle;

  /**
   * Holds the included notes layout through its own binding, so its child views are reached as
   * notesView fields rather than from this root.
   */
  @NonNull
  public final PgfElementNoteFieldBinding notesView;

  @NonNull
  public final AcsEpoxyRecyclerView pgfValueHolder;

  @NonNull
  public final ReferencePickerSectionView photoReferences;

  @NonNull
  public final ReferencePickerLayout references;

  @NonNull
  public final AlloyTextView referencesTitle;

  private FragmentFormItemLevelReferencesBinding(@NonNull NestedScrollView rootView,
      @NonNull ComposeView attachmentComponentView, @NonNull AlloyTextView detailsTitle,
      @NonNull PgfElementNoteFieldBinding notesView,
      @NonNull AcsEpoxyRecyclerView pgfValueHolder,
      @NonNull ReferencePickerSectionView photoReferences,
      @NonNull ReferencePickerLayout references, @NonNull AlloyTextView referencesTitle) {
    this.rootView = rootView;
    this.attachmentComponentView = attachmentComponentView;
    this.detailsTitle = detailsTitle;
    this.notesView = notesView;
    this.pgfValueHolder = pgfValueHolder;
    this.photoReferences = photoReferences;
    this.references = references;
    this.referencesTitle = referencesTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormItemLevelReferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormItemLevelReferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false here so the return value is the layout root that bind expects;
    // addView below attaches it when asked, needing a non-null parent.
    View root = inflater.inflate(R.layout.fragment_form_item_level_references, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormItemLevelReferencesBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block to the throw; the return inside runs only
    // once all seven children were found.
    missingId: {
      id = R.id.attachment_component_view;
      ComposeView attachmentComponentView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentComponentView == null) {
        break missingId;
      }

      id = R.id.details_title;
      AlloyTextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitle == null) {
        break missingId;
      }

      id = R.id.notes_view;
      View notesView = ViewBindings.findChildViewById(rootView, id);
      if (notesView == null) {
        break missingId;
      }
      // The notes include is bound as soon as it is found, before the lookups that follow; its
      // root view is what PgfElementNoteFieldBinding.bind receives.
      PgfElementNoteFieldBinding binding_notesView = PgfElementNoteFieldBinding.bind(notesView);

      id = R.id.pgf_value_holder;
      AcsEpoxyRecyclerView pgfValueHolder = ViewBindings.findChildViewById(rootView, id);
      if (pgfValueHolder == null) {
        break missingId;
      }

      id = R.id.photo_references;
      ReferencePickerSectionView photoReferences = ViewBindings.findChildViewById(rootView, id);
      if (photoReferences == null) {
        break missingId;
      }

      id = R.id.references;
      ReferencePickerLayout references = ViewBindings.findChildViewById(rootView, id);
      if (references == null) {
        break missingId;
      }

      id = R.id.references_title;
      AlloyTextView referencesTitle = ViewBindings.findChildViewById(rootView, id);
      if (referencesTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a NestedScrollView throws
      // ClassCastException after every lookup has succeeded.
      return new FragmentFormItemLevelReferencesBinding((NestedScrollView) rootView,
          attachmentComponentView, detailsTitle, binding_notesView, pgfValueHolder,
          photoReferences, references, referencesTitle);
    }
    // id still holds the ID that failed, e.g. a missing references_title leaves id at
    // R.id.references_title after six successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
