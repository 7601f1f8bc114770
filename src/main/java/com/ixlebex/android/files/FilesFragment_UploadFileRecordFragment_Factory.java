/*
 * Builds the nested FilesFragment.UploadFileRecordFragment from an UploadFileRecordMobius.Factory
 * taken from the upload.mobius package. The constructor and create only store the provider. get
 * resolves it and passes it to newInstance, which calls the nested constructor.
 */
package com.ixlebex.android.files;

import com.ixlebex.android.files.upload.mobius.UploadFileRecordMobius;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilesFragment_UploadFileRecordFragment_Factory implements Factory<FilesFragment.UploadFileRecordFragment> {
  private final Provider<UploadFileRecordMobius.Factory> uploadFileRecordMobiusFactoryProvider;

  public FilesFragment_UploadFileRecordFragment_Factory(
      Provider<UploadFileRecordMobius.Factory> uploadFileRecordMobiusFactoryProvider) {
    this.uploadFileRecordMobiusFactoryProvider = uploadFileRecordMobiusFactoryProvider;
  }

  @Override
  public FilesFragment.UploadFileRecordFragment get() {
    // Each call returns a new UploadFileRecordFragment, built with the factory value the provider
    // gives at that moment.
    return newInstance(uploadFileRecordMobiusFactoryProvider.get());
  }

  public static FilesFragment_UploadFileRecordFragment_Factory create(
      Provider<UploadFileRecordMobius.Factory> uploadFileRecordMobiusFactoryProvider) {
    return new FilesFragment_UploadFileRecordFragment_Factory(uploadFileRecordMobiusFactoryProvider);
  }

  public static FilesFragment.UploadFileRecordFragment newInstance(
      UploadFileRecordMobius.Factory uploadFileRecordMobiusFactory) {
    return new FilesFragment.UploadFileRecordFragment(uploadFileRecordMobiusFactory);
  }
}
