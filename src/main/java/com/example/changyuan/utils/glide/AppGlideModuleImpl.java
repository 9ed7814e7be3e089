package com.example.changyuan.utils.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. com.bumptech.glide.GeneratedAppGlideModuleImpl hands on to it, and its
 * request manager factory makes Glide hand out GlideRequests, so GlideApp.with works.
 */
@GlideModule
public final class AppGlideModuleImpl extends AppGlideModule {
}
