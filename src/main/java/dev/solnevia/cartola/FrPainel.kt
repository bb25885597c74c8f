/*
 * Builds the league dashboard from one JSON object. It shows an optional live-round stat, the
 * season leader, the last round's top scorer, a count of stored rounds and teams, and then the
 * season top list.
 */
package dev.solnevia.cartola

import org.json.JSONObject

/**
 * Painel — o retrato da liga num rápido olhar: se a rodada está ao vivo, quem lidera,
 * quem fez mito e o top da temporada.
 */
class FrPainel : FrBase() {

    override fun rota() = "liga"

    override fun montar(d: JSONObject): List<Item> {
        val itens = mutableListOf<Item>()
        // Without a "resumo" object the returned list is empty, even if "mercado" or "top" are
        // present.
        val r = d.optJSONObject("resumo") ?: return itens
        val merc = d.optJSONObject("mercado")

        // Shown only when "mercado" exists and its "ao_vivo" flag is true; a missing flag counts
        // as false.
        if (merc != null && merc.optBoolean("ao_vivo")) {
            itens += Item.Stat(
                "Ao vivo", "Rodada ${merc.optInt("rodada")}",
                "acontecendo agora, os pontos mudam sozinhos", R.color.vermelho
            )
        }

        r.optJSONObject("lider")?.let { l ->
            itens += Item.Titulo("Líder da temporada")
            // The leader card always gets rank "1" and the gold colour, instead of reading a
            // position from the JSON.
            itens += Item.Time(
                l.optInt("id"), l.optString("nome"), l.texto("cartola"), l.texto("escudo"),
                "1", R.color.ouro, "pontos", n(l.optDouble("pontos"))
            )
        }

        r.optJSONObject("mito_ultima")?.let { m ->
            itens += Item.Titulo("Mito da rodada ${m.optInt("rodada")}")
            itens += Item.Time(
                m.optInt("id"), m.optString("nome"), m.texto("cartola"), m.texto("escudo"),
                null, null, "pontos", n(m.optDouble("pontos")), R.color.verde
            )
        }

        itens += Item.Stat(
            "Guardado até agora", r.optInt("rodadas").toString(),
            "rodadas · ${r.optInt("times")} times", R.color.apagado
        )

        itens += Item.Titulo("Top da temporada")
        d.optJSONArray("top")?.let { top ->
            for (i in 0 until top.length()) {
                val t = top.getJSONObject(i)
                // The rank label and podium colour come from each entry's "pos" field, not from
                // its index in the array.
                val pos = t.optInt("pos")
                itens += Item.Time(
                    t.optInt("id"), t.optString("nome"), t.texto("cartola"), t.texto("escudo"),
                    pos.toString(), corPodio(pos), "pontos", n(t.optDouble("pontos")),
                    chips = listOf(Chip("média", n(t.optDouble("media")))),
                )
            }
        }

        return itens
    }
}
