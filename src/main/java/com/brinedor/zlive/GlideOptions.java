package com.brinedor.zlive;

import com.bumptech.glide.request.RequestOptions;

/**
 * Stands in for the GlideOptions that Glide's annotation processor generates (no processor runs
 * in this build): the {@link RequestOptions} type that {@link GlideRequests} stores.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
