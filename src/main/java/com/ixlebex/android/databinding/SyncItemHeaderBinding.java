/*
 * Binds sync_item_header, whose whole layout is a single AlloySectionHeaderLarge. That view serves
 * as both root and sectionText, so bind does no child lookups and fails only on a null or wrongly
 * typed view. inflate builds the header detached, adds it to parent when asked, then wraps it
 * through bind.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloySectionHeaderLarge;
import com.ixlebex.android.R;

public final class SyncItemHeaderBinding implements ViewBinding {
  @NonNull
  private final AlloySectionHeaderLarge rootView;

  @NonNull
  public final AlloySectionHeaderLarge sectionText;

  private SyncItemHeaderBinding(@NonNull AlloySectionHeaderLarge rootView,
      @NonNull AlloySectionHeaderLarge sectionText) {
    this.rootView = rootView;
    this.sectionText = sectionText;
  }

  @Override
  @NonNull
  public AlloySectionHeaderLarge getRoot() {
    return rootView;
  }

  @NonNull
  public static SyncItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the optional addView below attaches the header at most once.
    View root = inflater.inflate(R.layout.sync_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncItemHeaderBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check fails with a named NullPointerException
    // before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // sectionText and rootView refer to the same object.
    AlloySectionHeaderLarge sectionText = (AlloySectionHeaderLarge) rootView;

    return new SyncItemHeaderBinding((AlloySectionHeaderLarge) rootView, sectionText);
  }
}
