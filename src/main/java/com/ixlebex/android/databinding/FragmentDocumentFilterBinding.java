/*
 * Binds the fragment_document_filter layout, a ScrollView holding an all-documents entry with its
 * icon, rows for attaching to a sheet and for expanding folders, a Switch and two Guidelines.
 * inflate builds the tree and delegates to bind. bind looks up all seven children by id and
 * returns a binding only when every one is present; callers then read the fields directly.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FragmentDocumentFilterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AlloyTextView allDocuments;

  @NonNull
  public final AlloyImageView allDocumentsIcon;

  @NonNull
  public final ConstraintLayout attachedToSheetRow;

  @NonNull
  public final ConstraintLayout expandFoldersRow;

  /**
   * Guidelines have no visible content but are still required here, so removing either one from
   * the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  /**
   * This is typed as android.widget.Switch, so the layout must use that class or a subclass.
   * Otherwise the assignment from findChildViewById throws ClassCastException.
   */
  @NonNull
  public final Switch switchAttachedToSheet;

  private FragmentDocumentFilterBinding(@NonNull ScrollView rootView,
      @NonNull AlloyTextView allDocuments, @NonNull AlloyImageView allDocumentsIcon,
      @NonNull ConstraintLayout attachedToSheetRow, @NonNull ConstraintLayout expandFoldersRow,
      @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull Switch switchAttachedToSheet) {
    this.rootView = rootView;
    this.allDocuments = allDocuments;
    this.allDocumentsIcon = allDocumentsIcon;
    this.attachedToSheetRow = attachedToSheetRow;
    this.expandFoldersRow = expandFoldersRow;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.switchAttachedToSheet = switchAttachedToSheet;
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for the root. Attaching happens
    // separately so bind gets the layout root.
    View root = inflater.inflate(R.layout.fragment_document_filter, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentFilterBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      // Lookups run in this order, so if both guidelines were missing, only guideline would be
      // named in the message.
      id = R.id.allDocuments;
      AlloyTextView allDocuments = ViewBindings.findChildViewById(rootView, id);
      if (allDocuments == null) {
        break missingId;
      }

      id = R.id.allDocumentsIcon;
      AlloyImageView allDocumentsIcon = ViewBindings.findChildViewById(rootView, id);
      if (allDocumentsIcon == null) {
        break missingId;
      }

      id = R.id.attachedToSheetRow;
      ConstraintLayout attachedToSheetRow = ViewBindings.findChildViewById(rootView, id);
      if (attachedToSheetRow == null) {
        break missingId;
      }

      id = R.id.expandFoldersRow;
      ConstraintLayout expandFoldersRow = ViewBindings.findChildViewById(rootView, id);
      if (expandFoldersRow == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.switchAttachedToSheet;
      Switch switchAttachedToSheet = ViewBindings.findChildViewById(rootView, id);
      if (switchAttachedToSheet == null) {
        break missingId;
      }

      // This is reached only after all seven lookups succeed. The cast throws ClassCastException
      // if the layout root is not a ScrollView.
      return new FragmentDocumentFilterBinding((ScrollView) rootView, allDocuments,
          allDocumentsIcon, attachedToSheetRow, expandFoldersRow, guideline, guideline2,
          switchAttachedToSheet);
    }
    // id still holds the id assigned just before the failed lookup, and getResourceName makes it
    // readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
