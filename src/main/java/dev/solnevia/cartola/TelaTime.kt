/*
 * Shows one team's page for a single round: `carregar` fetches the data off the main thread via
 * `Api.rota` and `desenhar` rebuilds the body from the reply. `desenhar` fills the header, a row
 * of three indicator cards, the lineup from `Campo.montar` and a strip of round pills. `timeId`
 * and `rodada` are shared between loading and drawing. Pull-to-refresh and every pill tap call
 * `carregar` again, and each new load cancels the one still in flight.
 */
package dev.solnevia.cartola

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.flexbox.FlexboxLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class TelaTime : AppCompatActivity() {
    private lateinit var corpo: LinearLayout
    private lateinit var refresh: SwipeRefreshLayout
    /**
     * Read from the intent extra "id", falling back to 0, and sent as the `&id` parameter of every
     * load.
     */
    var timeId = 0
    /**
     * While 0, the request carries no `&n`. Each reply then sets it, so a later refresh asks for
     * the round that was last shown.
     */
    var rodada = 0
    /**
     * The load currently running, kept only so the next `carregar` can cancel it.
     */
    private var pedido: Job? = null

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        setContentView(R.layout.activity_time)
        timeId = intent.getIntExtra("id", 0)
        findViewById<TextView>(R.id.nome).text = intent.getStringExtra("nome") ?: ""
        findViewById<View>(R.id.voltar).setOnClickListener { finish() }
        corpo = findViewById(R.id.corpo)
        refresh = findViewById(R.id.refresh)
        refresh.setColorSchemeResources(R.color.laranja)
        refresh.setOnRefreshListener { carregar() }
        carregar()
    }

    /**
     * Returns without loading when `Cfg.chave` yields null.
     */
    private fun carregar() {
        val chave = Cfg.chave(this) ?: return
        // A newer load cancels the one still running, so a late answer can't redraw the screen.
        pedido?.cancel()
        pedido = lifecycleScope.launch {
            // Errors are caught on the IO thread and returned as a value, so the main-thread code
            // below can branch on the result type instead of throwing.
            val o = withContext(Dispatchers.IO) {
                // For example, with timeId 7 and rodada 0 this sends "&id=7". With rodada 12 it
                // sends "&id=7&n=12".
                try { Api.rota("time", chave, "&id=$timeId" + if (rodada > 0) "&n=$rodada" else "") }
                catch (e: Exception) { e }
            }
            // The spinner and old content are cleared before either branch, so an error message
            // replaces the previous team view rather than stacking under it.
            refresh.isRefreshing = false; corpo.removeAllViews()
            if (o is Exception) { corpo.addView(aviso(o.message ?: "Erro")); return@launch }
            // Anything that is not an Exception is taken to be the reply object.
            desenhar(o as JSONObject)
        }
    }

    /**
     * Builds a card with an uppercase label over a large value. Width 0 with weight 1 makes the
     * three cards in a row share its width equally.
     */
    private fun indicador(rot: String, valor: String, cor: Int): View {
        val bloco = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(R.drawable.card)
            setPadding(dp(13), dp(12), dp(13), dp(12))
            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply { marginEnd = dp(8) }
        }
        bloco.addView(TextView(this).apply {
            text = rot.uppercase(); textSize = 10f; letterSpacing = 0.09f
            setTextColor(ContextCompat.getColor(this@TelaTime, R.color.apagado))
            setTypeface(typeface, Typeface.BOLD)
        })
        bloco.addView(TextView(this).apply {
            text = valor; textSize = 19f; setTextColor(ContextCompat.getColor(this@TelaTime, cor))
            setTypeface(typeface, Typeface.BOLD)
        })
        return bloco
    }

    private fun desenhar(d: JSONObject) {
        val t = d.optJSONObject("time")
        // This overwrites the name taken from the intent with the one in the reply.
        findViewById<TextView>(R.id.nome).text = t?.optString("nome") ?: ""
        findViewById<TextView>(R.id.cartola).text = t?.texto("cartola") ?: ""
        Img.carregar(findViewById<ImageView>(R.id.escudo), t?.texto("escudo"))
        // Stored before the pills are built, because their highlight compares against it.
        rodada = d.optInt("rodada")
        val aoVivo = d.optBoolean("ao_vivo")

        corpo.addView(LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            // A null "pos" shows a dash. Otherwise a value of 3 shows as "3º".
            addView(indicador("Posição", if (d.isNull("pos")) "–" else "${d.optInt("pos")}º", R.color.laranja))
            addView(indicador("Pontos", n(d.optDouble("total")), R.color.texto))
            addView(indicador("Média", n(d.optDouble("media")), R.color.texto))
        })

        corpo.addView(titulo(if (aoVivo) "Escalação da rodada $rodada · AO VIVO" else "Escalação da rodada $rodada"))
        // Missing lineup or bench arrays are passed as empty arrays.
        corpo.addView(Campo.montar(this,
            d.optJSONArray("escalacao") ?: JSONArray(),
            d.optJSONArray("banco") ?: JSONArray(), aoVivo))

        corpo.addView(titulo("Rodadas"))
        corpo.addView(FlexboxLayout(this).apply {
            // Without a "rodadas" array the strip stays empty.
            d.optJSONArray("rodadas")?.let { arr ->
                for (i in 0 until arr.length()) {
                    val numero = arr.getJSONObject(i).optInt("n")
                    addView(TextView(this@TelaTime).apply {
                        text = "$numero"
                        textSize = 12.5f; gravity = Gravity.CENTER
                        minWidth = dp(40)
                        setPadding(dp(10), dp(8), dp(10), dp(8))
                        // Only the pill whose number equals the current round gets the highlighted
                        // background and text colour.
                        setBackgroundResource(if (numero == rodada) R.drawable.pilula_on else R.drawable.pilula)
                        setTextColor(ContextCompat.getColor(this@TelaTime, if (numero == rodada) R.color.fundo else R.color.texto2))
                        // `rodada` is set first so the new request includes `&n` for the tapped
                        // round.
                        setOnClickListener { rodada = numero; carregar() }
                        layoutParams = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT).apply {
                            marginEnd = dp(6); bottomMargin = dp(6)
                        }
                    })
                }
            }
        })
    }

    /**
     * Section header text, shown uppercase with extra top padding to separate blocks.
     */
    private fun titulo(t: String) = TextView(this).apply {
        text = t.uppercase(); textSize = 11f; letterSpacing = 0.11f
        setTextColor(ContextCompat.getColor(this@TelaTime, R.color.apagado))
        setTypeface(typeface, Typeface.BOLD); setPadding(0, dp(20), 0, dp(9))
    }

    /**
     * Centred grey message shown alone in the body when a load fails.
     */
    private fun aviso(t: String) = TextView(this).apply {
        text = t; textSize = 14f; gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(this@TelaTime, R.color.apagado))
        setPadding(0, dp(40), 0, 0)
    }
}
