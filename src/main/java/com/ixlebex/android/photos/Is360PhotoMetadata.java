/*
 * Decides whether a photo is a 360 image by reading its metadata with metadata-extractor and
 * applying the shared is360photo extension check. It offers two paths. A static method resolves a
 * file id and image type to a local file and reads it synchronously. An RxJava transformer maps a
 * stream of already-read Metadata objects to Booleans.
 */
package com.ixlebex.android.photos;

import com.drew.imaging.ImageMetadataReader;
import com.drew.imaging.ImageProcessingException;
import com.drew.metadata.Metadata;
import com.ixlebex.android.extensions.MetadataExtensionsKt;
import com.ixlebex.android.io.filesystem.FileSystem;
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * see if a file represents a 360 photo by either making it an Observable or returning a Boolean
 */
public class Is360PhotoMetadata implements ObservableTransformer<Metadata, Boolean> {

  /**
   * These are the photo-sphere metadata key names and the projection value. The code shown here
   * does not read them itself; the check lives in the extension function.
   */
  public static final String KEY_USE_PANO_VIEWER = "GPano:UsePanoramaViewer";
  public static final String KEY_PROJECTION_TYPE = "GPano:ProjectionType";
  public static final String PROJECTION_EQUIRECTANGULAR = "equirectangular";
  /**
   * This is a public, mutable list filled once in the static block below. Any caller can add to it
   * at runtime.
   */
  public static final List<String> camera360Models = new ArrayList<>();

  static {
    camera360Models.add("RICOH THETA S");
  }

  public static Boolean is360photo(FileSystem fileSystem,
                                   String fileId,
                                   PhotoImageType imageType,
                                   PhotoModelUtils photoModelUtils) {
    // The file id and image type are first resolved to a source file item, then to a File on local
    // storage, before the metadata is read.
    try {
      File localFile = fileSystem.getLocalFile(photoModelUtils.getSourceFileItem(fileId, imageType));
      Metadata metadata = ImageMetadataReader.readMetadata(localFile);
      return MetadataExtensionsKt.is360photo(metadata);
    } catch (ImageProcessingException | IOException e) {
      Timber.v(e);
      return null;
    }
  }

  @Override
  public ObservableSource<Boolean> apply(Observable<Metadata> upstream) {
    // The check is applied to each emitted Metadata. If it throws, the stream ends with onError
    // instead of emitting a value.
    return upstream.map(MetadataExtensionsKt::is360photo);
  }
}
