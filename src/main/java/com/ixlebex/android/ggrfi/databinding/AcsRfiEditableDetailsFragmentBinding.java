/*
 * Wraps the view tree of the acs_rfi_editable_details_fragment layout in one object whose 37
 * public final fields point at named descendant views, so callers can reach them without their own
 * lookups. Both inflate overloads build the tree from the layout resource and pass its root to
 * bind. bind can also be called on a tree that already exists, such as a fragment's view. bind
 * resolves every required id in a fixed order and either builds the binding or throws, naming the
 * first id it could not find. Because the fields are final, a binding keeps pointing at the same
 * views for its whole life.
 */
package com.ixlebex.android.ggrfi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBannerBody;
import com.ixlebex.alloy.widget.AlloyBannerSingleLineWithIcon;
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText;
import com.ixlebex.alloy.widget.AlloySectionHeaderLarge;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.AlloyBadgeWithOutLineAndLabelView;
import com.ixlebex.android.ggrfi.R;
import com.ixlebex.android.ggrfi.views.AcsRfiStatusCard;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * So every field of a returned binding has passed bind's null checks, and callers can use any
 * field without checking it for null.
 */
public final class AcsRfiEditableDetailsFragmentBinding implements ViewBinding {
    /**
     * The inflated layout's top view, which getRoot returns. bind casts the view it is given to
     * LinearLayout before storing it here, so the layout's root element must be a LinearLayout or
     * a subclass of it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AlloySectionHeaderLarge additionalInformation;

    @NonNull
    public final AlloySectionHeaderLarge alloySectionHeaderLarge10;

    @NonNull
    public final AppBarWithToolbar appBarLayout;

    @NonNull
    public final AlloyInputLayoutOutlineWithEditText ballInCourtSubsection;

    @NonNull
    public final LinearLayout cardLayout;

    @NonNull
    public final AlloyInputLayoutOutlineWithEditText categorySubsection;

    @NonNull
    public final AlloyInputLayoutOutlineWithEditText coReviewerSubsection;

    @NonNull
    public final AlloyInputLayoutOutlineWithEditText costImpactSubsection;

    @NonNull
    public final AlloyTextView createdBy;

    @NonNull
    public final AlloyTextView createdByLabel;

    /**
     * Holds a reference only; nothing in this class adds children to this container or reads any
     * it already has.
     */
    @NonNull
    public final LinearLayout customAttributesContainer;

    @NonNull
    public final NestedScrollView detailsContainer;

    @NonNull
    public final AlloyInputLayoutOutlineWithEditText disciplineSubsection;

    @NonNull
    public final AlloyInputLayoutOutlineWithEditText distributionListSubsection;

    @NonNull
    public final AlloyTextView dueDatePtzTooltip;

    @NonNull
    public final AlloyInputLayoutOutlineWithEditText dueDateSubsection;

    @NonNull
    public final AlloyInputLayoutOutlineWithEditText externalIdSubsection;

    /**
     * A ComposeView shows nothing until content is set on it, and this class never sets any, so
     * what appears here depends on the code that uses the binding. The same holds for
     * mrOfficialResponseSection and reviewersResponseSection.
     */
    @NonNull
    public final ComposeView lbsSubsection;

    @NonNull
    public final ConstraintLayout linearLayout2;

    @NonNull
    public final AlloyInputLayoutOutlineWithEditText locationDetailsSubsection;

    @NonNull
    public final AlloyBannerSingleLineWithIcon maintenanceBanner;

    @NonNull
    public final ComposeView mrOfficialResponseSection;

    @NonNull
    public final AlloyInputLayoutOutlineWithEditText numberSubsection;

    @NonNull
    public final AlloyInputLayoutOutlineWithEditText prioritySubsection;

    @NonNull
    public final AlloySectionHeaderLarge questionHeader;

    @NonNull
    public final AlloyInputLayoutOutlineWithEditText questionSubsection;

    /**
     * A container view for a fragment. The binding only locates it, and which fragment it holds,
     * if any, is decided outside this class.
     */
    @NonNull
    public final FragmentContainerView referencesFragment;

