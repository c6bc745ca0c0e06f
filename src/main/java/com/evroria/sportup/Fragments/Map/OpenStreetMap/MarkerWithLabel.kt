/*
 * Draws an osmdroid marker with text lines to the right of its icon. Each line is painted twice
 * with one shared Paint: a white stroke, then a fill in the marker's color, which keeps text
 * readable over any tiles. The companion builders set anchor, icon and position. One takes a
 * UserDTO and Location and builds the label from the decoded name and speed. The same offset
 * drives the anchor and the text's vertical shift, so the label follows the icon.
 */
package com.evroria.sportup.Fragments.Map.OpenStreetMap

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.location.Location

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.evroria.sportup.Fragments.Map.LocationConvertor
import com.evroria.sportup.R
import com.evroria.sportup.SportUpApplication
import com.evroria.sportup.Units.SpeedConverter
import com.evroria.sportup.Units.UnitConverter
import com.evroria.sportup.Utils.BitmapUtilities
import com.evroria.sportup.Utils.URLdecodec

import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

import ru.dranotra.italk.webrtc.objects.dto.UserDTO

class MarkerWithLabel(
    mapView: MapView?,
    @param:ColorInt @field:ColorInt private val color: Int,
    private val offset: Float,
    private val label: List<String>
) : Marker(
    mapView
) {
    private val paint: Paint
    /**
     * Values are in canvas pixels; iconSize serves as icon width and as the minimum label-block
     * height.
     */
    private val iconSize = 34
    private val textSize = 40
    private val stroke = 3f
    private val strokeColor: Int

    init {
        this.strokeColor = ContextCompat.getColor(SportUpApplication.getAppContext(), R.color.material_white)
        this.paint = Paint().apply {
            color = this@MarkerWithLabel.color
            isAntiAlias = true
            this.textSize = this@MarkerWithLabel.textSize.toFloat()
            textAlign = Paint.Align.LEFT
        }
    }

    /**
     * The shadow flag is ignored; the marker always draws through the non-shadow path.
     */
    override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean) {
        draw(canvas, mapView)
    }

    private fun draw(canvas: Canvas, mapView: MapView) {
        super.draw(canvas, mapView, false)
        val ne = this.mPositionPixels

        val mostContentHeight = label.size * textSize
        val defaultHeight = iconSize.coerceAtLeast(mostContentHeight)

        // Centers the text block on the icon's anchor row. Example with two lines: height is
        // max(34, 80) = 80, so y = 40 − 80 + 40/1.4 ≈ −11.4. The first baseline sits about 11 px
        // above the anchor and the second 40 px lower. One line gives y ≈ 8.6.
        val y = defaultHeight / 2 - defaultHeight + textSize / 1.4
        val x = (ne.x + iconSize).toFloat()

        label.forEachIndexed { index, s ->
            val vertical = (ne.y + y + index * textSize - offset * iconSize).toFloat()

            // Paint is shared and changed in place, so color, width and style are reset for both
            // passes on every line.
            paint.color = strokeColor
            paint.strokeWidth = stroke
            paint.style = Paint.Style.STROKE
            canvas.drawText(s, x, vertical, paint)
            paint.color = color
            paint.style = Paint.Style.FILL
            canvas.drawText(s, x, vertical, paint)
        }
    }

    companion object {
        /**
         * Builds a two-line label. When SpeedConverter returns null the speed line is "?";
         * otherwise it gets the unit suffix. Offset is 0.
         */
        @JvmStatic
        fun get(
            mapView: MapView,
            userDTO: UserDTO,
            @ColorInt color: Int,
            location: Location
        ): MarkerWithLabel =
            get(
                mapView,
                BitmapUtilities.getIcon(userDTO)!!,
                listOf(
                    URLdecodec.decode(userDTO.name)!!, SpeedConverter.getString(location.speed)
                        ?.let { "$it${UnitConverter.getSpeedToUnit()}" } ?: "?"),
                color, 0f, location
            )

        @JvmStatic
        fun get(
            mapView: MapView, icon: Drawable, label: List<String>, @ColorInt color: Int,
            offset: Float, location: Location
        ): MarkerWithLabel {
            val marker = MarkerWithLabel(mapView, color, offset, label)
            // Horizontally centered; the vertical anchor equals offset, matching the −offset *
            // iconSize shift applied in draw.
            marker.setAnchor(0.5f, offset)
            marker.icon = icon
            marker.position = LocationConvertor.getGeoPoint(location)
            return marker
        }
    }
}
