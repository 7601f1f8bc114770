/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent rather than under
 * a root of their own. It exposes a match-count text view and a sheet-count flat button. Because
 * of that, the root is the parent itself, typed as plain View, and inflate has no detached
 * variant. bind looks up both views by id inside that parent and throws a NullPointerException
 * naming the first missing id.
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

public final class AcsSheetActivitySearchResultsBibBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyTextView searchResultsMatchCount;

  @NonNull
  public final AlloyButtonFlat searchResultsSheetCount;

  private AcsSheetActivitySearchResultsBibBinding(@NonNull View rootView,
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
  public static AcsSheetActivitySearchResultsBibBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout cannot be inflated without a parent to receive its children, so a null parent is
    // rejected at once, with a message that just names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated children to parent, so no separate addView is
    // needed.
    inflater.inflate(R.layout.acs_sheet_activity_search_results_bib, parent);
    // Binds against parent because the views now live directly inside it; getRoot will return
    // parent.
    return bind(parent);
  }

  @NonNull
  public static AcsSheetActivitySearchResultsBibBinding bind(@NonNull View rootView) {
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

      // Built only when both lookups succeed; either miss jumps past this line to the shared
      // throw.
      return new AcsSheetActivitySearchResultsBibBinding(rootView, searchResultsMatchCount,
          searchResultsSheetCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
