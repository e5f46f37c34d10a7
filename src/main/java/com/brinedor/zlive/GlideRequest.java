/*
 * Wraps Glide's RequestBuilder so that chained option calls return GlideRequest<TranscodeType>
 * rather than the base type, which lets callers keep chaining this builder type. Most overrides
 * delegate to the superclass and cast the result. The exceptions are override(int), which routes
 * through this class's own two-argument override, and getDownloadOnlyRequest, which builds a new
 * File-typed builder. Builders come from two constructors. One binds a fresh request to Glide, a
 * RequestManager and a Context, and GlideRequests.as calls it. The other copies an existing
 * builder under a new transcode class. All request state lives in the superclass; this class
 * declares no fields.
 */
package com.brinedor.zlive;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * {@link com.bumptech.glide.RequestBuilder} whose chained calls return a {@link GlideRequest}.
 */
@SuppressWarnings({
        "unchecked",
        "deprecation"
})
public class GlideRequest<TranscodeType>
        extends RequestBuilder<TranscodeType>
        implements Cloneable {

    // Copying constructor: the new builder takes the other builder's model and options but
    // produces transcodeClass. getDownloadOnlyRequest uses it to turn the current request into a
    // File request.
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    // Fresh builder with no model set yet. The as(Class) override in GlideRequests calls this,
    // which is why the typed entry points there hand back GlideRequest instead of a plain
    // RequestBuilder.
    GlideRequest(
            @NonNull Glide glide,
            @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    protected GlideRequest<File> getDownloadOnlyRequest() {
        // The model and options configured here are copied into the new builder first. The
        // download-only options are applied on top afterward, so they win for any setting they
        // share with this request.
        return new GlideRequest<>(File.class, this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * @param requestOptions {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // Merges the given options into this builder; a setting present in requestOptions replaces
        // the earlier value for that setting. This cast, and the same cast in every method below,
        // relies on the superclass returning this builder or a clone of it. Object.clone keeps the
        // runtime class, so a clone is still a GlideRequest.
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * @param listener {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
        // Discards any listeners added before and keeps only this one, so passing null leaves the
        // request with no listener. addListener is the way to keep the earlier ones.
        return (GlideRequest<TranscodeType>) super.listener(listener);
    }

    /**
     * @param listener {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        // Adds to the existing listeners. The superclass result is returned to the caller.
        return (GlideRequest<TranscodeType>) super.addListener(listener);
    }

    /**
     * @see BaseRequestOptions#fallback(Drawable)
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        // The fallback drawable is shown when the model itself is null, while the error drawable
        // covers a load that was attempted and failed.
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    /**
     * @param model {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        // Null is accepted. Like the other overloads, this one returns the superclass result.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    /**
     * @param bitmap {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        // Glide also turns off disk caching for a Bitmap model, since the bitmap is already
        // decoded in memory.
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    /**
     * @param drawable {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    /**
     * @param string {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    /**
     * @param uri {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    /**
     * @param file {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    /**
     * @param resourceId {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@DrawableRes @RawRes @Nullable Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    /**
     * @param url {@inheritDoc}
     */
    @CheckResult
    @Override
    @Deprecated
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        // Deprecated. Unlike the other load overloads, the return is not marked @NonNull, though
        // the method always returns a builder.
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    /**
     * @param model {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    /**
     * @see BaseRequestOptions#placeholder(Drawable)
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        // Shown in the target while the load is still running, before the result or an error
        // arrives.
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    /**
     * @see BaseRequestOptions#error(Drawable)
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    /**
     * @param errorBuilder {@inheritDoc}
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorBuilder) {
        // Unlike most methods here, this one has no @CheckResult. It returns the superclass
        // result.
        return (GlideRequest<TranscodeType>) super.error(errorBuilder);
    }

    /**
     * @param requestBuilder {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType> requestBuilder) {
        // Uses one request as the thumbnail. The superclass result is returned.
        return (GlideRequest<TranscodeType>) super.thumbnail(requestBuilder);
    }

    /**
    * @see #thumbnail(RequestBuilder)
    */
    @NonNull
    @SafeVarargs
    @CheckResult
    @Override
    public final GlideRequest<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType>... requestBuilders) {
        // Must be final, because Java allows @SafeVarargs only on methods that cannot be
        // overridden. The array passes straight through to the superclass.
        return (GlideRequest<TranscodeType>) super.thumbnail(requestBuilders);
    }

    /**
     * @param thumbSizeMultiplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> thumbnail(float thumbSizeMultiplier) {
        // Loads the same model as a thumbnail at a fraction of the target size; for example, 0.25
        // on a 400x400 target requests 100x100.
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbSizeMultiplier);
    }

    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        // The copy can be changed without affecting this builder. Object.clone keeps the runtime
        // class, so the cast to GlideRequest holds.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    /**
     * @see BaseRequestOptions#priority(Priority)
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    /**
     * @see BaseRequestOptions#placeholder(int)
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    /**
     * @see BaseRequestOptions#error(int)
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    /**
     * @see BaseRequestOptions#fallback(int)
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.fallback(resourceId);
    }

    /**
     * @see BaseRequestOptions#theme(Resources.Theme)
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    /**
     * @see BaseRequestOptions#timeout(int)
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> timeout(@IntRange(from = 0) int value) {
        // The annotation requires the value to be zero or more.
        return (GlideRequest<TranscodeType>) super.timeout(value);
    }

    /**
     * @see BaseRequestOptions#useAnimationPool(boolean)
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> useAnimationPool(boolean value) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(value);
    }

    /**
     * @see BaseRequestOptions#onlyRetrieveFromCache(boolean)
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean value) {
        // When true, a load that finds nothing in the memory or disk cache fails instead of
        // fetching from the source.
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(value);
    }

    /**
     * @see BaseRequestOptions#useUnlimitedSourceGeneratorsPool(boolean)
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean value) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(value);
    }

    /**
     * @see BaseRequestOptions#diskCacheStrategy(DiskCacheStrategy)
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    /**
     * @see BaseRequestOptions#signature(Key)
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> signature(@NonNull Key key) {
        // The key becomes part of the cache keys, so supplying a different key makes earlier
        // cached results miss and forces a fresh load.
        return (GlideRequest<TranscodeType>) super.signature(key);
    }

    /**
     * @see BaseRequestOptions#sizeMultiplier(float)
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(
            @FloatRange(from = 0, to = 1) float value) {
        // Scales the target size before loading; for example, 0.5 on a 200x100 target loads at
        // 100x50. The annotation limits the value to the range 0 to 1.
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(value);
    }

    /**
     * @see BaseRequestOptions#skipMemoryCache(boolean)
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean value) {
        // When true, this load neither reads from nor writes to the memory cache; disk caching
        // still follows diskCacheStrategy.
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(value);
    }

    /**
     * @see BaseRequestOptions#override(int, int)
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        // Loads at this fixed width and height in pixels instead of waiting for the target's
        // measured size.
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    /**
     * @see BaseRequestOptions#override(int)
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> override(int size) {
        // Calls this class's two-argument override rather than super, so the square case follows
        // the same delegating path; for example, override(200) becomes override(200, 200).
        return (GlideRequest<TranscodeType>) override(size, size);
    }

    /**
     * @see BaseRequestOptions#encodeQuality(int)
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> encodeQuality(
            @IntRange(from = 0, to = 100) int value) {
        // Compression quality used when bitmaps are encoded; the annotation limits it to the range
        // 0 to 100.
        return (GlideRequest<TranscodeType>) super.encodeQuality(value);
    }

    /**
     * @see BaseRequestOptions#encodeFormat(Bitmap.CompressFormat)
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequest<TranscodeType>) super.encodeFormat(format);
    }

    /**
     * @see BaseRequestOptions#disallowHardwareConfig()
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        // Keeps Android from decoding into HARDWARE bitmaps, whose pixels cannot be read back or
        // drawn on a software Canvas.
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    /**
     * @see BaseRequestOptions#frame(long)
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> frame(@IntRange(from = 0) long value) {
        // Selects the video frame at this time offset in microseconds; the annotation requires it
        // to be zero or more.
        return (GlideRequest<TranscodeType>) super.frame(value);
    }

    /**
     * @see BaseRequestOptions#format(DecodeFormat)
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
        return (GlideRequest<TranscodeType>) super.format(format);
    }

    /**
     * @see BaseRequestOptions#downsample(DownsampleStrategy)
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    /**
     * @see BaseRequestOptions#set(Option, Object)
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public <Y> GlideRequest<TranscodeType> set(
            @NonNull Option<Y> option, @NonNull Y value) {
        // Stores an arbitrary decoder or encoder option. Setting the same Option again replaces
        // its earlier value.
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    /**
     * @see BaseRequestOptions#decode(Class)
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> value) {
        return (GlideRequest<TranscodeType>) super.decode(value);
    }

    /**
     * @see BaseRequestOptions#transform(Transformation)
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // This is a required transformation: if it cannot apply to the decoded resource type, the
        // load fails. optionalTransform, further down, skips such types instead.
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    /**
     * @see BaseRequestOptions#transform(Class, Transformation)
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public <Y> GlideRequest<TranscodeType> transform(
            @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
    }

    /**
     * @see BaseRequestOptions#dontTransform()
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> dontTransform() {
        // Clears every transformation set so far, including ones that came in through apply.
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    /**
     * @see BaseRequestOptions#dontAnimate()
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    /**
     * @see BaseRequestOptions#transforms(Transformation[])
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "varargs"
    })
    @CheckResult
    @Override
    @Deprecated
    public GlideRequest<TranscodeType> transforms(
            @NonNull Transformation<Bitmap>... transformations) {
        // Deprecated; transform(Transformation...) below takes the same arguments.
        return (GlideRequest<TranscodeType>) super.transforms(transformations);
    }

    /**
     * @see BaseRequestOptions#optionalTransform(Transformation)
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalTransform(
            @NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    /**
     * @see BaseRequestOptions#optionalTransform(Class, Transformation)
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public <Y> GlideRequest<TranscodeType> optionalTransform(
            @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * @see BaseRequestOptions#transform(Transformation[])
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        // The transformations run as one chain in the order given; for example, passing centerCrop
        // and then a rounding transformation crops the image before rounding it.
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    /**
     * @see BaseRequestOptions#centerCrop()
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        // Scales the image to fill the target and crops the overflow. For example, 400x200 into
        // 100x100 scales to 200x100, then cuts 50 pixels from each side.
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    /**
     * @see BaseRequestOptions#centerInside()
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> centerInside() {
        // Shrinks only images larger than the target, keeping the aspect ratio; smaller images are
        // left at their own size.
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    /**
     * @see BaseRequestOptions#fitCenter()
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> fitCenter() {
        // Scales the image up or down until the whole of it fits the target; for example, 400x200
        // into 100x100 gives 100x50.
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    /**
     * @see BaseRequestOptions#optionalCenterCrop()
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        // Same crop as centerCrop, but it is skipped instead of failing for resource types it
        // cannot handle; the other optional variants below behave the same way.
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    /**
     * @see BaseRequestOptions#optionalCenterInside()
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    /**
     * @see BaseRequestOptions#optionalFitCenter()
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * @see BaseRequestOptions#circleCrop()
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> circleCrop() {
        // Center-crops the image to a square, then masks it to a circle.
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    /**
     * @see BaseRequestOptions#optionalCircleCrop()
     *
     * @return OptionsApplier {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    /**
     * @param transitionOptions {@inheritDoc}
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> transition(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The wildcard bound lets a transition written for a supertype be reused. For example,
        // options for Drawable work on a GlideRequest<GifDrawable>. The superclass result is
        // returned.
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }
}
