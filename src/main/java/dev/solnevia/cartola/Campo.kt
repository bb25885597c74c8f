/*
 * Builds the lineup view from JSON data. It shows a drawn pitch with rows of player cards over it,
 * an optional strip of bench cards that scrolls sideways, and a footer with the summed points.
 * montar makes one pass over the starters: it adds up their points, counting the captain at 1.5×,
 * and sorts each player into an attack, midfield, defence or back row. It then turns each
 * non-empty row into centered cards built by card. The footer total comes only from escalacao;
 * bench players never add to it. aoVivo changes the footer label and fades cards that carry
 * jogou=false.
 */
package dev.solnevia.cartola

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.abs

/**
 * Monta a visão de campo da escalação: CampoView (gramado ao fundo) + linhas de cards
 * (cada card = nome · escudo sobre redondo branco · pontos em caixa branca) + faixa de
 * reservas + rodapé com total/parcial.
 */
object Campo {

    /**
     * @param aoVivo  true ⇒ rodapé "PARCIAL" e quem ainda não jogou fica esmaecido
     *                false ⇒ rodapé "TOTAL DA RODADA"
     */
    @Throws(JSONException::class)
    fun montar(ctx: Context, escalacao: JSONArray, banco: JSONArray, aoVivo: Boolean): View {
        // Root column; clipToOutline makes children clip to the outline of the card background
        // drawable.
        val col = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(R.drawable.card)
            clipToOutline = true
        }

        // gramado + linhas Ata → Fundo
        val campoWrap = FrameLayout(ctx).apply {
            // The pitch is added first, so it sits underneath, and the card rows added later draw
            // on top of it.
            addView(CampoView(ctx), FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }

        // ATA em cima, FUNDO (GOL e TEC, com o TEC à esquerda) embaixo.
        val linhas = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(ctx.dp(6), ctx.dp(14), ctx.dp(6), ctx.dp(20))
        }
        // linkedMapOf keeps insertion order, and that order is the top-to-bottom row order on
        // screen: ATA, MEI, DEF, then FUNDO.
        val porLinha = linkedMapOf(
            "ATA" to mutableListOf<JSONObject>(),
            "MEI" to mutableListOf<JSONObject>(),
            "DEF" to mutableListOf<JSONObject>(),
            "FUNDO" to mutableListOf<JSONObject>()        // GOL, TEC e demais posições
        )
        var total = 0.0
        for (i in 0 until escalacao.length()) {
            val a = escalacao.getJSONObject(i)
            // A missing points key counts as 0.0, so a player without a score adds nothing to the
            // total.
            var p = a.optDouble("pontos", 0.0)
            // Captain multiplier. For example, a captain with 8.0 points adds 12.0 to the total.
            // card applies the same ×1.5 when showing the value, so the footer and the cards
            // agree.
            if (a.optBoolean("capitao")) p *= 1.5
            total += p
            // LAT and ZAG merge into DEF. Every other value falls to FUNDO, including GOL, TEC and
            // an empty string when posicao is absent.
            when (a.optString("posicao")) {
                "ATA" -> porLinha["ATA"]!!.add(a)
                "MEI" -> porLinha["MEI"]!!.add(a)
                "LAT", "ZAG" -> porLinha["DEF"]!!.add(a)
                else -> porLinha["FUNDO"]!!.add(a)
            }
        }
        // só a linha do fundo precisa garantir o TEC à esquerda; as demais ficam na ordem recebida
        porLinha["FUNDO"]!!.sortBy { if (it.optString("posicao") == "TEC") 0 else 1 }
        for (lista in porLinha.values) {
            // Empty groups are skipped, so a lineup with no attackers creates no blank padded row.
            if (lista.isEmpty()) continue
            LinearLayout(ctx).apply {
                orientation = LinearLayout.HORIZONTAL; gravity = Gravity.CENTER
                // The bottom padding sets the vertical gap between consecutive rows of cards.
                setPadding(0, 0, 0, ctx.dp(14))
            }.also { row ->
                lista.forEach { row.addView(card(ctx, it, aoVivo, false)) }
                linhas.addView(row)
            }
        }
        // linhas goes in after CampoView, so it stays in front of the pitch drawing.
        campoWrap.addView(linhas)
        col.addView(campoWrap)

