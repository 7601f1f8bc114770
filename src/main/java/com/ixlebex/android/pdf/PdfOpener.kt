/*
 * Chooses which screen opens a PDF or an image and starts it, judging by the project mode.
 * PdfOpener is a single object that Anvil binds as the application-wide IPdfOpener, so every
 * caller shares it. PDFs in BUILD projects and all images go to MarkupsPdfActivity with full
 * document context. PDFs in other modes go to AsyncPdfActivity with only the file args, title and
 * mode.
 */
package com.ixlebex.android.pdf

import android.content.Context
import com.ixlebex.android.components.documents.IPdfOpener
import com.ixlebex.android.components.utils.DocumentNavigationReason
import com.ixlebex.android.domain.di.ApplicationScope
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.DocumentUid
import com.squareup.anvil.annotations.ContributesBinding

/**
 * As a Kotlin object it has one instance with no state, so holding it in application scope is
 * cheap and the same instance serves every request.
 */
@ApplicationScope
@ContributesBinding(ApplicationScope::class)
object PdfOpener : IPdfOpener {
	/**
	 * The nullable document, derivative-state, manifest and navigation-reason arguments are passed
	 * on only on the BUILD path.
	 */
	override fun showPdf(
		context: Context,
		pdfArgs: IResourceFetcher.CoreArgs,
		title: String,
		projectUid: String,
		projectMode: ProjectMode,
		documentUid: DocumentUid?,
		detrivateState: String?,
		pdfManifestArgs: IResourceFetcher.CoreArgs?,
		documentNavigationReason: DocumentNavigationReason?
	) {
		// Build projects open in the markups viewer, all others in the plain PDF viewer
		if (projectMode == ProjectMode.BUILD) {
			// Receives every document argument, including the nullable ones as given, so the
			// markups screen can load the manifest and markups for this document.
			MarkupsPdfActivity.showDocument(
				context,
				pdfArgs,
				projectUid,
				documentUid,
				detrivateState,
				pdfManifestArgs,
				title,
				documentNavigationReason
			)
		} else {
			// Only context, file args, title and mode reach the plain viewer; projectUid,
			// documentUid, derivative state, manifest args and navigation reason are dropped.
			AsyncPdfActivity.showDocument(context, pdfArgs, title, projectMode)
		}
	}

	/**
	 * Takes no project mode, so images in every mode open in the markups screen.
	 */
	override fun showImage(
		context: Context,
		documentArgs: IResourceFetcher.CoreArgs,
		pdfManifestArgs: IResourceFetcher.CoreArgs?,
		projectUid: String,
		documentUid: DocumentUid?,
		detrivateState: String?,
		documentTitle: String,
		documentNavigationReason: DocumentNavigationReason?
	) {
		// Passes the arguments straight through, reordered to match MarkupsPdfActivity.showImage.
		MarkupsPdfActivity.showImage(
			context,
			documentArgs,
			pdfManifestArgs,
			projectUid,
			documentUid,
			detrivateState,
			documentTitle,
			documentNavigationReason
		)
	}
}
