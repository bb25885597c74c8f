/*
 * Checks the rounds tab. It shows a chip row of rounds, a live banner, the round's top scorer, the
 * league average and the score table. The server echoes the n parameter back as rodada, so a chip
 * click shows in the banner. The second test drops the average, the live flag and the mito, and
 * only the chips and the table title remain.
 */
package dev.solnevia.cartola

import android.widget.LinearLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FrRodadasTest {

    @Test
    fun chipsDaRodadaAoVivoMitoMediaETabela() {
        ServidorTeste { q ->
            200 to """{"ok":true,"rodada":${q["n"] ?: 2},"rodadas":[1,2],"ao_vivo":true,"media":69.17,
                "mito":{"id":3,"nome":"Gama","cartola":"Caio","pontos":82.4},"tabela":[
                {"pos":1,"id":3,"nome":"Gama","cartola":"Caio","pontos":82.4,"capitao":"Xavi","patrimonio":108,"variacao":-1.1,"acumulado":140},
                {"pos":2,"id":1,"nome":"Alfa","pontos":70.1,"capitao":null,"patrimonio":null,"variacao":2.3,"acumulado":151.2}]}"""
        }.use { s ->
            val tela = abrirAba<FrRodadas>(R.id.nav_rodada)
            val l = linhas(tela)
            assertEquals(listOf("1 | 2", "Ao vivo | Rodada 2 | puxe para baixo para atualizar",
                "Mito da rodada", "Gama | Caio | 82,40", "Média da liga | 69,17 | na rodada 2",
                "Pontuação da rodada", "1 | Gama | Caio | Xavi | C$ 108,00 | -1,10 | 82,40 | 140,00",
                "2 | Alfa | +2,30 | 70,10 | 151,20"), l.map(::textos))
            val chips = l[0].findViewById<LinearLayout>(R.id.linha)
            // The chip of the shown round, 2 at index 1, draws its text in the background colour.
            assertEquals(cor(R.color.fundo), (chips.getChildAt(1) as TextView).currentTextColor)
            // Gama's -1,10 variation is red and Alfa's +2,30 is green.
            assertEquals(listOf(cor(R.color.vermelho), cor(R.color.verde)),
                l.takeLast(2).map { it.findViewById<TextView>(R.id.linha3).currentTextColor })
            // Row 6 is the first table row, and position 1 is gold.
            assertEquals(cor(R.color.ouro), l[6].findViewById<TextView>(R.id.pos).currentTextColor)

            clicar(l[0], "1")
            carregado(tela)
            // Clicking chip 1 sends n=1, and the echoed round appears in the banner.
            assertEquals("1", s.pedidos.last()["n"])
            assertEquals("Ao vivo | Rodada 1 | puxe para baixo para atualizar", textos(linhas(tela)[1]))
        }
    }

    @Test
    fun semMediaNemAoVivoOsCartoesSomem() {
        ServidorTeste { 200 to """{"ok":true,"rodada":3,"rodadas":[3],"ao_vivo":false,"media":null,"tabela":[]}""" }.use {
            assertEquals(listOf("3", "Pontuação da rodada"), linhas(abrirAba<FrRodadas>(R.id.nav_rodada)).map(::textos))
        }
    }
}
