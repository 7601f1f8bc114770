/*
 * Binds the views of a layout that is inflated straight into a caller-supplied parent, so the
 * parent itself is the binding's root. inflate adds the layout's views to the parent and hands the
 * parent to bind. bind looks up ten required children by ID, wraps one of them in a
 * ReferencePlaceholderBinding, and stores them all in public final fields. bind can also be called
 * alone on any view that already holds these children. A missing child stops binding with a
 * NullPointerException naming the first absent ID.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonOutline;
import com.ixlebex.alloy.widget.AlloyDivider;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.genericviews.R;

public final class MergeReferencePickerSectionViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyDivider divider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final AlloyButtonOutline referenceAdd;

  @NonNull
  public final LinearLayout referenceLayout;

  /**
   * Holds a nested binding rather than a view; its root is the child found under
   * R.id.referencePlaceholderView, and that binding's own text child is resolved while this
   * binding is built.
   */
  @NonNull
  public final ReferencePlaceholderBinding referencePlaceholderView;

  @NonNull
  public final AlloyTextView referenceSectionTitle;

  @NonNull
  public final RecyclerView referencesRecyclerView;

  @NonNull
  public final AlloyTextView requiredReferenceText;

  @NonNull
  public final RecyclerView verticalReferencesRecyclerView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private MergeReferencePickerSectionViewBinding(@NonNull View rootView,
      @NonNull AlloyDivider divider, @NonNull Guideline guideline, @NonNull ProgressBar loading,
      @NonNull AlloyButtonOutline referenceAdd, @NonNull LinearLayout referenceLayout,
      @NonNull ReferencePlaceholderBinding referencePlaceholderView,
      @NonNull AlloyTextView referenceSectionTitle, @NonNull RecyclerView referencesRecyclerView,
      @NonNull AlloyTextView requiredReferenceText,
      @NonNull RecyclerView verticalReferencesRecyclerView) {
    this.rootView = rootView;
    this.divider = divider;
    this.guideline = guideline;
    this.loading = loading;
    this.referenceAdd = referenceAdd;
    this.referenceLayout = referenceLayout;
    this.referencePlaceholderView = referencePlaceholderView;
    this.referenceSectionTitle = referenceSectionTitle;
    this.referencesRecyclerView = referencesRecyclerView;
    this.requiredReferenceText = requiredReferenceText;
    this.verticalReferencesRecyclerView = verticalReferencesRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view passed to bind; after inflate this is the caller's parent, not a view
    // created from the layout.
    return rootView;
  }

  /**
   * There is no overload without a parent and no attach flag: the layout's views always become
   * children of parent.
   */
  @NonNull
  public static MergeReferencePickerSectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the views have nowhere to go without a parent; the check fails
    // with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is what lets bind find
    // them below parent on the next line.
    inflater.inflate(R.layout.merge_reference_picker_section_view, parent);
    return bind(parent);
  }

  /**
   * Each lookup searches below rootView through ViewBindings.findChildViewById, so rootView itself
   * is never matched. The ten children are checked in a fixed order, and the first one missing
   * ends the search.
   */
  @NonNull
  public static MergeReferencePickerSectionViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so that, when a break leaves this block, it still names
    // the view that was not found.
    missingId: {
      id = R.id.divider;
      AlloyDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.referenceAdd;
      AlloyButtonOutline referenceAdd = ViewBindings.findChildViewById(rootView, id);
      if (referenceAdd == null) {
        break missingId;
      }

      id = R.id.referenceLayout;
      LinearLayout referenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (referenceLayout == null) {
        break missingId;
      }

      id = R.id.referencePlaceholderView;
      View referencePlaceholderView = ViewBindings.findChildViewById(rootView, id);
      if (referencePlaceholderView == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups. It casts the found view to LinearLayout and
      // needs a placeholder_text child below it; if either fails, its own exception escapes from
      // here instead of the missing-ID message below.
      ReferencePlaceholderBinding binding_referencePlaceholderView = ReferencePlaceholderBinding.bind(referencePlaceholderView);

      id = R.id.referenceSectionTitle;
      AlloyTextView referenceSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (referenceSectionTitle == null) {
        break missingId;
      }

      id = R.id.referencesRecyclerView;
      RecyclerView referencesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (referencesRecyclerView == null) {
        break missingId;
      }

      id = R.id.requiredReferenceText;
      AlloyTextView requiredReferenceText = ViewBindings.findChildViewById(rootView, id);
      if (requiredReferenceText == null) {
        break missingId;
      }

      id = R.id.verticalReferencesRecyclerView;
      RecyclerView verticalReferencesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (verticalReferencesRecyclerView == null) {
        break missingId;
      }

      return new MergeReferencePickerSectionViewBinding(rootView, divider, guideline, loading,
          referenceAdd, referenceLayout, binding_referencePlaceholderView, referenceSectionTitle,
          referencesRecyclerView, requiredReferenceText, verticalReferencesRecyclerView);
    }
    // Example: if every view up to referenceAdd is found but referenceLayout is not, id holds
    // R.id.referenceLayout, and the message ends in id/referenceLayout, the full resource name
    // that Resources returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
