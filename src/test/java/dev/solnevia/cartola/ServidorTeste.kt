package dev.solnevia.cartola

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

/** A server inside the test on 127.0.0.1; the app is pointed at it through servidor.api. */
class ServidorTeste(var resposta: (Map<String, String>) -> Pair<Int, String>) : AutoCloseable {
    val pedidos = CopyOnWriteArrayList<Map<String, String>>()
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    init {
        http.createContext("/api.php") { t ->
            val q = (t.requestURI.rawQuery ?: "").split("&").filter { it.isNotEmpty() }
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            pedidos += q
            val (codigo, corpo) = resposta(q)
            val bytes = corpo.toByteArray()
            t.sendResponseHeaders(codigo, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            t.responseBody.use { it.write(bytes) }
        }
        http.start()
        System.setProperty("servidor.api", "http://127.0.0.1:${http.address.port}/api.php")
    }

    override fun close() {
        http.stop(0)
        System.clearProperty("servidor.api")
    }
}

/** Runs the main looper until [condicao] holds, while the app's IO work answers. */
fun esperar(condicao: () -> Boolean) {
    val fim = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condicao()) return
        check(System.currentTimeMillis() < fim) { "condição não atingida a tempo" }
        Thread.sleep(10)
    }
}
