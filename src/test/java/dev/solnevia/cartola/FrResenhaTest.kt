/*
 * Checks the review tab. Records, captain highlights, podium counts and favourite athletes become
 * rows in a fixed order, each under its section title. Scores show two decimals with a comma. A
 * streak shows its length with an x and its rounds as a range.
 */
package dev.solnevia.cartola

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FrResenhaTest {

    @Test
    fun recordesCapitaesPodiosEXodos() {
        ServidorTeste {
            200 to """{"ok":true,"recordes":{"maior":{"pontos":82.4,"nome":"Gama","rodada":2},
                "menor":{"pontos":55,"nome":"Beta","rodada":2},"sequencia":{"n":3,"time":"Alfa","de":4,"ate":6},
                "melhor_capitao":{"nome":"Xavi","pontos":12.4,"time":"Gama","rodada":2},
                "pior_capitao":{"nome":"Iniesta","pontos":-2,"time":"Alfa","rodada":1}},
                "podios":[{"id":1,"nome":"Alfa","cartola":"Ana","pos":1,"total":5,"p1":3,"p2":1,"p3":1}],
                "atletas":[{"nome":"Xavi","posicao":"MEI","vezes":4,"pontos":-2.4}]}"""
        }.use {
            val tela = abrirAba<FrResenha>(R.id.nav_res)
            val l = linhas(tela)
            // The streak's de and ate become "4–6" with an en dash, and negative points keep their
            // minus sign.
            assertEquals(listOf("Recordes", "Maior pontuação | 82,40 | Gama · rodada 2",
                "Menor pontuação | 55,00 | Beta · rodada 2", "Maior sequência de mitos | 3x | Alfa · rodadas 4–6",
                "Braçadeira", "Melhor capitão | Xavi · 12,40 | Gama · rodada 2",
                "Capitão mais furado | Iniesta · -2,00 | Alfa · rodada 1",
                "Quem mais subiu no pódio das rodadas", "1 | Alfa | Ana | 1º | 3 | 2º | 1 | 3º | 1 | 5",
                "Os xodós da liga", "Xavi | MEI | pontos dados | -2,40 | 4"), l.map(::textos))
            // The last row is an athlete; tapping its root must start no activity.
            l.last().findViewById<View>(R.id.raiz).performClick()
            assertNull(shadowOf(tela).nextStartedActivity)
        }
    }
}
