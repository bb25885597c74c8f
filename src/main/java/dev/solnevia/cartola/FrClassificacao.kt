/*
 * Turns the classification JSON payload into the list of items for this screen. The mitos tab
 * gives one kind of table, and every other tab gives a sorted ranking. Three fields drive it all:
 * aba, mes and ordem. They set the query suffix in extra(), the header bar and the sort order. The
 * bottom sheet and the bar callbacks change these fields and then call recarregar(). The patrimony
 * ranking has no tab of its own: it is aba "geral" with ordem "patrim".
 */
package dev.solnevia.cartola

import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialog

import org.json.JSONObject

/** Classificação: abas (geral/turno/returno/mês/patrim/mitos) + seleção de mês + ordenação. */
class FrClassificacao : FrBase() {

    /**
     * Tab sent to the server; the sheet only ever assigns rankings keys other than "patrim".
     */
    private var aba = "geral"
    /**
     * Zero means no month parameter; on the month tab, montar replaces it with the month the
     * payload reports.
     */
    private var mes = 0
    /**
     * "ultima" sorts by last round, "total" keeps server order, and "patrim" selects the patrimony
     * ranking.
     */
    private var ordem = "ultima"

    // ordem ("patrim" avalia o patrimônio); o texto do topo sai desse mesmo mapa
    private val rankings = listOf(
        "geral" to "Por pontuação no campeonato",
        "turno" to "Por pontuação no turno",
        "returno" to "Por pontuação no returno",
        "mes" to "Por pontuação no mês",
        "patrim" to "Por patrimônio",
        "mitos" to "Por mitos",
    )

    override fun rota() = "classificacao"

    /**
     * For example, aba "mes" with mes 3 gives "&aba=mes&m=3", while mes 0 gives just "&aba=mes".
     */
    override fun extra() = "&aba=$aba" + (if (aba == "mes" && mes > 0) "&m=$mes" else "")

    // rótulo da ação: "Por pontuação no mês" -> "Mês", "Por mitos" -> "Mitos"…
    private fun rotulo(k: String) = rankings.firstOrNull { it.first == k }?.second
        ?.removePrefix("Por pontuação no ")?.removePrefix("Por ")
        ?.replaceFirstChar { it.uppercase() } ?: "Campeonato"

