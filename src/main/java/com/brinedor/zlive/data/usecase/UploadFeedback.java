/*
 * Sends a feedback report for an aid with a description. The log file is attached as a multipart
 * part named log, an optional bitmap is JPEG-encoded into a screenshots part, and the log file is
 * deleted once the API responds.
 */
package com.brinedor.zlive.data.usecase;

import android.graphics.Bitmap;

import okhttp3.MultipartBody;
import okhttp3.MediaType;
import io.reactivex.Observable;
import okhttp3.RequestBody;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.Usecase;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.model.Status;

import java.io.ByteArrayOutputStream;
import java.io.File;

public final class UploadFeedback extends Usecase<Status> {
  private final String aid;
  private final String des;
  private final File logFile;
  private final Bitmap bitmap;

  public UploadFeedback(String aid, String des, File logFile, Bitmap bitmap) {
    this.aid = aid;
    this.des = des;
    this.logFile = logFile;
    this.bitmap = bitmap;
  }

  @Override public Observable<Status> execute() {
    // The API comes from the app component, not the constructor.
    ZLiveApi api = ZApp.Companion.component().api();

    MultipartBody.Part logPart = MultipartBody.Part.createFormData("log",
        logFile.getName(),
        RequestBody.create(MediaType.parse("*/*"), logFile)
    );

    // Stays null when no bitmap is given and is passed on as null.
    MultipartBody.Part screenshotsPart = null;
    if (bitmap != null) {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      // Quality 30 of 100 gives a small upload at the cost of image detail.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
      byte[] screenshotsBytes = baos.toByteArray();
      baos.reset();
      screenshotsPart =
          MultipartBody.Part.createFormData("screenshots", "screenshots.jpeg",
              RequestBody.create(MediaType.parse("image/*"), screenshotsBytes));
    }

    // The delete runs on each emitted response; an error emits nothing, so the log file is kept in
    // that case.
    return api.feedback(aid, des, logPart, screenshotsPart)
        .doOnNext(data -> logFile.delete());
  }
}
