/*
 * Supplies the value behind AuthManager's lazy uuid. It reads the uuid file in the app's files
 * directory. If that file is missing, unreadable or empty, it generates a random UUID and writes
 * it there. appendExtras sends the result with account requests, so the value stays the same
 * across app runs for as long as the file is kept.
 */
package com.brinedor.zlive.data;

import kotlin.text.Charsets;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.ext.FileExtKt;

import dagger.android.O000000o;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.UUID;

final class AuthManager$uuid$2 extends Lambda<String> implements Function0<String> {
    public static final AuthManager$uuid$2 INSTANCE = new AuthManager$uuid$2();

    @Override
    public final String invoke() {
        try {
            File dir = ZApp.Companion.get().getFilesDir();
            FileExtKt.ensureDir(dir);
            File file = new File(dir, "uuid");

            // The value starts empty so that a missing file and a failed read both fall through to
            // generating a new one below.
            String uuid = "";
            try {
                if (file.exists()) {
                    InputStreamReader reader = new InputStreamReader(new FileInputStream(file), Charsets.UTF_8);
                    String text;
                    Throwable readError = null;

                    try {
                        text = O000000o.readText(reader);
                    } catch (Throwable e) {
                        readError = e;
                        throw e;
                    } finally {
                        O000000o.closeFinally(reader, readError);
                    }

                    uuid = text;
                }
            } catch (Exception e) {
                Timber.e(e);
            }

            if (uuid.length() == 0) {
                uuid = UUID.randomUUID().toString();
                // createNewFile does nothing when the file already exists. The FileOutputStream
                // below truncates it either way, so an empty file is replaced cleanly.
                file.createNewFile();
                String text = uuid;
                byte[] bytes = text.getBytes(Charsets.UTF_8);
                FileOutputStream output = new FileOutputStream(file);
                Throwable writeError = null;

                try {
                    output.write(bytes);
                } catch (Throwable e) {
                    writeError = e;
                    throw e;
                } finally {
                    O000000o.closeFinally(output, writeError);
                }
            }

            Timber.i(Strings.concatTwo("uuid: ", uuid));
            return uuid;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    AuthManager$uuid$2() {
        super(0);
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
