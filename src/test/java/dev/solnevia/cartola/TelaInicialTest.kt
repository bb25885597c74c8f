package dev.solnevia.cartola

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TelaInicialTest {

    @Test
    fun codigoCurtoMostraAviso() {
        val ctx = RuntimeEnvironment.getApplication()
        val abrir = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)!!
        assertEquals(TelaInicial::class.java.name, abrir.component!!.className)
        val tela = Robolectric.buildActivity(TelaInicial::class.java, abrir).setup().get()

        tela.findViewById<EditText>(R.id.campoChave).setText("abc123")
        tela.findViewById<Button>(R.id.btEntrar).performClick()

        val aviso = tela.findViewById<TextView>(R.id.aviso)
        assertEquals(View.VISIBLE, aviso.visibility)
        assertEquals("Esse código não parece certo. Ele tem 24 letras e números.", aviso.text.toString())
    }
}
