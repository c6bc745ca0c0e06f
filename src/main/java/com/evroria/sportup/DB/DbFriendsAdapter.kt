/*
 * Stores and loads per-room friend location records in the friends_data table. Both write
 * overloads end in a background thread that inserts one row per call, holding the room uuid and
 * the encoded UserLocation. read decodes every row for a uuid back into a list, and readFriends
 * reduces that list to distinct user uuids. A write returns before its insert runs, so a read made
 * right after may not see it.
 */
package com.evroria.sportup.DB

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import com.evroria.sportup.Alerts.EAlert
import com.evroria.sportup.Alerts.HealthcheckApp
import com.evroria.sportup.Fragments.Map.LocationSender.UserLocation
import com.evroria.sportup.Utils.DebugUtils

import kotlin.jvm.JvmStatic

object DbFriendsAdapter {

    @JvmStatic
    fun write(roomUuid: String?, userLocation: UserLocation?) {
        try {
            // If getting the database fails, the failure is logged here and no thread is started.
            val db = DbAdapter.database
            write(db, roomUuid, userLocation)
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
    }

    @JvmStatic
    fun write(db: SQLiteDatabase, roomUuid: String?, userLocation: UserLocation?) {
        // Each call starts its own thread, so inserts from separate calls are not ordered against
        // each other or against later reads.
        val thread = Thread(writeRunnable(db, roomUuid, userLocation), "writeServerData")
        thread.start()
    }

    @JvmStatic
    private fun writeRunnable(db: SQLiteDatabase, roomUuid: String?, userLocation: UserLocation?): Runnable {
        return Runnable {
            // A missing room or location skips the insert silently, with no log entry and no
            // alert.
            if (roomUuid == null || userLocation == null) {
                return@Runnable
            }
            try {
                val cv = ContentValues()
                cv.put("uuid", roomUuid)
                cv.put("data", userLocation.encodeToString())
                // Every call adds a new row, and earlier rows for the same room are kept.
                db.insert("friends_data", null, cv)
            } catch (e: Exception) {
                DebugUtils.logException(e)
                HealthcheckApp.addActiveAlert(EAlert.SQL)
            }
        }
    }

    @JvmStatic
    fun read(uuid: String): List<UserLocation> {
        val db = DbAdapter.database
        val data = ArrayList<UserLocation>()
        try {
            val cursor = db.query(
                "friends_data",
                arrayOf("data"),
                "UUID = ?",
                arrayOf(uuid),
                null,
                null,
                null
            )
            // Rows are decoded in cursor order. If one fails to decode, the rows decoded before it
            // stay in the returned list.
            if (cursor.moveToFirst()) {
                do {
                    val userLocationString =
                        cursor.getString(cursor.getColumnIndexOrThrow("data"))
                    val userLocation = UserLocation.Companion.decodeFromSting(userLocationString)
                    data.add(userLocation)
                } while (cursor.moveToNext())
            }
            cursor.close()
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
        return data
    }

    fun readFriends(uuid: String): List<String?>? {
        try {
            val data = ArrayList<String?>()
            for (entry in read(uuid)) {
                // Keeps the first occurrence of each user uuid in read order, e.g. entries for A,
                // B, A give [A, B].
                if (!data.contains(entry.userUuid)) {
                    data.add(entry.userUuid)
                }
            }
            return data
        } catch (e: Exception) {
            DebugUtils.logException(e)
            return null
        }
    }
}
