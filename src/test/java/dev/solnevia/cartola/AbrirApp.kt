/*
 * Drives the real app inside Robolectric the way a person would and prints each screen's texts
 * instead of asserting anything. abrir starts the package's launcher intent. If a liga property is
 * given, it types that code and taps the enter button, then follows every activity the previous
 * one started. TelaPrincipal is printed as its header, its list rows and any empty-state text; any
 * other screen is printed whole.
 */
package dev.solnevia.cartola

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's start in its host: opens the launcher activity as the launcher would and prints what
 * each screen shows. Not a test (surefire's default names leave it out); run it with
 * `mvn test -Dtest=AbrirApp -Dservidor.api=<server> [-Dliga=<code>]`.
 */
@RunWith(RobolectricTestRunner::class)
class AbrirApp {
    /**
     * Resolves the class from the intent's component name, so any activity the app starts can be
     * built; setup takes it through create, start and resume.
     */
    private fun iniciar(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val classe = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(classe, intent).setup().get()
    }

    private fun mostrar(tela: Activity, texto: String) = println("[${tela.javaClass.simpleName}] $texto")

    @Test
    fun abrir() {
        val ctx = RuntimeEnvironment.getApplication()
        var tela = iniciar(ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)!!)
        mostrar(tela, textos(tela.findViewById(android.R.id.content)))
        // Without the liga property the run stops after printing the launcher screen.
        val liga = System.getProperty("liga") ?: return

        tela.findViewById<EditText>(R.id.campoChave).setText(liga)
        clicar(tela.findViewById(android.R.id.content), "Entrar na liga")
        val aviso = tela.findViewById<TextView>(R.id.aviso)
        // Entering either finishes the screen or shows the warning; a screen still open means a
        // refusal, so only the warning is printed.
        esperar { tela.isFinishing || aviso.visibility == View.VISIBLE }
        if (!tela.isFinishing) return mostrar(tela, aviso.text.toString())

        while (true) {
            // Each pass builds the activity the previous screen started, and the loop ends when
            // none was started.
            tela = iniciar(shadowOf(tela).nextStartedActivity ?: return)
            if (tela !is TelaPrincipal) { mostrar(tela, textos(tela.findViewById(android.R.id.content))); continue }
            // The title's grandparent holds the whole header, so it prints as one line.
            mostrar(tela, textos(tela.findViewById<View>(R.id.titulo).parent.parent as View))
            carregado(tela)
            linhas(tela).forEach { mostrar(tela, textos(it)) }
            // a failed or empty answer shows its text instead of rows
            textos(mostrado(tela)!!.requireView().findViewById(R.id.vazio)).takeIf { it.isNotEmpty() }
                ?.let { mostrar(tela, it) }
        }
    }
}
