package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.brinedor.zlive.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module in the form Glide's annotation processor generates it (no processor runs
 * in this build): Glide finds it by name and builds every RequestManager as the app's
 * GlideRequests, which GlideApp hands out.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  GeneratedAppGlideModuleImpl(Context context) {
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return false;
  }

  @NonNull
  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @NonNull
  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    return new RequestManagerRetriever.RequestManagerFactory() {
      @NonNull
      @Override
      public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
          @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        return new GlideRequests(glide, lifecycle, treeNode, context);
      }
    };
  }
}
