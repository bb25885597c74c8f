/*
 * Checks the shared list behaviour on TelaPrincipal's first fragment. An error answer puts the
 * server's erro text in the empty view. A pull-to-refresh then asks again; an answer with no rows
 * shows the empty message and leaves the adapter with no items.
 */
package dev.solnevia.cartola

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FrBaseTest {

    @Test
    fun falhaMostraOErroEPuxarBuscaDeNovo() {
        val ctx = RuntimeEnvironment.getApplication()
        Cfg.salvar(ctx, CHAVE, "Liga")
        // A var, because the lambda held by ServidorTeste reads it on every request, so
        // reassigning it changes the next answer without restarting the server.
        var resposta = 500 to """{"ok":false,"erro":"Servidor em manutenção."}"""
        ServidorTeste { resposta }.use { s ->
            val tela = Robolectric.buildActivity(TelaPrincipal::class.java).setup().get()
            val fr = mostrado(tela)!!.requireView()
            val vazio = fr.findViewById<TextView>(R.id.vazio)
            // the fragment's list and the header's badge both ask for r=liga
            esperar { vazio.visibility == View.VISIBLE && s.pedidos.size == 2 }
            assertEquals("Servidor em manutenção.", vazio.text.toString())

            resposta = 200 to """{"ok":true}"""
            val antes = s.pedidos.size
            // The refresh must add exactly one request, the fragment's own; the header is not
            // asked again.
            puxar(fr.findViewById(R.id.refresh))
            esperar { vazio.text == "Nada por aqui ainda." }
            assertEquals(antes + 1, s.pedidos.size)
            assertEquals(View.VISIBLE, vazio.visibility)
            assertEquals(0, fr.findViewById<RecyclerView>(R.id.lista).adapter!!.itemCount)
        }
    }
}
