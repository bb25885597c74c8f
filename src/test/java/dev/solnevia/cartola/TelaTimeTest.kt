/*
 * Robolectric tests for the team screen, each run against a local test server whose JSON replies
 * the tests build themselves. The first test opens the screen by tapping a league row, checks the
 * rendered field, bench and totals, then switches round, pulls to refresh and goes back. The
 * second checks that an error reply's text fills the body.
 */
package dev.solnevia.cartola

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TelaTimeTest {
    /**
     * Builds one player object; a null pontos interpolates as the JSON literal null, and extra is
     * pasted raw, so it must start with a comma.
     */
    private fun jogador(nome: String, pos: String, pontos: Double?, extra: String = "") =
        """{"nome":"$nome","posicao":"$pos","escudo":"","pontos":$pontos$extra}"""

    /**
     * Seven starters and one reserve, so the expected sum is 4,0 + 3,5 − 1,2 + 9,0 + 2,1 + 8,3 +
     * 3,0 = 28,70, with the captain counted at 6,0 × 1,5.
     */
    private fun time(n: Int, aoVivo: Boolean) = """{"ok":true,"time":{"nome":"Alfa FC","cartola":"Ana"},
        "rodada":$n,"ao_vivo":$aoVivo,"pos":2,"total":151.2,"media":75.6,"rodadas":[{"n":1},{"n":2}],
        "escalacao":[${jogador("Gol", "GOL", 4.0)},${jogador("Zag", "ZAG", 3.5)},${jogador("Lat", "LAT", -1.2)},
          ${jogador("Meia", "MEI", 6.0, ",\"capitao\":true,\"variacao\":0.8")},
          ${jogador("Meia2", "MEI", 2.1, ",\"jogou\":false,\"variacao\":-0.4")},
          ${jogador("Ata", "ATA", 8.3)},${jogador("Tec", "TEC", 3.0)}],
        "banco":[${jogador("Reserva", "ZAG", null)}]}"""

    /**
     * Throws ClassCastException if the view is not a ViewGroup.
     */
    private fun filhos(v: View) = (0 until (v as ViewGroup).childCount).map { v.getChildAt(it) }

    @Test
    fun toqueNoTimeAbreAEscalacaoNoCampo() {
        // Without n the reply is round 2 and live; with n it is that round and not live.
        ServidorTeste { q ->
            if (q["r"] == "time") 200 to time(q["n"]?.toInt() ?: 2, q["n"] == null)
            else 200 to """{"ok":true,"resumo":{"lider":{"id":7,"nome":"Alfa FC","pontos":1}},
                "top":[{"pos":1,"id":0,"nome":"Sem id","pontos":1}]}"""
        }.use { s ->
            val principal = abrirAba<FrPainel>(R.id.nav_painel)
            val l = linhas(principal)
            // The last row has id 0, so tapping it must start nothing.
            l.last().findViewById<View>(R.id.raiz).performClick()
            assertNull(shadowOf(principal).nextStartedActivity)
            l[1].findViewById<View>(R.id.raiz).performClick()
            val intent: Intent = shadowOf(principal).nextStartedActivity
            assertEquals(TelaTime::class.java.name, intent.component!!.className)

            val tela = Robolectric.buildActivity(TelaTime::class.java, intent).setup().get()
            val corpo = tela.findViewById<LinearLayout>(R.id.corpo)
            esperar { corpo.childCount > 0 }
            // The leader's id 7 from the summary reaches the request.
            assertEquals(mapOf("r" to "time", "c" to CHAVE, "id" to "7"), s.pedidos.last())
            assertEquals("Alfa FC | Ana", textos(tela.findViewById<View>(R.id.nome).parent as View))
            val partes = filhos(corpo).map(::textos)
            assertEquals("POSIÇÃO | 2º | PONTOS | 151,20 | MÉDIA | 75,60", partes[0])
            assertEquals("ESCALAÇÃO DA RODADA 2 · AO VIVO", partes[1])
            // The third body child splits into field, bench and footer.
            val (gramado, banco, rodape) = filhos(filhos(corpo)[2])
            assertEquals(listOf("Ata | 8,30", "Meia | C | 9,00 | 6,00 ×1,5 | +C$ 0,80 | Meia2 | 2,10 | C$ -0,40",
                "Zag | 3,50 | Lat | -1,20", "Tec | 3,00 | TEC | Gol | 4,00 | GOL"), filhos(filhos(gramado)[1]).map(::textos))
            // The second midfield entry, Meia2 with jogou false, is dimmed.
            assertEquals(0.55f, filhos(filhos(filhos(gramado)[1])[1])[1].alpha)
            // A null score shows as a dash.
            assertEquals("RESERVAS | Reserva | – | ZAG", textos(banco))
            assertEquals("PARCIAL | 28,70", textos(rodape))
            assertEquals(listOf("RODADAS", "1 | 2"), partes.drop(3))

            filhos(filhos(corpo)[4])[0].performClick()
            // getOrNull covers the moment the body is being rebuilt with fewer children.
            esperar { textos(filhos(corpo).getOrNull(1) ?: corpo) == "ESCALAÇÃO DA RODADA 1" }
            assertEquals("1", s.pedidos.last()["n"])
            // A round that is not live labels its sum as a total instead of a partial.
            assertTrue(textos(filhos(corpo)[2]).endsWith("TOTAL DA RODADA | 28,70"))

            val antes = s.pedidos.size
            puxar(tela.findViewById(R.id.refresh))
            esperar { s.pedidos.size == antes + 1 }
            // Refresh repeats the chosen round rather than returning to the live one.
            assertEquals("1", s.pedidos.last()["n"])

            tela.findViewById<View>(R.id.voltar).performClick()
            assertTrue(tela.isFinishing)
        }
    }

    @Test
    fun falhaMostraOTextoDoServidor() {
        // Every request gets the 404 reply, so the body must show its erro text.
        ServidorTeste { 404 to """{"ok":false,"erro":"Time não encontrado."}""" }.use {
            Cfg.salvar(org.robolectric.RuntimeEnvironment.getApplication(), CHAVE, "Liga")
            val tela = Robolectric.buildActivity(TelaTime::class.java,
                Intent().putExtra("id", 9).putExtra("nome", "Beta")).setup().get()
            val corpo = tela.findViewById<LinearLayout>(R.id.corpo)
            esperar { corpo.childCount > 0 }
            assertEquals("Time não encontrado.", textos(corpo))
        }
    }
}
