/*
 * Binds the fragment_annotation_toolbar_menu layout: a back button, title and description text,
 * and a RecyclerView under a ConstraintLayout root. Both inflate overloads funnel into bind. bind
 * resolves the four children in the order back_button, description, recycler_view, title and
 * builds the binding only when all of them exist. A missing child stops the lookups at that point
 * and produces a NullPointerException naming its resource.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FragmentAnnotationToolbarMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final AlloyTextView description;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AlloyTextView title;

  private FragmentAnnotationToolbarMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull AlloyTextView description,
      @NonNull RecyclerView recyclerView, @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.description = description;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnnotationToolbarMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root is not attached and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnnotationToolbarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_annotation_toolbar_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnnotationToolbarMenuBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return below and falls through to the error path, with
    // id holding the id whose lookup returned null.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.description;
      AlloyTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentAnnotationToolbarMenuBinding((ConstraintLayout) rootView, backButton,
          description, recyclerView, title);
    }
    // getResourceName maps the int id back to its package:type/name form so the message is
    // readable; the lookup works because every value of id here comes from R.id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
