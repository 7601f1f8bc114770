/*
 * Wraps team_invite_fab, whose whole layout is one FloatingActionButton with no child views. bind
 * checks the view for null and casts it, and inflate creates the button detached, adds it to
 * parent if asked, then binds it.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixlebex.android.R;

public final class TeamInviteFabBinding implements ViewBinding {
  /**
   * The only field, so getRoot() is the only way to reach the button.
   */
  @NonNull
  private final FloatingActionButton rootView;

  private TeamInviteFabBinding(@NonNull FloatingActionButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FloatingActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamInviteFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamInviteFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the button is attached to parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.team_invite_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamInviteFabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root view of any other type throws ClassCastException.
    return new TeamInviteFabBinding((FloatingActionButton) rootView);
  }
}
