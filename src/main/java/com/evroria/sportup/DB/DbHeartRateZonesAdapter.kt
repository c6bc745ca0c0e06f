/*
 * Saves and loads heart-rate zone lists per room uuid in the heart_rate_zones table, as JSON text
 * made with kotlinx.serialization. Each write call inserts one row on a new background thread.
 * Reading decodes the rows for a uuid and returns a single list.
 */
package com.evroria.sportup.DB

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import com.evroria.sportup.Alerts.EAlert
import com.evroria.sportup.Alerts.HealthcheckApp
import com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HeartRateZonesCalculator.HeartRateZone
import com.evroria.sportup.Utils.DebugUtils

import kotlin.jvm.JvmStatic

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

object DbHeartRateZonesAdapter {
    @JvmStatic
    fun write(roomUuid: String?, data: List<HeartRateZone>?) {
        try {
            val db = DbAdapter.database
            write(db, roomUuid, data)
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
    }

    @JvmStatic
    fun write(db: SQLiteDatabase, roomUuid: String?, data: List<HeartRateZone>?) {
        // The insert runs later on a thread of its own, so the caller gets no result and no error
        // back. Failures show up only in the log and as the SQL alert.
        val thread = Thread(writeRunnable(db, roomUuid, data), "writeHeartRateZones")
        thread.start()
    }

    @JvmStatic
    private fun writeRunnable(db: SQLiteDatabase, roomUuid: String?, data: List<HeartRateZone>?): Runnable {
        return Runnable {
            if (roomUuid == null || data == null) {
                return@Runnable
            }
            try {
                val cv = ContentValues()
                cv.put("uuid", roomUuid)
                // The whole list is stored as one JSON array string in the data column, so a
                // single row holds every zone from that write.
                val heartRateZonesString =
                    Json.Default.encodeToString(
                        ListSerializer(HeartRateZone.serializer()),
                        data
                    )
                cv.put("data", heartRateZonesString)
                db.insert("heart_rate_zones", null, cv)
            } catch (e: Exception) {
                DebugUtils.logException(e)
                HealthcheckApp.addActiveAlert(EAlert.SQL)
            }
        }
    }

    @JvmStatic
    fun read(uuid: String): List<HeartRateZone> {
        var data: List<HeartRateZone> = ArrayList()
        try {
            val db = DbAdapter.database
            val cursor = db.query(
                "heart_rate_zones",
                arrayOf("data"),
                "UUID = ?",
                arrayOf(uuid),
                null,
                null,
                null
            )
            if (cursor.moveToFirst()) {
                do {
                    val heartRateZonesString = cursor.getString(cursor.getColumnIndexOrThrow("data"))
                    // Each row replaces the previous result instead of adding to it. With several
                    // rows for the uuid, only the list from the last row the cursor returns is
                    // kept; with no rows, the empty list is returned.
                    data = Json.Default.decodeFromString(ListSerializer(HeartRateZone.serializer()), heartRateZonesString)
                } while (cursor.moveToNext())
            }
            cursor.close()
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
        return data
    }
}
