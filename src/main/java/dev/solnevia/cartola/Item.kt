package dev.solnevia.cartola

// Item: tipos de linha que a tela pode mostrar (título, filtro, texto, barra,
// estatística e linha de time).
sealed class Item {

    /** cabeçalho de seção. */
    data class Titulo(val texto: String) : Item()

    /**
     * filtro com uma opção ativa; o toque repassa a opção para [aoTocar].
     * @param opcoes pares de opções do filtro
     */
    data class Filtro(
        val opcoes: List<Pair<String, String>>,
        val ativo: String,
        val aoTocar: (String) -> Unit
    ) : Item()

    /** linha de texto solta. */
    data class Texto(val texto: String) : Item()

    /**
     * barra com rótulo e valor; o toque chama [aoAbrir]. Opcionalmente traz
     * opções de ordenação, repassadas para [aoOrdenar].
     */
    data class Barra(
        val rotulo: String,
        val valor: String,
        val aoAbrir: () -> Unit,
        val rotOrdem: String? = null,
        val ordens: List<Pair<String, String>> = emptyList(),
        val ordemAtiva: String = "",
        val aoOrdenar: (String) -> Unit = {}
    ) : Item()

    /** estatística: rótulo, valor, rodapé opcional e cor. */
    data class Stat(
        val rot: String,
        val valor: String,
        val pe: String? = null,
        val cor: Int = R.color.laranja
    ) : Item()

    /**
     * linha de time: nome, cartola, escudo, posição e destaque, mais chips,
     * capitão, linhas extras embaixo do nome e um total opcional.
     */
    data class Time(
        val id: Int,
        val nome: String,
        val cartola: String?,
        val escudo: String?,
        val pos: String? = null,
        val corPos: Int? = null,
        val destaqueRot: String? = null,
        val destaque: String? = null,
        val corDestaque: Int = R.color.texto,
        val chips: List<Chip> = emptyList(),
        val clicavel: Boolean = true,
        val capitao: String? = null,
        val linha2: String? = null,
        val linha3: String? = null,
        val corLinha3: Int = R.color.verde,
        val total: String? = null
    ) : Item()

}
