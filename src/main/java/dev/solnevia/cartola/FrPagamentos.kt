/*
 * Builds the payments screen as a flat list of Items from one JSON object. Two headline stats and
 * an optional current leader always come first, then a filter row, then the section for whichever
 * of four views the field ver selects. Picking a filter stores its key in ver and calls
 * recarregar(), so montar runs again and the when block picks the new section. The "recebidos" and
 * "caixinha" views both read the "caixa" array: the first shows every team, the second only teams
 * with a positive "lanterna" count.
 */
package dev.solnevia.cartola

import org.json.JSONObject

/**
 * Pagamentos da liga, em quatro visões: valores recebidos, prêmio de turno, prêmio mensal e caixinha.
 */
class FrPagamentos : FrBase() {

    /**
     * Selected view key. It must equal one of the keys in filtros, because the when in montar has
     * no else branch and any other value renders only the header part.
     */
    private var ver = "recebidos"

    override fun rota() = "pagamentos"

    /**
     * Key-to-label pairs handed to the filter row. The keys are the exact strings the when in
     * montar matches on, so a key renamed here must also be renamed there.
     */
    private val filtros = listOf(
        "recebidos" to "Valores recebidos",
        "turno"  to "Prêmio de turno",
        "mensal" to "Prêmio mensal",
        "caixinha" to "Caixinha",
    )

    override fun montar(d: JSONObject): List<Item> {
        val itens = mutableListOf<Item>()

        // Números grandes no topo, antes das visões.
        itens += Item.Stat("Total movimentado", dinheiro(d.optInt("movimentado")), "rodada + mês + turno, na temporada", R.color.laranja)
        itens += Item.Stat("Caixinha acumulada", dinheiro(d.optInt("caixinha")),  "parada, sem dono até o fim do 2º turno", R.color.ouro)
        // When "lider_geral" is missing or is not an object, neither the title nor the team card
        // is added.
        d.optJSONObject("lider_geral")?.let { g ->
            itens += Item.Titulo("Caixinha: quem lidera hoje")
            itens += Item.Time(g.optInt("id"), g.optString("nome"), g.texto("cartola"), g.texto("escudo"),
                null, null, "geral", "1º", R.color.ouro)
        }

        // Troca a visão e recarrega a tela.
        itens += Item.Filtro(filtros, ver) { ver = it; recarregar() }

        when (ver) {
            "recebidos" -> {
                itens += Item.Titulo("Valores recebidos")
                d.optJSONArray("caixa")?.let { caixa ->
                    for (i in 0 until caixa.length()) {
                        val c = caixa.getJSONObject(i)
                        // The sign is added here only for positive balances. For example, saldo 30
                        // gives "+" followed by dinheiro(30), while 0 or a negative value gets no
                        // prefix from this code.
                        val saldo = c.optInt("saldo")
                        // JSONObject.isNull is true both for an absent "geral" and for a JSON
                        // null, so such a team gets no position label. corPodio still receives
                        // optInt's default of 0 in that case.
                        itens += Item.Time(
                            c.optInt("id"), c.optString("nome"), c.texto("cartola"), c.texto("escudo"),
                            if (c.isNull("geral")) null else "${c.optInt("geral")}º",
                            corPodio(c.optInt("geral")),
                            "saldo", (if (saldo > 0) "+" else "") + dinheiro(saldo), corSaldo(saldo),
                            listOf(
                                Chip("pagou",    dinheiro(c.optInt("pagou")),    R.color.vermelho),
                                Chip("ganhou",   dinheiro(c.optInt("ganhou")),   R.color.verde),
                                Chip("mês",      c.optInt("mes").toString(),     R.color.laranja),
                                Chip("1º",       c.optInt("p1").toString(),      R.color.ouro),
                                Chip("2º",       c.optInt("p2").toString(),      R.color.prata),
                                Chip("3º",       c.optInt("p3").toString(),      R.color.bronze),
                                Chip("lanterna", c.optInt("lanterna").toString(), R.color.vermelho),
                            ),
                        )
                    }
                }
                itens += Item.Texto("Na rodada, 1º/2º/3º não pagam e recebem; do 4º em diante paga R$ 10 e o último paga R$ 20. A posição ao lado do escudo é a do geral (1º + 2º turno), que decide a caixinha.")
            }

            "turno" -> {
                d.optJSONArray("turnos")?.let { ts ->
                    for (i in 0 until ts.length()) {
                        val t = ts.getJSONObject(i)
                        itens += Item.Titulo("${t.optString("nome")} · ${t.optInt("times")} times · bolo ${dinheiro(t.optInt("bolo"))}")
                        // optBoolean defaults to false, so a turn without "encerrado" is shown as
                        // still running. A closed turn without a "premios" array shows only its
                        // title.
                        if (!t.optBoolean("encerrado")) {
                            itens += Item.Texto("Turno em andamento — faltam ${t.optInt("faltam")} rodadas. Só paga quando o turno terminar.")
                        } else t.optJSONArray("premios")?.let { premios ->
                            for (j in 0 until premios.length()) {
                                val p = premios.getJSONObject(j)
                                itens += Item.Time(p.optInt("id"), p.optString("nome"), p.texto("cartola"), p.texto("escudo"),
                                    null, null, "prêmio", dinheiro(p.optInt("valor")), R.color.verde)
                            }
                        }
                    }
                }
            }

            "mensal" -> {
                d.optJSONArray("meses")?.let { ms ->
                    for (i in 0 until ms.length()) {
                        val m = ms.getJSONObject(i)
                        itens += Item.Titulo("${m.optString("mes")} · ${m.optInt("times")} times")
                        val campeao = m.optJSONObject("campeao")
                        // optJSONObject returns null when "campeao" is absent or is not an object,
                        // and both cases are shown as a month still in progress.
                        if (campeao == null) {
                            itens += Item.Texto("Mês em andamento — só paga quando a última rodada do mês terminar.")
                        } else {
                            itens += Item.Time(campeao.optInt("id"), campeao.optString("nome"), campeao.texto("cartola"), campeao.texto("escudo"),
                                null, null, "prêmio", dinheiro(m.optInt("premio")), R.color.verde)
                        }
                    }
                }
            }

            // Só entra quem já foi lanterna ao menos uma vez, numerado na ordem da lista.
            "caixinha" -> {
                itens += Item.Titulo("Quem alimenta a caixinha")
                d.optJSONArray("caixa")?.let { caixa ->
                    var n = 0
                    for (i in 0 until caixa.length()) {
                        val c = caixa.getJSONObject(i)
                        val lanternas = c.optInt("lanterna")
                        if (lanternas <= 0) continue
                        // The fine is the lanterna count times 10 before formatting; for example,
                        // 3 last places give dinheiro(30).
                        itens += Item.Time(c.optInt("id"), c.optString("nome"), c.texto("cartola"), c.texto("escudo"),
                            "${++n}", null, "multa", dinheiro(lanternas * 10), R.color.vermelho,
                            listOf(Chip("vezes lanterna", lanternas.toString())))
                    }
                }
                itens += Item.Texto("R$ 10 por rodada, de quem fez a pior pontuação da liga naquela rodada. Vai para o campeão geral dos dois turnos.")
            }
        }

        return itens
    }
}