    // folha com todos os rankings (abas)
    private fun abrirFolha() {
        val ctx = context ?: return
        val dlg = BottomSheetDialog(ctx)
        val box = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, ctx.dp(8), 0, ctx.dp(14))
        }
        box.addView(TextView(ctx).apply {
            text = "Ranking"; textSize = 17f
            setTypeface(typeface, Typeface.BOLD)
            setPadding(ctx.dp(20), ctx.dp(14), ctx.dp(20), ctx.dp(12))
        })
        for ((k, rot) in rankings) {
            // The highlighted entry is "patrim" while ordem is patrim, and the current tab
            // otherwise.
            val sel = k == (if (ordem == "patrim") "patrim" else aba)
            box.addView(TextView(ctx).apply {
                text = rot; textSize = 15f
                setPadding(ctx.dp(20), ctx.dp(15), ctx.dp(20), ctx.dp(15))
                if (sel) {
                    setBackgroundColor(ContextCompat.getColor(ctx, R.color.verde_claro))
                    setTextColor(ContextCompat.getColor(ctx, R.color.verde))
                    setTypeface(typeface, Typeface.BOLD)
                }
                setOnClickListener {
                    dlg.dismiss()
                    // Picking patrimony switches to the general tab. Leaving patrimony resets
                    // ordem to "total", and any other ordem is kept.
                    aba = if (k == "patrim") "geral" else k
                    if (k == "patrim") ordem = "patrim"
                    else if (ordem == "patrim") ordem = "total"
                    // With mes at zero, extra() omits the month, so the month comes from the next
                    // payload.
                    mes = 0
                    recarregar()
                }
            })
        }
        dlg.setContentView(box)
        dlg.show()
    }

    override fun montar(d: JSONObject): List<Item> {
        val itens = mutableListOf<Item>()

        // In the mitos tab the bar has no options. Each team shows its mitos count in gold and its
        // rounds, so rodadas [3,7] shows "rodadas 3, 7".
        if (aba == "mitos") {
            itens += Item.Barra("Ranking", "Mitos", { abrirFolha() })
            d.optJSONArray("tabela")?.let { lista ->
                for (i in 0 until lista.length()) {
                    val o = lista.getJSONObject(i)
                    val rod = o.optJSONArray("rodadas")
                    val lst = (0 until (rod?.length() ?: 0))
                        .joinToString(", ") { rod!!.optInt(it).toString() }
                    itens += Item.Time(
                        o.optInt("id"), o.optString("nome"),
                        o.texto("cartola"), o.texto("escudo"),
                        destaque = o.optInt("mitos").toString(), corDestaque = R.color.ouro,
                        linha2 = "rodadas $lst",
                    )
                }
            }
            return itens
        }

        val rot: String
        val opcoes: List<Pair<String, String>>
        val atual: String
        if (aba == "mes") {
            opcoes = d.optJSONArray("meses")?.mapear { it.optInt("n").toString() to it.optString("nome") }
                ?: emptyList()
            // Taking mes from the payload keeps the highlighted option in line with the month
            // actually returned.
            mes = d.optInt("mes")
            atual = mes.toString()
            rot = "Mês"
        } else {
            opcoes = listOf("ultima" to "Última", "total" to "Total")
            // Under patrimony, neither "Última" nor "Total" is highlighted.
            atual = if (ordem != "patrim") ordem else ""
            rot = rotulo(if (ordem == "patrim") "patrim" else aba)
        }
        // On the month tab the "Ordem:" label is dropped, and a chosen option key is parsed back
        // into the month number.
        itens += Item.Barra(
            "Ranking", rot, { abrirFolha() }, if (aba == "mes") null else "Ordem:", opcoes, atual,
            if (aba == "mes") { m -> mes = m.toInt(); recarregar() }
            else { c -> ordem = c; recarregar() },
        )

        var linhas = d.optJSONArray("tabela")?.mapear { it } ?: emptyList()
        // Rows missing the sort key fall to the end because of the -9999 default.
        when (ordem) {
            "ultima" -> linhas = linhas.sortedByDescending { it.optDouble("ultima", -9999.0) }
            "patrim" -> linhas = linhas.sortedByDescending { it.optDouble("patrimonio", -9999.0) }
        }
        // Position is the index after sorting, plus one. When ordem isn't "total" and the row has
        // ultima, the last-round score is the highlight and pontos goes to total. Otherwise pontos
        // is the highlight and total is null. A missing variacao hides linha3 but still counts as
        // 0 for the color.
        linhas.forEachIndexed { i, o ->
            val temUltima = !o.isNull("ultima")
            val ganhos: Double? = if (o.isNull("variacao")) null else o.optDouble("variacao")
            itens += Item.Time(
                id = o.optInt("id"), nome = o.optString("nome"),
                cartola = o.texto("cartola"), escudo = o.texto("escudo"),
                pos = (i + 1).toString(), corPos = corPodio(i + 1),
                capitao = o.texto("capitao"),
                destaque = if (ordem != "total" && temUltima) n(o.optDouble("ultima")) else n(o.optDouble("pontos")),
                linha2 = if (o.isNull("patrimonio")) null else "C$ " + n(o.optDouble("patrimonio")),
                linha3 = ganhos?.let { (if (it > 0) "+" else "") + n(it) },
                corLinha3 = if ((ganhos ?: 0.0) >= 0) R.color.verde else R.color.vermelho,
                total = if (ordem != "total" && temUltima) n(o.optDouble("pontos")) else null,
            )
        }
        return itens
    }
}
