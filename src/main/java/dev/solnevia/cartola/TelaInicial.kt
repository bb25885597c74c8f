/*
 * Entry screen that goes straight to the main screen when a key is already saved. Otherwise it
 * asks for a league code, checks its shape, confirms it with the server off the main thread, then
 * saves the key and league name and moves on.
 */
package dev.solnevia.cartola

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Primeira abertura: pede o código da liga.
 */
class TelaInicial : AppCompatActivity() {
    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        // The return skips layout setup for a screen that is closing.
        if (Cfg.chave(this) != null) { abrirPrincipal(); return }
        setContentView(R.layout.activity_inicial)
        val campo = findViewById<EditText>(R.id.campoChave)
        val botao = findViewById<Button>(R.id.btEntrar)
        val aviso = findViewById<TextView>(R.id.aviso)

        botao.setOnClickListener {
            val bruto = campo.text.toString().trim()
            // aceita o código puro OU o link inteiro (pega só o c=… de lá)
            val chave = Regex("c=([a-f0-9]{24})").find(bruto)?.groupValues?.get(1)
                ?: bruto.filter { it.isLetterOrDigit() }
            // When the text contains c= followed by 24 lowercase hex characters, those are used;
            // otherwise every non-letter, non-digit character is dropped, so "abc-123" becomes
            // "abc123", length 6, and is rejected here.
            if (chave.length != 24) {
                aviso.text = "Esse código não parece certo. Ele tem 24 letras e números."
                aviso.visibility = View.VISIBLE; return@setOnClickListener
            }
            // Disabling the button prevents a second request while one is pending.
            botao.isEnabled = false; botao.text = "Conferindo..."; aviso.visibility = View.GONE
            lifecycleScope.launch {
                val r = withContext(Dispatchers.IO) {
                    // The exception is returned as a value instead of thrown, so the branch below
                    // can show its message on the main thread.
                    try { Api.rota("liga", chave) } catch (e: Exception) { e }
                }
                if (r is Exception) {
                    aviso.text = r.message ?: "Não consegui falar com o servidor."
                    aviso.visibility = View.VISIBLE
                    botao.isEnabled = true; botao.text = "Entrar na liga"
                } else {
                    // "Minha liga" is used only when the response has no "liga" object.
                    val nome = (r as org.json.JSONObject).optJSONObject("liga")?.optString("nome") ?: "Minha liga"
                    Cfg.salvar(this@TelaInicial, chave, nome)
                    abrirPrincipal()
                }
            }
        }
    }
    fun abrirPrincipal() {
        // finish closes this screen, so pressing back from the main screen does not return to code
        // entry.
        startActivity(Intent(this, TelaPrincipal::class.java)); finish()
    }
}
