/*
 * Checks the entry screen. The launch intent must resolve to TelaInicial. An entered code is
 * checked for shape on the device, then sent to the server with r=liga. On success the key and
 * name are saved and TelaPrincipal starts. On a refusal or a lost connection, a warning appears
 * and the button is usable again. A league already saved skips the screen.
 */
package dev.solnevia.cartola

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class TelaInicialTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val chave = CHAVE

    /**
     * Built from the real launcher intent, so the manifest's launcher entry is checked too.
     */
    private fun abrir(): TelaInicial {
        val intent = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)!!
        assertEquals(TelaInicial::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(TelaInicial::class.java, intent).setup().get()
    }

    private fun entrar(tela: TelaInicial, texto: String) {
        tela.findViewById<EditText>(R.id.campoChave).setText(texto)
        tela.findViewById<Button>(R.id.btEntrar).performClick()
    }

    @Test
    fun codigoCurtoMostraAviso() {
        val tela = abrir()
        // Six characters fail the local check; no server runs in this test.
        entrar(tela, "abc123")
        val aviso = tela.findViewById<TextView>(R.id.aviso)
        assertEquals(View.VISIBLE, aviso.visibility)
        assertEquals("Esse código não parece certo. Ele tem 24 letras e números.", aviso.text.toString())
    }

    @Test
    fun linkColadoConfereSalvaEAbrePrincipal() {
        ServidorTeste { 200 to """{"ok":true,"liga":{"nome":"Liga dos Amigos"}}""" }.use { s ->
            val tela = abrir()
            // A pasted link works: the code is taken from its c parameter and the other parameters
            // are ignored.
            entrar(tela, "https://site.example/liga?x=1&c=$chave&y=2")
            esperar { tela.isFinishing }
            // Exactly one request is sent, carrying only r and c.
            assertEquals(mapOf("r" to "liga", "c" to chave), s.pedidos.single())
            assertEquals(chave, Cfg.chave(ctx))
            assertEquals("Liga dos Amigos", Cfg.nome(ctx))
            assertEquals(TelaPrincipal::class.java.name, shadowOf(tela).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun recusaDoServidorApareceEDevolveOBotao() {
        ServidorTeste { 404 to """{"ok":false,"erro":"Liga não encontrada."}""" }.use { s ->
            val tela = abrir()
            // Surrounding spaces are trimmed but the case is kept, as the c parameter shows.
            entrar(tela, " ${chave.uppercase()} ")
            val aviso = tela.findViewById<TextView>(R.id.aviso)
            esperar { aviso.visibility == View.VISIBLE }
            assertEquals(chave.uppercase(), s.pedidos.single()["c"])
            assertEquals("Liga não encontrada.", aviso.text.toString())
            val botao = tela.findViewById<Button>(R.id.btEntrar)
            // After the refusal the button is enabled and shows its normal label.
            assertTrue(botao.isEnabled)
            assertEquals("Entrar na liga", botao.text.toString())
            // A refusal saves nothing.
            assertEquals(null, Cfg.chave(ctx))
        }
    }

    @Test
    fun semServidorMostraSemConexao() {
        // Binds a free port and closes it at once, so requests to it are refused and the
        // no-connection path runs.
        val porta = ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }
        System.setProperty("servidor.api", "http://127.0.0.1:$porta/api.php")
        try {
            val tela = abrir()
            entrar(tela, chave)
            val aviso = tela.findViewById<TextView>(R.id.aviso)
            esperar { aviso.visibility == View.VISIBLE }
            assertEquals("Sem conexão com o servidor.", aviso.text.toString())
        } finally {
            // Cleared in finally so that later tests don't inherit the dead address.
            System.clearProperty("servidor.api")
        }
    }

    @Test
    fun ligaSalvaVaiDiretoParaPrincipal() {
        Cfg.salvar(ctx, chave, "Liga dos Amigos")
        // With a league saved, setup alone finishes the screen and starts TelaPrincipal.
        val controle = Robolectric.buildActivity(TelaInicial::class.java).setup()
        assertTrue(controle.get().isFinishing)
        assertEquals(TelaPrincipal::class.java.name, shadowOf(controle.get()).nextStartedActivity.component!!.className)
    }
}
