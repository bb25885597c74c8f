/*
 * Sends GET requests to a single server script, picking the action with the r query parameter, and
 * expects a JSON object back. Every request goes through pegar, which reads the body, requires ok
 * to be true and turns each failure into a Falha with a message meant for the user. buscarLigas
 * and rota build the query strings, and the extension functions below walk JSONArray values and
 * read optional strings.
 */
package dev.solnevia.cartola

import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

// Conversa com o servidor. Toda chamada bate na mesma rota unica (?r=acao).
object Api {

    const val BASE = "https://servidor.example/api.php"
    // setting: -Dservidor.api=<address> points the app at another server, read for each request
    private val base get() = System.getProperty("servidor.api", BASE)

    /**
     * Blocks the calling thread until the server replies or a timeout is reached (12 s to connect,
     * 20 s to read).
     */
    private fun pegar(url: String): JSONObject {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.connectTimeout = 12_000
        conn.readTimeout = 20_000
        conn.setRequestProperty("Accept", "application/json")
        conn.setRequestProperty("User-Agent", "CartolaHistorico-App/1.0")
        try {
            val codigo = conn.responseCode
            // The error stream is read on non-2xx codes, so a JSON error body still passes its
            // erro message on to the user.
            val texto = (if (codigo in 200..299) conn.inputStream else conn.errorStream)
                ?.bufferedReader()?.use { it.readText() } ?: ""
            if (texto.isBlank()) throw Falha("O servidor não respondeu (HTTP $codigo).")
            val json = try { JSONObject(texto) } catch (e: Exception) {
                throw Falha("Resposta inesperada do servidor.")
            }
            if (!json.optBoolean("ok", false))
                throw Falha(json.optString("erro", "Não consegui carregar os dados."))
            return json
        } catch (e: Falha) {
            throw e
        } catch (e: Exception) {
            throw Falha("Sem conexão com o servidor.")
        } finally {
            // Runs after success and after failure alike.
            conn.disconnect()
        }
    }

    fun buscarLigas(termo: String): JSONArray {
        // The term is URL-encoded as UTF-8, and a reply without ligas gives an empty array.
        val json = pegar("$base?r=buscar&q=${URLEncoder.encode(termo, "UTF-8")}")
        return json.optJSONArray("ligas") ?: JSONArray()
    }

    /**
     * extra is appended as given, so it has to start with & and already be encoded, for example
     * "&t=5".
     */
    fun rota(nome: String, chave: String, extra: String = ""): JSONObject =
        pegar("$base?r=$nome&c=$chave$extra")

    class Falha(msg: String) : Exception(msg)
}

/**
 * The list is presized to length(), and getJSONObject throws if an element is not an object.
 */
fun <T> JSONArray.mapear(f: (JSONObject) -> T): List<T> {
    val out = ArrayList<T>(length())
    for (i in 0 until length()) out.add(f(getJSONObject(i)))
    return out
}
fun JSONArray.paraCada(acao: (JSONObject) -> Unit) { for (i in 0 until length()) acao(getJSONObject(i)) }

// String opcional: devolve null se nulo/em branco. (optString traz o texto "null")
fun JSONObject.texto(chave: String): String? =
    if (isNull(chave)) null else optString(chave, "").ifBlank { null }
