/*
 * Checks Img.carregar. An image fetched once is kept in memory, so a second view gets it at once
 * with no new request. A blank address clears the view. A download that finishes late is not put
 * into a view that has since asked for something else.
 */
package dev.solnevia.cartola

import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImgTest {
    private val ctx = RuntimeEnvironment.getApplication()

    @Test
    fun carregaDaUrlEGuardaNaMemoria() {
        ServidorTeste { 200 to "{}" }.use { s ->
            val url = escudoUrl("cache")
            val v = ImageView(ctx)
            Img.carregar(v, url)
            esperar { v.drawable != null }
            val outra = ImageView(ctx)
            Img.carregar(outra, url)
            assertNotNull(outra.drawable)
            // Only one image request reached the server, so the second view was served from
            // memory.
            assertEquals(listOf("/cache.png"), s.imagens)
            Img.carregar(outra, " ")
            assertNull(outra.drawable)
        }
    }

    @Test
    fun imagemQueChegaTardeNaoEntraNaViewQueJaQuerOutra() {
        ServidorTeste { 200 to "{}" }.use { s ->
            val v = ImageView(ctx)
            val testemunha = ImageView(ctx)
            Img.carregar(v, escudoUrl("velho"))
            // The null request replaces the pending one, so the download for velho must not land
            // in v.
            Img.carregar(v, null)
            Img.carregar(testemunha, escudoUrl("velho"))
            // Two image requests mean both downloads ran. The sleep and one more idle let any late
            // result for v be delivered before the check.
            esperar { testemunha.drawable != null && s.imagens.size == 2 }
            Thread.sleep(100)
            esperar { true }
            assertNull(v.drawable)
        }
    }
}
