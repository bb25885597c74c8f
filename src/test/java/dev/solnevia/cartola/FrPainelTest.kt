/*
 * Checks the dashboard tab. With the market live, a banner row comes first. Then come the leader,
 * the last round's top scorer, a count of rounds and teams, and the season's top list. Rows are
 * compared as joined texts, so a null or empty cartola simply drops out. Points use a dot for
 * thousands and a comma with two decimals, so 1151.2 shows as 1.151,20.
 */
package dev.solnevia.cartola

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FrPainelTest {
    /**
     * aoVivo is spliced into the JSON, so one answer serves both the live and the not-live test.
     */
    private fun painel(aoVivo: Boolean) = """{"ok":true,"liga":{"nome":"L"},
        "resumo":{"lider":{"id":1,"nome":"Alfa","cartola":"Ana","escudo":"","pontos":151.2},
          "mito_ultima":{"rodada":2,"id":3,"nome":"Gama","cartola":"Caio","pontos":82.4},"rodadas":2,"times":3},
        "mercado":{"ao_vivo":$aoVivo,"rodada":3},
        "top":[{"pos":1,"id":1,"nome":"Alfa","cartola":"Ana","pontos":1151.2,"media":75.6},
               {"pos":2,"id":3,"nome":"Gama","cartola":null,"pontos":140,"media":70},
               {"pos":4,"id":2,"nome":"Beta","cartola":"","pontos":118.3,"media":59.15}]}"""

    @Test
    fun painelMostraAoVivoLiderMitoRodadasETop() {
        ServidorTeste { 200 to painel(true) }.use {
            val l = linhas(abrirAba<FrPainel>(R.id.nav_painel))
            assertEquals(listOf(
                "Ao vivo | Rodada 3 | acontecendo agora, os pontos mudam sozinhos",
                "Líder da temporada", "1 | Alfa | Ana | 151,20",
                "Mito da rodada 2", "Gama | Caio | 82,40",
                "Guardado até agora | 2 | rodadas · 3 times",
                "Top da temporada",
                "1 | Alfa | Ana | média | 75,60 | 1.151,20",
                "2 | Gama | média | 70,00 | 140,00",
                "4 | Beta | média | 59,15 | 118,30"), l.map(::textos))
            // Colours follow the pos field rather than the row index: 1 is gold, 2 silver and 4
            // plain, even though Beta is the third row.
            val pos = l.takeLast(3).map { it.findViewById<TextView>(R.id.pos).currentTextColor }
            assertEquals(listOf(cor(R.color.ouro), cor(R.color.prata), cor(R.color.texto2)), pos)
        }
    }

    @Test
    fun semAoVivoNaoHaFaixa() {
        ServidorTeste { 200 to painel(false) }.use {
            // Without the live flag, the first row is the leader's title.
            assertEquals("Líder da temporada", textos(linhas(abrirAba<FrPainel>(R.id.nav_painel)).first()))
        }
    }
}
