package cn.zennovik.activity;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/** Lets Glide's annotation processor generate the app's GlideApp. */
@GlideModule
public final class AppGlideModuleImpl extends AppGlideModule {
}
