/*
 * Holds typed references to the views of the account-details layout, so callers read them as
 * fields instead of searching the view tree. Either inflate overload builds the hierarchy and
 * hands the root to bind. bind looks up every required child by id, wraps each included divider in
 * its own BlackDividerBinding, and passes everything to the private constructor. If a child is
 * missing, bind throws a NullPointerException that names its id. The root must be a ScrollView,
 * and every field is final, so a binding never changes once built.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.makeramen.RoundedImageView;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.genericviews.databinding.BlackDividerBinding;

/**
 * A view binding representing an inflated {@link R.layout.fragment_account_details} view.
 */
@SuppressWarnings("ALL")
public final class FragmentAccountDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is the same object as
   * userScrollContainer, because bind casts the root to ScrollView for both.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AlloyImageView buildLicenseChevron;

  @NonNull
  public final RelativeLayout buildLicenseContainer;

  /**
   * This and the other divider fields hold a nested binding for an included divider layout rather
   * than a plain View, so that layout's own children are reached through the nested object.
   */
  @NonNull
  public final BlackDividerBinding buildLicenseDivider;

  @NonNull
  public final LinearLayout companyRow;

  @NonNull
  public final BlackDividerBinding companyRowDivider;

  @NonNull
  public final LinearLayout deleteAccount;

  @NonNull
  public final BlackDividerBinding deleteAccountDivider;

  @NonNull
  public final AlloyTextView jobTitle;

  @NonNull
  public final LinearLayout jobTitleRow;

  @NonNull
  public final BlackDividerBinding jobTitleRowDivider;

  @NonNull
  public final AlloyTextView phone;

  @NonNull
  public final LinearLayout phoneRow;

  @NonNull
  public final BlackDividerBinding phoneRowDivider;

  @NonNull
  public final AlloyImageView ixleBexLicenseChevron;

  @NonNull
  public final RelativeLayout ixlebexLicenseContainer;

  @NonNull
  public final BlackDividerBinding ixlebexLicenseDivider;

  @NonNull
  public final ProgressBar userImagePlaceholder;

  @NonNull
  public final AlloyTextView userInfoBuildLicense;

  @NonNull
  public final MaterialCardView userInfoContainer;

  @NonNull
  public final RelativeLayout userInfoPhotoButton;

  @NonNull
  public final RoundedImageView userInfoPlanImage;

  @NonNull
  public final AlloyTextView userInfoPlanName;

  @NonNull
  public final AlloyTextView userInfoUserCompanyText;

  @NonNull
  public final AlloyTextView userInfoUserEmailText;

  @NonNull
  public final AlloyTextView userInfoUserNameText;

  /**
   * Not found by a child lookup: bind assigns the root view itself here, so this field and getRoot
   * return the same ScrollView.
   */
  @NonNull
  public final ScrollView userScrollContainer;

  @NonNull
  public final AlloyTextView versionText;

  /**
   * Private, so a binding only comes from bind, which first checks that every argument was found.
   * The constructor itself only stores the references.
   */
  private FragmentAccountDetailsBinding(@NonNull ScrollView rootView,
      @NonNull AlloyImageView buildLicenseChevron, @NonNull RelativeLayout buildLicenseContainer,
      @NonNull BlackDividerBinding buildLicenseDivider, @NonNull LinearLayout companyRow,
      @NonNull BlackDividerBinding companyRowDivider, @NonNull LinearLayout deleteAccount,
      @NonNull BlackDividerBinding deleteAccountDivider, @NonNull AlloyTextView jobTitle,
      @NonNull LinearLayout jobTitleRow, @NonNull BlackDividerBinding jobTitleRowDivider,
      @NonNull AlloyTextView phone, @NonNull LinearLayout phoneRow,
      @NonNull BlackDividerBinding phoneRowDivider, @NonNull AlloyImageView ixleBexLicenseChevron,
      @NonNull RelativeLayout ixlebexLicenseContainer,
      @NonNull BlackDividerBinding ixlebexLicenseDivider,
      @NonNull ProgressBar userImagePlaceholder, @NonNull AlloyTextView userInfoBuildLicense,
      @NonNull MaterialCardView userInfoContainer, @NonNull RelativeLayout userInfoPhotoButton,
      @NonNull RoundedImageView userInfoPlanImage, @NonNull AlloyTextView userInfoPlanName,
      @NonNull AlloyTextView userInfoUserCompanyText, @NonNull AlloyTextView userInfoUserEmailText,
      @NonNull AlloyTextView userInfoUserNameText, @NonNull ScrollView userScrollContainer,
      @NonNull AlloyTextView versionText) {
    this.rootView = rootView;
    this.buildLicenseChevron = buildLicenseChevron;
    this.buildLicenseContainer = buildLicenseContainer;
    this.buildLicenseDivider = buildLicenseDivider;
    this.companyRow = companyRow;
    this.companyRowDivider = companyRowDivider;
    this.deleteAccount = deleteAccount;
    this.deleteAccountDivider = deleteAccountDivider;
    this.jobTitle = jobTitle;
    this.jobTitleRow = jobTitleRow;
    this.jobTitleRowDivider = jobTitleRowDivider;
    this.phone = phone;
    this.phoneRow = phoneRow;
    this.phoneRowDivider = phoneRowDivider;
    this.ixleBexLicenseChevron = ixleBexLicenseChevron;
    this.ixlebexLicenseContainer = ixlebexLicenseContainer;
    this.ixlebexLicenseDivider = ixlebexLicenseDivider;
    this.userImagePlaceholder = userImagePlaceholder;
    this.userInfoBuildLicense = userInfoBuildLicense;
    this.userInfoContainer = userInfoContainer;
    this.userInfoPhotoButton = userInfoPhotoButton;
    this.userInfoPlanImage = userInfoPlanImage;
    this.userInfoPlanName = userInfoPlanName;
    this.userInfoUserCompanyText = userInfoUserCompanyText;
    this.userInfoUserEmailText = userInfoUserEmailText;
    this.userInfoUserNameText = userInfoUserNameText;
    this.userScrollContainer = userScrollContainer;
    this.versionText = versionText;
  }

  /**
   * Returns the view that was passed to bind, narrowed to ScrollView by the cast made there.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached. The caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on parent
   * otherwise.
   */
  @NonNull
  public static FragmentAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root rather than parent, and that root is what
    // bind needs. A non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_account_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a child is missing, the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be this layout's root and a ScrollView. The cast comes after most lookups, so a
   * wrong root that also lacks a child fails with the missing-view error rather than a
   * ClassCastException.
   */
  @NonNull
  public static FragmentAccountDetailsBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Labeled block: each break jumps past the return to the error path below, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.build_license_chevron;
      // findChildViewById returns null when it finds no view with this id under rootView, and that
      // null is what triggers the break.
      AlloyImageView buildLicenseChevron = ViewBindings.findChildViewById(rootView, id);
      if (buildLicenseChevron == null) {
        break missingId;
      }

      id = R.id.buildLicenseContainer;
      RelativeLayout buildLicenseContainer = ViewBindings.findChildViewById(rootView, id);
      if (buildLicenseContainer == null) {
        break missingId;
      }

      id = R.id.buildLicenseDivider;
      View buildLicenseDivider = ViewBindings.findChildViewById(rootView, id);
      if (buildLicenseDivider == null) {
        break missingId;
      }
      // Only reached once the divider view exists, so bind here is never given null. The same
      // pattern repeats for every divider.
      BlackDividerBinding binding_buildLicenseDivider = BlackDividerBinding.bind(buildLicenseDivider);

      id = R.id.company_row;
      LinearLayout companyRow = ViewBindings.findChildViewById(rootView, id);
      if (companyRow == null) {
        break missingId;
      }

      id = R.id.company_row_divider;
      View companyRowDivider = ViewBindings.findChildViewById(rootView, id);
      if (companyRowDivider == null) {
        break missingId;
      }
      BlackDividerBinding binding_companyRowDivider = BlackDividerBinding.bind(companyRowDivider);

      id = R.id.delete_account;
      LinearLayout deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.delete_account_divider;
      View deleteAccountDivider = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountDivider == null) {
        break missingId;
      }
      BlackDividerBinding binding_deleteAccountDivider = BlackDividerBinding.bind(deleteAccountDivider);

      id = R.id.job_title;
      AlloyTextView jobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitle == null) {
        break missingId;
      }

      id = R.id.job_title_row;
      LinearLayout jobTitleRow = ViewBindings.findChildViewById(rootView, id);
      if (jobTitleRow == null) {
        break missingId;
      }

      id = R.id.job_title_row_divider;
      View jobTitleRowDivider = ViewBindings.findChildViewById(rootView, id);
      if (jobTitleRowDivider == null) {
        break missingId;
      }
      BlackDividerBinding binding_jobTitleRowDivider = BlackDividerBinding.bind(jobTitleRowDivider);

      id = R.id.phone;
      AlloyTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_row;
      LinearLayout phoneRow = ViewBindings.findChildViewById(rootView, id);
      if (phoneRow == null) {
        break missingId;
      }

      id = R.id.phone_row_divider;
      View phoneRowDivider = ViewBindings.findChildViewById(rootView, id);
      if (phoneRowDivider == null) {
        break missingId;
      }
      BlackDividerBinding binding_phoneRowDivider = BlackDividerBinding.bind(phoneRowDivider);

      id = R.id.ixleBex_license_chevron;
      AlloyImageView ixleBexLicenseChevron = ViewBindings.findChildViewById(rootView, id);
      if (ixleBexLicenseChevron == null) {
        break missingId;
      }

      id = R.id.ixlebexLicenseContainer;
      RelativeLayout ixlebexLicenseContainer = ViewBindings.findChildViewById(rootView, id);
      if (ixlebexLicenseContainer == null) {
        break missingId;
      }

      id = R.id.ixlebexLicenseDivider;
      View ixlebexLicenseDivider = ViewBindings.findChildViewById(rootView, id);
      if (ixlebexLicenseDivider == null) {
        break missingId;
      }
      BlackDividerBinding binding_ixlebexLicenseDivider = BlackDividerBinding.bind(ixlebexLicenseDivider);

      id = R.id.user_image_placeholder;
      ProgressBar userImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (userImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.user_info_build_license;
      AlloyTextView userInfoBuildLicense = ViewBindings.findChildViewById(rootView, id);
      if (userInfoBuildLicense == null) {
        break missingId;
      }

      id = R.id.user_info_container;
      MaterialCardView userInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (userInfoContainer == null) {
        break missingId;
      }

      id = R.id.user_info_photo_button;
      RelativeLayout userInfoPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (userInfoPhotoButton == null) {
        break missingId;
      }

      id = R.id.user_info_plan_image;
      RoundedImageView userInfoPlanImage = ViewBindings.findChildViewById(rootView, id);
      if (userInfoPlanImage == null) {
        break missingId;
      }

      id = R.id.user_info_plan_name;
      AlloyTextView userInfoPlanName = ViewBindings.findChildViewById(rootView, id);
      if (userInfoPlanName == null) {
        break missingId;
      }

      id = R.id.user_info_user_company_text;
      AlloyTextView userInfoUserCompanyText = ViewBindings.findChildViewById(rootView, id);
      if (userInfoUserCompanyText == null) {
        break missingId;
      }

      id = R.id.user_info_user_email_text;
      AlloyTextView userInfoUserEmailText = ViewBindings.findChildViewById(rootView, id);
      if (userInfoUserEmailText == null) {
        break missingId;
      }

      id = R.id.user_info_user_name_text;
      AlloyTextView userInfoUserNameText = ViewBindings.findChildViewById(rootView, id);
      if (userInfoUserNameText == null) {
        break missingId;
      }

      // The scroll container is the root itself, so it needs no lookup and cannot be missing. The
      // cast throws ClassCastException if the root is some other type.
      ScrollView userScrollContainer = (ScrollView) rootView;

      id = R.id.version_text;
      AlloyTextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments must follow the constructor's
      // parameter order exactly: neighbours often share a type, such as the AlloyTextView and
      // LinearLayout pairs, so a swap would still compile and silently bind the wrong view.
      return new FragmentAccountDetailsBinding((ScrollView) rootView, buildLicenseChevron,
          buildLicenseContainer, binding_buildLicenseDivider, companyRow, binding_companyRowDivider,
          deleteAccount, binding_deleteAccountDivider, jobTitle, jobTitleRow,
          binding_jobTitleRowDivider, phone, phoneRow, binding_phoneRowDivider,
          ixleBexLicenseChevron, ixlebexLicenseContainer, binding_ixlebexLicenseDivider,
          userImagePlaceholder, userInfoBuildLicense, userInfoContainer, userInfoPhotoButton,
          userInfoPlanImage, userInfoPlanName, userInfoUserCompanyText, userInfoUserEmailText,
          userInfoUserNameText, userScrollContainer, versionText);
    }
    // Example: if build_license_chevron is found but buildLicenseContainer is not, id was last set
    // to R.id.buildLicenseContainer. getResourceName then turns it into the package:id/name form
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind and inflate never return a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
