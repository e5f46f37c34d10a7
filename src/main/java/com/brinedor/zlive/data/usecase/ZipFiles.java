/*
 * Packs the files listed in a directory into one archive file and emits that file. The work runs
 * inside Observable.create, so nothing happens until subscription; a failure while copying closes
 * the archive and rethrows, ending the stream with that error instead of an emission.
 */
package com.brinedor.zlive.data.usecase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.Observable;
import com.brinedor.zlive.data.Usecase;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.io.FilesKt;

public final class ZipFiles extends Usecase<File> {
  private static final int BUFFER = 80000;
  public static final Companion Companion = new Companion(null);
  private final File dir;
  private final File file;

  public ZipFiles(File dir, File file) {
    this.dir = dir;
    this.file = file;
  }

  @Override public Observable<File> execute() {
    return Observable.create(emitter -> {
      // Any old archive is replaced by an empty one, and deleteOnExit marks it for removal when
      // the JVM exits.
      if (file.exists()) {
        file.delete();
      }
      file.createNewFile();
      file.deleteOnExit();
      ZipOutputStream zipOut =
          new ZipOutputStream(
              new BufferedOutputStream(new FileOutputStream(this.file)));
      try {
        for (File file1 : dir.listFiles()) {
          try (FileInputStream fileIn = new FileInputStream(file1);
               InputStream in = new BufferedInputStream(fileIn)) {
            // Entry names are paths relative to dir, e.g. dir/a.log becomes a.log.
            zipOut.putNextEntry(new ZipEntry(FilesKt.relativeTo(file1, dir).getPath()));
            dagger.android.O000000o.copyTo(in, zipOut, 1024);
          }
        }
      } catch (Throwable e) {
        // close the archive, keeping the original failure
        dagger.android.O000000o.closeFinally(zipOut, e);
        throw e;
      }
      // The archive is closed before onNext so the subscriber receives a finished file.
      dagger.android.O000000o.closeFinally(zipOut, (Throwable) null);
      emitter.onNext(file);
      emitter.onComplete();
    });
  }

  public static final class Companion {
    private Companion() {}

    public Companion(DefaultConstructorMarker marker) {}
  }
}
