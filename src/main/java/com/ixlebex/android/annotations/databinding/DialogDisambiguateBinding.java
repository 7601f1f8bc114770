/*
 * Gives typed access to the views of the dialog_disambiguate layout, whose root is a
 * ConstraintLayout holding a RecyclerView and an AlloyTextView. Both inflate overloads inflate the
 * layout and hand its root to bind, which can also be called on a root inflated elsewhere. bind
 * looks up each child by ID and throws if one is absent, so a returned binding has every reference
 * set.
 */
package com.ixlebex.android.annotations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.annotations.R;

public final class DialogDisambiguateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView disambiguateRecyclerView;

  @NonNull
  public final AlloyTextView disambiguateTextView;

  private DialogDisambiguateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView disambiguateRecyclerView,
      @NonNull AlloyTextView disambiguateTextView) {
    this.rootView = rootView;
    this.disambiguateRecyclerView = disambiguateRecyclerView;
    this.disambiguateTextView = disambiguateTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisambiguateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisambiguateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params for the
    // root. It also keeps the returned view as the layout root, since attaching here would make
    // inflate return the parent instead.
    View root = inflater.inflate(R.layout.dialog_disambiguate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisambiguateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID of the first
      // view that was not found.
      id = R.id.disambiguateRecyclerView;
      RecyclerView disambiguateRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (disambiguateRecyclerView == null) {
        break missingId;
      }

      id = R.id.disambiguateTextView;
      AlloyTextView disambiguateTextView = ViewBindings.findChildViewById(rootView, id);
      if (disambiguateTextView == null) {
        break missingId;
      }

      return new DialogDisambiguateBinding((ConstraintLayout) rootView, disambiguateRecyclerView,
          disambiguateTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
