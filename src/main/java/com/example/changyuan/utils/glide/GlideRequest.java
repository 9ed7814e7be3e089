/*
 * Glide request builder of the app's own type. Each chain method calls the RequestBuilder method
 * of the same name and casts the result back to GlideRequest, so a chain such as
 * fitCenter().error(id).thumbnail(0.1f) keeps this type from start to end. The constructor is
 * package-private, so only classes in this package can create one.
 */
package com.example.changyuan.utils.glide;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Contains all public methods from {@link RequestBuilder<TranscodeType>}, all options from
 * {@link com.bumptech.glide.request.RequestOptions} and all generated options from
 * {@link com.bumptech.glide.annotation.GlideOption} in annotated methods in
 * {@link com.bumptech.glide.annotation.GlideExtension} annotated classes.
 *
 * <p>Generated code, do not modify.
 *
 * @see RequestBuilder<TranscodeType>
 * @see com.bumptech.glide.request.RequestOptions
 */
@SuppressWarnings({"unused", "deprecation"})
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    // Package-private, so requests are made only from this package.
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fitCenter() {
        // Every cast here relies on the base method returning this same builder.
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(@DrawableRes int id) {
        // id is the drawable resource that Glide shows when the load fails.
        return (GlideRequest<TranscodeType>) super.error(id);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        // Glide rejects values outside 0 to 1; 0.1f, for example, first loads a preview at a tenth
        // of the target size.
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
        // options sets the transition, such as a cross-fade, used when the result appears.
        return (GlideRequest<TranscodeType>) super.transition(options);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        // Merges another option set, such as a GlideOptions, into this request.
        return (GlideRequest<TranscodeType>) super.apply(options);
    }
}
