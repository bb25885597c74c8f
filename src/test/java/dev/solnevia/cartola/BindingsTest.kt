/*
 * Inflates every generated view binding with the app theme, finding each class by name through
 * reflection. A layout that lost a view or changed its root type fails here.
 */
package dev.solnevia.cartola

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    /** bind throws on a missing view or a root of another type, so each inflate is the check. */
    @Test
    fun cadaBindingInflaSeuLayoutComTodasAsViews() {
        // The wrapper applies the Tema style, so themed attributes in the layouts resolve during
        // inflation.
        val inf = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Tema))
        for (nome in listOf("ActivityInicial", "ActivityPrincipal", "ActivityTime", "FragmentLista", "ItemBarraFiltro",
            "ItemChips", "ItemStat", "ItemTexto", "ItemTime", "ItemTitulo")) {
            Class.forName("dev.solnevia.cartola.databinding.${nome}Binding")
                .getMethod("inflate", LayoutInflater::class.java).invoke(null, inf)
        }
    }
}
