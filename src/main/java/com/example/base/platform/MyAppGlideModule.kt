/*
 * Sets up Glide for the app: it registers a StorageImageLoader factory so StorageReference models
 * load as InputStream, turns on debug logging, makes RGB_565 the default decode format, and sizes
 * the memory cache, the bitmap pool and the f_2 disk cache.
 */
package com.example.base.platform

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.f_2
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.storage.StorageReference
import imageloader.StorageImageLoader
import java.io.InputStream

class MyAppGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        //  Đăng ký ModelLoader cho Firebase Storage
        registry.d(StorageReference::class.java, InputStream::class.java, StorageImageLoader.Factory())
    }
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setLogLevel(Log.DEBUG)

        // RGB_565 stores two bytes per pixel instead of four, halving bitmap memory and dropping
        // alpha.
        builder.setDefaultRequestOptions(
            RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .h())
        // 20 * 1024 * 1024 = 20,971,520 bytes; the L suffix keeps the product a Long.
        builder.setMemoryCache(LruResourceCache(20L * 1024 * 1024))      // 20MB
        builder.setBitmapPool(LruBitmapPool(30L * 1024 * 1024))
        // 100 * 1024 * 1024 = 104,857,600 bytes, passed to f_2 with the context.
        builder.setDiskCache(f_2(context, 100L * 1024 * 1024))
    }
}
