/*
 * Binds the submittals log filter layout to typed fields so callers can reach its thirteen
 * controls without doing their own view lookups. A caller either uses inflate, which inflates the
 * layout and passes the new root to bind, or calls bind on a view that already holds this layout.
 * bind finds each required child by id in a fixed order. It stops at the first one that is absent
 * and throws with that id's resource name. It calls the private constructor only when all thirteen
 * are found.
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

import com.ixlebex.alloy.widget.AlloyButtonRow;
import com.ixlebex.alloy.widget.AlloyToggleButton;
import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;
import com.ixlebex.android.genericviews.DropdownView;

public final class FragmentSubmittalsLogFilterBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot(); bind fills it by casting the passed root to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field here is final and set once by the constructor. Because bind checks
   * each lookup before it builds an instance, none of them is ever null on a constructed binding.
   */
  @NonNull
  public final DropdownView ballInCourtDropdownView;

  @NonNull
  public final AlloyButtonRow clearFiltersButton;

  @NonNull
  public final DropdownView dueDateDropdownView;

  @NonNull
  public final AlloyToggleButton expandCollapseFilterButton;

  @NonNull
  public final DropdownView managerDropdownView;

  @NonNull
  public final DropdownView reviewerDropdownView;

  /**
   * Both sort lists are held as AcsEpoxyRecyclerView; this binding only stores them and sets no
   * adapter or models on them.
   */
  @NonNull
  public final AcsEpoxyRecyclerView sortDirectionRecyclerView;

  @NonNull
  public final AcsEpoxyRecyclerView sortTypeRecyclerView;

  @NonNull
  public final DropdownView specSectionDropdownView;

  @NonNull
  public final DropdownView statusDropdownView;

  @NonNull
  public final DropdownView submitterDropdownView;

  @NonNull
  public final DropdownView voidedDropdownView;

  @NonNull
  public final DropdownView watcherDropdownView;

  /**
   * Private, so bind is the only way to get an instance. It stores its arguments as given and does
   * no checks of its own.
   */
  private FragmentSubmittalsLogFilterBinding(@NonNull LinearLayout rootView,
      @NonNull DropdownView ballInCourtDropdownView, @NonNull AlloyButtonRow clearFiltersButton,
      @NonNull DropdownView dueDateDropdownView,
      @NonNull AlloyToggleButton expandCollapseFilterButton,
      @NonNull DropdownView managerDropdownView, @NonNull DropdownView reviewerDropdownView,
      @NonNull AcsEpoxyRecyclerView sortDirectionRecyclerView,
      @NonNull AcsEpoxyRecyclerView sortTypeRecyclerView,
      @NonNull DropdownView specSectionDropdownView, @NonNull DropdownView statusDropdownView,
      @NonNull DropdownView submitterDropdownView, @NonNull DropdownView voidedDropdownView,
      @NonNull DropdownView watcherDropdownView) {
    this.rootView = rootView;
    this.ballInCourtDropdownView = ballInCourtDropdownView;
    this.clearFiltersButton = clearFiltersButton;
    this.dueDateDropdownView = dueDateDropdownView;
    this.expandCollapseFilterButton = expandCollapseFilterButton;
    this.managerDropdownView = managerDropdownView;
    this.reviewerDropdownView = reviewerDropdownView;
    this.sortDirectionRecyclerView = sortDirectionRecyclerView;
    this.sortTypeRecyclerView = sortTypeRecyclerView;
    this.specSectionDropdownView = specSectionDropdownView;
    this.statusDropdownView = statusDropdownView;
    this.submitterDropdownView = submitterDropdownView;
    this.voidedDropdownView = voidedDropdownView;
    this.watcherDropdownView = watcherDropdownView;
  }

  /**
   * Returns the LinearLayout type rather than View, so callers need no cast to use layout-specific
   * methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no container to turn the layout root's layout attributes
   * into LayoutParams, and nothing is attached.
   */
  @NonNull
  public static FragmentSubmittalsLogFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater so it can build the root's LayoutParams, but attach is
   * always false there. The root is then added by hand only when attachToParent is true, which
   * needs a non-null parent.
   */
  @NonNull
  public static FragmentSubmittalsLogFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_submittals_log_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSubmittalsLogFilterBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id kept for the error below.
    int id;
    // Reaching the return inside this block means all thirteen lookups succeeded. Falling out of
    // the block always leads to the throw.
    missingId: {
      // Lookups follow the order of the constructor's parameters. When several children are
      // absent, the error names whichever comes first in this sequence.
      id = R.id.ballInCourtDropdownView;
      DropdownView ballInCourtDropdownView = ViewBindings.findChildViewById(rootView, id);
      if (ballInCourtDropdownView == null) {
        break missingId;
      }

      id = R.id.clearFiltersButton;
      AlloyButtonRow clearFiltersButton = ViewBindings.findChildViewById(rootView, id);
      if (clearFiltersButton == null) {
        break missingId;
      }

      id = R.id.dueDateDropdownView;
      DropdownView dueDateDropdownView = ViewBindings.findChildViewById(rootView, id);
      if (dueDateDropdownView == null) {
        break missingId;
      }

      id = R.id.expandCollapseFilterButton;
      AlloyToggleButton expandCollapseFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseFilterButton == null) {
        break missingId;
      }

      id = R.id.managerDropdownView;
      DropdownView managerDropdownView = ViewBindings.findChildViewById(rootView, id);
      if (managerDropdownView == null) {
        break missingId;
      }

      id = R.id.reviewerDropdownView;
      DropdownView reviewerDropdownView = ViewBindings.findChildViewById(rootView, id);
      if (reviewerDropdownView == null) {
        break missingId;
      }

      id = R.id.sortDirectionRecyclerView;
      AcsEpoxyRecyclerView sortDirectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sortDirectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.sortTypeRecyclerView;
      AcsEpoxyRecyclerView sortTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sortTypeRecyclerView == null) {
        break missingId;
      }

      id = R.id.specSectionDropdownView;
      DropdownView specSectionDropdownView = ViewBindings.findChildViewById(rootView, id);
      if (specSectionDropdownView == null) {
        break missingId;
      }

      id = R.id.statusDropdownView;
      DropdownView statusDropdownView = ViewBindings.findChildViewById(rootView, id);
      if (statusDropdownView == null) {
        break missingId;
      }

      id = R.id.submitterDropdownView;
      DropdownView submitterDropdownView = ViewBindings.findChildViewById(rootView, id);
      if (submitterDropdownView == null) {
        break missingId;
      }

      id = R.id.voidedDropdownView;
      DropdownView voidedDropdownView = ViewBindings.findChildViewById(rootView, id);
      if (voidedDropdownView == null) {
        break missingId;
      }

      // Example: if only watcherDropdownView is absent, the twelve earlier lookups succeed, id
      // ends as R.id.watcherDropdownView, and the message names that id.
      id = R.id.watcherDropdownView;
      DropdownView watcherDropdownView = ViewBindings.findChildViewById(rootView, id);
      if (watcherDropdownView == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every child is found, so a root of another
      // type fails here with a ClassCastException rather than the missing-view error.
      return new FragmentSubmittalsLogFilterBinding((LinearLayout) rootView, ballInCourtDropdownView,
          clearFiltersButton, dueDateDropdownView, expandCollapseFilterButton,
          managerDropdownView, reviewerDropdownView, sortDirectionRecyclerView,
          sortTypeRecyclerView, specSectionDropdownView, statusDropdownView,
          submitterDropdownView, voidedDropdownView, watcherDropdownView);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // a readable view name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException whichever child is missing; only the message
    // tells which id it was.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
