/*
 * Runs the league's main screen: a header with the league name and crest, a reload button, a long
 * press to switch leagues, and bottom navigation that swaps fragments in one container. onCreate
 * fills the header, fetches the crest off the main thread, and wires the listeners; each menu
 * selection goes through trocar.
 */
package dev.solnevia.cartola

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Barra inferior: Painel / Classificação / Rodadas / Pagamentos / Resenha.
// O cabeçalho fixo mostra o nome da liga, o botão recarregar e, segurando no
// nome, dá pra trocar de liga (sai desta e leva pra tela inicial).
class TelaPrincipal : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_principal)

        findViewById<TextView>(R.id.titulo).text = Cfg.nome(this)
        findViewById<TextView>(R.id.subtitulo).text = "temporada 2026"

        // Runs only when a league code is stored; a failed request becomes null, so the layout's
        // default crest stays.
        Cfg.chave(this)?.let { codigo ->
            lifecycleScope.launch {
                val resp = withContext(Dispatchers.IO) {
                    try { Api.rota("liga", codigo) } catch (e: Exception) { null }
                }
                resp?.optJSONObject("liga")?.texto("escudo")?.let {
                    Img.carregar(findViewById<ImageView>(R.id.escudoLiga), it)
                }
            }
        }

        // Botão recarregar do cabeçalho: pede pra cada fragment atualizar os dados.
        findViewById<View>(R.id.recarregar).setOnClickListener {
            // Only FrBase fragments are refreshed, and only those with a view; post runs atualizar
            // on the view's message queue.
            supportFragmentManager.fragments.forEach { f ->
                if (f is FrBase) f.view?.post { f.atualizar() }
            }
        }

        // Toque longo no nome da liga: trocar de liga.
        findViewById<TextView>(R.id.titulo).setOnLongClickListener {
            AlertDialog.Builder(this)
                .setTitle("Trocar de liga")
                .setMessage("Quer sair desta liga e informar outro código?")
                .setPositiveButton("Trocar") { _, _ ->
                    Cfg.limpar(this)
                    // The config is cleared first, so TelaInicial opens with no league; finish
                    // removes this screen from the back stack.
                    startActivity(Intent(this, TelaInicial::class.java))
                    finish()
                }
                .setNegativeButton("Cancelar", null)
                .show()
            // Returning true consumes the long press.
            true
        }

        val menu = findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.menu)
        menu.setOnItemSelectedListener { item ->
            trocar(
                when (item.itemId) {
                    // Any other item id, including nav_painel, falls to FrPainel.
                    R.id.nav_class -> FrClassificacao()
                    R.id.nav_rodada -> FrRodadas()
                    R.id.nav_pag -> FrPagamentos()
                    R.id.nav_res -> FrResenha()
                    else -> FrPainel()
                }
            )
            true
        }
        // Setting the selected id fires the listener, which loads the first fragment; on
        // recreation the fragment manager restores it instead.
        if (savedInstanceState == null) menu.selectedItemId = R.id.nav_painel
    }

    private fun trocar(f: Fragment) {
        // No addToBackStack, so Back leaves the activity rather than returning to the previous
        // tab.
        supportFragmentManager.beginTransaction().replace(R.id.conteudo, f).commit()
    }
}
