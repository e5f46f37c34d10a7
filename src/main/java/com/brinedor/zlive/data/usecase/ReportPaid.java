/*
 * Uploads a payment screenshot. On subscription, the image behind the given Uri is turned into a
 * file and shrunk to a JPEG in an app cache folder, and the result is sent to the server as a
 * multipart image part. The file work runs inside Observable.create, so it happens on the
 * subscriber's scheduler, and an IOException there reaches the subscriber as an error.
 */
package com.brinedor.zlive.data.usecase;

import android.graphics.Bitmap;
import android.net.Uri;

import okhttp3.MultipartBody;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Function;
import id.zelory.compressor.Compressor;
import okhttp3.MediaType;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.RequestBody;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.Usecase;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.model.Status;
import com.brinedor.zlive.util.FileUtil;

import java.io.File;
import java.io.IOException;

public final class ReportPaid extends Usecase<Status> {

    private final Uri uri;

    public ReportPaid(Uri uri) {
        this.uri = uri;
    }

    @Override
    public Observable<Status> execute() {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public final void subscribe(ObservableEmitter emitter) throws IOException {
                // Compressed files go to their own subfolder of the app cache directory, which is
                // created on first use.
                File dir =
                        new File(ZApp.Companion.get().getCacheDir(), "paid_screen_shots");
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // Shrink the screenshot to a JPEG before uploading it
                File file = FileUtil.from(ZApp.Companion.get(), uri);
                Compressor compressor =
                        new Compressor(ZApp.Companion.get());


                // Limits the image to 640 by 480 pixels, with JPEG quality 75, before the upload.
                compressor.setMaxWidth(640);
                compressor.setMaxHeight(480);
                compressor.setQuality(75);
                compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                compressor.setDestinationDirectoryPath(dir.getAbsolutePath());

                // Emits exactly one file and then completes, so the flatMap below sends a single
                // upload.
                emitter.onNext(compressor.compressToFile(file));
                emitter.onComplete();
            }
        }).flatMap(new Function() {
            @Override
            public Object apply(Object o) {
                return apply((File) o);
            }

            public final Observable<Status> apply(File file) {
                ZLiveApi api = ZApp.Companion.component().api();
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("image/*"), file);

                return api.reportPaid(
                        MultipartBody.Part.createFormData("image", file.getName(), requestFile));
            }
        });
    }


}
