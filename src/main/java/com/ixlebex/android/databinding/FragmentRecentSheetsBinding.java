/*
 * Inflates fragment_recent_sheets and binds its LinearLayout root and the sheet_list RecyclerView.
 * Both inflate overloads route through bind. bind builds the binding only if sheet_list is found
 * and otherwise throws NullPointerException naming that id.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;

public final class FragmentRecentSheetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child the binding keeps a reference to.
   */
  @NonNull
  public final RecyclerView sheetList;

  private FragmentRecentSheetsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView sheetList) {
    this.rootView = rootView;
    this.sheetList = sheetList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentSheetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentSheetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so only the conditional addView attaches the root, and a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recent_sheets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentSheetsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.sheet_list;
      RecyclerView sheetList = ViewBindings.findChildViewById(rootView, id);
      if (sheetList == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout; a different root type throws ClassCastException.
      return new FragmentRecentSheetsBinding((LinearLayout) rootView, sheetList);
    }
    // getResourceName turns the integer id into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
