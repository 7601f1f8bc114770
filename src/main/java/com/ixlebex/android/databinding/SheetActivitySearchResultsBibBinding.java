/*
 * Binds the sheet_activity_search_results_bib layout into a parent the caller must supply: the
 * views are added to that parent, and the parent itself becomes the binding's root. The match
 * count text and the sheet count button are then looked up under the parent. No parentless inflate
 * overload exists, and the root is typed as a plain View.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class SheetActivitySearchResultsBibBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyTextView searchResultsMatchCount;

  @NonNull
  public final AlloyButtonFlat searchResultsSheetCount;

  private SheetActivitySearchResultsBibBinding(@NonNull View rootView,
      @NonNull AlloyTextView searchResultsMatchCount,
      @NonNull AlloyButtonFlat searchResultsSheetCount) {
    this.rootView = rootView;
    this.searchResultsMatchCount = searchResultsMatchCount;
    this.searchResultsSheetCount = searchResultsSheetCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetActivitySearchResultsBibBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check makes a null parent fail with a short "parent" message before any inflation or
    // lookup is tried.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so the
    // return value is not needed. Each call adds another copy of the views to the same parent.
    inflater.inflate(R.layout.sheet_activity_search_results_bib, parent);
    return bind(parent);
  }

  @NonNull
  public static SheetActivitySearchResultsBibBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_results_match_count;
      AlloyTextView searchResultsMatchCount = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsMatchCount == null) {
        break missingId;
      }

      id = R.id.search_results_sheet_count;
      AlloyButtonFlat searchResultsSheetCount = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsSheetCount == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View that contains both IDs can be bound.
      return new SheetActivitySearchResultsBibBinding(rootView, searchResultsMatchCount,
          searchResultsSheetCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
