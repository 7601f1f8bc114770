/*
 * Sets six dependencies as properties on an existing BulkActionFragment. injectMembers reads each
 * stored Provider once per call and passes the result to a static setter, always in the same
 * order: category picker, location picker, document reference picker, issue reference picker,
 * document opener, bulk events. BulkActionFragment_Factory calls these same static setters
 * directly after constructing the fragment, so both paths assign identical properties. Each setter
 * only assigns its property and does no checks.
 */
package com.ixlebex.assets.bulk.fragments

import com.ixlebex.android.components.assets.tracking.AssetBulkEvents
import com.ixlebex.android.components.documents.DocumentOpener2
import com.ixlebex.android.components.documents.DocumentReferencePickerEvents
import com.ixlebex.android.components.issues.IssueReferencePickerEvents
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.assets.di.CategoryPickerEvents
import dagger.`internal`.InjectedFieldSignature
import dagger.MembersInjector
import javax.inject.Provider

/**
 * Stores one Provider per property and resolves none of them until injectMembers runs.
 */
public class BulkActionFragment_MembersInjector(
  private val categoryPickerEvents: Provider<NestedElementsPickerEvents>,
  private val locationPickerEvents: Provider<NestedElementsPickerEvents>,
  private val documentReferencePickerEvents: Provider<DocumentReferencePickerEvents>,
  private val issuesReferencePickerEvents: Provider<IssueReferencePickerEvents>,
  private val documentOpener: Provider<DocumentOpener2>,
  private val embeddedBulkEvents: Provider<AssetBulkEvents>,
) : MembersInjector<BulkActionFragment> {
  /**
   * Calling this again on the same fragment reads every Provider again and overwrites all six
   * properties. Nothing stops a second call.
   */
  override fun injectMembers(instance: BulkActionFragment) {
    injectCategoryPickerEvents(instance, categoryPickerEvents.get())
    injectLocationPickerEvents(instance, locationPickerEvents.get())
    injectDocumentReferencePickerEvents(instance, documentReferencePickerEvents.get())
    injectIssuesReferencePickerEvents(instance, issuesReferencePickerEvents.get())
    injectDocumentOpener(instance, documentOpener.get())
    injectEmbeddedBulkEvents(instance, embeddedBulkEvents.get())
  }

  public companion object {
    /**
     * Only pairs the six Providers with a new injector, in the order the constructor expects.
     */
    @JvmStatic
    public fun create(
      categoryPickerEvents: Provider<NestedElementsPickerEvents>,
      locationPickerEvents: Provider<NestedElementsPickerEvents>,
      documentReferencePickerEvents: Provider<DocumentReferencePickerEvents>,
      issuesReferencePickerEvents: Provider<IssueReferencePickerEvents>,
      documentOpener: Provider<DocumentOpener2>,
      embeddedBulkEvents: Provider<AssetBulkEvents>,
    ): MembersInjector<BulkActionFragment> = BulkActionFragment_MembersInjector(
        categoryPickerEvents, locationPickerEvents, documentReferencePickerEvents,
        issuesReferencePickerEvents, documentOpener, embeddedBulkEvents)

    @InjectedFieldSignature("com.ixlebex.assets.bulk.fragments.BulkActionFragment.categoryPickerEvents")
    @JvmStatic
    @CategoryPickerEvents
    public fun injectCategoryPickerEvents(instance: BulkActionFragment,
        categoryPickerEvents: NestedElementsPickerEvents) {
      instance.categoryPickerEvents = categoryPickerEvents
    }

    /**
     * Takes the same type as the category setter but carries no qualifier here, so the two values
     * are separated only by which Provider supplies each one.
     */
    @InjectedFieldSignature("com.ixlebex.assets.bulk.fragments.BulkActionFragment.locationPickerEvents")
    @JvmStatic
    public fun injectLocationPickerEvents(instance: BulkActionFragment,
        locationPickerEvents: NestedElementsPickerEvents) {
      instance.locationPickerEvents = locationPickerEvents
    }

    /**
     * Sets the document reference picker events property. It is called fourth in both this
     * injector and the Factory's get().
     */
    @InjectedFieldSignature("com.ixlebex.assets.bulk.fragments.BulkActionFragment.documentReferencePickerEvents")
    @JvmStatic
    public fun injectDocumentReferencePickerEvents(instance: BulkActionFragment,
        documentReferencePickerEvents: DocumentReferencePickerEvents) {
      instance.documentReferencePickerEvents = documentReferencePickerEvents
    }

    @InjectedFieldSignature("com.ixlebex.assets.bulk.fragments.BulkActionFragment.issuesReferencePickerEvents")
    @JvmStatic
    public fun injectIssuesReferencePickerEvents(instance: BulkActionFragment,
        issuesReferencePickerEvents: IssueReferencePickerEvents) {
      instance.issuesReferencePickerEvents = issuesReferencePickerEvents
    }

    /**
     * Sets the property directly, so the fragment must expose documentOpener as a settable
     * property that this package can reach.
     */
    @InjectedFieldSignature("com.ixlebex.assets.bulk.fragments.BulkActionFragment.documentOpener")
    @JvmStatic
    public fun injectDocumentOpener(instance: BulkActionFragment, documentOpener: DocumentOpener2) {
      instance.documentOpener = documentOpener
    }

    /**
     * Sets the last of the six properties, so a fragment has all its injected properties only
     * after this call returns.
     */
    @InjectedFieldSignature("com.ixlebex.assets.bulk.fragments.BulkActionFragment.embeddedBulkEvents")
    @JvmStatic
    public fun injectEmbeddedBulkEvents(instance: BulkActionFragment,
        embeddedBulkEvents: AssetBulkEvents) {
      instance.embeddedBulkEvents = embeddedBulkEvents
    }
  }
}
