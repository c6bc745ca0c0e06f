/*
 * Stores and loads the app's users, rooms, per-room event records and workout feedback in SQLite,
 * each object saved as Gson JSON text next to a uuid column. Users, rooms and workout feedback are
 * upserted, so a repeat call updates the existing uuid row. Action, client and server records are
 * only ever inserted, building a per-room log that the readers return in cursor order or scan
 * backwards for the latest entry. Methods without a SQLiteDatabase argument use one static handle
 * opened when the class loads. Failures caught in the try blocks are logged and raise the SQL
 * health alert, so callers get null, an empty list or a default object.
 */
package com.evroria.sportup.DB;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.google.gson.reflect.TypeToken;
import com.evroria.sportup.Alerts.EAlert;
import com.evroria.sportup.Alerts.HealthcheckApp;
import com.evroria.sportup.Fragments.Courses.WorkotFeedback.WorkoutsFeedback;
import com.evroria.sportup.Fragments.Room.Sport.Action;
import com.evroria.sportup.Fragments.Room.Sport.EventCurrentData;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.Utils.BitmapUtilities;
import com.evroria.sportup.Utils.DebugUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;
import ru.dranotra.italk.webrtc.objects.dto.UserDTO;
import ru.dranotra.italk.webrtc.objects.payload.EventReport;
import ru.dranotra.italk.webrtc.objects.payload.ReportLine;

public class DbAdapter {
    /**
     * Shared DBHelper singleton; the handle below is taken from it once during class
     * initialisation, so the first use of this class opens the database.
     */
    public final static DBHelper dbHelper = DBHelper.getInstance();
    /**
     * Every read and write that takes no database argument, inserts and updates included, goes
     * through this single handle.
     */
    public final static SQLiteDatabase database = DbAdapter.dbHelper.getReadableDatabase();

    /**
     * Upserts the user row keyed by uuid: a row count decides between insert and update, so
     * repeated calls for the same user keep overwriting its row. A null user is ignored.
     */
    public static void writeUser(UserDTO user) {
        if (user != null) {
            try {
                ContentValues cv = new ContentValues();
                cv.put("uuid", user.getUuid());
                String description = InMemoryDataHolder.gson.toJson(user);
                cv.put("description", description);

                // The filter says UUID while the value was put under uuid; SQLite column names are
                // case-insensitive, so both name the same column.
                long rowCount = DatabaseUtils.queryNumEntries(database, "user", "UUID = ?", new String[]{user.getUuid()});

                if (rowCount == 0) {
                    database.insert("user", null, cv);
                } else {
                    database.update("user", cv, "UUID = ?", new String[]{user.getUuid()});
                }
            } catch (Exception e) {
                DebugUtils.logException(e);
                HealthcheckApp.addActiveAlert(EAlert.SQL);
            }
        }
    }

    /**
     * Writes the room without an image on the shared handle.
     */
    public static void writeRoom(RoomDTO room) {
        writeRoom(database, room, null);
    }

    /**
     * Same as the one-argument form but also stores the bitmap as image bytes.
     */
    public static void writeRoom(RoomDTO room, Bitmap bitmap) {
        writeRoom(database, room, bitmap);
    }

