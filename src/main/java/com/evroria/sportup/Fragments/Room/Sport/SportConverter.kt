/*
 * Maps an ERunType to an icon resource id, a Drawable or a Bitmap. getResource picks the id,
 * getDrawable loads it through the application context, and getBitmap rasterises that drawable. A
 * null type, or a type without params, falls back to the orange question-mark icon.
 */
package com.evroria.sportup.Fragments.Room.Sport

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.evroria.sportup.ERunTypeExt
import com.evroria.sportup.R
import com.evroria.sportup.SportUpApplication

import ru.dranotra.italk.webrtc.objects.enums.ERunType

public object SportConverter {

    /**
     * Returns a BitmapDrawable's existing bitmap when it has one. Any other drawable is drawn onto
     * a new ARGB_8888 bitmap of its intrinsic size, or 1×1 when either size is zero or negative,
     * as with drawables that report -1.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap { // Получаем размеры Drawable

        // Если ресурс является BitmapDrawable, возвращаем Bitmap напрямую
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                return drawable.bitmap
            }
        }

        // Создаем Bitmap нужного размера
        val bitmap: Bitmap
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) // Минимальный размер
        } else {
            bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        }

        // Рисуем Drawable на Bitmap
        val canvas = Canvas(bitmap)
        // Bounds must be set before draw because a drawable paints within its bounds; here they
        // cover the whole bitmap.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    @JvmStatic
    public fun getBitmap(eRunType: ERunType?): Bitmap {
        return drawableToBitmap(getDrawable(eRunType)!!)
    }
    @JvmStatic
    public fun getResource(eRunType: ERunType?): Int{
        return eRunType?.let { ERunTypeExt.getParams(it)?.resourceIcon } ?: R.drawable.ic_question_mark_orange
    }

    @JvmStatic
    public fun getDrawable(eRunType: ERunType?): Drawable?{
        return ContextCompat.getDrawable(SportUpApplication.getAppContext(), getResource(eRunType))
    }
}
