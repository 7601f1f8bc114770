/*
 * Binds the fragment_dialog_bim_model_debug layout, rooted at a ConstraintLayout, to five text
 * views named aggregateStatus, nonZeroLength, nullData, resourceSize and zeroLength plus a
 * RecyclerView. Both inflate overloads end in bind, which resolves the children by ID in
 * declaration order and constructs the binding only when every one is present. The class only
 * holds the views and sets no content on them.
 */
package com.ixlebex.android.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.files.R;

public final class FragmentDialogBimModelDebugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aggregateStatus;

  @NonNull
  public final TextView nonZeroLength;

  @NonNull
  public final TextView nullData;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView resourceSize;

  @NonNull
  public final TextView zeroLength;

  private FragmentDialogBimModelDebugBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aggregateStatus, @NonNull TextView nonZeroLength,
      @NonNull TextView nullData, @NonNull RecyclerView recycler,
      @NonNull TextView resourceSize, @NonNull TextView zeroLength) {
    this.rootView = rootView;
    this.aggregateStatus = aggregateStatus;
    this.nonZeroLength = nonZeroLength;
    this.nullData = nullData;
    this.recycler = recycler;
    this.resourceSize = resourceSize;
    this.zeroLength = zeroLength;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBimModelDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBimModelDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_bim_model_debug, parent, false);
    // When attaching, the view is added with addView after inflation, so the inflater itself never
    // attaches it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBimModelDebugBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any failed lookup the break skips the constructor with id still set to the missing view's
    // ID; if recycler is absent, id is R.id.recycler and the two later lookups never run.
    missingId: {
      id = R.id.aggregateStatus;
      TextView aggregateStatus = ViewBindings.findChildViewById(rootView, id);
      if (aggregateStatus == null) {
        break missingId;
      }

      id = R.id.nonZeroLength;
      TextView nonZeroLength = ViewBindings.findChildViewById(rootView, id);
      if (nonZeroLength == null) {
        break missingId;
      }

      id = R.id.nullData;
      TextView nullData = ViewBindings.findChildViewById(rootView, id);
      if (nullData == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.resourceSize;
      TextView resourceSize = ViewBindings.findChildViewById(rootView, id);
      if (resourceSize == null) {
        break missingId;
      }

      id = R.id.zeroLength;
      TextView zeroLength = ViewBindings.findChildViewById(rootView, id);
      if (zeroLength == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with a different root type would throw
      // ClassCastException here.
      return new FragmentDialogBimModelDebugBinding((ConstraintLayout) rootView, aggregateStatus,
          nonZeroLength, nullData, recycler, resourceSize, zeroLength);
    }
    // The ID is mapped back to its resource name so the exception reports which required view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
