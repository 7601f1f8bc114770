/*
 * Binds the three buttons of the not-current sheet dialog layout to typed fields. inflate builds
 * the layout and hands the root to bind. bind looks up each button by id in order, then either
 * returns a binding that holds all three or throws naming the first one missing, so a binding it
 * returns never has a null button.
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

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.android.R;

public final class FragmentDialogSheetNotCurrentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyButtonFlat compareWithNewestVersion;

  @NonNull
  public final AlloyButtonFlat continueToSheet;

  @NonNull
  public final AlloyButtonFlat viewNewestVersion;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked each
   * view.
   */
  private FragmentDialogSheetNotCurrentBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyButtonFlat compareWithNewestVersion,
      @NonNull AlloyButtonFlat continueToSheet, @NonNull AlloyButtonFlat viewNewestVersion) {
    this.rootView = rootView;
    this.compareWithNewestVersion = compareWithNewestVersion;
    this.continueToSheet = continueToSheet;
    this.viewNewestVersion = viewNewestVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSheetNotCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSheetNotCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout params while the returned
    // view stays the layout root. Attaching is then done by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_sheet_not_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSheetNotCurrentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Example: if continue_to_sheet is missing, the first lookup succeeds and the second breaks
    // out with id still R.id.continue_to_sheet. view_newest_version is never searched for.
    missingId: {
      id = R.id.compare_with_newest_version;
      AlloyButtonFlat compareWithNewestVersion = ViewBindings.findChildViewById(rootView, id);
      if (compareWithNewestVersion == null) {
        break missingId;
      }

      id = R.id.continue_to_sheet;
      AlloyButtonFlat continueToSheet = ViewBindings.findChildViewById(rootView, id);
      if (continueToSheet == null) {
        break missingId;
      }

      id = R.id.view_newest_version;
      AlloyButtonFlat viewNewestVersion = ViewBindings.findChildViewById(rootView, id);
      if (viewNewestVersion == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all three lookups pass, so a root of another
      // type fails here with ClassCastException.
      return new FragmentDialogSheetNotCurrentBinding((LinearLayout) rootView,
          compareWithNewestVersion, continueToSheet, viewNewestVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
