/*
 * Wraps the fragment_dialog_text_list layout, whose root is itself the AcsEpoxyRecyclerView.
 * inflate builds the view tree and bind turns it into a binding in which the root and
 * textListRecyclerView are the same object.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class FragmentDialogTextListBinding implements ViewBinding {
  @NonNull
  private final AcsEpoxyRecyclerView rootView;

  @NonNull
  public final AcsEpoxyRecyclerView textListRecyclerView;

  /**
   * bind passes the same view as both arguments. Two fields let callers use either the ViewBinding
   * root or the named list.
   */
  private FragmentDialogTextListBinding(@NonNull AcsEpoxyRecyclerView rootView,
      @NonNull AcsEpoxyRecyclerView textListRecyclerView) {
    this.rootView = rootView;
    this.textListRecyclerView = textListRecyclerView;
  }

  @NonNull
  @Override
  public AcsEpoxyRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogTextListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for the root. Attaching is done
    // separately so bind always gets the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_dialog_text_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogTextListBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with a message naming the parameter, instead of
    // failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the list. The cast throws ClassCastException
    // if the layout root is another type.
    AcsEpoxyRecyclerView textListRecyclerView = (AcsEpoxyRecyclerView) rootView;

    return new FragmentDialogTextListBinding((AcsEpoxyRecyclerView) rootView, textListRecyclerView);
  }
}
