/*
 * Reads the races table of an older database layout through a handle the caller passes in: room
 * descriptions, server reports, images, tracks and reports, each parsed from JSON with the shared
 * Gson instance. The track readers keep the last matching row, the event list keeps the first row
 * per room uuid, and the reports reader reads only the first row. Nothing here writes to the
 * database.
 */
package com.evroria.sportup.DB;

import android.database.Cursor;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.google.gson.reflect.TypeToken;
import com.evroria.sportup.Fragments.History.EventReportHistoryExt;
import com.evroria.sportup.Fragments.History.Reports;
import com.evroria.sportup.Fragments.Room.Sport.EventCurrentData;
import com.evroria.sportup.Fragments.Room.Sport.EventTrack;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.Utils.BitmapUtilities;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;
import ru.dranotra.italk.webrtc.objects.payload.EventReport;

public class DbAdapter3 {
    /**
     * Parses the track column as a list of EventCurrentData; when several rows match, later rows
     * overwrite earlier ones, so the last row wins. Returns null when no row matches.
     */
    public static List<EventCurrentData> getTrackForDbVer2(SQLiteDatabase database, String roomUuid) {
        Type type = new TypeToken<ArrayList<EventCurrentData>>() {
        }.getType();

        List<EventCurrentData> track = null;
        Cursor cursor = database.query("races", new String[]{"track"}, "UUID = ?", new String[]{roomUuid}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                int trackColIndex = cursor.getColumnIndexOrThrow("track");
                String trackJson = cursor.getString(trackColIndex);
                track = InMemoryDataHolder.gson.fromJson(trackJson, type);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return track;
    }

    /**
     * Builds one history entry per room uuid in forward cursor order, so the first row for a uuid
     * wins and later duplicates are skipped. Each entry joins the parsed room, the report parsed
     * from the servers column and the decoded image. Rows whose description parses to null or
     * lacks a uuid are dropped.
     */
    public static List<EventReportHistoryExt> readListEventsForDbVer2and3(SQLiteDatabase database) {
        List<EventReportHistoryExt> eventList = new ArrayList<>();
        Cursor cursor = database.query("races", new String[]{"description", "servers", "image"}, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                int eventColIndex = cursor.getColumnIndexOrThrow("description");
                String description = cursor.getString(eventColIndex);
                int resultsColIndex = cursor.getColumnIndexOrThrow("servers");
                String servers = cursor.getString(resultsColIndex);
                int imageColIndex = cursor.getColumnIndexOrThrow("image");
                byte[] img = cursor.getBlob(imageColIndex);
                RoomDTO wrapper = InMemoryDataHolder.gson.fromJson(description, RoomDTO.class);
                if (wrapper != null && wrapper.getUuid() != null && eventList.stream().noneMatch(eventReport -> eventReport.getRoom().getUuid().equals(wrapper.getUuid()))) {
                    EventReport report = InMemoryDataHolder.gson.fromJson(servers, EventReport.class);
                    EventReportHistoryExt data = new EventReportHistoryExt();
                    Bitmap bitmap = BitmapUtilities.getImage(img);
                    data.setRoom(wrapper);
                    data.setEventReport(report);
                    data.setBitmap(bitmap);
                    eventList.add(data);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return eventList;
    }

    /**
     * Starts from an empty EventTrack, so a missing row yields an empty track rather than null;
     * when several rows match, the last one wins.
     */
    public static EventTrack getTrackForDbVer3(SQLiteDatabase database, String roomUuid) {
        EventTrack track = new EventTrack();
        Type type = new TypeToken<EventTrack>() {
        }.getType();

        // try-with-resources closes the cursor even when the blob exception cuts the loop short.
        try (Cursor cursor = database.query("races", new String[]{"track"}, "UUID = ?", new String[]{roomUuid}, null, null, null)) {
            if (cursor.moveToFirst()) {
                do {
                    int trackColIndex = cursor.getColumnIndexOrThrow("track");
                    String trackJson = cursor.getString(trackColIndex);
                    track = InMemoryDataHolder.gson.fromJson(trackJson, type);
                } while (cursor.moveToNext());
            }
        } catch (SQLiteBlobTooBigException e) {
            // Track too large to read; return what was read so far
        }
        return track;
    }

    /**
     * Reads only the first matching row's reports column; returns null when the room has no row.
     */
    public static Reports getReportsDbVer3(SQLiteDatabase database, String roomUuid) {
        Reports report = null;

        Cursor cursor = database.query("races", new String[]{"reports"}, "UUID = ?", new String[]{roomUuid}, null, null, null);
        if (cursor.moveToFirst()) {
            int reportsColIndex = cursor.getColumnIndexOrThrow("reports");
            String reportsJson = cursor.getString(reportsColIndex);
            report = InMemoryDataHolder.gson.fromJson(reportsJson, Reports.class);
        }
        cursor.close();
        return report;
    }
}
