/*
 * Subclasses supply new master and detail fragments plus the empty-state text, and the inflated
 * layout decides the mode: split view is on only when it contains a detail_frame. Every fragment
 * switch goes through showFragment, which posts its child transaction, so the effect of
 * onCreateView's first show or of showDetailFragment appears only after the current message
 * finishes. The master and detail instances are cached in fields and, after recreation, found
 * again by tag. onSaveInstanceState records whether the detail was showing so that single-pane
 * onCreateView can restore it.
 */
package com.ixlebex.android.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixlebex.android.R;
import com.ixlebex.android.components.team.DetailFragment;
import com.ixlebex.android.controllers.team.TeamFragment;
import com.ixlebex.android.extensions.ResourcesExtensionsKt;

/**
 * This is a reusable Fragment which implements the master-detail flow architecture. The master
 * fragment will appear by default, showing a list of items. When an item is selected, the detail
 * fragment will appear in its place.
 * When in split view, the detail pane is shown in its own frame beside the master.
 */
public abstract class MasterDetailFragment<MasterFragmentType extends Fragment, DetailFragmentType extends DetailFragment<DetailPayloadType>, DetailPayloadType> extends Fragment {
    private static final String MASTER_TAG = "master";
    private static final String DETAIL_TAG = "detail";
    private static final String IS_SHOWING_DETAIL = "isShowingDetail";
    private MasterFragmentType masterFragment;
    private DetailFragmentType detailFragment;
    /**
     * detailFrame stays null in single-pane layouts, and isSplitView tests exactly that null.
     */
    protected FrameLayout frame, detailFrame;
    protected View masterFrame, divider;
    protected View emptyStateView;
    protected TextView emptyText, detailEmptyText;

