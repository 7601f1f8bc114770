/*
 * Inflates the fragment_rfi_v2_detail layout, whose root is a NestedScrollView, and exposes
 * twenty-one typed child views: nine SubsectionView rows, two UserView entries, three large
 * section headers, three text views, three RecyclerViews and one LinearLayout. Both inflate
 * overloads delegate to bind, which checks every ID in declaration order. It either passes all the
 * views to the private constructor or throws a NullPointerException naming the first one it could
 * not find. No view is configured or filled here; setting text, adapters and visibility is left to
 * whoever holds the binding.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloySectionHeaderLarge;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.views.SubsectionView;
import com.ixlebex.android.views.UserView;

public final class FragmentRfiV2DetailBinding implements ViewBinding {
    /**
     * Scrolling root; getRoot returns it as NestedScrollView so callers need no cast to use it.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final AlloySectionHeaderLarge answerReferencesHeader;

    @NonNull
    public final RecyclerView answerReferencesRecyclerView;

    @NonNull
    public final AlloyTextView answerTextView;

    /**
     * UserView and SubsectionView are the app's own widgets; bind treats them exactly like the
     * Alloy and platform views.
     */
    @NonNull
    public final UserView answererUserView;

    /**
     * First of nine SubsectionView fields. Each has its own lookup, so a layout missing any single
     * one of them makes bind throw.
     */
    @NonNull
    public final SubsectionView ballInCourtSubsection;

    @NonNull
    public final AlloySectionHeaderLarge distributionDirectionsSectionHeader;

    @NonNull
    public final AlloyTextView distributionDirectionsTextView;

    @NonNull
    public final UserView distributorUserView;

    @NonNull
    public final SubsectionView dueDateSubsection;

    @NonNull
    public final SubsectionView managerSubsection;

    @NonNull
    public final SubsectionView numberSubsection;

    @NonNull
    public final AlloySectionHeaderLarge questionReferencesHeader;

    /**
     * One of three RecyclerViews; none has an adapter or layout manager set by this class.
     */
    @NonNull
    public final RecyclerView questionReferencesRecyclerView;

    @NonNull
    public final AlloyTextView questionTextView;

    @NonNull
    public final SubsectionView reviewerSubsection;

    @NonNull
    public final RecyclerView sheetLocationsRecyclerView;

    /**
     * The only LinearLayout field. Its type comes from the lookup, so a view of another class
     * under R.id.sheetsContainer fails at its assignment in bind.
     */
    @NonNull
    public final LinearLayout sheetsContainer;

    @NonNull
    public final SubsectionView statusSubsection;

    @NonNull
    public final SubsectionView submitterSubsection;

    @NonNull
    public final SubsectionView titleSubsection;

    @NonNull
    public final SubsectionView watcherSubsection;

    /**
     * Stores each reference as given. Several parameters share a type, nine of them
     * SubsectionView, so a call that swaps two of them still compiles; the argument list in bind
     * must keep the same order as this parameter list.
     */
    private FragmentRfiV2DetailBinding(@NonNull NestedScrollView rootView,
            @NonNull AlloySectionHeaderLarge answerReferencesHeader,
            @NonNull RecyclerView answerReferencesRecyclerView,
            @NonNull AlloyTextView answerTextView, @NonNull UserView answererUserView,
            @NonNull SubsectionView ballInCourtSubsection,
            @NonNull AlloySectionHeaderLarge distributionDirectionsSectionHeader,
            @NonNull AlloyTextView distributionDirectionsTextView,
            @NonNull UserView distributorUserView, @NonNull SubsectionView dueDateSubsection,
            @NonNull SubsectionView managerSubsection, @NonNull SubsectionView numberSubsection,
            @NonNull AlloySectionHeaderLarge questionReferencesHeader,
            @NonNull RecyclerView questionReferencesRecyclerView,
            @NonNull AlloyTextView questionTextView, @NonNull SubsectionView reviewerSubsection,
            @NonNull RecyclerView sheetLocationsRecyclerView, @NonNull LinearLayout sheetsContainer,
            @NonNull SubsectionView statusSubsection, @NonNull SubsectionView submitterSubsection,
            @NonNull SubsectionView titleSubsection, @NonNull SubsectionView watcherSubsection) {
        this.rootView = rootView;
        this.answerReferencesHeader = answerReferencesHeader;
        this.answerReferencesRecyclerView = answerReferencesRecyclerView;
        this.answerTextView = answerTextView;
        this.answererUserView = answererUserView;
        this.ballInCourtSubsection = ballInCourtSubsection;
        this.distributionDirectionsSectionHeader = distributionDirectionsSectionHeader;
        this.distributionDirectionsTextView = distributionDirectionsTextView;
        this.distributorUserView = distributorUserView;
        this.dueDateSubsection = dueDateSubsection;
        this.managerSubsection = managerSubsection;
        this.numberSubsection = numberSubsection;
        this.questionReferencesHeader = questionReferencesHeader;
        this.questionReferencesRecyclerView = questionReferencesRecyclerView;
        this.questionTextView = questionTextView;
        this.reviewerSubsection = reviewerSubsection;
        this.sheetLocationsRecyclerView = sheetLocationsRecyclerView;
        this.sheetsContainer = sheetsContainer;
        this.statusSubsection = statusSubsection;
        this.submitterSubsection = submitterSubsection;
        this.titleSubsection = titleSubsection;
        this.watcherSubsection = watcherSubsection;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRfiV2DetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a null parent and no attaching, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRfiV2DetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the NestedScrollView itself.
        // Attaching happens by hand next and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_rfi_v2_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRfiV2DetailBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each of the twenty-one lookups, so a break out of this labeled
        // block leaves it naming the view that was missing.
        missingId: {
            id = R.id.answerReferencesHeader;
            // findChildViewById is generic, so the cast to the declared type happens at this
            // assignment. A view of another class under this ID throws ClassCastException here
            // instead of being reported as missing.
            AlloySectionHeaderLarge answerReferencesHeader = ViewBindings.findChildViewById(rootView, id);
            if (answerReferencesHeader == null) {
                break missingId;
            }

            id = R.id.answerReferencesRecyclerView;
            RecyclerView answerReferencesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (answerReferencesRecyclerView == null) {
                break missingId;
            }

            id = R.id.answerTextView;
            AlloyTextView answerTextView = ViewBindings.findChildViewById(rootView, id);
            if (answerTextView == null) {
                break missingId;
            }

            id = R.id.answererUserView;
            // A missing UserView is reported the same way as a missing platform view, through the
            // NullPointerException below.
            UserView answererUserView = ViewBindings.findChildViewById(rootView, id);
            if (answererUserView == null) {
                break missingId;
            }

            // From here the nine SubsectionView lookups are spread through the list in declaration
            // order, not grouped by type.
            id = R.id.ballInCourtSubsection;
            SubsectionView ballInCourtSubsection = ViewBindings.findChildViewById(rootView, id);
            if (ballInCourtSubsection == null) {
                break missingId;
            }

            id = R.id.distributionDirectionsSectionHeader;
            AlloySectionHeaderLarge distributionDirectionsSectionHeader = ViewBindings.findChildViewById(rootView, id);
            if (distributionDirectionsSectionHeader == null) {
                break missingId;
            }

            id = R.id.distributionDirectionsTextView;
            AlloyTextView distributionDirectionsTextView = ViewBindings.findChildViewById(rootView, id);
            if (distributionDirectionsTextView == null) {
                break missingId;
            }

            id = R.id.distributorUserView;
            UserView distributorUserView = ViewBindings.findChildViewById(rootView, id);
            if (distributorUserView == null) {
                break missingId;
            }

            id = R.id.dueDateSubsection;
            SubsectionView dueDateSubsection = ViewBindings.findChildViewById(rootView, id);
            if (dueDateSubsection == null) {
                break missingId;
            }

            id = R.id.managerSubsection;
            SubsectionView managerSubsection = ViewBindings.findChildViewById(rootView, id);
            if (managerSubsection == null) {
                break missingId;
            }

            id = R.id.numberSubsection;
            SubsectionView numberSubsection = ViewBindings.findChildViewById(rootView, id);
            if (numberSubsection == null) {
                break missingId;
            }

            id = R.id.questionReferencesHeader;
            // The question references header and list are checked back to back, just as the answer
            // pair is at the top; either one missing stops bind.
            AlloySectionHeaderLarge questionReferencesHeader = ViewBindings.findChildViewById(rootView, id);
            if (questionReferencesHeader == null) {
                break missingId;
            }

            id = R.id.questionReferencesRecyclerView;
            RecyclerView questionReferencesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (questionReferencesRecyclerView == null) {
                break missingId;
            }

            id = R.id.questionTextView;
            AlloyTextView questionTextView = ViewBindings.findChildViewById(rootView, id);
            if (questionTextView == null) {
                break missingId;
            }

            id = R.id.reviewerSubsection;
            SubsectionView reviewerSubsection = ViewBindings.findChildViewById(rootView, id);
            if (reviewerSubsection == null) {
                break missingId;
            }

            id = R.id.sheetLocationsRecyclerView;
            // The sheet locations list is looked up before sheetsContainer; both must exist in the
            // layout even if a caller later hides them.
            RecyclerView sheetLocationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (sheetLocationsRecyclerView == null) {
                break missingId;
            }

            id = R.id.sheetsContainer;
            LinearLayout sheetsContainer = ViewBindings.findChildViewById(rootView, id);
            if (sheetsContainer == null) {
                break missingId;
            }

            id = R.id.statusSubsection;
            SubsectionView statusSubsection = ViewBindings.findChildViewById(rootView, id);
            if (statusSubsection == null) {
                break missingId;
            }

            id = R.id.submitterSubsection;
            SubsectionView submitterSubsection = ViewBindings.findChildViewById(rootView, id);
            if (submitterSubsection == null) {
                break missingId;
            }

            id = R.id.titleSubsection;
            SubsectionView titleSubsection = ViewBindings.findChildViewById(rootView, id);
            if (titleSubsection == null) {
                break missingId;
            }

            id = R.id.watcherSubsection;
            // Last lookup. Only after it passes can the constructor run, so every field of a
            // returned binding is non-null.
            SubsectionView watcherSubsection = ViewBindings.findChildViewById(rootView, id);
            if (watcherSubsection == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a NestedScrollView. The
            // arguments follow the constructor's parameter order one for one.
            return new FragmentRfiV2DetailBinding((NestedScrollView) rootView,
                    answerReferencesHeader, answerReferencesRecyclerView, answerTextView,
                    answererUserView, ballInCourtSubsection, distributionDirectionsSectionHeader,
                    distributionDirectionsTextView, distributorUserView, dueDateSubsection,
                    managerSubsection, numberSubsection, questionReferencesHeader,
                    questionReferencesRecyclerView, questionTextView, reviewerSubsection,
                    sheetLocationsRecyclerView, sheetsContainer, statusSubsection,
                    submitterSubsection, titleSubsection, watcherSubsection);
        }
        // Reached only by a break. For example, if statusSubsection is absent, the seventeen
        // lookups before it pass and the message carries a resource name ending in
        // id/statusSubsection.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
