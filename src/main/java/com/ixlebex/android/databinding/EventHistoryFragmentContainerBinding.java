/*
 * Binds a layout that is a single FrameLayout used as the container for a nested fragment. bind
 * needs no child lookup: after a null check it uses the root for both getRoot and the
 * nestedFragmentContainer field.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.R;

public final class EventHistoryFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Identical object to the root returned by getRoot.
   */
  @NonNull
  public final FrameLayout nestedFragmentContainer;

  private EventHistoryFragmentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout nestedFragmentContainer) {
    this.rootView = rootView;
    this.nestedFragmentContainer = nestedFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventHistoryFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventHistoryFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the return value the FrameLayout itself; the parent only provides
    // layout params unless attachToParent adds the view to it.
    View root = inflater.inflate(R.layout.event_history_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventHistoryFragmentContainerBinding bind(@NonNull View rootView) {
    // Stops a null root before the casts, which would otherwise let null through into both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the nested fragment container.
    FrameLayout nestedFragmentContainer = (FrameLayout) rootView;

    return new EventHistoryFragmentContainerBinding((FrameLayout) rootView,
        nestedFragmentContainer);
  }
}
