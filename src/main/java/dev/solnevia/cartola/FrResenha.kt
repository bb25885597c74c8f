/*
 * Builds the banter screen from one JSON object in four titled sections: record stats, best and
 * worst captain, round podium counts, and most-picked athletes. Each record is an optional object
 * under "recordes", and each list comes from its own array. A missing piece therefore leaves its
 * section without entries instead of failing.
 */
package dev.solnevia.cartola

import org.json.JSONObject

/**
 * Resenha — recordes, braçadeira, pódios das rodadas e os atletas mais escalados da liga.
 */
class FrResenha : FrBase() {

    override fun rota() = "resenha"

    override fun montar(d: JSONObject): List<Item> {
        val itens = mutableListOf<Item>()

        val rec = d.optJSONObject("recordes")
        // The title is added even when "recordes" is absent, so the section can appear with
        // nothing under it. The same holds for the captain title below.
        itens += Item.Titulo("Recordes")
        rec?.optJSONObject("maior")?.let { m ->
            itens += Item.Stat(
                "Maior pontuação", n(m.optDouble("pontos")),
                "${m.optString("nome")} · rodada ${m.optInt("rodada")}", R.color.verde,
            )
        }
        rec?.optJSONObject("menor")?.let { m ->
            itens += Item.Stat(
                "Menor pontuação", n(m.optDouble("pontos")),
                "${m.optString("nome")} · rodada ${m.optInt("rodada")}", R.color.vermelho,
            )
        }
        // Shows the streak length with an "x" suffix, such as "4x", and builds the round range
        // from "de" and "ate".
        rec?.optJSONObject("sequencia")?.let { s ->
            itens += Item.Stat(
                "Maior sequência de mitos", "${s.optInt("n")}x",
                "${s.optString("time")} · rodadas ${s.optInt("de")}–${s.optInt("ate")}", R.color.ouro,
            )
        }

        itens += Item.Titulo("Braçadeira")
        rec?.optJSONObject("melhor_capitao")?.let { c ->
            itens += Item.Stat(
                "Melhor capitão", "${c.optString("nome")} · ${n(c.optDouble("pontos"))}",
                "${c.optString("time")} · rodada ${c.optInt("rodada")}", R.color.verde,
            )
        }
        rec?.optJSONObject("pior_capitao")?.let { c ->
            itens += Item.Stat(
                "Capitão mais furado", "${c.optString("nome")} · ${n(c.optDouble("pontos"))}",
                "${c.optString("time")} · rodada ${c.optInt("rodada")}", R.color.vermelho,
            )
        }

        itens += Item.Titulo("Quem mais subiu no pódio das rodadas")
        d.optJSONArray("podios")?.let { podios ->
            for (i in 0 until podios.length()) {
                val p = podios.getJSONObject(i)
                // Position text and podium colour both come from the entry's "pos" field, and
                // "total" is the headline value beside the per-place chips.
                itens += Item.Time(
                    p.optInt("id"), p.optString("nome"), p.texto("cartola"), p.texto("escudo"),
                    p.optInt("pos").toString(), corPodio(p.optInt("pos")), "pódios", p.optInt("total").toString(),
                    chips = listOf(
                        Chip("1º", p.optInt("p1").toString(), R.color.ouro),
                        Chip("2º", p.optInt("p2").toString(), R.color.prata),
                        Chip("3º", p.optInt("p3").toString(), R.color.bronze),
                    ),
                )
            }
        }

        itens += Item.Titulo("Os xodós da liga")
        d.optJSONArray("atletas")?.let { atletas ->
            for (i in 0 until atletas.length()) {
                // optDouble yields NaN when "pontos" is missing, and NaN >= 0 is false, so such a
                // chip is red; exactly 0 counts as green.
                val a = atletas.getJSONObject(i)
                // Athletes are not teams, so the id is 0, "posicao" fills the argument slot the
                // team lists give to "cartola", and no crest is passed.
                itens += Item.Time(
                    0, a.optString("nome"), a.optString("posicao"), null,
                    null, null, "escalações", a.optInt("vezes").toString(), R.color.laranja,
                    listOf(Chip("pontos dados", n(a.optDouble("pontos")),
                        if (a.optDouble("pontos") >= 0) R.color.verde else R.color.vermelho)),
                    false,
                )
            }
        }

        return itens
    }
}
