/*
 * Checks the payments tab. Five fixed rows come first: two totals, the current caixinha leader and
 * the view selector in row 4. One of four views follows them. visao taps a view by name, waits for
 * the reload and returns the rows after the fixed five. Each pick asks the server again.
 */
package dev.solnevia.cartola

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FrPagamentosTest {
    /**
     * Beta and Gama lack pagou, ganhou, mes and podium counts, which show as zero; Gama's null
     * geral drops its position.
     */
    private val pagamentos = """{"ok":true,"movimentado":1230,"caixinha":30,"lider_geral":{"id":1,"nome":"Alfa","cartola":"Ana"},
        "caixa":[{"id":1,"nome":"Alfa","geral":1,"saldo":30,"pagou":10,"ganhou":40,"mes":1,"p1":2,"p2":0,"p3":1,"lanterna":0},
                 {"id":2,"nome":"Beta","geral":2,"saldo":0,"lanterna":2},
                 {"id":3,"nome":"Gama","geral":null,"saldo":-20,"lanterna":1}],
        "turnos":[{"nome":"1º turno","times":3,"bolo":60,"encerrado":true,"premios":[{"id":1,"nome":"Alfa","valor":40}]},
                  {"nome":"2º turno","times":3,"bolo":60,"encerrado":false,"faltam":17}],
        "meses":[{"mes":"Abril","times":3,"campeao":{"id":3,"nome":"Gama"},"premio":25},{"mes":"Maio","times":3,"premio":0}]}"""

    private fun visao(tela: TelaPrincipal, nome: String): List<String> {
        clicar(linhas(tela)[4], nome)
        carregado(tela)
        return linhas(tela).drop(5).map(::textos)
    }

    @Test
    fun totaisLiderEQuatroVisoes() {
        ServidorTeste { 200 to pagamentos }.use { s ->
            val tela = abrirAba<FrPagamentos>(R.id.nav_pag)
            val l = linhas(tela)
            assertEquals(listOf("Total movimentado | R$ 1.230 | rodada + mês + turno, na temporada",
                "Caixinha acumulada | R$ 30 | parada, sem dono até o fim do 2º turno",
                "Caixinha: quem lidera hoje", "Alfa | Ana | 1º",
                "Valores recebidos | Prêmio de turno | Prêmio mensal | Caixinha"), l.take(5).map(::textos))
            val recebidos = l.drop(5).map(::textos)
            assertEquals("Valores recebidos", recebidos[0])
            // Money is shown with R$ and no decimals. The month and podium counts follow, then the
            // balance with a plus sign when positive.
            assertEquals("1º | Alfa | pagou | R$ 10 | ganhou | R$ 40 | mês | 1 | 1º | 2 | 2º | 0 | 3º | 1 | lanterna | 0 | +R$ 30", recebidos[1])
            // Rows 6 to 8 are the three teams. A positive balance is green, zero is muted and a
            // negative balance is red.
            assertEquals(listOf("+R$ 30", "R$ 0", "R$ -20"), l.subList(6, 9).map { it.findViewById<TextView>(R.id.destaque).text.toString() })
            assertEquals(listOf(cor(R.color.verde), cor(R.color.apagado), cor(R.color.vermelho)),
                l.subList(6, 9).map { it.findViewById<TextView>(R.id.destaque).currentTextColor })
            assertEquals("Gama | pagou | R$ 0 | ganhou | R$ 0 | mês | 0 | 1º | 0 | 2º | 0 | 3º | 0 | lanterna | 1 | R$ -20", recebidos[3])

            // A finished turn lists its prizes; an open one shows the rounds left instead.
            assertEquals(listOf("1º turno · 3 times · bolo R$ 60", "Alfa | R$ 40", "2º turno · 3 times · bolo R$ 60",
                "Turno em andamento — faltam 17 rodadas. Só paga quando o turno terminar."), visao(tela, "Prêmio de turno"))
            // A month with a champion shows its prize; Maio, with no champion, shows the
            // in-progress note.
            assertEquals(listOf("Abril · 3 times", "Gama | R$ 25", "Maio · 3 times",
                "Mês em andamento — só paga quando a última rodada do mês terminar."), visao(tela, "Prêmio mensal"))
            // Only teams with lanterna above zero are listed, most first, at R$ 10 each time:
            // Beta's 2 gives R$ 20 and Gama's 1 gives R$ 10.
            assertEquals(listOf("Quem alimenta a caixinha", "1 | Beta | vezes lanterna | 2 | R$ 20",
                "2 | Gama | vezes lanterna | 1 | R$ 10",
                "R$ 10 por rodada, de quem fez a pior pontuação da liga naquela rodada. Vai para o campeão geral dos dois turnos."),
                visao(tela, "Caixinha"))
            // One request for the first load plus one for each of the three picks.
            assertEquals(4, s.pedidos.count { it["r"] == "pagamentos" })
        }
    }
}
