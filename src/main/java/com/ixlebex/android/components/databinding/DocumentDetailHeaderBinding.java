/*
 * Binds a header layout made of a LinearLayout root, a title text view and a divider. The divider
 * is wrapped in its own BlackDividerBinding, built by passing the found divider view to that
 * class's bind, so this binding nests another one. inflate and bind follow the usual path: inflate
 * detached, optionally add to the parent, then resolve children by ID or throw naming the missing
 * one.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;
import com.ixlebex.android.genericviews.databinding.BlackDividerBinding;

public final class DocumentDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BlackDividerBinding divider;

  @NonNull
  public final AlloyTextView title;

  private DocumentDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull BlackDividerBinding divider, @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.document_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      // Looked up as a plain View, since typed access to the divider comes through the nested
      // binding built next.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Runs before the title lookup, so any exception thrown by the nested bind surfaces even
      // when title is also absent.
      BlackDividerBinding binding_divider = BlackDividerBinding.bind(divider);

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DocumentDetailHeaderBinding((LinearLayout) rootView, binding_divider, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
