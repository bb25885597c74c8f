package dev.solnevia.cartola

import android.content.Context

/** Utilidades usadas nos adaptadores (dp e cores dependentes de valor). */
fun Context.dp(v: Int): Int = (v * resources.displayMetrics.density).toInt()

/** Saldo/variação: verde/vermelho/apagado. */
fun corSaldo(v: Int): Int = when {
    // Zero gets the muted colour.
    v > 0 -> R.color.verde
    v < 0 -> R.color.vermelho
    else -> R.color.apagado
}

/** 1º/2º/3º recebem a cor do pódio. */
fun corPodio(pos: Int): Int? = when (pos) {
    1 -> R.color.ouro
    2 -> R.color.prata
    3 -> R.color.bronze
    else -> null
}
