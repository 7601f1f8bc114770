/*
 * Binds the misc_filter_header layout to typed fields so callers can reach its six FilterItemRow
 * views without repeated findViewById calls. Callers either inflate the layout with one of the two
 * inflate methods or pass an already inflated root to bind. Both paths end in bind, which looks up
 * each row by id and throws if any row is absent. The resulting object holds only these view
 * references.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;
import com.ixlebex.android.views.FilterItemRow;

public final class MiscFilterHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FilterItemRow filterDocuments;

  @NonNull
  public final FilterItemRow filterFavorites;

  @NonNull
  public final FilterItemRow filterPersonalMarkups;

  @NonNull
  public final FilterItemRow filterPublishedMarkups;

  @NonNull
  public final FilterItemRow filterRecentSheets;

  @NonNull
  public final FilterItemRow filterStamps;

  private MiscFilterHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FilterItemRow filterDocuments, @NonNull FilterItemRow filterFavorites,
      @NonNull FilterItemRow filterPersonalMarkups, @NonNull FilterItemRow filterPublishedMarkups,
      @NonNull FilterItemRow filterRecentSheets, @NonNull FilterItemRow filterStamps) {
    this.rootView = rootView;
    this.filterDocuments = filterDocuments;
    this.filterFavorites = filterFavorites;
    this.filterPersonalMarkups = filterPersonalMarkups;
    this.filterPublishedMarkups = filterPublishedMarkups;
    this.filterRecentSheets = filterRecentSheets;
    this.filterStamps = filterStamps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiscFilterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_* attributes take effect only once the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiscFilterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create layout params for that
    // parent without attaching. Attaching is done below by addView, so the returned root is always
    // the inflated view.
    View root = inflater.inflate(R.layout.misc_filter_header, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, so a
    // parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiscFilterHeaderBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.filter_documents;
      // Lookups run in field order and the first missing id stops the chain. If filter_documents
      // and filter_stamps are both absent, only filter_documents is reported.
      FilterItemRow filterDocuments = ViewBindings.findChildViewById(rootView, id);
      if (filterDocuments == null) {
        break missingId;
      }

      id = R.id.filter_favorites;
      FilterItemRow filterFavorites = ViewBindings.findChildViewById(rootView, id);
      if (filterFavorites == null) {
        break missingId;
      }

      id = R.id.filter_personal_markups;
      FilterItemRow filterPersonalMarkups = ViewBindings.findChildViewById(rootView, id);
      if (filterPersonalMarkups == null) {
        break missingId;
      }

      id = R.id.filter_published_markups;
      FilterItemRow filterPublishedMarkups = ViewBindings.findChildViewById(rootView, id);
      if (filterPublishedMarkups == null) {
        break missingId;
      }

      id = R.id.filter_recent_sheets;
      FilterItemRow filterRecentSheets = ViewBindings.findChildViewById(rootView, id);
      if (filterRecentSheets == null) {
        break missingId;
      }

      id = R.id.filter_stamps;
      FilterItemRow filterStamps = ViewBindings.findChildViewById(rootView, id);
      if (filterStamps == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A root of another type fails with
      // ClassCastException rather than the missing-view error.
      return new MiscFilterHeaderBinding((LinearLayout) rootView, filterDocuments, filterFavorites,
          filterPersonalMarkups, filterPublishedMarkups, filterRecentSheets, filterStamps);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
