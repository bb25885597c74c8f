/*
 * Loads images from URLs into ImageViews through a shared in-memory cache. Downloads for cache
 * misses run on a four-thread pool, and the results are posted back to the main thread.
 */
package dev.solnevia.cartola

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import android.widget.ImageView
import java.net.URL
import java.util.concurrent.Executors

/** Imagens com cache em memória. */
object Img {
    /**
     * The limit is counted in bitmap bytes through sizeOf, so it holds about 6 MiB of decoded
     * pixels.
     */
    private val cache = object : LruCache<String, Bitmap>(6 * 1024 * 1024) {
        override fun sizeOf(key: String, v: Bitmap) = v.byteCount
    }
    private val fila = Executors.newFixedThreadPool(4)
    private val principal = Handler(Looper.getMainLooper())

    fun carregar(alvo: ImageView, url: String?) {
        // The tag records the latest URL asked of this view, so a late download for an earlier URL
        // is not shown after the view is reused.
        alvo.setTag(alvo.id, url)          // guarda a url esperada pela view
        if (url.isNullOrBlank()) { alvo.setImageDrawable(null); return }
        cache.get(url)?.let { alvo.setImageBitmap(it); return }
        // Cleared so the previous picture does not linger while the download runs.
        alvo.setImageDrawable(null)
        fila.execute {
            try {
                val c = URL(url).openConnection()
                c.connectTimeout = 10000; c.readTimeout = 15000
                // If decoding yields null, the task stops without caching anything.
                val bmp = c.getInputStream().use { BitmapFactory.decodeStream(it) } ?: return@execute
                cache.put(url, bmp)
                principal.post { if (alvo.getTag(alvo.id) == url) alvo.setImageBitmap(bmp) }
            } catch (_: Exception) { /* falha ignorada: a imagem fica vazia */ }
        }
    }
}
