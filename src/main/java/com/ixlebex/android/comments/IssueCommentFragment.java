/*
 * Shows comments for one issue destination. It creates an IssueCommentListViewModel from each
 * project view model that projectViewModelSubject emits, and drops that subscription in onDestroy.
 */
package com.ixlebex.android.comments;

import android.os.Bundle;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import rx.Subscription;

public class IssueCommentFragment extends CommentFragment {
	private Subscription subscription;

	public static IssueCommentFragment newInstance(String projectUid, String issueUid) {
		IssueCommentFragment fragment = new IssueCommentFragment();
		// Arguments carry the project uid, the issue uid and the ISSUE destination type.
		Bundle bundle = new CommentFragmentArgs(
						projectUid,
						issueUid,
						LegacyComment.COMMENT_DEST_TYPE_ISSUE
		).toBundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	void createViewModel() {
		// Each emission replaces commentListViewModel with a new instance built on that project
		// view model's project and the shared destination subject.
		subscription = projectViewModelSubject
						.subscribe(projectViewModel -> {
							commentListViewModel = new IssueCommentListViewModel(
											getActivity(),
											RxJavaInterop.toV1Observable(projectViewModel.getProject()),
											commentDestinationUidSubject
							);
						});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (subscription != null) {
			subscription.unsubscribe();
		}
	}
}
