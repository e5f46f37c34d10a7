/*
 * Creates a file or directory only when nothing exists at the path yet. ensureDir also creates
 * missing parents through mkdirs, while ensureFile can throw IOException from createNewFile.
 */
package com.brinedor.zlive.ext;

import java.io.File;
import java.io.IOException;

public final class FileExtKt {
   public static final void ensureFile(File $this$ensureFile) throws IOException {
      if(!$this$ensureFile.exists()) {
         $this$ensureFile.createNewFile();
      }
   }

   public static final void ensureDir(File $this$ensureDir) {
      if(!$this$ensureDir.exists()) {
         $this$ensureDir.mkdirs();
      }

   }
}
