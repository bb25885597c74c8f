/*
 * Renders a mixed list of Item values in a RecyclerView, with one layout per Item subtype.
 * getItemViewType maps each subtype to a number from 0 to 5, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder checks the subtype again to fill that layout. trocar
 * replaces the whole list and redraws every row. Filter chips, sort buttons and team-card stats
 * are built in code on each bind, and their taps call lambdas carried by the items themselves.
 * Tapping a clickable team opens TelaTime.
 */
package dev.solnevia.cartola

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout

/**
 * itens is a var so that trocar can swap it, and every position handed to the adapter indexes
 * straight into it.
 */
class Adaptador(private var itens: List<Item>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class VH(v: View) : RecyclerView.ViewHolder(v)

    /**
     * There is no diffing here, so notifyDataSetChanged rebinds every visible row and no item
     * animations run.
     */
    fun trocar(novos: List<Item>) { itens = novos; notifyDataSetChanged() }

    override fun getItemCount() = itens.size

    /**
     * These numbers must match the branches in onCreateViewHolder, and the when has no else, so a
     * new Item subtype will not compile until it gets a number here.
     */
    override fun getItemViewType(pos: Int) = when (itens[pos]) {
        is Item.Titulo -> 0; is Item.Stat -> 1; is Item.Time -> 2
        is Item.Texto -> 3; is Item.Filtro -> 4; is Item.Barra -> 5
    }

    override fun onCreateViewHolder(pai: ViewGroup, tipo: Int): RecyclerView.ViewHolder {
        val inf = LayoutInflater.from(pai.context)
        // Type 5 (Barra) falls into the else branch, so any number not listed also gets the
        // filter-bar layout.
        val v = when (tipo) {
            // Titulo and Texto use different layouts, but both layouts need a TextView with id
            // txt, because binding looks up R.id.txt for both.
            0 -> inf.inflate(R.layout.item_titulo, pai, false)
            1 -> inf.inflate(R.layout.item_stat, pai, false)
            2 -> inf.inflate(R.layout.item_time, pai, false)
            3 -> inf.inflate(R.layout.item_texto, pai, false)
            4 -> inf.inflate(R.layout.item_chips, pai, false)
            else -> inf.inflate(R.layout.item_barra_filtro, pai, false)
        }
        return VH(v)
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, pos: Int) {
        val v = vh.itemView
        val ctx = v.context
        // Rows are recycled, so each branch sets every view it owns, including hiding the optional
        // ones, or a row would keep text from an earlier item.
        when (val item = itens[pos]) {
            is Item.Titulo -> v.findViewById<TextView>(R.id.txt).text = item.texto
            is Item.Texto  -> v.findViewById<TextView>(R.id.txt).text = item.texto
            is Item.Stat   -> {
                v.findViewById<TextView>(R.id.rot).text = item.rot
                v.findViewById<TextView>(R.id.valor).text = item.valor
                v.findViewById<View>(R.id.barra)
                    .setBackgroundColor(ContextCompat.getColor(ctx, item.cor))
                val pe = v.findViewById<TextView>(R.id.pe)
                // A null footer is blanked and set to GONE so that it takes no space in the row.
                pe.text = item.pe ?: ""
                pe.visibility = if (item.pe == null) View.GONE else View.VISIBLE
            }
            is Item.Filtro -> {
                val linha = v.findViewById<LinearLayout>(R.id.linha)
                // The chips are rebuilt on every bind, and clearing first stops a recycled row
                // from piling up old chips.
                linha.removeAllViews()
                item.opcoes.forEach { (id, rot) ->
                    val on = id == item.ativo
                    val chip = TextView(ctx).apply {
                        text = rot; textSize = 12.5f
                        setPadding(ctx.dp(15), ctx.dp(8), ctx.dp(15), ctx.dp(8))
                        setBackgroundResource(if (on) R.drawable.pilula_on else R.drawable.pilula)
                        setTextColor(ContextCompat.getColor(ctx, if (on) R.color.fundo else R.color.texto2))
                        if (on) setTypeface(typeface, android.graphics.Typeface.BOLD)
                        // The lambda captures this item, so a tap reports the option id to the
                        // item's own callback and not to the adapter.
                        setOnClickListener { item.aoTocar(id) }
                    }
                    linha.addView(chip, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { marginEnd = ctx.dp(6) })
                }
            }
            is Item.Barra -> {
                v.findViewById<TextView>(R.id.rotSeletor).text = item.rotulo
                v.findViewById<TextView>(R.id.valorSeletor).text = item.valor
                // todo o seletor funciona como um botao so
                v.findViewById<View>(R.id.seletor).setOnClickListener { item.aoAbrir() }
                val botoes = v.findViewById<LinearLayout>(R.id.botoes)
                botoes.removeAllViews()
                // rotulo da regra de ordenacao
                if (item.rotOrdem != null) {
                    // The label is added only when rotOrdem is non-null, and it goes in before the
                    // sort pills so that it sits to their left.
                    botoes.addView(TextView(ctx).apply {
                        text = item.rotOrdem; textSize = 12.5f
                        setTextColor(ContextCompat.getColor(ctx, R.color.texto2))
                    }, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { marginEnd = ctx.dp(8) })
                }
                // Each sort option becomes one pill, the one matching ordemAtiva is highlighted,
                // and a tap passes its id to aoOrdenar.
                item.ordens.forEach { (id, ordRot) ->
                    val on = id == item.ordemAtiva
                    botoes.addView(TextView(ctx).apply {
                        text = ordRot; textSize = 13f
                        gravity = Gravity.CENTER
                        setPadding(ctx.dp(14), ctx.dp(8), ctx.dp(14), ctx.dp(8))
                        setBackgroundResource(if (on) R.drawable.pilula_on else R.drawable.pilula)
                        setTextColor(ContextCompat.getColor(ctx, if (on) R.color.superficie else R.color.apagado))
                        if (on) setTypeface(typeface, android.graphics.Typeface.BOLD)
                        setOnClickListener { item.aoOrdenar(id) }
                    }, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { marginStart = ctx.dp(5) })
                }
            }
            is Item.Time -> {
                val posicao = v.findViewById<TextView>(R.id.pos)
                posicao.text = item.pos ?: ""
                // When corPos is null the position falls back to the texto2 color.
                posicao.setTextColor(ContextCompat.getColor(ctx, item.corPos ?: R.color.texto2))
                posicao.visibility = if (item.pos == null) View.GONE else View.VISIBLE
                Img.carregar(v.findViewById<ImageView>(R.id.escudo), item.escudo)
                v.findViewById<TextView>(R.id.nome).text = item.nome
                v.findViewById<TextView>(R.id.cartola).apply {
                    text = item.cartola ?: ""
                    // cartola is hidden when it is blank as well as when it is null, while the
                    // other optional lines hide only on null.
                    visibility = if (item.cartola.isNullOrBlank()) View.GONE else View.VISIBLE
                }
                v.findViewById<TextView>(R.id.destaque).apply {
                    text = item.destaque ?: ""
                    visibility = if (item.destaque == null) View.GONE else View.VISIBLE
                    setTextColor(ContextCompat.getColor(ctx, item.corDestaque))
                }
                v.findViewById<TextView>(R.id.linha2).apply {
                    text = item.linha2 ?: ""; visibility = if (item.linha2 == null) View.GONE else View.VISIBLE
                }
                v.findViewById<TextView>(R.id.linha3).apply {
                    text = item.linha3 ?: ""; visibility = if (item.linha3 == null) View.GONE else View.VISIBLE
                    setTextColor(ContextCompat.getColor(ctx, item.corLinha3))
                }
                v.findViewById<TextView>(R.id.total).apply {
                    text = item.total ?: ""; visibility = if (item.total == null) View.GONE else View.VISIBLE
                }
                // The visibility of capBox follows capitao, and the name is written only when
                // there is one.
                v.findViewById<LinearLayout>(R.id.capBox).visibility =
                    if (item.capitao == null) View.GONE else View.VISIBLE
                if (item.capitao != null) v.findViewById<TextView>(R.id.capitao).text = item.capitao
                // The stats go in a FlexboxLayout so they wrap onto new lines, and the layout is
                // hidden when there are none.
                val chips = v.findViewById<FlexboxLayout>(R.id.chips)
                chips.removeAllViews()
                chips.visibility = if (item.chips.isEmpty()) View.GONE else View.VISIBLE
                for (ch in item.chips) chips.addView(montarChip(ctx, ch))
                // toca no time -> abre a tela dele
                v.findViewById<View>(R.id.raiz).setOnClickListener {
                    // TelaTime opens only for clickable items with a positive id, with id and nome
                    // as extras. In every other case the tap does nothing.
                    if (item.clicavel && item.id > 0)
                        ctx.startActivity(Intent(ctx, TelaTime::class.java)
                            .putExtra("id", item.id).putExtra("nome", item.nome))
                }
            }
        }
    }

    // constroi um stat do card do time (rotulo pequeno + valor colorido)
    private fun montarChip(ctx: Context, c: Chip): View {
        // Builds a vertical column with a small, bold, muted label on top and the bold value below
        // it in the chip's own color.
        val col = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        col.addView(TextView(ctx).apply {
            text = c.rot; textSize = 9f; letterSpacing = 0.07f
            setTextColor(ContextCompat.getColor(ctx, R.color.apagado))
            setTypeface(typeface, android.graphics.Typeface.BOLD)
        })
        col.addView(TextView(ctx).apply {
            text = c.valor; textSize = 13.5f
            setTextColor(ContextCompat.getColor(ctx, c.cor))
            setTypeface(typeface, android.graphics.Typeface.BOLD)
        })
        // These must be FlexboxLayout params because the column is added to a FlexboxLayout, and
        // the end and bottom margins space out chips on wrapped lines.
        col.layoutParams = FlexboxLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            marginEnd = ctx.dp(14); bottomMargin = ctx.dp(4)
        }
        return col
    }

}
