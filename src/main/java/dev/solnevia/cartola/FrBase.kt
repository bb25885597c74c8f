package dev.solnevia.cartola

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.Locale

// esqueleto basico das telas de lista - pegar a rota da api e mostrar os itens
abstract class FrBase : Fragment() {

    private lateinit var lista: RecyclerView
    private lateinit var refresh: SwipeRefreshLayout
    private lateinit var vazio: TextView
    private lateinit var carregando: ProgressBar
    /**
     * made once per fragment and attached again on each new view
     */
    private val adaptador = Adaptador(emptyList())
    private var pedido: Job? = null

    // a rota da api que esta tela consome
    protected abstract fun rota(): String

    // pedaço extra passado pra api junto da rota
    protected open fun extra(): String = ""

    // transforma a resposta da api na lista de itens pra mostrar
    protected abstract fun montar(dados: JSONObject): List<Item>

    override fun onCreateView(inf: LayoutInflater, pai: ViewGroup?, b: Bundle?): View =
        inf.inflate(R.layout.fragment_lista, pai, false)

    override fun onViewCreated(v: View, b: Bundle?) {
        lista = v.findViewById(R.id.lista)
        refresh = v.findViewById(R.id.refresh)
        vazio = v.findViewById(R.id.vazio)
        carregando = v.findViewById(R.id.carregando)

        lista.layoutManager = LinearLayoutManager(requireContext())
        lista.adapter = adaptador
        refresh.setColorSchemeResources(R.color.laranja)
        refresh.setOnRefreshListener { carregar(false) }

        carregar(true)
    }

    protected fun carregar(primeira: Boolean) {
        // with no saved key nothing is requested and the views stay as they are
        val chave = Cfg.chave(requireContext()) ?: return
        // only the first load shows the progress bar, since a swipe already shows its own spinner
        if (primeira) carregando.visibility = View.VISIBLE
        vazio.visibility = View.GONE

        // a newer load cancels the one still running, so a late answer can't replace it
        pedido?.cancel()
        pedido = lifecycleScope.launch {
            val resp = withContext(Dispatchers.IO) {
                // errors come back as a value, so the when below handles failure and success on
                // the main thread
                try { Api.rota(rota(), chave, extra()) } catch (e: Exception) { e }
            }
            // the fragment can be detached while the request runs, and then its views must not be
            // touched
            if (!isAdded) return@launch
            carregando.visibility = View.GONE
            refresh.isRefreshing = false

            when (resp) {
                is Exception -> {
                    vazio.text = resp.message ?: "Não consegui carregar."
                    vazio.visibility = View.VISIBLE
                }
                is JSONObject -> {
                    val itens = montar(resp)
                    // the list is swapped before the empty check, so an empty answer also clears
                    // the old items
                    adaptador.trocar(itens)
                    if (itens.isEmpty()) {
                        vazio.text = "Nada por aqui ainda."
                        vazio.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    protected fun recarregar() = carregar(true)

    fun atualizar() = carregar(true)
}

// numero no jeito brasileiro (virgula no decimal)
fun n(v: Double): String = String.format(Locale("pt", "BR"), "%,.2f", v)

// inteiro em real
fun dinheiro(v: Int): String = "R$ " + String.format(Locale("pt", "BR"), "%,d", v)