    /**
     * When bitmap is null the image key is left out of the values, so an update keeps whatever
     * image the row already has and an insert leaves the column unset.
     */
    public static void writeRoom(SQLiteDatabase database, RoomDTO room, Bitmap bitmap) {
        if (room != null) {
            try {
                ContentValues cv = new ContentValues();
                cv.put("uuid", room.getUuid());
                String description = InMemoryDataHolder.gson.toJson(room);
                cv.put("description", description);
                if (bitmap != null) {
                    byte[] img = BitmapUtilities.getBytes(bitmap);
                    cv.put("image", img);
                }

                // insertWithOnConflict with CONFLICT_IGNORE returns -1 when the row is skipped
                // rather than inserted; only in that case is the row matching this uuid updated
                // with the same values.
                long rowID = database.insertWithOnConflict("rooms4", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
                if (rowID == -1) {
                    database.update("rooms4", cv, "UUID = ?", new String[]{room.getUuid()});
                }
            } catch (Exception e) {
                DebugUtils.logException(e);
                HealthcheckApp.addActiveAlert(EAlert.SQL);
            }
        }
    }

    /**
     * Fire-and-forget: stores the action on a new background thread using the shared handle and
     * returns at once.
     */
    public static void writeActionData(String roomUuid, Action action) {
        writeActionData(database, roomUuid, action);
    }

    /**
     * Does the same as writeActionData and starts its own thread, unlike the four-argument
     * overload of this name, which returns a Runnable.
     */
    public static void writeActionDataRunnable(String roomUuid, Action action) {
        writeActionData(database, roomUuid, action);
    }

    /**
     * Each call starts one new thread named writeActionData; Java does not guarantee the order in
     * which two such threads run, so the stored sequence can differ from the call order.
     */
    public static void writeActionData(SQLiteDatabase database, String roomUuid, Action action) {
        new Thread(writeActionDataRunnable(database, roomUuid, action), "writeActionData").start();
    }

    /**
     * Builds the insert as a Runnable so a caller can run it on its own thread or executor; the
     * null check happens when it runs, and a null uuid or action makes it a no-op. Every run
     * appends a new row, so the same action written twice is stored twice. SQL errors are logged
     * inside, so they never escape the thread.
     */
    public static Runnable writeActionDataRunnable(SQLiteDatabase database, String roomUuid, Action action) {
        return () -> {
            if (roomUuid != null && action != null) {
                try {
                    ContentValues cv = new ContentValues();
                    cv.put("uuid", roomUuid);
                    String description = InMemoryDataHolder.gson.toJson(action);
                    cv.put("data", description);

                    database.insert("action_data4", null, cv);
                } catch (Exception e) {
                    DebugUtils.logException(e);
                    HealthcheckApp.addActiveAlert(EAlert.SQL);
                }
            }
        };
    }

    /**
     * Appends a client data snapshot for the room on a background thread, like writeActionData.
     */
    public static void writeClientData(String roomUuid, EventCurrentData clientData) {
        writeClientData(database, roomUuid, clientData);
    }

    public static void writeClientData(SQLiteDatabase database, String roomUuid, EventCurrentData clientData) {
        new Thread(writeClientDataRunnable(database, roomUuid, clientData), "writeClientData").start();
    }

    /**
     * Same pattern as the action runnable but for the client data table; readLastClientData later
     * picks the newest non-null row.
     */
    public static Runnable writeClientDataRunnable(SQLiteDatabase database, String roomUuid, EventCurrentData clientData) {
        return () -> {
            if (roomUuid != null && clientData != null) {
                try {
                    ContentValues cv = new ContentValues();
                    cv.put("uuid", roomUuid);
                    String description = InMemoryDataHolder.gson.toJson(clientData);
                    cv.put("data", description);

                    database.insert("client_data4", null, cv);
                } catch (Exception e) {
                    DebugUtils.logException(e);
                    HealthcheckApp.addActiveAlert(EAlert.SQL);
                }
            }
        };
    }

    /**
     * Appends a server report for the room on a background thread.
     */
    public static void writeServerData(String roomUuid, EventReport serverData) {
        writeServerData(database, roomUuid, serverData);
    }

    public static void writeServerData(SQLiteDatabase database, String roomUuid, EventReport serverData) {
        new Thread(writeServerDataRunnable(database, roomUuid, serverData), "writeServerData").start();
    }

    /**
     * Each report becomes a new row; readResultsTable turns these rows back into one result list
     * per report, in cursor order.
     */
    public static Runnable writeServerDataRunnable(SQLiteDatabase database, String roomUuid, EventReport serverData) {
        return () -> {
            if (roomUuid != null && serverData != null) {
                try {
                    ContentValues cv = new ContentValues();
                    cv.put("uuid", roomUuid);
                    String description = InMemoryDataHolder.gson.toJson(serverData);
                    cv.put("data", description);

                    database.insert("server_data4", null, cv);
                } catch (Exception e) {
                    DebugUtils.logException(e);
                    HealthcheckApp.addActiveAlert(EAlert.SQL);
                }
            }
        };
    }

    /**
     * Returns the user from the first row the query yields, with no ordering or uuid filter; null
     * when the table is empty or reading fails.
     */
    public static UserDTO readLastUser() {
        try {
            String[] columns = new String[]{"description"};
            Cursor cursor = database.query("user", columns, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                int descColIndex = cursor.getColumnIndexOrThrow("description");
                String description = cursor.getString(descColIndex);
                // The cursor is closed before parsing so the early return does not leave it open.
                cursor.close();
                return InMemoryDataHolder.gson.fromJson(description, UserDTO.class);
            }
            cursor.close();
        } catch (Exception e) {
            DebugUtils.logException(e);
            HealthcheckApp.addActiveAlert(EAlert.SQL);
        }
        return null;
    }

    /**
     * Collects one user per uuid. Example: rows stored as A(old), B, A(new) are visited A(new), B,
     * A(old), giving [A(new), B]. Rows whose JSON parses to null or lacks a uuid are skipped. The
     * duplicate check scans the list on every row, so cost grows with the square of the row count.
     */
    public static List<UserDTO> readUsers() {
        List<UserDTO> userList = new ArrayList<>();
        try {
            String[] columns = new String[]{"description"};
            Cursor cursor = database.query("user", columns, null, null, null, null, null);
            // Walk from the newest row back, keeping only the first entry per uuid
            if (cursor.moveToLast()) {
                do {
                    int descColIndex = cursor.getColumnIndexOrThrow("description");
                    String description = cursor.getString(descColIndex);
                    UserDTO userDTO = InMemoryDataHolder.gson.fromJson(description, UserDTO.class);
                    if (userDTO != null && userDTO.getUuid() != null && userList.stream().noneMatch(user -> user.getUuid().equals(userDTO.getUuid()))) {
                        userList.add(userDTO);
                    }
                } while (cursor.moveToPrevious());
            }
            cursor.close();
        } catch (Exception e) {
            DebugUtils.logException(e);
            HealthcheckApp.addActiveAlert(EAlert.SQL);
        }
        return userList;
    }

    /**
     * Hands the room's stored image to the consumer on the calling thread; the consumer gets null
     * when no row matches. When the query or decoding throws, the consumer is not called at all.
     */
    public static void readBitmap(String roomUuid, Consumer<Bitmap> responseStorage) {
        try {
            Cursor cursor = database.query("rooms4", new String[]{"image"}, "UUID = ?", new String[]{roomUuid}, null, null, null);
            final Bitmap[] bitmap = {null};
            if (cursor.moveToFirst()) {
                int imageColIndex = cursor.getColumnIndexOrThrow("image");
                byte[] img = cursor.getBlob(imageColIndex);
                bitmap[0] = BitmapUtilities.getImage(img);
            }
            cursor.close();
            responseStorage.accept(bitmap[0]);
        } catch (Exception e) {
            DebugUtils.logException(e);
            HealthcheckApp.addActiveAlert(EAlert.SQL);
        }
    }

    /**
     * Same newest-first walk as readUsers applied to rooms: a room stored in several rows yields
     * only the copy met first walking back from the last row.
     */
    public static List<RoomDTO> readListRoom() {
        List<RoomDTO> roomList = new ArrayList<>();
        try {
            String description;
            String[] columns = new String[]{"description"};
            Cursor cursor = database.query("rooms4", columns, null, null, null, null, null);
            // Walk from the newest row back, keeping only the first entry per uuid
            if (cursor.moveToLast()) {
                do {
                    int descColIndex = cursor.getColumnIndexOrThrow("description");
                    description = cursor.getString(descColIndex);
                    RoomDTO room = InMemoryDataHolder.gson.fromJson(description, RoomDTO.class);
                    if (room != null && room.getUuid() != null && roomList.stream().noneMatch(roomDto -> roomDto.getUuid().equals(room.getUuid()))) {
                        roomList.add(room);
                    }
                } while (cursor.moveToPrevious());
            }
            cursor.close();
        } catch (Exception e) {
            DebugUtils.logException(e);
            HealthcheckApp.addActiveAlert(EAlert.SQL);
        }
        return roomList;
    }

    /**
     * Returns the newest room row for the uuid that parses to non-null via readLastObject, or
     * null.
     */
    public static RoomDTO readRoom(String roomUuid) {
        Type type = new TypeToken<RoomDTO>() {
        }.getType();
        return (RoomDTO) readLastObject(roomUuid, "rooms4", "description", type);
    }

    /**
     * Returns every row for the uuid in cursor order, each parsed with the given Gson type; rows
     * that parse to null, such as the JSON text null, are dropped. table and column must name a
     * real table and column, and the table needs a uuid column. On a failure the list still holds
     * what was parsed before it.
     */
    public static List<Object> readObjects(String roomUuid, String table, String column, Type type) {
        List<Object> list = new ArrayList<>();
        try {
            Cursor cursor = database.query(table, new String[]{column}, "UUID = ?", new String[]{roomUuid}, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    int index = cursor.getColumnIndexOrThrow(column);
                    String data = cursor.getString(index);
                    Object obj = InMemoryDataHolder.gson.fromJson(data, type);
                    if (obj != null) {
                        list.add(obj);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            DebugUtils.logException(e);
            HealthcheckApp.addActiveAlert(EAlert.SQL);
        }
        return list;
    }

    /**
     * Walks back from the last matching row until a row parses to non-null. Example: rows valid,
     * null, null (as JSON text) give the first row after two steps back. Returns null when no row
     * matches, all parse to null, or reading fails.
     */
    public static Object readLastObject(String roomUuid, String table, String column, Type type) {
        Object obj = null;
        try {
            Cursor cursor = database.query(table, new String[]{column}, "UUID = ?", new String[]{roomUuid}, null, null, null);
            if (cursor.moveToLast()) {
                do {
                    int index = cursor.getColumnIndexOrThrow(column);
                    String data = cursor.getString(index);
                    obj = InMemoryDataHolder.gson.fromJson(data, type);
                } while (cursor.moveToPrevious() && obj == null);
            }
            cursor.close();
        } catch (Exception e) {
            DebugUtils.logException(e);
            HealthcheckApp.addActiveAlert(EAlert.SQL);
        }
        return obj;
    }

    /**
     * Keeps only EventCurrentData instances, turning the Object list from readObjects into a typed
     * list in cursor order.
     */
    public static List<EventCurrentData> readClientData(String roomUuid) {
        Type type = new TypeToken<EventCurrentData>() {
        }.getType();
        List<Object> data = readObjects(roomUuid, "client_data4", "data", type);
        return data.stream().filter(EventCurrentData.class::isInstance).map(EventCurrentData.class::cast).collect(Collectors.toList());
    }

    /**
     * Latest non-null client snapshot for the room, or null.
     */
    public static EventCurrentData readLastClientData(String roomUuid) {
        Type type = new TypeToken<EventCurrentData>() {
        }.getType();
        return (EventCurrentData) readLastObject(roomUuid, "client_data4", "data", type);
    }

    /**
     * All stored actions for the room as a typed list, in cursor order.
     */
    public static List<Action> readActionsData(String roomUuid) {
        Type type = new TypeToken<Action>() {
        }.getType();
        List<Object> data = readObjects(roomUuid, "action_data4", "data", type);
        return data.stream().filter(Action.class::isInstance).map(Action.class::cast).collect(Collectors.toList());
    }

    /**
     * All stored server reports for the room, in cursor order.
     */
    public static List<EventReport> readServerData(String roomUuid) {
        Type type = new TypeToken<EventReport>() {
        }.getType();
        List<Object> data = readObjects(roomUuid, "server_data4", "data", type);
        return data.stream().filter(EventReport.class::isInstance).map(EventReport.class::cast).collect(Collectors.toList());
    }

    /**
     * Latest non-null server report for the room, or null.
     */
    public static EventReport readLastServerData(String roomUuid) {
        Type type = new TypeToken<EventReport>() {
        }.getType();
        return (EventReport) readLastObject(roomUuid, "server_data4", "data", type);
    }

    /**
     * Builds one row of report lines per stored server report, taking the synced lines and falling
     * back to the plain list when synced is null; the result is empty when the room has no
     * reports.
     */
    public static List<List<ReportLine>> readResultsTable(String roomUuid) {
        List<List<ReportLine>> resultsTable = new ArrayList<>();
        List<EventReport> serverDataList = readServerData(roomUuid);
        if (serverDataList != null) {
            for (EventReport serverData : serverDataList) {
                if (serverData.getSynced() != null) {
                    resultsTable.add(serverData.getSynced());
                } else {
                    resultsTable.add(serverData.getList());
                }
            }
        }
        return resultsTable;
    }

    /**
     * Removes only the room's rows from the rooms table; its action, client and server rows and
     * its workout feedback stay in their own tables.
     */
    public static void deleteEvent(String roomUuid) {
        try {
            database.delete("rooms4", "UUID = ?", new String[]{roomUuid});
        } catch (Exception e) {
            DebugUtils.logException(e);
            HealthcheckApp.addActiveAlert(EAlert.SQL);
        }
    }

    /**
     * Returns the stored JSON text of the first row whose parsed object equals target, so a caller
     * can delete that exact row by text match; returns null when nothing matches or reading fails.
     * Matching relies on the equals method of the parsed type.
     */
    public static String findObjects(String roomUuid, String table, String column, Object target, Type type) {
        try {
            Cursor cursor = database.query(table, new String[]{column}, "UUID = ?", new String[]{roomUuid}, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    int index = cursor.getColumnIndexOrThrow(column);
                    String data = cursor.getString(index);
                    Object obj = InMemoryDataHolder.gson.fromJson(data, type);
                    if (obj.equals(target)) {
                        cursor.close();
                        return data;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            DebugUtils.logException(e);
            HealthcheckApp.addActiveAlert(EAlert.SQL);
        }
        return null;
    }

    /**
     * Deletes the rows for the uuid whose column text equals target exactly and returns how many
     * were removed. String.valueOf turns a null argument into the text null. The column name
     * becomes part of the clause text, while the two values are bound as arguments. Unlike most
     * methods here, exceptions from this call reach the caller.
     */
    public static int deleteObjects(String roomUuid, String table, String column, String target) {
        return database.delete(table, "UUID = ? AND " + column + " = ?",
                new String[]{String.valueOf(roomUuid), String.valueOf(target)});
    }

    /**
     * Finds the stored text of an action equal to target, then deletes every row with that exact
     * text, so duplicates with identical JSON go at once; returns the count removed.
     */
    public static int deleteAction(String roomUuid, Action target) {
        String target2 = findObjects(roomUuid, "action_data4", "data", target, Action.class);
        return deleteObjects(roomUuid, "action_data4", "data", target2);
    }

    /**
     * Upserts the feedback for the room: the row count decides between insert and update, so
     * calling it again for a room overwrites the stored feedback instead of adding a row.
     */
    public static void setWorkoutsResult(String roomUuid, WorkoutsFeedback workoutsFeedback) {
        try {
            ContentValues cv = new ContentValues();
            cv.put("uuid", roomUuid);
            String description = InMemoryDataHolder.gson.toJson(workoutsFeedback);
            cv.put("data", description);
            long rowCount = DatabaseUtils.queryNumEntries(database, "workouts", "UUID = ?", new String[]{roomUuid});
            // Insert only when Same Argument(uuid) does not exist
            if (rowCount == 0) {
                database.insert("workouts", null, cv);
            } else {
                // Update only when Same Argument(uuid) exist
                database.update("workouts", cv, "UUID = ?", new String[]{roomUuid});
            }
        } catch (Exception e) {
            DebugUtils.logException(e);
            HealthcheckApp.addActiveAlert(EAlert.SQL);
        }
    }

    /**
     * Returns the room's stored feedback, or a new empty WorkoutsFeedback when there is no row or
     * the read fails; a row holding the JSON text null still parses to null.
     */
    public static WorkoutsFeedback getWorkoutsResult(String roomUuid) {
        try {
            @SuppressLint("Recycle") Cursor result = database.query(
                    "workouts",
                    new String[]{"data"},
                    "UUID = ?",
                    new String[]{roomUuid},
                    null,
                    null,
                    null
            );
            if (result.moveToFirst()) {
                // getColumnIndex gives -1 for an unknown column, which makes getString throw; that
                // exception lands in the catch below.
                @SuppressLint("Range") String data = result.getString(result.getColumnIndex("data"));
                result.close();
                return InMemoryDataHolder.gson.fromJson(data, WorkoutsFeedback.class);
            }
            result.close();

        } catch (Exception e) {
            DebugUtils.logException(e);
            HealthcheckApp.addActiveAlert(EAlert.SQL);
        }
        return new WorkoutsFeedback();
    }
}
