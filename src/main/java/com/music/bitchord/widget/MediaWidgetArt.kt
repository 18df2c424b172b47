package com.music.bitchord.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.LruCache
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.toBitmap
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.cancellation.CancellationException

/**
 * Draws the widgets' artwork bitmaps: the transport widget's composite, the pill's disc and body.
 * Drawn bitmaps are cached by url and size; a url that failed to load is not fetched again until
 * the last widget is removed.
 */
internal object MediaWidgetArt {

    /** Drawn bitmaps by url and size. */
    val composites = LruCache<String, Bitmap>(12)

    /** Artwork urls whose load failed. */
    val failures: MutableSet<String> = ConcurrentHashMap.newKeySet()

    private const val BACKGROUND = 0xFF1C1B22.toInt()

    /** The artwork cropped to fill [widthPx] x [heightPx], darkened toward the bottom for the buttons. */
    suspend fun composite(context: Context, url: String?, widthPx: Int, heightPx: Int): Bitmap? {
        val key = "composite|$url|${widthPx}x$heightPx"
        composites.get(key)?.let { return it }
        val art = load(context, url, maxOf(widthPx, heightPx)) ?: return null
        val out = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        canvas.drawColor(BACKGROUND)
        fill(canvas, art, RectF(0f, 0f, widthPx.toFloat(), heightPx.toFloat()), corner = 0f)
        canvas.drawRect(0f, heightPx * 0.6f, widthPx.toFloat(), heightPx.toFloat(),
            Paint().apply { color = Color.argb(140, 0, 0, 0) })
        composites.put(key, out)
        return out
    }

    /** The artwork cropped into a circle of [sizePx]; [key] names the disc in the cache. */
    suspend fun circle(context: Context, url: String?, sizePx: Int, key: String): Bitmap? {
        val cacheKey = "disc|$key|$sizePx"
        composites.get(cacheKey)?.let { return it }
        val art = load(context, url, sizePx) ?: return null
        val out = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
        fill(Canvas(out), art, RectF(0f, 0f, sizePx.toFloat(), sizePx.toFloat()), corner = sizePx / 2f)
        composites.put(cacheKey, out)
        return out
    }

    /**
     * The pill's rounded body of [widthPx] x [heightPx]: the artwork darkened behind the buttons,
     * or a plain body with no artwork.
     */
    suspend fun pill(context: Context, url: String?, widthPx: Int, heightPx: Int, key: String?): Bitmap? {
        if (widthPx <= 0 || heightPx <= 0) return null
        val cacheKey = "pill|$key|${widthPx}x$heightPx"
        composites.get(cacheKey)?.let { return it }
        val out = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        val bounds = RectF(0f, 0f, widthPx.toFloat(), heightPx.toFloat())
        val corner = heightPx / 2f
        canvas.drawRoundRect(bounds, corner, corner, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = BACKGROUND })
        val art = key?.let { load(context, url, widthPx) }
        if (art != null) {
            fill(canvas, art, bounds, corner)
            canvas.drawRoundRect(bounds, corner, corner,
                Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(150, 0, 0, 0) })
        }
        // Without artwork the plain body is drawn but not cached, so the art is tried again later.
        if (art != null || url == null) composites.put(cacheKey, out)
        return out
    }

    /** Draws [art] center-cropped into [bounds] with rounded corners of [corner]. */
    private fun fill(canvas: Canvas, art: Bitmap, bounds: RectF, corner: Float) {
        val scale = maxOf(bounds.width() / art.width, bounds.height() / art.height)
        val matrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate((bounds.width() - art.width * scale) / 2f, (bounds.height() - art.height * scale) / 2f)
        }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
            shader = BitmapShader(art, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply { setLocalMatrix(matrix) }
        }
        canvas.drawRoundRect(bounds, corner, corner, paint)
    }

    /** Loads [url] as a software bitmap; a failed url is remembered and not tried again. */
    private suspend fun load(context: Context, url: String?, sizePx: Int): Bitmap? {
        if (url == null || url in failures) return null
        val request = ImageRequest.Builder(context)
            .data(url)
            .size(sizePx.coerceAtLeast(1))
            .allowHardware(false)
            .build()
        val result = runCatching { SingletonImageLoader.get(context).execute(request) }
            .onFailure { if (it is CancellationException) throw it }
            .getOrNull()
        val bitmap = (result as? SuccessResult)?.image?.toBitmap()
        if (bitmap == null) failures.add(url)
        return bitmap
    }
}
