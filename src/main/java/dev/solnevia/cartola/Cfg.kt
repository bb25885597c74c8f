package dev.solnevia.cartola

import android.content.Context

/** Persistência leve das preferências (em prefs): liga salva. */
object Cfg {
    private const val ARQ = "cartola"
    private const val CHAVE = "chave_liga"
    private const val NOME = "nome_liga"

    /**
     * Returns null when no league has been saved.
     */
    fun chave(c: Context): String? = c.getSharedPreferences(ARQ, Context.MODE_PRIVATE).getString(CHAVE, null)
    /**
     * Falls back to "" when no name is stored.
     */
    fun nome(c: Context): String = c.getSharedPreferences(ARQ, Context.MODE_PRIVATE).getString(NOME, "") ?: ""

    /**
     * apply() writes asynchronously, and both keys are saved in one edit.
     */
    fun salvar(c: Context, chave: String, nome: String) =
        c.getSharedPreferences(ARQ, Context.MODE_PRIVATE).edit().putString(CHAVE, chave).putString(NOME, nome).apply()

    /** "trocar de liga": apaga tudo o que está salvo no arquivo de preferências. */
    fun limpar(c: Context) = c.getSharedPreferences(ARQ, Context.MODE_PRIVATE).edit().clear().apply()
}
