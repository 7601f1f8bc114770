package com.ixlebex.android.io.filesystem;

import android.content.Context;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.events.AssetCreatedEvent;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Turns a stream of relative file paths into a stream that emits each path once its local file
 * exists, then completes.
 */
public class RxFileTransformer implements ObservableTransformer<String, String> {

  private final Context context;

  public RxFileTransformer(Context context) {
    // Keeps only the application context, so the transformer does not hold an Activity alive.
    this.context = context.getApplicationContext();
  }

  @Override
  public ObservableSource<String> apply(final Observable<String> upstream) {

    // switchMap ensures if the file path changes,
    // we dispose the downstream subscription and
    // re-subscribe with the new incoming file path
    return upstream.switchMap(new Function<String, Observable<String>>() {

      @Override
      public Observable<String> apply(@NonNull String filePath) {

        // Observable.using acts as a higher-level RxJava wrapper around
        // resources and emits a single emission from the observable
        // then closes the resource when the observable is complete
        // or disposed;
        return Observable.using(new Callable<FileDownloadObserver>() {

          @Override
          public FileDownloadObserver call() {
            // use context to resolve filesystem and return an
            // observer to watch for file changes
            return new FileDownloadObserver(context, filePath);
          }
        }, new Function<FileDownloadObserver, ObservableSource<String>>() {

          @Override
          public ObservableSource<String> apply(@NonNull FileDownloadObserver fileDownloadObserver) {

            // subscribe on the main thread
            return Observable.create(fileDownloadObserver).subscribeOn(AndroidSchedulers.mainThread());
          }
        }, new Consumer<FileDownloadObserver>() {

          @Override
          public void accept(@NonNull FileDownloadObserver fileDownloadObserver) {
            // once the observable stream disposes, or completes,
            // we make sure to unregister the bus
            fileDownloadObserver.stopObserving();
          }
        });
      }
    });
  }

  private static class FileDownloadObserver implements ObservableOnSubscribe<String> {

    private final Bus bus;
    private final FileSystem fileSystem;
    private final String relativePath;

    private boolean notified;
    private ObservableEmitter<String> emitter;

    FileDownloadObserver(Context context, String relativePath) {
      this.bus = IxleBexApp.getBus();
      // The application context must implement FileSystemProvider, or this cast throws
      // ClassCastException.
      this.fileSystem = ((FileSystemProvider) context.getApplicationContext()).getFileSystem();
      this.relativePath = relativePath;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {

      // The emitter is stored before registering on the bus, so an event arriving right after
      // registration can still be delivered.
      this.emitter = emitter;

      File localFile = fileSystem.getLocalFile(relativePath);

      // Registering before the exists check means a file created in between is still caught by
      // onFileCreated.
      bus.register(this);

      if (localFile.exists()) {
        notifyFile(relativePath);
      }
    }

    /**
     * Synchronized together with the notified flag, so the exists check and a racing bus event
     * emit at most once.
     */
    private synchronized void notifyFile(String filePath) {
      // Skips emitting after disposal, or when the file was already reported.
      if (!notified && emitter != null && !emitter.isDisposed()) {
        notified = true;

        // unregister bus since we already have the file
        stopObserving();

        emitter.onNext(filePath);
        emitter.onComplete();
      }
    }

    /**
     * On success this runs twice, once from notifyFile and again from the using disposer.
     */
    void stopObserving() {
      try {
        bus.unregister(FileDownloadObserver.this);
      } catch (Exception e) {
        // pass (could throw if already unregistered)
      }
    }

    @Subscribe
    public void onFileCreated(AssetCreatedEvent event) {
      // Exact string match, so a different spelling of the same path is not matched.
      if (event.getRelativePath().equals(relativePath)) {
        notifyFile(relativePath);
      }
    }
  }
}
