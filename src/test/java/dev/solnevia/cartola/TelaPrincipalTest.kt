/*
 * Checks the main screen with a saved league and a server that answers r=liga with a name and a
 * badge URL and anything else with a bare ok. It covers the header, the five-tab menu starting on
 * the dashboard, the reload button and the long press that forgets the league. antes starts the
 * server before each test and depois closes it after, so servidor.api is set before any screen
 * opens.
 */
package dev.solnevia.cartola

import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TelaPrincipalTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private lateinit var s: ServidorTeste

    @Before
    fun antes() {
        Cfg.salvar(ctx, CHAVE, "Liga dos Amigos")
        // The badge URL points back at the same server, so the image request reaches its badge
        // path.
        s = ServidorTeste { q ->
            200 to (if (q["r"] == "liga") """{"ok":true,"liga":{"nome":"Liga","escudo":"${escudoUrl("liga")}"}}"""
            else """{"ok":true}""")
        }
    }

    @After
    fun depois() = s.close()

    private fun abrir() = Robolectric.buildActivity(TelaPrincipal::class.java).setup().get()

    @Test
    fun cabecalhoMostraNomeSubtituloEEscudo() {
        val tela = abrir()
        // Right after setup the title shows the saved name rather than the server's Liga.
        assertEquals("Liga dos Amigos", tela.findViewById<TextView>(R.id.titulo).text.toString())
        assertEquals("temporada 2026", tela.findViewById<TextView>(R.id.subtitulo).text.toString())
        val escudo = tela.findViewById<ImageView>(R.id.escudoLiga)
        esperar { escudo.drawable != null }
        assertTrue(s.pedidos.any { it["r"] == "liga" && it["c"] == CHAVE })
    }

    @Test
    fun menuComecaNoPainelETrocaAsAbas() {
        val tela = abrir()
        val menu = tela.findViewById<BottomNavigationView>(R.id.menu)
        assertEquals(listOf("Painel", "Classificação", "Rodadas", "Pagamentos", "Resenha"),
            (0 until menu.menu.size()).map { menu.menu.getItem(it).title.toString() })
        // The dashboard shows first, and its own request is r=liga, which is why the last tab
        // expects liga.
        esperar { mostrado(tela) is FrPainel }
        val abas = listOf(R.id.nav_class to "classificacao", R.id.nav_rodada to "rodadas",
            R.id.nav_pag to "pagamentos", R.id.nav_res to "resenha", R.id.nav_painel to "liga")
        val classes = listOf(FrClassificacao::class, FrRodadas::class, FrPagamentos::class, FrResenha::class, FrPainel::class)
        for ((i, aba) in abas.withIndex()) {
            menu.selectedItemId = aba.first
            // Both conditions are needed, because the fragment type alone doesn't prove that the
            // new list asked the server.
            esperar { classes[i].isInstance(mostrado(tela)) && s.pedidos.last()["r"] == aba.second }
        }
    }

    @Test
    fun recarregarBuscaALista() {
        val tela = abrir()
        carregado(tela)
        val antes = s.pedidos.size
        tela.findViewById<View>(R.id.recarregar).performClick()
        // The reload button adds exactly one request, the shown dashboard's r=liga.
        esperar { s.pedidos.size == antes + 1 }
        carregado(tela)
        assertEquals("liga", s.pedidos.last()["r"])
    }

    @Test
    fun toqueLongoNoNomeTrocaDeLiga() {
        val tela = abrir()
        tela.findViewById<TextView>(R.id.titulo).performLongClick()
        // A long press opens a confirmation dialog, and the league stays saved until the positive
        // button is pressed.
        val dialogo = ShadowDialog.getLatestDialog() as AlertDialog
        assertNotNull(Cfg.chave(ctx))
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs work posted after the click before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(Cfg.chave(ctx))
        // Forgetting sets the key to null and the name to an empty string, then finishes and
        // starts TelaInicial.
        assertEquals("", Cfg.nome(ctx))
        assertTrue(tela.isFinishing)
        assertEquals(TelaInicial::class.java.name, shadowOf(tela).nextStartedActivity.component!!.className)
    }
}
