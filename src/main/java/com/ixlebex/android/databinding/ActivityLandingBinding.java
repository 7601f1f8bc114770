/*
 * Gives typed access to the child views of the landing screen layout, so callers avoid repeated id
 * lookups. Either inflate overload builds the tree from R.layout.activity_landing and passes its
 * root to bind. bind looks up each child by id and returns a binding with every required field
 * set, or throws naming the first required id it could not find. The description, pagerIndicators
 * and viewPager fields may be null because bind accepts them when absent, so callers must
 * null-check those three.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.login.PagerIndicatorView;

public final class ActivityLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final MaterialButton createAccount;

  @NonNull
  public final LinearLayout dataCenterContainer;

  @NonNull
  public final AlloyTextView dataCenterTextView;

  /**
   * Nullable because bind stores whatever the lookup returns for this id without checking it.
   */
  @Nullable
  public final AlloyTextView description;

  @NonNull
  public final AlloyImageView logo;

  @Nullable
  public final PagerIndicatorView pagerIndicators;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton signIn;

  @NonNull
  public final AlloyTextView switchDataCenterTextView;

  @Nullable
  public final ViewPager2 viewPager;

  private ActivityLandingBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout buttons,
      @NonNull MaterialButton createAccount, @NonNull LinearLayout dataCenterContainer,
      @NonNull AlloyTextView dataCenterTextView, @Nullable AlloyTextView description,
      @NonNull AlloyImageView logo, @Nullable PagerIndicatorView pagerIndicators,
      @NonNull ConstraintLayout root, @NonNull MaterialButton signIn,
      @NonNull AlloyTextView switchDataCenterTextView, @Nullable ViewPager2 viewPager) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.createAccount = createAccount;
    this.dataCenterContainer = dataCenterContainer;
    this.dataCenterTextView = dataCenterTextView;
    this.description = description;
    this.logo = logo;
    this.pagerIndicators = pagerIndicators;
    this.root = root;
    this.signIn = signIn;
    this.switchDataCenterTextView = switchDataCenterTextView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree: with no parent, the inflater has no container from which to build
    // the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned View is the layout root itself rather than
    // the parent; attaching, when requested, happens separately below.
    View root = inflater.inflate(R.layout.activity_landing, parent, false);
    if (attachToParent) {
      // A caller passing attachToParent true must also pass a non-null parent, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLandingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Each required lookup assigns id before searching, so a break leaves id naming the view that
    // failed; for example, if logo is absent, id is R.id.logo and the exception names that entry.
    // The success path returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.createAccount;
      MaterialButton createAccount = ViewBindings.findChildViewById(rootView, id);
      if (createAccount == null) {
        break missingId;
      }

      id = R.id.dataCenterContainer;
      LinearLayout dataCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataCenterContainer == null) {
        break missingId;
      }

      id = R.id.dataCenterTextView;
      AlloyTextView dataCenterTextView = ViewBindings.findChildViewById(rootView, id);
      if (dataCenterTextView == null) {
        break missingId;
      }

      id = R.id.description;
      // There is no null check here, so a missing description is stored as null instead of failing
      // the bind.
      AlloyTextView description = ViewBindings.findChildViewById(rootView, id);

      id = R.id.logo;
      AlloyImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.pagerIndicators;
      PagerIndicatorView pagerIndicators = ViewBindings.findChildViewById(rootView, id);

      // The root field is rootView itself; a root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.signIn;
      MaterialButton signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.switchDataCenterTextView;
      AlloyTextView switchDataCenterTextView = ViewBindings.findChildViewById(rootView, id);
      if (switchDataCenterTextView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);

      return new ActivityLandingBinding((ConstraintLayout) rootView, buttons, createAccount,
          dataCenterContainer, dataCenterTextView, description, logo, pagerIndicators, root, signIn,
          switchDataCenterTextView, viewPager);
    }
    // Turns the numeric id into its full resource name for the message; getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
