/*
 * Wraps the meeting detail layout: a ConstraintLayout root holding an AppBarWithToolbar, an
 * AcsEpoxyRecyclerView, a MeetingItemEditView and the CardView that contains it, each exposed as a
 * non-null field. inflate builds the view tree and hands its root to bind. bind resolves the four
 * children by id in a fixed order and either returns a binding or throws, naming the first id it
 * could not find.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;
import com.ixlebex.android.features.meetings.view.MeetingItemEditView;

public final class FragmentMeetingDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final AcsEpoxyRecyclerView recyclerView;

  @NonNull
  public final MeetingItemEditView richTextBar;

  @NonNull
  public final CardView richTextBarContainer;

  private FragmentMeetingDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull AcsEpoxyRecyclerView recyclerView,
      @NonNull MeetingItemEditView richTextBar, @NonNull CardView richTextBarContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.richTextBar = richTextBar;
    this.richTextBarContainer = richTextBarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeetingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeetingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_meeting_detail, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so a null parent is allowed only in the false
      // case. The view is inflated unattached so that bind receives the layout root rather than
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeetingDetailBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id for the error below.
    int id;
    // Lookup order decides the error: with richTextBar and richTextBarContainer both absent, the
    // message names richTextBar because its break comes first.
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = (AppBarWithToolbar) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      AcsEpoxyRecyclerView recyclerView = (AcsEpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.richTextBar;
      MeetingItemEditView richTextBar = (MeetingItemEditView) ViewBindings.findChildViewById(rootView, id);
      if (richTextBar == null) {
        break missingId;
      }

      id = R.id.richTextBarContainer;
      CardView richTextBarContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (richTextBarContainer == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout is the only check on the root's type; a root of
      // another type fails here with ClassCastException instead of the missing-view exception.
      return new FragmentMeetingDetailBinding((ConstraintLayout) rootView, appBarLayout,
          recyclerView, richTextBar, richTextBarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
