/*
 * Sets PdfEditorViewModel's pdfAutoFiller field from a Provider. create wraps the provider in an
 * injector. injectMembers asks the provider for a value on each call and assigns it through the
 * static injectPdfAutoFiller, which can also be called directly to set the field without an
 * injector.
 */
package com.ixlebex.android.controllers;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class PdfEditorViewModel_MembersInjector implements MembersInjector<PdfEditorViewModel> {
  private final Provider<PdfAutoFiller> pdfAutoFillerProvider;

  public PdfEditorViewModel_MembersInjector(Provider<PdfAutoFiller> pdfAutoFillerProvider) {
    this.pdfAutoFillerProvider = pdfAutoFillerProvider;
  }

  public static MembersInjector<PdfEditorViewModel> create(
      Provider<PdfAutoFiller> pdfAutoFillerProvider) {
    return new PdfEditorViewModel_MembersInjector(pdfAutoFillerProvider);
  }

  @Override
  public void injectMembers(PdfEditorViewModel instance) {
    injectPdfAutoFiller(instance, pdfAutoFillerProvider.get());
  }

  @InjectedFieldSignature("com.ixlebex.android.controllers.PdfEditorViewModel.pdfAutoFiller")
  public static void injectPdfAutoFiller(PdfEditorViewModel instance,
      PdfAutoFiller pdfAutoFiller) {
    instance.pdfAutoFiller = pdfAutoFiller;
  }
}
