/*
 * Makes Glide use the app's module and request type. The constructor creates one
 * AppGlideModuleImpl, and each option, component and manifest callback Glide makes is passed on to
 * it. The factory returned here makes every request manager a GlideRequests, which is what lets
 * GlideApp.with cast the result of Glide.with.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.example.changyuan.utils.glide.AppGlideModuleImpl;

import java.util.Collections;
import java.util.Set;

/**
 * Glide finds this class by name (reflection) and uses it in place of the annotation processor's
 * output: it hands on to the app's AppGlideModuleImpl and makes Glide build GlideRequests.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final AppGlideModuleImpl appGlideModule;

    GeneratedAppGlideModuleImpl() {
        appGlideModule = new AppGlideModuleImpl();
        // The message is logged only when the "Glide" tag is loggable at debug level.
        if (Log.isLoggable("Glide", Log.DEBUG)) {
            Log.d("Glide", "Discovered AppGlideModule from annotation: com.example.changyuan.utils.glide.AppGlideModuleImpl");
        }
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Passed through, so the app module alone decides whether modules declared in the manifest
        // are also loaded.
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set: no module class is excluded.
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // A new factory on each call; only its build method decides the request manager type.
        return new GeneratedRequestManagerFactory();
    }
}
