@file:JvmName("ApiKt")

package dev.solnevia.cartola

import org.json.JSONArray
import org.json.JSONObject

fun <T> JSONArray.mapear(f: (JSONObject) -> T): List<T> {
    val out = ArrayList<T>(length())
    // getJSONObject throws if an element is not an object, so one bad entry fails the whole list.
    for (i in 0 until length()) out.add(f(getJSONObject(i)))
    return out
}
fun JSONArray.paraCada(acao: (JSONObject) -> Unit) { for (i in 0 until length()) acao(getJSONObject(i)) }

// String opcional: devolve null se nulo/em branco. (optString traz o texto "null")
fun JSONObject.texto(chave: String): String? =
    if (isNull(chave)) null else optString(chave, "").ifBlank { null }
@JvmName("textoDe") fun texto(o: JSONObject, chave: String): String? = o.texto(chave)
