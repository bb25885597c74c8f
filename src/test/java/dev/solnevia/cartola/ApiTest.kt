/*
 * Checks Api against ServidorTeste. buscarLigas must send r=buscar with the query decoded back
 * intact. rota must turn each bad answer into an Api.Falha with a message a user can read.
 */
package dev.solnevia.cartola

import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

class ApiTest {

    @Test
    fun buscarLigasDevolveAsLigasDoServidor() {
        ServidorTeste { q ->
            200 to """{"ok":true,"ligas":[{"nome":"${q["q"]} e Cia","chave":"abc"}]}"""
        }.use { s ->
            val ligas = Api.buscarLigas("Liga & Amigos")
            // The ampersand in the name arrives whole only if Api encodes it; otherwise the server
            // would split it into another parameter.
            assertEquals(mapOf("r" to "buscar", "q" to "Liga & Amigos"), s.pedidos.single())
            assertEquals(1, ligas.length())
            assertEquals("Liga & Amigos e Cia", ligas.getJSONObject(0).getString("nome"))
        }
    }

    @Test
    fun respostasRuinsViramFalhaLegivel() {
        // The cases are a body without ok, the server's own erro text, a non-JSON body and an
        // empty error body, which is reported by its status code.
        val casos = listOf(
            (200 to """{"liga":{}}""") to "Não consegui carregar os dados.",
            (403 to """{"ok":false,"erro":"Chave bloqueada."}""") to "Chave bloqueada.",
            (200 to "<html>") to "Resposta inesperada do servidor.",
            (500 to "") to "O servidor não respondeu (HTTP 500).",
        )
        for ((resposta, mensagem) in casos) ServidorTeste { resposta }.use {
            try {
                Api.rota("liga", "abc")
                fail("sem falha para $resposta")
            } catch (e: Api.Falha) {
                assertEquals(mensagem, e.message)
            }
        }
    }
}