        // reservas: os que não entraram, superficie2 em rolagem lateral
        if (banco.length() > 0) {
            val box = LinearLayout(ctx).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(ContextCompat.getColor(ctx, R.color.superficie2))
                setPadding(ctx.dp(8), ctx.dp(11), ctx.dp(8), ctx.dp(6))
            }
            box.addView(TextView(ctx).apply {
                text = "RESERVAS"; textSize = 10.5f; letterSpacing = 0.1f; gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColor(ctx, R.color.apagado))
                setTypeface(typeface, Typeface.BOLD); setPadding(0, 0, 0, ctx.dp(9))
            })
            val row = LinearLayout(ctx).apply { orientation = LinearLayout.HORIZONTAL; gravity = Gravity.CENTER }
            // Bench cards use noBanco=true, which makes them 74dp wide instead of 80dp and always
            // shows their position tag.
            for (i in 0 until banco.length()) row.addView(card(ctx, banco.getJSONObject(i), aoVivo, true))
            // The scroll view lets a long bench row run wider than the screen. The scroll bar is
            // hidden.
            box.addView(HorizontalScrollView(ctx).apply {
                isHorizontalScrollBarEnabled = false
                addView(row)
            })
            col.addView(box)
        }

        // rodapé: "TOTAL DA RODADA" / "PARCIAL" e a soma dos pontos
        val bar = LinearLayout(ctx).apply {
            orientation = LinearLayout.HORIZONTAL; gravity = Gravity.CENTER_VERTICAL
            setBackgroundColor(ContextCompat.getColor(ctx, R.color.superficie2))
            setPadding(ctx.dp(15), ctx.dp(12), ctx.dp(15), ctx.dp(12))
        }
        bar.addView(TextView(ctx).apply {
            text = if (aoVivo) "PARCIAL" else "TOTAL DA RODADA"
            textSize = 11f; letterSpacing = 0.1f
            setTextColor(ContextCompat.getColor(ctx, R.color.apagado))
            setTypeface(typeface, Typeface.BOLD)
            // Width 0 with weight 1 makes the label take all free space, which pushes the total to
            // the right edge.
            layoutParams = LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f)
        })
        bar.addView(TextView(ctx).apply {
            // The total already includes the captain multiplier applied in the loop above.
            text = n(total); textSize = 21f
            setTextColor(ContextCompat.getColor(ctx, R.color.texto))
            setTypeface(typeface, Typeface.BOLD)
        })
        col.addView(bar)
        return col
    }

    /** um jogador: nome acima · escudo sobre círculo branco · caixa de pontos · [C variação]. */
    private fun card(ctx: Context, a: JSONObject, aoVivo: Boolean, noBanco: Boolean): View {
        val capitao = a.optBoolean("capitao")
        val largura = if (noBanco) 74 else 80
        // Each card is a fixed-width vertical column. An absent jogou counts as true, so only an
        // explicit false fades a card to 0.55 alpha, and only when aoVivo is true.
        val card = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER_HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(ctx.dp(largura), WRAP_CONTENT).apply {
                marginStart = ctx.dp(2); marginEnd = ctx.dp(2)
            }
            // ao vivo: quem ainda não entrou em campo fica esmaecido
            alpha = if (aoVivo && !a.optBoolean("jogou", true)) 0.55f else 1f
        }
        card.addView(TextView(ctx).apply {
            // Long names stay on one line and are cut with an ellipsis at the end.
            text = a.optString("nome"); textSize = 9.5f; maxLines = 1
            ellipsize = TextUtils.TruncateAt.END; gravity = Gravity.CENTER
            setTextColor(Color.WHITE); setTypeface(typeface, Typeface.BOLD)
            setBackgroundResource(R.drawable.nome_jogador)
            setPadding(ctx.dp(5), ctx.dp(3), ctx.dp(5), ctx.dp(3))
        })

        // The 46dp frame is larger than the 42dp crest, which leaves a margin where the captain
        // badge sits in the top-end corner.
        val foto = FrameLayout(ctx).apply {
            layoutParams = LinearLayout.LayoutParams(ctx.dp(46), ctx.dp(46)).apply {
                topMargin = ctx.dp(5); bottomMargin = ctx.dp(4)
            }
        }
        foto.addView(ImageView(ctx).apply {
            setBackgroundResource(R.drawable.circulo_branco)
            setPadding(ctx.dp(7), ctx.dp(7), ctx.dp(7), ctx.dp(7))
            elevation = ctx.dp(2).toFloat(); scaleType = ImageView.ScaleType.FIT_CENTER
            Img.carregar(this, a.texto("escudo"))
        }, FrameLayout.LayoutParams(ctx.dp(42), ctx.dp(42)).apply { gravity = Gravity.CENTER })
        // The badge is added after the crest and has higher elevation (4dp against 2dp), so it
        // draws over the crest.
        if (capitao) foto.addView(TextView(ctx).apply {
            text = "C"; textSize = 9f; gravity = Gravity.CENTER; setTextColor(Color.WHITE)
            setBackgroundResource(R.drawable.bola_capitao)
            setTypeface(typeface, Typeface.BOLD); elevation = ctx.dp(4).toFloat()
            layoutParams = FrameLayout.LayoutParams(ctx.dp(18), ctx.dp(18)).apply { gravity = Gravity.TOP or Gravity.END }
        })
        card.addView(foto)

        // pontos is null when the key is absent or holds JSON null. The box then shows a dash, and
        // mostrado stays 0.0, so the text keeps the dark colour.
        val pontos: Double? = if (a.isNull("pontos")) null else a.optDouble("pontos")
        // For a captain with 6.0 the box shows n(9.0), and the line below shows n(6.0) followed by
        // ×1,5.
        val mostrado = if (pontos == null) 0.0 else if (capitao) pontos * 1.5 else pontos
        card.addView(TextView(ctx).apply {
            text = if (pontos == null) "–" else n(mostrado)
            textSize = 12.5f; gravity = Gravity.CENTER; maxLines = 1
            setBackgroundResource(R.drawable.caixa_branca)
            setPadding(ctx.dp(4), ctx.dp(2), ctx.dp(4), ctx.dp(2))
            setTypeface(typeface, Typeface.BOLD)
            // Negative points show in red; zero and positive points show in dark text.
            setTextColor(if (mostrado < 0) 0xFFC62828.toInt() else 0xFF0F1A12.toInt())
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        })
        if (capitao && pontos != null) card.addView(TextView(ctx).apply {
            text = "${n(pontos)} ×1,5"; textSize = 9f; gravity = Gravity.CENTER
            setTextColor(0xFFEAF7EE.toInt()); setPadding(0, ctx.dp(2), 0, 0)
        })

        // variação de preço (C$) na rodada, quando houver
        if (!a.isNull("variacao")) {
            val v = a.optDouble("variacao")
            // Variations with magnitude up to 0.001, such as 0.0 or 0.0005, add no line. Positive
            // values get a "+C$ " prefix and green text; negative values get "C$ " and red text.
            if (abs(v) > 0.001) card.addView(TextView(ctx).apply {
                text = (if (v > 0) "+C$ " else "C$ ") + n(v)
                textSize = 9.5f; gravity = Gravity.CENTER
                setTextColor(if (v > 0) 0xFF8FF0B6.toInt() else 0xFFFF9B9B.toInt())
                setTypeface(typeface, Typeface.BOLD); setPadding(0, ctx.dp(2), 0, 0)
            })
        }
        val pos = a.optString("posicao")
        // Every bench card gets a position tag. On the field only GOL and TEC get one, since they
        // share the FUNDO row.
        if (noBanco || pos == "GOL" || pos == "TEC") card.addView(TextView(ctx).apply {
            text = pos; textSize = 8.5f; gravity = Gravity.CENTER; setTextColor(Color.WHITE)
            setBackgroundResource(R.drawable.nome_jogador)
            setTypeface(typeface, Typeface.BOLD); setPadding(ctx.dp(6), ctx.dp(2), ctx.dp(6), ctx.dp(2))
            layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { topMargin = ctx.dp(3) }
        })
        return card
    }
}
