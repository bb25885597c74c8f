package dev.solnevia.cartola

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.view.View

/**
 * O gramado: faixas alternadas + linha central, círculo central, área do GOL (baixo)
 * e área adversária (cima). Traços sutis, sempre atrás dos cards.
 */
class CampoView(ctx: Context) : View(ctx) {

    // paints guardados como campos
    private val grama = Paint(Paint.ANTI_ALIAS_FLAG)
    private val faixa = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x14FFFFFF }
    private val linha = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; color = 0x8CFFFFFF.toInt(); strokeWidth = 3f.dp()
    }

    private fun Float.dp(): Float = this * resources.displayMetrics.density

    override fun onDraw(c: Canvas) {
        val w = width.toFloat(); val h = height.toFloat()
        // Before layout the size is 0, so there is nothing to draw.
        if (w <= 0 || h <= 0) return
        // The gradient depends on the height, so it is rebuilt on every draw.
        grama.shader = LinearGradient(0f, 0f, 0f, h, 0xFF35B45A.toInt(), 0xFF1B8942.toInt(), Shader.TileMode.CLAMP)
        c.drawRect(0f, 0f, w, h, grama)
        // For example, h = 600 gives 50 px stripes. The first stripe is plain and every second one
        // gets the veil.
        val fh = h / 12
        // 12 faixas; só as ímpares recebem o véu claro
        var y = 0f
        var impar = false
        while (y < h) {
            if (impar) c.drawRect(0f, y, w, y + fh, faixa)
            impar = !impar
            y += fh
        }

        // Every line is inset 8 dp from the edges.
        val margem = 8f.dp()
        c.drawRect(RectF(margem, margem, w - margem, h - margem), linha)   // contorno
        c.drawLine(margem, h / 2, w - margem, h / 2, linha)                // meio de campo
        c.drawCircle(w / 2, h / 2, 46f.dp(), linha)                        // círculo central
        // Box widths scale with the view while their depths are fixed in dp. For example, w = 360
        // gives 165.6 and 79.2.
        val grande = w * 0.46f
        val pequena = w * 0.22f
        // área do GOL (baixo)
        c.drawRect(RectF((w - grande) / 2, h - margem - 62f.dp(), (w + grande) / 2, h - margem), linha)
        c.drawRect(RectF((w - pequena) / 2, h - margem - 26f.dp(), (w + pequena) / 2, h - margem), linha)
        // área adversária (cima)
        c.drawRect(RectF((w - grande) / 2, margem, (w + grande) / 2, margem + 62f.dp()), linha)
        c.drawRect(RectF((w - pequena) / 2, margem, (w + pequena) / 2, margem + 26f.dp()), linha)
    }
}
