/*
 * Binds a layout whose only view is an AcsEpoxyRecyclerView root. bind casts the given view and
 * stores it twice, as the private rootView returned by getRoot and as the public recyclerView.
 * Both refer to one object, and no child lookup takes place.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;
import com.ixlebex.android.genericviews.R;

public final class LayoutRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final AcsEpoxyRecyclerView rootView;

  @NonNull
  public final AcsEpoxyRecyclerView recyclerView;

  private LayoutRecyclerviewBinding(@NonNull AcsEpoxyRecyclerView rootView,
      @NonNull AcsEpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public AcsEpoxyRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the recycler view itself. attachToParent
    // true adds it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.layout_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerviewBinding bind(@NonNull View rootView) {
    // An explicit check, because the parameter annotation does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AcsEpoxyRecyclerView recyclerView = (AcsEpoxyRecyclerView) rootView;

    return new LayoutRecyclerviewBinding(recyclerView, recyclerView);
  }
}
