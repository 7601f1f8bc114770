/*
 * Inflates or binds the bulk_action_fragment layout and exposes its NestedScrollView root, a
 * recycler list and a reference picker as final typed fields. Both inflate overloads build the
 * view tree and then pass the root to bind, so inflating and binding an existing view go through
 * the same checks. bind looks up the two children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.ixlebex.assets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.components.references.ReferencePickerLayout;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;
import com.ixlebex.assets.R;

/**
 * A view binding class
 * which can inflate/bind {@code bulk_action_fragment.xml}
 * to a {@link androidx.core.widget.NestedScrollView} instance.
 */
public final class BulkActionFragmentBinding implements ViewBinding {
  /**
   * Typed to match the cast in bind; a root of any other type makes bind throw ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AcsEpoxyRecyclerView recyclerView;

  @NonNull
  public final ReferencePickerLayout referencesSections;

  private BulkActionFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull AcsEpoxyRecyclerView recyclerView,
      @NonNull ReferencePickerLayout referencesSections) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.referencesSections = referencesSections;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BulkActionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no container to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BulkActionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent while
    // leaving attachment to the step below.
    View root = inflater.inflate(R.layout.bulk_action_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BulkActionFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.recyclerView;
      AcsEpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.referencesSections;
      ReferencePickerLayout referencesSections = ViewBindings.findChildViewById(rootView, id);
      if (referencesSections == null) {
        break missingId;
      }

      return new BulkActionFragmentBinding((NestedScrollView) rootView, recyclerView,
          referencesSections);
    }
    // id still holds the lookup that failed, for example R.id.referencesSections when only the
    // picker is absent, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
