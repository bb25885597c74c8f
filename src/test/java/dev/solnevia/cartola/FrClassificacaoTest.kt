/*
 * Exercises the classification tab against a server that answers by the aba parameter. mes and
 * mitos get their own tables, a request without aba gets a bare ok, and anything else gets the
 * general table. The first list row is the ranking header, with its selector and its order buttons
 * or month chips. escolher picks a ranking from the selector dialog by its label.
 */
package dev.solnevia.cartola

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FrClassificacaoTest {
    /**
     * Gama lacks ultima, patrimonio and variacao, so its row keeps only position, name and total.
     */
    private val geral = """{"ok":true,"tabela":[
        {"id":1,"nome":"Alfa","capitao":"Xavi","ultima":50,"pontos":150,"patrimonio":100,"variacao":2.5},
        {"id":2,"nome":"Beta","ultima":80,"pontos":140,"patrimonio":120,"variacao":-1},
        {"id":3,"nome":"Gama","ultima":null,"pontos":130,"patrimonio":null,"variacao":null}]}"""
    private val mes = """{"ok":true,"mes":5,"meses":[{"n":4,"nome":"Abril"},{"n":5,"nome":"Maio"}],"tabela":[]}"""
    private val mitos = """{"ok":true,"tabela":[{"id":2,"nome":"Beta","mitos":2,"rodadas":[1,5]},{"id":1,"nome":"Alfa","mitos":0,"rodadas":[]}]}"""

    private fun servidor() = ServidorTeste { q ->
        200 to when (q["aba"]) { "mes" -> mes; "mitos" -> mitos; null -> """{"ok":true}"""; else -> geral }
    }

    /**
     * Taps the selector in the header row, clicks the label in the newest dialog and waits for the
     * reload.
     */
    private fun escolher(tela: TelaPrincipal, ranking: String) {
        linhas(tela).first().findViewById<View>(R.id.seletor).performClick()
        clicar(ShadowDialog.getLatestDialog().window!!.decorView, ranking)
        carregado(tela)
    }

    @Test
    fun folhaDeRankingPedeCadaAba() {
        servidor().use { s ->
            val tela = abrirAba<FrClassificacao>(R.id.nav_class)
            for (r in listOf("Por pontuação no turno", "Por pontuação no returno", "Por patrimônio",
                "Por pontuação no mês", "Por mitos", "Por pontuação no campeonato")) escolher(tela, r)
            // There are seven requests: the first load plus one per pick. The patrimony ranking
            // asks for geral and is reordered by the app.
            assertEquals(listOf("geral", "turno", "returno", "geral", "mes", "mitos", "geral"),
                s.pedidos.filter { it["r"] == "classificacao" }.map { it["aba"] })
            assertEquals("Ranking | Campeonato | Ordem: | Última | Total", textos(linhas(tela).first()))
        }
    }

    @Test
    fun ordemUltimaTotalEPatrimonio() {
        servidor().use {
            val tela = abrirAba<FrClassificacao>(R.id.nav_class)
            // The default order is by last score: Beta's 80 beats Alfa's 50, and Gama, with none,
            // comes last. Variation carries its sign.
            assertEquals(listOf("1 | Beta | C$ 120,00 | -1,00 | 80,00 | 140,00",
                "2 | Alfa | Xavi | C$ 100,00 | +2,50 | 50,00 | 150,00", "3 | Gama | 130,00"),
                linhas(tela).drop(1).map(::textos))
            assertEquals(cor(R.color.vermelho), linhas(tela)[1].findViewById<TextView>(R.id.linha3).currentTextColor)

            // Ordering by Total puts Alfa's 150 ahead of Beta's 140 and drops the last-score
            // column.
            clicar(linhas(tela).first(), "Total")
            carregado(tela)
            assertEquals(listOf("1 | Alfa | Xavi | C$ 100,00 | +2,50 | 150,00", "2 | Beta | C$ 120,00 | -1,00 | 140,00",
                "3 | Gama | 130,00"), linhas(tela).drop(1).map(::textos))

            escolher(tela, "Por patrimônio")
            assertEquals("Ranking | Patrimônio | Ordem: | Última | Total", textos(linhas(tela).first()))
            // Beta's 120 beats Alfa's 100, and Gama, with no patrimony, comes last.
            assertEquals(listOf("Beta", "Alfa", "Gama"), linhas(tela).drop(1).map { it.findViewById<TextView>(R.id.nome).text })
        }
    }

    @Test
    fun mesPedeOMesEscolhidoEMitosListamAsRodadas() {
        servidor().use { s ->
            val tela = abrirAba<FrClassificacao>(R.id.nav_class)
            escolher(tela, "Por pontuação no mês")
            assertEquals("Ranking | Mês | Abril | Maio", textos(linhas(tela).first()))
            clicar(linhas(tela).first(), "Abril")
            carregado(tela)
            // Tapping Abril sends its n, 4, as m.
            assertEquals("4", s.pedidos.last()["m"])

            escolher(tela, "Por mitos")
            // Leaving the month ranking drops m from the next request.
            assertEquals(null, s.pedidos.last()["m"])
            // Rounds are joined by commas; Alfa's empty list leaves nothing after "rodadas".
            assertEquals(listOf("Ranking | Mitos", "Beta | rodadas 1, 5 | 2", "Alfa | rodadas  | 0"), linhas(tela).map(::textos))
        }
    }
}
