/*
 * Builds the item list for the round-scores screen from one JSON response: a round picker, an
 * optional live banner, the round's top team, the league average and one row per team in the
 * table. The chosen round lives in the field rodada. montar overwrites it from the response, and
 * the picker sets it before calling recarregar. extra() turns it into a query suffix.
 */
package dev.solnevia.cartola

import org.json.JSONObject

class FrRodadas : FrBase() {
    private var rodada = 0
    override fun rota() = "rodadas"
    /**
     * Zero means no round has been chosen, so no n parameter is sent; for example, rodada 7 gives
     * "&n=7".
     */
    override fun extra() = if (rodada > 0) "&n=$rodada" else ""

    override fun montar(d: JSONObject): List<Item> {
        val l = ArrayList<Item>()
        // The server's round replaces the chosen one, so the picker shows the round that was
        // actually returned; a missing key gives 0.
        rodada = d.optInt("rodada")
        val lista = d.optJSONArray("rodadas")
        val tamanho = lista?.length() ?: 0
        // Each round number is used as both label and value; the !! cannot fail because the range
        // is empty when lista is null.
        val pares = (0 until tamanho).map { val v = lista!!.optInt(it); v.toString() to v.toString() }
        if (pares.isNotEmpty()) {
            // The picker is added only when at least one round came back; choosing one stores it
            // and reloads.
            l.add(Item.Filtro(pares, rodada.toString()) { v ->
                rodada = v.toInt(); recarregar()
            })
        }
        if (d.optBoolean("ao_vivo"))
            l.add(Item.Stat("Ao vivo", "Rodada $rodada", "puxe para baixo para atualizar", R.color.vermelho))
        d.optJSONObject("mito")?.let {
            l.add(Item.Titulo("Mito da rodada"))
            l.add(Item.Time(it.optInt("id"), it.optString("nome"), it.texto("cartola"), it.texto("escudo"),
                null, null, "pontos", n(it.optDouble("pontos")), R.color.verde))
        }
        if (!d.isNull("media"))
            l.add(Item.Stat("Média da liga", n(d.optDouble("media")), "na rodada $rodada", R.color.laranja))
        l.add(Item.Titulo("Pontuação da rodada"))
        val t = d.optJSONArray("tabela")
        if (t != null) for (i in 0 until t.length()) {
            val o = t.getJSONObject(i)
            val pos = o.optInt("pos")
            // A null variacao stays null, so no change text is built for that row.
            val v = if (o.isNull("variacao")) null else o.optDouble("variacao")
            // A positive variacao gets a "+" prefix, so 2.5 is shown with a plus sign; zero or a
            // missing value keeps green, and only a negative value turns red.
            l.add(Item.Time(
                id = o.optInt("id"), nome = o.optString("nome"),
                cartola = o.texto("cartola"), escudo = o.texto("escudo"),
                pos = pos.toString(), corPos = corPodio(pos),
                destaqueRot = null, destaque = n(o.optDouble("pontos")),
                capitao = o.texto("capitao"),
                linha2 = if (o.isNull("patrimonio")) null else "C$ " + n(o.optDouble("patrimonio")),
                linha3 = v?.let { "${if (it > 0) "+" else ""}${n(it)}" },
                corLinha3 = if ((v ?: 0.0) >= 0) R.color.verde else R.color.vermelho,
                total = n(o.optDouble("acumulado"))))
        }
        return l
    }
}
