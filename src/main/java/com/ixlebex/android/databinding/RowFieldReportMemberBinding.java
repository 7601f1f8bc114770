/*
 * Binds the row_field_report_member layout: a ConstraintLayout with name and company texts plus a
 * barrier and a filler view used for bottom layout. bind looks up all four children in the order
 * barrier, filler, company, name. It returns a binding only when every one is found, otherwise it
 * throws naming the first missing id.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class RowFieldReportMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is still a View, so it is found and checked like any other child
   * even though it draws nothing.
   */
  @NonNull
  public final Barrier bottomBarrier;

  /**
   * Typed as a plain View, so any View subclass in the layout satisfies this lookup.
   */
  @NonNull
  public final View bottomFiller;

  @NonNull
  public final AlloyTextView textCompany;

  @NonNull
  public final AlloyTextView textName;

  private RowFieldReportMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull View bottomFiller,
      @NonNull AlloyTextView textCompany, @NonNull AlloyTextView textName) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.bottomFiller = bottomFiller;
    this.textCompany = textCompany;
    this.textName = textName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFieldReportMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation, so attachToParent true with a null parent fails
   * there.
   */
  @NonNull
  public static RowFieldReportMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_field_report_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFieldReportMemberBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The barrier and filler are required as strictly as the texts. A layout without either makes
    // bind throw even if both text views are present.
    missingId: {
      id = R.id.bottom_barrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottom_filler;
      View bottomFiller = ViewBindings.findChildViewById(rootView, id);
      if (bottomFiller == null) {
        break missingId;
      }

      id = R.id.textCompany;
      AlloyTextView textCompany = ViewBindings.findChildViewById(rootView, id);
      if (textCompany == null) {
        break missingId;
      }

      id = R.id.textName;
      AlloyTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      return new RowFieldReportMemberBinding((ConstraintLayout) rootView, bottomBarrier,
          bottomFiller, textCompany, textName);
    }
    // For example, if the barrier and filler are found but textCompany is absent, id is
    // R.id.textCompany here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
