/*
 * Declares the typed fields of the account expiration screen layout and the static factories that
 * produce a binding for it. Besides plain views, it exposes nested bindings for three feature item
 * includes and two support action includes. It also exposes a ViewStubProxy whose content exists
 * only after the stub is inflated. Every inflate overload reaches ViewDataBinding.inflateInternal
 * with R.layout.account_expiration_screen, and every bind reaches the base bind. Construction is
 * thus left to the data binding runtime and to the subclass that wires these fields.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public abstract class AccountExpirationScreenBinding extends ViewDataBinding {
  @NonNull
  public final AlloyTextView accountExpirationHeaderSubtitle;

  @NonNull
  public final AlloyTextView accountExpirationHeaderTitle;

  @NonNull
  public final ConstraintLayout accountExpirationHeaderView;

  @NonNull
  public final LinearLayout benefitsAndSupportView;

  @NonNull
  public final AlloyImageView closeIcon;

  /**
   * Wraps a ViewStub; the binding it hands out stays null until the stub is inflated, so it is
   * checked before use, as executeBindings in the subclass does.
   */
  @NonNull
  public final ViewStubProxy contentViewStub;

  @NonNull
  public final AcsEpoxyRecyclerView epoxyPurchase;

  /**
   * The three feature fields are separate bindings of the same item layout, each filled from its
   * own include, so their title, icon and description are set independently.
   */
  @NonNull
  public final AccountExpirationFeatureItemBinding featureCore;

  @NonNull
  public final AccountExpirationFeatureItemBinding featureSupport;

  @NonNull
  public final AccountExpirationFeatureItemBinding featureSync;

  @NonNull
  public final AlloyTextView featuresTitle;

  @NonNull
  public final AlloyTextView restorePurchase;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Both support fields are nested bindings of one shared layout, one per include.
   */
  @NonNull
  public final SupportActionItemBinding supportCall;

  @NonNull
  public final SupportActionItemBinding supportEmail;

  /**
   * Assigns each final field once; a subclass supplies the views it pulled from the inflated tree
   * in this parameter order.
   */
  protected AccountExpirationScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AlloyTextView accountExpirationHeaderSubtitle,
      AlloyTextView accountExpirationHeaderTitle, ConstraintLayout accountExpirationHeaderView,
      LinearLayout benefitsAndSupportView, AlloyImageView closeIcon,
      ViewStubProxy contentViewStub, AcsEpoxyRecyclerView epoxyPurchase,
      AccountExpirationFeatureItemBinding featureCore, AccountExpirationFeatureItemBinding featureSupport,
      AccountExpirationFeatureItemBinding featureSync, AlloyTextView featuresTitle,
      AlloyTextView restorePurchase, ScrollView scrollView, SupportActionItemBinding supportCall,
      SupportActionItemBinding supportEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountExpirationHeaderSubtitle = accountExpirationHeaderSubtitle;
    this.accountExpirationHeaderTitle = accountExpirationHeaderTitle;
    this.accountExpirationHeaderView = accountExpirationHeaderView;
    this.benefitsAndSupportView = benefitsAndSupportView;
    this.closeIcon = closeIcon;
    this.contentViewStub = contentViewStub;
    this.epoxyPurchase = epoxyPurchase;
    this.featureCore = featureCore;
    this.featureSupport = featureSupport;
    this.featureSync = featureSync;
    this.featuresTitle = featuresTitle;
    this.restorePurchase = restorePurchase;
    this.scrollView = scrollView;
    this.supportCall = supportCall;
    this.supportEmail = supportEmail;
  }

  @NonNull
  public static AccountExpirationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static AccountExpirationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflate paths end here or in the root-less variant below.
    return ViewDataBinding.<AccountExpirationScreenBinding>inflateInternal(inflater, R.layout.account_expiration_screen, root, attachToRoot, component);
  }

  @NonNull
  public static AccountExpirationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static AccountExpirationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the screen is inflated detached, and its root layout parameters are not applied
    // to any container.
    return ViewDataBinding.<AccountExpirationScreenBinding>inflateInternal(inflater, R.layout.account_expiration_screen, null, false, component);
  }

  public static AccountExpirationScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static AccountExpirationScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated account_expiration_screen layout.
    return (AccountExpirationScreenBinding)bind(component, view, R.layout.account_expiration_screen);
  }
}
