/*
 * Opens the app's single local SQLite database and keeps its schema at VERSION. Most tables store
 * a room uuid with a text data payload. onCreate builds the full current schema for a fresh
 * install. onUpgrade runs every numbered step above the stored version, in order, so that an old
 * install ends up with the same tables. Step 4 copies rooms, actions, client samples and report
 * lines from the older layout into the new tables. Failures in steps 2 to 4 are logged and skipped
 * over.
 */
package com.evroria.sportup.DB;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.util.Pair;
import android.widget.Toast;

import com.evroria.sportup.Fragments.History.EventReportHistoryExt;
import com.evroria.sportup.Fragments.History.Reports;
import com.evroria.sportup.Fragments.Room.Sport.Action;
import com.evroria.sportup.Fragments.Room.Sport.EventCurrentData;
import com.evroria.sportup.Fragments.Room.Sport.EventTrack;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.Utils.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;
import ru.dranotra.italk.webrtc.objects.payload.EventReport;
import ru.dranotra.italk.webrtc.objects.payload.ReportLine;

public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "racesBase.db";
    /**
     * Any schema change needs a higher VERSION, a matching onUpgrade step and the same tables in
     * onCreate. Otherwise fresh and upgraded installs end up with different tables.
     */
    private static final int VERSION = 6;
    /**
     * The instance is built eagerly when the class loads, so the application context must already
     * be available by then.
     */
    private static final DBHelper instance = new DBHelper();

    public static DBHelper getInstance() {
        return instance;
    }

    private DBHelper() {
        super(SportUpApplication.getAppContext(), DATABASE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.I("Create SQLite DataBase :" + DATABASE_NAME + " ver:" + VERSION);
        // The *4 table names match the ones step 4 of onUpgrade creates, so fresh and upgraded
        // databases share the same table names.
        String CREATE_TABLE_ROOMS_QUERY = "create table rooms4(uuid text UNIQUE,description text,image blob)";
        String CREATE_TABLE_CLIENT_DATA_QUERY = "create table client_data4( _id integer primary key autoincrement,uuid text,data text)";
        String CREATE_TABLE_SERVER_DATA_QUERY = "create table server_data4( _id integer primary key autoincrement,uuid text,data text)";
        String CREATE_TABLE_ACTION_DATA_QUERY = "create table action_data4( _id integer primary key autoincrement,uuid text,data text)";
        String CREATE_TABLE_USER_QUERY = "create table user( _id integer primary key autoincrement,USER text,description text,uuid text)";
        String CREATE_TABLE_WORKOUTS_QUERY = "create table workouts( _id integer primary key autoincrement,uuid text,data text)";
        String CREATE_TABLE_FRIENDS_DATA_QUERY = "create table friends_data( _id integer primary key autoincrement,uuid text,data text)";
        String CREATE_TABLE_HEART_RATE_ZONES_DATA_QUERY = "create table heart_rate_zones( _id integer primary key autoincrement,uuid text,data text)";
        db.execSQL(CREATE_TABLE_ROOMS_QUERY);
        db.execSQL(CREATE_TABLE_CLIENT_DATA_QUERY);
        db.execSQL(CREATE_TABLE_SERVER_DATA_QUERY);
        db.execSQL(CREATE_TABLE_ACTION_DATA_QUERY);
        db.execSQL(CREATE_TABLE_USER_QUERY);
        db.execSQL(CREATE_TABLE_WORKOUTS_QUERY);
        db.execSQL(CREATE_TABLE_FRIENDS_DATA_QUERY);
        db.execSQL(CREATE_TABLE_HEART_RATE_ZONES_DATA_QUERY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String CREATE_TABLE_ROOMS_QUERY;
        String CREATE_TABLE_CLIENT_DATA_QUERY;
        String CREATE_TABLE_SERVER_DATA_QUERY;
        String CREATE_TABLE_ACTION_DATA_QUERY;
        // The upgrade runs inside the first database open, and the toast warns the user that it
        // may take a while.
        Toast.makeText(SportUpApplication.getAppContext(), "DATABASE UPDATE IN PROGRESS", Toast.LENGTH_LONG).show();
        try {
            // Each step is a separate if rather than a chain, so an install at version 1 runs
            // every step from 2 to 6 in turn.
            if (oldVersion < 2) {
                String CREATE_TABLE_WORKOUTS_QUERY = "create table workouts( _id integer primary key autoincrement,uuid text,data text)";
                db.execSQL(CREATE_TABLE_WORKOUTS_QUERY);
            }

            if (oldVersion < 3) {
                // Each history's track samples are collected into one EventTrack, and its JSON is
                // written into the track column of the matching races row.
                List<EventReportHistoryExt> histories = DbAdapter3.readListEventsForDbVer2and3(db);
                for (EventReportHistoryExt history : histories) {
                    EventTrack track = new EventTrack();
                    // Null entries from the old reader are skipped. The unused EventTrack created
                    // above is simply discarded.
                    if (history == null) continue;
                    List<EventCurrentData> tracks = DbAdapter3.getTrackForDbVer2(db, history.getRoom().getUuid());
                    track.getTrack().addAll(tracks);
                    ContentValues cv = new ContentValues();
                    cv.put("uuid", history.getRoom().getUuid());
                    cv.put("track", InMemoryDataHolder.gson.toJson(track));
                    // Rows are matched on the room uuid. A history with no races row updates
                    // nothing.
                    db.update("races", cv, "UUID = ?", new String[]{history.getRoom().getUuid()});
                }
            }

            if (oldVersion < 4) {
                // The uuid column added here matches the one onCreate puts in the user table.
                db.execSQL("ALTER TABLE user ADD COLUMN uuid TEXT;");
                CREATE_TABLE_ROOMS_QUERY = "create table rooms4(uuid text UNIQUE,description text,image blob)";
                CREATE_TABLE_CLIENT_DATA_QUERY = "create table client_data4( _id integer primary key autoincrement,uuid text,data text)";
                CREATE_TABLE_SERVER_DATA_QUERY = "create table server_data4( _id integer primary key autoincrement,uuid text,data text)";
                CREATE_TABLE_ACTION_DATA_QUERY = "create table action_data4( _id integer primary key autoincrement,uuid text,data text)";
                // The new tables are created before the copy loop below.
                db.execSQL(CREATE_TABLE_ROOMS_QUERY);
                db.execSQL(CREATE_TABLE_CLIENT_DATA_QUERY);
                db.execSQL(CREATE_TABLE_SERVER_DATA_QUERY);
                db.execSQL(CREATE_TABLE_ACTION_DATA_QUERY);
                List<EventReportHistoryExt> histories = DbAdapter3.readListEventsForDbVer2and3(db);
                // Keyed by room uuid, so several histories for the same room give a single rooms4
                // write. This matches the UNIQUE uuid column, and the last history seen wins.
                Map<String,Pair<RoomDTO,Bitmap>> roomsMap = new HashMap<>();
                histories.forEach(eventReportHistoryExt -> {
                    if (eventReportHistoryExt != null && eventReportHistoryExt.getRoom() != null && eventReportHistoryExt.getRoom().getUuid() != null) {
                        roomsMap.put(eventReportHistoryExt.getRoom().getUuid(), new Pair<>(eventReportHistoryExt.getRoom(), eventReportHistoryExt.getBitmap()));
                    }
                });
                roomsMap.forEach((s, roomBitmapPair) -> DbAdapter.writeRoom(db, roomBitmapPair.first, roomBitmapPair.second));
                for (EventReportHistoryExt history : histories) {
                    if (history.getRoom() == null) {continue;}
                    EventTrack eventTrack = DbAdapter3.getTrackForDbVer3(db, history.getRoom().getUuid());
                    if (eventTrack != null) {
                        for (Action action : eventTrack.getActions()) {
                            // The runnables are run on the spot, so every write happens in order
                            // within this upgrade call.
                            DbAdapter.writeActionDataRunnable(db, history.getRoom().getUuid(), action).run();
                        }
                        for (EventCurrentData currentData : eventTrack.getTrack()) {
                            DbAdapter.writeClientDataRunnable(db, history.getRoom().getUuid(), currentData).run();
                        }
                        EventReport eventReport = history.getEventReport();
                        Reports reports = DbAdapter3.getReportsDbVer3(db, history.getRoom().getUuid());
                        // Without reports, the loop moves on to the next history. Actions and
                        // client data already written for this room stay in place.
                        if (reports == null) continue;
                        for (List<ReportLine> line : reports.getReports()) {
                            // The same EventReport is reused and loaded with one line list at a
                            // time. For example, three line lists produce three server_data
                            // writes.
                            eventReport.setSynced(line);
                            eventReport.setList(line);
                            DbAdapter.writeServerDataRunnable(db, history.getRoom().getUuid(), eventReport).run();
                        }
                    }
                }
            }
        } catch (Exception e) {
            DebugUtils.logException(e);
        }
        // The new tables are created even when moving the old data above failed.
        if (oldVersion < 5) {
            String CREATE_TABLE_FRIENDS_DATA_QUERY = "create table friends_data( _id integer primary key autoincrement,uuid text,data text)";
            db.execSQL(CREATE_TABLE_FRIENDS_DATA_QUERY);
        }
        if (oldVersion < 6) {
            String CREATE_TABLE_HEART_RATE_ZONES_DATA_QUERY = "create table heart_rate_zones( _id integer primary key autoincrement,uuid text,data text)";
            db.execSQL(CREATE_TABLE_HEART_RATE_ZONES_DATA_QUERY);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Overriding this replaces SQLiteOpenHelper's default, which throws on a downgrade. Here
        // the only effect is the toast, and the tables are left as they are.
        Toast.makeText(SportUpApplication.getAppContext(), "DATABASE DOWNGRADE IN PROGRESS", Toast.LENGTH_LONG).show();
    }
}
