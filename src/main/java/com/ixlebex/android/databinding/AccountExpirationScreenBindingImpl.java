/*
 * Concrete binding for the account expiration screen, built from a sixteen-slot array that
 * mapBindings fills. Slot 0 is the root LinearLayout, slot 1 is the container holding five
 * includes in slots 2 to 6, and slots 7 to 15 are the views listed in sViewsWithIds. The
 * constructor casts those slots into the inherited fields, links each nested binding to this one
 * and schedules a first pass. invalidateAll and change reports from the five nested bindings set
 * dirty bits. executeBindings clears them, then runs each child binding and, once inflated, the
 * stub's binding.
 */
package com.ixlebex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public class AccountExpirationScreenBindingImpl extends AccountExpirationScreenBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    // Includes sit inside slot 1, and the arrays pair up by position: the three feature items go
    // to slots 2, 3 and 4, and the two support items to 5 and 6.
    sIncludes.setIncludes(1, 
        new String[] {"account_expiration_feature_item", "account_expiration_feature_item", "account_expiration_feature_item", "support_action_item", "support_action_item"},
        new int[] {2, 3, 4, 5, 6},
        new int[] {R.layout.account_expiration_feature_item,
            R.layout.account_expiration_feature_item,
            R.layout.account_expiration_feature_item,
            R.layout.support_action_item,
            R.layout.support_action_item});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scrollView, 7);
    sViewsWithIds.put(R.id.accountExpirationHeaderView, 8);
    sViewsWithIds.put(R.id.restore_purchase, 9);
    sViewsWithIds.put(R.id.closeIcon, 10);
    sViewsWithIds.put(R.id.accountExpirationHeaderTitle, 11);
    sViewsWithIds.put(R.id.accountExpirationHeaderSubtitle, 12);
    sViewsWithIds.put(R.id.features_title, 13);
    sViewsWithIds.put(R.id.epoxy_purchase, 14);
    sViewsWithIds.put(R.id.content_view_stub, 15);
  }
  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public AccountExpirationScreenBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private AccountExpirationScreenBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Five observed local fields, the nested bindings, numbered 0 to 4 in onFieldChange. Slot
    // order differs from parameter order: featureSupport takes slot 4 and featureSync slot 3.
    super(bindingComponent, root, 5
        , (AlloyTextView) bindings[12]
        , (AlloyTextView) bindings[11]
        , (ConstraintLayout) bindings[8]
        , (LinearLayout) bindings[1]
        , (AlloyImageView) bindings[10]
        , new ViewStubProxy((ViewStub) bindings[15])
        , (AcsEpoxyRecyclerView) bindings[14]
        , (AccountExpirationFeatureItemBinding) bindings[2]
        , (AccountExpirationFeatureItemBinding) bindings[4]
        , (AccountExpirationFeatureItemBinding) bindings[3]
        , (AlloyTextView) bindings[13]
        , (AlloyTextView) bindings[9]
        , (ScrollView) bindings[7]
        , (SupportActionItemBinding) bindings[5]
        , (SupportActionItemBinding) bindings[6]
        );
    this.benefitsAndSupportView.setTag(null);
    // Links the stub so that a binding inflated from it later is attached to this one.
    this.contentViewStub.setContainingBinding(this);
    // Each setContainedBinding makes that child route its rebind requests through this binding, so
    // children are refreshed within this binding's pass.
    setContainedBinding(this.featureCore);
    setContainedBinding(this.featureSupport);
    setContainedBinding(this.featureSync);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.supportCall);
    setContainedBinding(this.supportEmail);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the invalidate-all bit is set here, while each child is invalidated separately so
        // that its own flags are reset too.
        mDirtyFlags = 0x20L;
    }
    featureCore.invalidateAll();
    featureSync.invalidateAll();
    featureSupport.invalidateAll();
    supportCall.invalidateAll();
    supportEmail.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Pending work in any nested binding counts as pending here, checked in field order until
        // one is found.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (featureCore.hasPendingBindings()) {
        return true;
    }
    if (featureSync.hasPendingBindings()) {
        return true;
    }
    if (featureSupport.hasPendingBindings()) {
        return true;
    }
    if (supportCall.hasPendingBindings()) {
        return true;
    }
    if (supportEmail.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    featureCore.setLifecycleOwner(lifecycleOwner);
    featureSync.setLifecycleOwner(lifecycleOwner);
    featureSupport.setLifecycleOwner(lifecycleOwner);
    supportCall.setLifecycleOwner(lifecycleOwner);
    supportEmail.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId selects which nested binding reported, and ids outside 0 to 4 are ignored. For
    // example, a change from featureSync arrives as 4 and ORs 0x10 into the flags. With clean
    // flags they become 0x10, and hasPendingBindings turns true.
    switch (localFieldId) {
      case 0 :
          return onChangeFeatureCore((AccountExpirationFeatureItemBinding) object, fieldId);
      case 1 :
          return onChangeSupportCall((SupportActionItemBinding) object, fieldId);
      case 2 :
          return onChangeSupportEmail((SupportActionItemBinding) object, fieldId);
      case 3 :
          return onChangeFeatureSupport((AccountExpirationFeatureItemBinding) object, fieldId);
      case 4 :
          return onChangeFeatureSync((AccountExpirationFeatureItemBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFeatureCore(AccountExpirationFeatureItemBinding object, int fieldId) {
    // Only field id 0 marks the binding dirty and returns true; other ids leave the flags
    // unchanged and return false.
    switch (fieldId) {
      case 0:
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeSupportCall(SupportActionItemBinding object, int fieldId) {
    switch (fieldId) {
      case 0:
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeSupportEmail(SupportActionItemBinding object, int fieldId) {
    switch (fieldId) {
      case 0:
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeFeatureSupport(AccountExpirationFeatureItemBinding object, int fieldId) {
    switch (fieldId) {
      case 0:
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeFeatureSync(AccountExpirationFeatureItemBinding object, int fieldId) {
    switch (fieldId) {
      case 0:
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Flags are cleared before the children run, so a change reported while they execute sets
        // a bit again instead of being wiped.
        mDirtyFlags = 0;
    }
    executeBindingsOn(featureCore);
    executeBindingsOn(featureSync);
    executeBindingsOn(featureSupport);
    executeBindingsOn(supportCall);
    executeBindingsOn(supportEmail);
    // The stub's binding is null until the stub has been inflated, so it is skipped before then.
    if (contentViewStub.getBinding() != null) {
        executeBindingsOn(contentViewStub.getBinding());
    }
  }
  /* flag mapping
      flag 0 (0x1L): featureCore
      flag 1 (0x2L): supportCall
      flag 2 (0x4L): supportEmail
      flag 3 (0x8L): featureSupport
      flag 4 (0x10L): featureSync
      flag 5 (0x20L): invalidate all
  flag mapping end*/
}
