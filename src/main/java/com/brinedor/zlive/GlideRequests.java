package com.brinedor.zlive;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * {@link RequestManager} that hands out {@link GlideRequest}s.
 */
@SuppressWarnings({
        "unchecked",
        "deprecation"
})
public class GlideRequests extends RequestManager {

   // All four arguments pass unchanged to RequestManager.
   public GlideRequests(
            @NonNull Glide glide,
            @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode,
            @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
   }

    // Stored defaults are always a GlideOptions. A plain RequestOptions is applied onto a fresh
    // GlideOptions rather than stored as is.
    @SuppressWarnings("unchecked")
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }


    /**
     * @param requestListener {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
        // Returns this so that chaining keeps the GlideRequests type.
        super.addDefaultRequestListener(requestListener);
        return this;
    }



    /**
     * @param requestOptions {@inheritDoc}
     */
    @Override
    @NonNull
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Merges into the current defaults, whereas setDefaultRequestOptions replaces them. Both
        // lock this manager, so they never interleave on one instance.
        super.applyDefaultRequestOptions(requestOptions);
        return this;
    }

    /**
     * @see #applyDefaultRequestOptions(RequestOptions)
     *
     * @param requestOptions {@inheritDoc}
     */
    
    @Override
    @NonNull
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        super.setDefaultRequestOptions(requestOptions);
        return this;
    }

    /**
     * @return An instance of {@link GlideRequest}.
     *
     * @param resourceClass {@inheritDoc}
     * @param <ResourceType> {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // Every typed builder starts here and bypasses super.as. The casts in asBitmap,
        // asDrawable, asFile, asGif and downloadOnly depend on their builders coming from this
        // method.
        return new GlideRequest<>(this.glide, this, resourceClass, context);
    }

    /**
     * @see #as(Class)
     *
     * @return This method never returns <code>null</code>.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    /**
     * @see #as(Class)
     *
     * @return This method never returns <code>null</code>.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    /**
     * @see #as(Class)
     *
     * @return This method never returns <code>null</code>.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    /**
     * @see #as(Class)
     *
     * @return This method never returns <code>null</code>.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    /**
     * @see #downloadOnly()
     *
     * @param model {@inheritDoc}
     * @return This method never returns <code>null</code>.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> download(@Nullable Object model) {
        // Loads the model, which may be null, into a download-only builder whose result is a File.
        return (GlideRequest<File>) downloadOnly().load(model);
    }

    /**
     * @return An instance of {@link GlideRequest} that loads the resource into a {@link File}.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    /**
     * @return An instance of {@link GlideRequest}.
     *
     * @param bitmap {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // Every load overload starts from asDrawable, so its result is always a Drawable request.
        // For another type, call asBitmap, asFile, asGif or as(Class) first.
        return (GlideRequest<Drawable>) asDrawable().load(bitmap);
    }

    /**
     * @return An instance of {@link GlideRequest}.
     *
     * @param drawable {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) asDrawable().load(drawable);
    }

    /**
     * @return An instance of {@link GlideRequest}.
     *
     * @param string {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) asDrawable().load(string);
    }

    /**
     * @return An instance of {@link GlideRequest}.
     *
     * @param uri {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) asDrawable().load(uri);
    }

    /**
     * @return An instance of {@link GlideRequest}.
     *
     * @param file {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) asDrawable().load(file);
    }

    /**
     * @return An instance of {@link GlideRequest}.
     *
     * @param resourceId {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@DrawableRes @RawRes @Nullable Integer resourceId) {
        return (GlideRequest<Drawable>) asDrawable().load(resourceId);
    }

    /**
     * @return An instance of {@link GlideRequest}.
     *
     * @param url {@inheritDoc}
     */
    @CheckResult
    @Override
    @Deprecated
    public GlideRequest<Drawable> load(@Nullable URL url) {
        // Deprecated. Unlike the other overloads, the return is not marked @NonNull.
        return (GlideRequest<Drawable>) asDrawable().load(url);
    }

    /**
     * @return An instance of {@link GlideRequest}.
     *
     * @param model {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) asDrawable().load(model);
    }

    /**
     * @return An instance of {@link GlideRequest}.
     *
     * @param model {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        return (GlideRequest<Drawable>) asDrawable().load(model);
    }
}