    /**
     * Called only when no fragment with the master tag is cached or found in the child manager.
     */
    protected abstract MasterFragmentType getNewMasterFragment();
    /**
     * Called only when no fragment with the detail tag is cached or found in the child manager.
     */
    protected abstract DetailFragmentType getNewDetailFragment();

    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.master_detail, container, false);
        frame = root.findViewById(R.id.frame);
        masterFrame = root.findViewById(R.id.master_frame);
        detailFrame = root.findViewById(R.id.detail_frame);
        emptyText = root.findViewById(R.id.emptyText);
        detailEmptyText = root.findViewById(R.id.emptyDetailText);
        emptyStateView = root.findViewById(R.id.emptyStateView);
        divider = root.findViewById(R.id.divider);
        showEmptyText(false, null);
        // After a single-pane recreation, the detail fragment is removed synchronously with
        // commitNow before the posted show below decides which fragment goes into master_frame.
        if (!isSplitView() && savedInstanceState != null) {
            getChildFragmentManager().beginTransaction().remove(getDetailFragment()).commitNow();
        }
        // Only single-pane mode can put the detail back in place of the master; split view always
        // shows the master in master_frame here.
        if (!isSplitView() && savedInstanceState != null && savedInstanceState.getBoolean(IS_SHOWING_DETAIL)) {
            showFragment(getDetailFragment(), true, DETAIL_TAG);
        } else {
            showFragment(getMasterFragment(), true, MASTER_TAG);
        }
        if (isSplitView()) {
            FragmentManager manager = getChildFragmentManager();
            // A detail already restored under its tag means there is content beside the master, so
            // both empty placeholders are hidden.
            final Fragment detailFragment = manager.findFragmentByTag(DETAIL_TAG);
            if (detailFragment != null) {
                detailEmptyText.setVisibility(View.GONE);
                emptyStateView.setVisibility(View.GONE);
            }
        }
        // Back stack entries restored with the child manager are popped one at a time until
        // popBackStackImmediate returns false; this runs before the posted shows above.
        clearFragmentBackStack();
        return root;
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        // Read back by the single-pane branch of onCreateView.
        outState.putBoolean(IS_SHOWING_DETAIL, isDetailFragmentVisible());
        super.onSaveInstanceState(outState);
    }

    public boolean isDetailFragmentVisible() {
        // In split view any cached detail counts as visible; in single pane it counts only while
        // it is the fragment in master_frame. The field is set only through getDetailFragment.
        return detailFragment != null && (isSplitView() || detailFragment.equals(getChildFragmentManager().findFragmentById(R.id.master_frame)));
    }

    /**
     * This should be called when an item is selected from the master list that should appear in
     * the detail fragment. It will load the data from the payload, and make sure the detail view
     * is visible.
     */
    public void showDetailFragment(final DetailPayloadType payload) {
        // Skipped when detailEmptyText was not found; when it exists, emptyStateView is assumed to
        // exist too.
        if (detailEmptyText != null) {
            detailEmptyText.setVisibility(View.GONE);
            emptyStateView.setVisibility(View.GONE);
        }
        DetailFragmentType fragment = getDetailFragment();
        fragment.loadData(payload);
        // inMaster is true only in single pane, so on a phone the detail replaces the master in
        // master_frame, while in split view it fills detail_frame.
        showFragment(fragment, !isSplitView(), DETAIL_TAG);
    }

    /**
     * Show a fragment full screen
     */
    public void showFullScreenFragment(Fragment fragment) {
        // The fragment goes into the outer frame while both panes are hidden;
        // hideFullScreenFragment undoes both. The commit runs asynchronously.
        getChildFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
        masterFrame.setVisibility(View.GONE);
        if (detailFrame != null) {
            detailFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Hide the Fragment that was full screen
     */
    public void hideFullScreenFragment(Fragment fragment) {
        // The fragment is removed only when it is added, but the panes are shown again either way.
        if (fragment.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(fragment).commit();
        }
        if (masterFrame != null) {
            masterFrame.setVisibility(View.VISIBLE);
        }
        if (detailFrame != null) {
            detailFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For AcsUnifiedAllUserList in split view the text is shifted right by 180 dp converted to
     * pixels and the divider is left as it was; any other state hides the divider. Hiding the text
     * shows the detail frame and the divider again.
     */
    public void showEmptyText(boolean show, TeamFragment.State.VisualizationState bottomSheetState) {
        if (show) {
            emptyText.setText(getEmptyText(bottomSheetState));
            emptyText.setVisibility(View.VISIBLE);
            if (detailFrame != null) {
                // INVISIBLE rather than GONE keeps the detail frame's space in the layout.
                detailFrame.setVisibility(View.INVISIBLE);
            }
            // The shift is reset on every show so that an offset from an earlier state does not
            // carry over.
            emptyText.setTranslationX(0);
            if (bottomSheetState instanceof TeamFragment.State.VisualizationState.AcsUnifiedAllUserList) {
                if(isSplitView()) {
                    emptyText.setTranslationX(ResourcesExtensionsKt.dpToPx(getResources(), 180));
                }
            } else{
                setDividerVisibility(View.GONE);
            }
        } else {
            emptyText.setVisibility(View.GONE);
            if (detailFrame != null) {
                detailFrame.setVisibility(View.VISIBLE);
            }
            setDividerVisibility(View.VISIBLE);
        }
    }

    private void setDividerVisibility(int visible) {
        if (divider != null) {
            divider.setVisibility(visible);
        }
    }

    public abstract CharSequence getEmptyText(TeamFragment.State.VisualizationState bottomSheetState);

    /**
     * Before onCreateView has run detailFrame is null, so this returns false.
     */
    public boolean isSplitView() {
        return detailFrame != null;
    }

    private void showFragment(final Fragment fragment, final boolean inMaster, final String tag) {
        // Posted so the transaction runs at the end of the UI message loop, after the
        // currently pending transactions.
        Runnable showFragmentRunnable = () -> {
            // The fragment may have been removed before the posted runnable runs, so it stops here
            // in that case.
            if (!isAdded()) {
                return;
            }

            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            if (inMaster) {
                transaction.replace(R.id.master_frame, fragment, tag);
                // The replace is not committed yet, so this still returns the fragment currently
                // in master_frame.
                final Fragment masterFragment = childFragmentManager.findFragmentById(R.id.master_frame);
                // Example on a phone: the first item tap puts the detail over the master and adds
                // one back stack entry; a second tap finds DETAIL_TAG in master_frame, sets
                // phoneMode, and adds no further entry, so one Back press returns to the master.
                boolean phoneMode = masterFragment != null && masterFragment.getTag().equals(DETAIL_TAG);
                if (!isSplitView() && !phoneMode && fragment == getDetailFragment()) {
                    transaction.addToBackStack(null);
                }
            } else {
                transaction.replace(R.id.detail_frame, fragment, tag);
            }
            // commitAllowingStateLoss lets the posted commit through even if state was saved in
            // the meantime, at the cost of that change being lost on restore;
            // executePendingTransactions applies it now, so the menu invalidated next sees the new
            // fragment.
            transaction.commitAllowingStateLoss();
            childFragmentManager.executePendingTransactions();
            getActivity().invalidateOptionsMenu();
        };
        // A Handler created without arguments posts to the looper of the thread that calls
        // showFragment.
        Handler handler = new Handler();
        handler.post(showFragmentRunnable);
    }

    private void clearFragmentBackStack() {
        while(getChildFragmentManager().popBackStackImmediate()) {
            //no-op
        }
    }

    @SuppressWarnings("unchecked")
    public DetailFragmentType getDetailFragment() {
        // The tag lookup reuses a fragment restored by the manager before a new one is made; the
        // result is cached, so later calls return the same instance even after it has been
        // removed.
        if (detailFragment == null) {
            detailFragment = (DetailFragmentType) getChildFragmentManager().findFragmentByTag(DETAIL_TAG);
        }
        if (detailFragment == null) {
            detailFragment = getNewDetailFragment();
        }

        return detailFragment;
    }

    @SuppressWarnings("unchecked")
    public MasterFragmentType getMasterFragment() {
        // Same lookup order as getDetailFragment: cached field, then the master tag, then a new
        // fragment from the subclass.
        if (masterFragment == null) {
            masterFragment = (MasterFragmentType) getChildFragmentManager().findFragmentByTag(MASTER_TAG);
        }
        if (masterFragment == null) {
            masterFragment = getNewMasterFragment();
        }

        return masterFragment;
    }
}
