/*
 * Shared test support: a local HTTP server that stands in for the app's API and badge host, plus
 * helpers that drive Robolectric screens. ServidorTeste records each API query as a decoded map
 * and each other path as an image request, and it sets servidor.api while open. esperar pumps the
 * main looper; the other helpers read TelaPrincipal's list, flatten a row's texts, and click or
 * pull views. Each test must close the server so the property is cleared.
 */
package dev.solnevia.cartola

import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A server inside the test on 127.0.0.1; the app is pointed at it through servidor.api. It
 * answers /api.php with [resposta] and any other path with a small PNG, as a badge.
 */
class ServidorTeste(var resposta: (Map<String, String>) -> Pair<Int, String>) : AutoCloseable {
    /**
     * Copy-on-write lists, because the server thread appends while the test thread reads.
     */
    val pedidos = CopyOnWriteArrayList<Map<String, String>>()
    val imagens = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the system choose a free port, which is read back from http.address.
     */
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    init {
        http.createContext("/api.php") { t ->
            val q = (t.requestURI.rawQuery ?: "").split("&").filter { it.isNotEmpty() }
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            pedidos += q
            // resposta is read on every request, so a test can reassign it while the server runs.
            val (codigo, corpo) = resposta(q)
            val bytes = corpo.toByteArray()
            // A length of -1 tells HttpServer that no body follows, which sends an empty body; a
            // length of 0 would mean chunked.
            t.sendResponseHeaders(codigo, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            t.responseBody.use { it.write(bytes) }
        }
        http.createContext("/") { t ->
            imagens += t.requestURI.path
            // Every non-API path gets the same PNG, read by a path relative to the working
            // directory, so tests must run from the module root.
            val png = File("src/main/res/drawable/card.png").readBytes()
            t.sendResponseHeaders(200, png.size.toLong())
            t.responseBody.use { it.write(png) }
        }
        http.start()
        // The app reaches the server through this property, so it must be set before any screen
        // starts.
        System.setProperty("servidor.api", "http://127.0.0.1:${http.address.port}/api.php")
    }

    override fun close() {
        http.stop(0)
        // Clearing it keeps later tests from reaching a stopped server.
        System.clearProperty("servidor.api")
    }
}

/** Runs the main looper until [condicao] holds, while the app's IO work answers. */
fun esperar(condicao: () -> Boolean) {
    // Gives up after ten seconds through check's IllegalStateException.
    val fim = System.currentTimeMillis() + 10_000
    while (true) {
        // Idling runs main-thread tasks already posted, such as results handed back by IO threads;
        // the sleep lets those threads move on between passes.
        shadowOf(Looper.getMainLooper()).idle()
        if (condicao()) return
        check(System.currentTimeMillis() < fim) { "condição não atingida a tempo" }
        Thread.sleep(10)
    }
}

/** Address of a badge that the test server serves. */
fun escudoUrl(nome: String) = System.getProperty("servidor.api")!!.replace("api.php", "$nome.png")

/** The fragment that TelaPrincipal shows. */
fun mostrado(tela: TelaPrincipal) = tela.supportFragmentManager.findFragmentById(R.id.conteudo)

/** Binds every row of the list shown in TelaPrincipal through Adaptador, as the RecyclerView does. */
fun linhas(tela: TelaPrincipal): List<View> {
    val lista = mostrado(tela)!!.requireView().findViewById<RecyclerView>(R.id.lista)
    val ad = lista.adapter as Adaptador
    // Rows are created and bound by hand rather than laid out, so rows beyond the screen are
    // included.
    return (0 until ad.itemCount).map { i ->
        ad.createViewHolder(lista, ad.getItemViewType(i)).also { ad.bindViewHolder(it, i) }.itemView
    }
}

/** The shown texts of a row, in order, joined by " | ". */
fun textos(v: View): String = when {
    // A hidden view adds nothing, even if its children are visible. Empty texts are dropped, so
    // they add no separators.
    v.visibility != View.VISIBLE -> ""
    v is TextView -> v.text.toString()
    v is android.view.ViewGroup -> (0 until v.childCount).map { textos(v.getChildAt(it)) }
        .filter { it.isNotEmpty() }.joinToString(" | ")
    else -> ""
}

/**
 * 24 characters, the length the entry screen accepts.
 */
const val CHAVE = "0123456789abcdef01234567"

/** Opens TelaPrincipal with a saved league, picks [item] in the menu and waits for its list. */
inline fun <reified F : FrBase> abrirAba(item: Int): TelaPrincipal {
    Cfg.salvar(RuntimeEnvironment.getApplication(), CHAVE, "Liga dos Amigos")
    val tela = Robolectric.buildActivity(TelaPrincipal::class.java).setup().get()
    // Picking the item swaps the fragment; the first wait is for one of type F, and the second is
    // for its list's answer.
    tela.findViewById<BottomNavigationView>(R.id.menu).selectedItemId = item
    esperar { mostrado(tela) is F }
    carregado(tela)
    return tela
}

/** Waits until the shown list has its answer. */
fun carregado(tela: TelaPrincipal) = esperar {
    // Each step is null-safe, so the wait goes on while no fragment or view exists yet.
    mostrado(tela)?.view?.findViewById<ProgressBar>(R.id.carregando)?.visibility == View.GONE
}

/** Clicks the view under [raiz] that shows exactly [texto]. */
fun clicar(raiz: View, texto: String) {
    fun achar(v: View): View? = when {
        // The first match in depth-first order wins; if nothing matches, the !! throws.
        v is TextView && v.text.toString() == texto -> v
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { achar(v.getChildAt(it)) }
        else -> null
    }
    achar(raiz)!!.performClick()
}

fun cor(id: Int) = ContextCompat.getColor(RuntimeEnvironment.getApplication(), id)

/** Pulls a list down as a finger would: SwipeRefreshLayout hands the pull to its listener. */
fun puxar(refresh: SwipeRefreshLayout) {
    // The listener is private, so it is read from mListener by reflection and called directly.
    val campo = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (campo.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}