    @NonNull
    public final AlloySectionHeaderLarge referencesHeader;

    @NonNull
    public final ComposeView reviewersResponseSection;

    @NonNull
    public final AlloyInputLayoutOutlineWithEditText scheduleSubsection;

    @NonNull
    public final AcsRfiStatusCard statusCard;

    @NonNull
    public final AlloyBannerBody statusChangeBanner;

    @NonNull
    public final AlloyBadgeWithOutLineAndLabelView statusSubsection;

    @NonNull
    public final AlloyInputLayoutOutlineWithEditText suggestedAnswerSubsection;

    @NonNull
    public final AlloyInputLayoutOutlineWithEditText titleSubsection;

    @NonNull
    public final AlloyInputLayoutOutlineWithEditText typeSubsection;

    @NonNull
    public final AlloyTextView workflowType;

    /**
     * Takes one argument per field, in the same order as the fields and as bind's lookups. bind is
     * the only caller, and it passes values it has already checked for null.
     */
    private AcsRfiEditableDetailsFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull AlloySectionHeaderLarge additionalInformation,
            @NonNull AlloySectionHeaderLarge alloySectionHeaderLarge10,
            @NonNull AppBarWithToolbar appBarLayout,
            @NonNull AlloyInputLayoutOutlineWithEditText ballInCourtSubsection,
            @NonNull LinearLayout cardLayout,
            @NonNull AlloyInputLayoutOutlineWithEditText categorySubsection,
            @NonNull AlloyInputLayoutOutlineWithEditText coReviewerSubsection,
            @NonNull AlloyInputLayoutOutlineWithEditText costImpactSubsection,
            @NonNull AlloyTextView createdBy, @NonNull AlloyTextView createdByLabel,
            @NonNull LinearLayout customAttributesContainer,
            @NonNull NestedScrollView detailsContainer,
            @NonNull AlloyInputLayoutOutlineWithEditText disciplineSubsection,
            @NonNull AlloyInputLayoutOutlineWithEditText distributionListSubsection,
            @NonNull AlloyTextView dueDatePtzTooltip,
            @NonNull AlloyInputLayoutOutlineWithEditText dueDateSubsection,
            @NonNull AlloyInputLayoutOutlineWithEditText externalIdSubsection,
            @NonNull ComposeView lbsSubsection, @NonNull ConstraintLayout linearLayout2,
            @NonNull AlloyInputLayoutOutlineWithEditText locationDetailsSubsection,
            @NonNull AlloyBannerSingleLineWithIcon maintenanceBanner,
            @NonNull ComposeView mrOfficialResponseSection,
            @NonNull AlloyInputLayoutOutlineWithEditText numberSubsection,
            @NonNull AlloyInputLayoutOutlineWithEditText prioritySubsection,
            @NonNull AlloySectionHeaderLarge questionHeader,
            @NonNull AlloyInputLayoutOutlineWithEditText questionSubsection,
            @NonNull FragmentContainerView referencesFragment,
            @NonNull AlloySectionHeaderLarge referencesHeader,
            @NonNull ComposeView reviewersResponseSection,
            @NonNull AlloyInputLayoutOutlineWithEditText scheduleSubsection,
            @NonNull AcsRfiStatusCard statusCard, @NonNull AlloyBannerBody statusChangeBanner,
            @NonNull AlloyBadgeWithOutLineAndLabelView statusSubsection,
            @NonNull AlloyInputLayoutOutlineWithEditText suggestedAnswerSubsection,
            @NonNull AlloyInputLayoutOutlineWithEditText titleSubsection,
            @NonNull AlloyInputLayoutOutlineWithEditText typeSubsection,
            @NonNull AlloyTextView workflowType) {
        // Plain assignments with no checks. The non-null guarantee comes from bind, so any other
        // way of creating an instance would need checks of its own.
        this.rootView = rootView;
        this.additionalInformation = additionalInformation;
        this.alloySectionHeaderLarge10 = alloySectionHeaderLarge10;
        this.appBarLayout = appBarLayout;
        this.ballInCourtSubsection = ballInCourtSubsection;
        this.cardLayout = cardLayout;
        this.categorySubsection = categorySubsection;
        this.coReviewerSubsection = coReviewerSubsection;
        this.costImpactSubsection = costImpactSubsection;
        this.createdBy = createdBy;
        this.createdByLabel = createdByLabel;
        this.customAttributesContainer = customAttributesContainer;
        this.detailsContainer = detailsContainer;
        this.disciplineSubsection = disciplineSubsection;
        this.distributionListSubsection = distributionListSubsection;
        this.dueDatePtzTooltip = dueDatePtzTooltip;
        this.dueDateSubsection = dueDateSubsection;
        this.externalIdSubsection = externalIdSubsection;
        this.lbsSubsection = lbsSubsection;
        this.linearLayout2 = linearLayout2;
        this.locationDetailsSubsection = locationDetailsSubsection;
        this.maintenanceBanner = maintenanceBanner;
        this.mrOfficialResponseSection = mrOfficialResponseSection;
        this.numberSubsection = numberSubsection;
        this.prioritySubsection = prioritySubsection;
        this.questionHeader = questionHeader;
        this.questionSubsection = questionSubsection;
        this.referencesFragment = referencesFragment;
        this.referencesHeader = referencesHeader;
        this.reviewersResponseSection = reviewersResponseSection;
        this.scheduleSubsection = scheduleSubsection;
        this.statusCard = statusCard;
        this.statusChangeBanner = statusChangeBanner;
        this.statusSubsection = statusSubsection;
        this.suggestedAnswerSubsection = suggestedAnswerSubsection;
        this.titleSubsection = titleSubsection;
        this.typeSubsection = typeSubsection;
        this.workflowType = workflowType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcsRfiEditableDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcsRfiEditableDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false rather than attachToParent. With true, LayoutInflater returns the parent
        // instead of the inflated root, and bind would then receive the parent and fail its cast
        // or its lookups.
        View root = inflater.inflate(R.layout.acs_rfi_editable_details_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing id still throws even though the root
        // may already sit in the parent.
        return bind(root);
    }

    @NonNull
    public static AcsRfiEditableDetailsFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be named in the error.
        int id;
        // The labeled block works as a single exit for failure. Every failed lookup breaks out of
        // it to the code that throws, and only a run in which all 37 lookups succeed reaches the
        // return inside the block.
        missingId: {
            id = R.id.additionalInformation;
            // findChildViewById searches the descendants of rootView, never rootView itself. A
            // matching id on the root would therefore not count, and null is returned when no
            // descendant has the id.
            AlloySectionHeaderLarge additionalInformation = ViewBindings.findChildViewById(rootView, id);
            if (additionalInformation == null) {
                break missingId;
            }

            id = R.id.alloySectionHeaderLarge10;
            AlloySectionHeaderLarge alloySectionHeaderLarge10 = ViewBindings.findChildViewById(rootView, id);
            if (alloySectionHeaderLarge10 == null) {
                break missingId;
            }

            id = R.id.appBarLayout;
            AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.ballInCourtSubsection;
            AlloyInputLayoutOutlineWithEditText ballInCourtSubsection = ViewBindings.findChildViewById(rootView, id);
            if (ballInCourtSubsection == null) {
                break missingId;
            }

            // The field name and the resource id differ in form here (card_layout is bound to
            // cardLayout). The same applies to due_date_ptz_tooltip, maintenance_banner,
            // status_card and status_change_banner, so renaming an id in the layout means changing
            // the matching R.id reference here.
            id = R.id.card_layout;
            LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }

            id = R.id.categorySubsection;
            AlloyInputLayoutOutlineWithEditText categorySubsection = ViewBindings.findChildViewById(rootView, id);
            if (categorySubsection == null) {
                break missingId;
            }

            id = R.id.coReviewerSubsection;
            AlloyInputLayoutOutlineWithEditText coReviewerSubsection = ViewBindings.findChildViewById(rootView, id);
            if (coReviewerSubsection == null) {
                break missingId;
            }

            id = R.id.costImpactSubsection;
            AlloyInputLayoutOutlineWithEditText costImpactSubsection = ViewBindings.findChildViewById(rootView, id);
            if (costImpactSubsection == null) {
                break missingId;
            }

            id = R.id.createdBy;
            AlloyTextView createdBy = ViewBindings.findChildViewById(rootView, id);
            if (createdBy == null) {
                break missingId;
            }

            id = R.id.createdByLabel;
            AlloyTextView createdByLabel = ViewBindings.findChildViewById(rootView, id);
            if (createdByLabel == null) {
                break missingId;
            }

            id = R.id.customAttributesContainer;
            LinearLayout customAttributesContainer = ViewBindings.findChildViewById(rootView, id);
            if (customAttributesContainer == null) {
                break missingId;
            }

            id = R.id.detailsContainer;
            NestedScrollView detailsContainer = ViewBindings.findChildViewById(rootView, id);
            if (detailsContainer == null) {
                break missingId;
            }

            id = R.id.disciplineSubsection;
            AlloyInputLayoutOutlineWithEditText disciplineSubsection = ViewBindings.findChildViewById(rootView, id);
            if (disciplineSubsection == null) {
                break missingId;
            }

            id = R.id.distributionListSubsection;
            AlloyInputLayoutOutlineWithEditText distributionListSubsection = ViewBindings.findChildViewById(rootView, id);
            if (distributionListSubsection == null) {
                break missingId;
            }

            id = R.id.due_date_ptz_tooltip;
            AlloyTextView dueDatePtzTooltip = ViewBindings.findChildViewById(rootView, id);
            if (dueDatePtzTooltip == null) {
                break missingId;
            }

            id = R.id.dueDateSubsection;
            AlloyInputLayoutOutlineWithEditText dueDateSubsection = ViewBindings.findChildViewById(rootView, id);
            if (dueDateSubsection == null) {
                break missingId;
            }

            id = R.id.externalIdSubsection;
            AlloyInputLayoutOutlineWithEditText externalIdSubsection = ViewBindings.findChildViewById(rootView, id);
            if (externalIdSubsection == null) {
                break missingId;
            }

            id = R.id.lbsSubsection;
            // The lookup is typed as ComposeView. If a view with this id has another type, the
            // assignment throws ClassCastException instead of taking the missing-view path. The
            // same is true of every typed lookup in this method.
            ComposeView lbsSubsection = ViewBindings.findChildViewById(rootView, id);
            if (lbsSubsection == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            ConstraintLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.locationDetailsSubsection;
            AlloyInputLayoutOutlineWithEditText locationDetailsSubsection = ViewBindings.findChildViewById(rootView, id);
            if (locationDetailsSubsection == null) {
                break missingId;
            }

            id = R.id.maintenance_banner;
            AlloyBannerSingleLineWithIcon maintenanceBanner = ViewBindings.findChildViewById(rootView, id);
            if (maintenanceBanner == null) {
                break missingId;
            }

            id = R.id.mrOfficialResponseSection;
            ComposeView mrOfficialResponseSection = ViewBindings.findChildViewById(rootView, id);
            if (mrOfficialResponseSection == null) {
                break missingId;
            }

            id = R.id.numberSubsection;
            AlloyInputLayoutOutlineWithEditText numberSubsection = ViewBindings.findChildViewById(rootView, id);
            if (numberSubsection == null) {
                break missingId;
            }

            id = R.id.prioritySubsection;
            AlloyInputLayoutOutlineWithEditText prioritySubsection = ViewBindings.findChildViewById(rootView, id);
            if (prioritySubsection == null) {
                break missingId;
            }

            id = R.id.questionHeader;
            AlloySectionHeaderLarge questionHeader = ViewBindings.findChildViewById(rootView, id);
            if (questionHeader == null) {
                break missingId;
            }

            id = R.id.questionSubsection;
            AlloyInputLayoutOutlineWithEditText questionSubsection = ViewBindings.findChildViewById(rootView, id);
            if (questionSubsection == null) {
                break missingId;
            }

            id = R.id.referencesFragment;
            FragmentContainerView referencesFragment = ViewBindings.findChildViewById(rootView, id);
            if (referencesFragment == null) {
                break missingId;
            }

            id = R.id.referencesHeader;
            AlloySectionHeaderLarge referencesHeader = ViewBindings.findChildViewById(rootView, id);
            if (referencesHeader == null) {
                break missingId;
            }

            id = R.id.reviewersResponseSection;
            ComposeView reviewersResponseSection = ViewBindings.findChildViewById(rootView, id);
            if (reviewersResponseSection == null) {
                break missingId;
            }

            id = R.id.scheduleSubsection;
            AlloyInputLayoutOutlineWithEditText scheduleSubsection = ViewBindings.findChildViewById(rootView, id);
            if (scheduleSubsection == null) {
                break missingId;
            }

            id = R.id.status_card;
            // AcsRfiStatusCard is this module's own view class, so a layout that uses a different
            // view under status_card would fail at this assignment rather than at the null check.
            AcsRfiStatusCard statusCard = ViewBindings.findChildViewById(rootView, id);
            if (statusCard == null) {
                break missingId;
            }

            id = R.id.status_change_banner;
            AlloyBannerBody statusChangeBanner = ViewBindings.findChildViewById(rootView, id);
            if (statusChangeBanner == null) {
                break missingId;
            }

            id = R.id.statusSubsection;
            AlloyBadgeWithOutLineAndLabelView statusSubsection = ViewBindings.findChildViewById(rootView, id);
            if (statusSubsection == null) {
                break missingId;
            }

            id = R.id.suggestedAnswerSubsection;
            AlloyInputLayoutOutlineWithEditText suggestedAnswerSubsection = ViewBindings.findChildViewById(rootView, id);
            if (suggestedAnswerSubsection == null) {
                break missingId;
            }

            id = R.id.titleSubsection;
            AlloyInputLayoutOutlineWithEditText titleSubsection = ViewBindings.findChildViewById(rootView, id);
            if (titleSubsection == null) {
                break missingId;
            }

            id = R.id.typeSubsection;
            AlloyInputLayoutOutlineWithEditText typeSubsection = ViewBindings.findChildViewById(rootView, id);
            if (typeSubsection == null) {
                break missingId;
            }

            id = R.id.workflowType;
            AlloyTextView workflowType = ViewBindings.findChildViewById(rootView, id);
            if (workflowType == null) {
                break missingId;
            }

            // Reached only when all 37 lookups have returned non-null. The cast requires rootView
            // to be a LinearLayout, and any other type throws ClassCastException even though every
            // child view was found.
            return new AcsRfiEditableDetailsFragmentBinding((LinearLayout) rootView,
                    additionalInformation, alloySectionHeaderLarge10, appBarLayout,
                    ballInCourtSubsection, cardLayout, categorySubsection, coReviewerSubsection,
                    costImpactSubsection, createdBy, createdByLabel, customAttributesContainer,
                    detailsContainer, disciplineSubsection, distributionListSubsection,
                    dueDatePtzTooltip, dueDateSubsection, externalIdSubsection, lbsSubsection,
                    linearLayout2, locationDetailsSubsection, maintenanceBanner,
                    mrOfficialResponseSection, numberSubsection, prioritySubsection,
                    questionHeader, questionSubsection, referencesFragment, referencesHeader,
                    reviewersResponseSection, scheduleSubsection, statusCard, statusChangeBanner,
                    statusSubsection, suggestedAnswerSubsection, titleSubsection, typeSubsection,
                    workflowType);
        }
        // id still holds the value from the last assignment before the break, which is the first
        // lookup that failed. For example, if every view up to numberSubsection exists but
        // prioritySubsection is absent, the name reported is the resource name for
        // R.id.prioritySubsection.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName returns the full name in package:type/entry form, so the message ends
        // with something like package:id/prioritySubsection. Code that catches this must expect a
        // NullPointerException, not a checked exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
