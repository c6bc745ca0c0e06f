/*
 * Builds and posts the app's ongoing notifications on one channel whose ID is the app name string.
 * The constructor registers that channel and keeps the system NotificationManager.
 * showInterestingEvent takes a room from EventList and posts it only when its uuid differs from
 * the one posted last, always under the same fixed ID, so each post replaces the one before.
 * createNotificationWithRoom falls back to a plain-text notification when the room or its event
 * extension is missing.
 */
package com.evroria.sportup.Notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.evroria.sportup.Fragments.Room.Sport.SportConverter;
import com.evroria.sportup.Fragments.Society.RoomList.EventList;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.R;
import com.evroria.sportup.Settings.EMeasureType;
import com.evroria.sportup.Units.UnitConverter;
import com.evroria.sportup.Utils.URLdecodec;

import java.util.Objects;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;

public class NotificationMessage {
    private final Context context;

    private final NotificationManager notificationManager;
    /**
     * Starts null, so the first call posts unless that room's uuid is also null. After that it
     * changes only when a different room is posted.
     */
    private String lastRoomUuid;

    public NotificationMessage(Context context) {
        this.context = context;
        // Must run after context is assigned, because channel creation reads strings from it.
        notificationManager = getNotificationManager();
    }

    /**
     * The channel registration and both builders call this, so the channel they post to always
     * matches the one created in the constructor.
     */
    public String getChannelID(){
        return context.getString(R.string.app_name);
    }

    /**
     * Re-creating a channel with an existing ID does not change its importance on Android, so the
     * LOW set here only applies on first creation.
     */
    private NotificationManager getNotificationManager(){
        CharSequence name = context.getString(R.string.notification_name_foreground);
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationManager mNotifyManager = context.getSystemService(NotificationManager.class);
        NotificationChannel mChannel = new NotificationChannel(getChannelID(), name, importance);
        mChannel.setLightColor(R.color.carolina_blue);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        mNotifyManager.createNotificationChannel(mChannel);
        return mNotifyManager;
    }

    public void showInterestingEvent() {
        RoomDTO ev = EventList.getInterestingEvent();
        String uuid = ev.getUuid();
        // Repeated calls with the same room do nothing, so the notification is not rebuilt or
        // re-posted on every poll.
        if(!Objects.equals(lastRoomUuid, uuid)){
            lastRoomUuid = uuid;
            notificationManager.notify(this.getHardID(),createNotificationWithRoom(ev));
        }
    }

    public Notification createNotificationWithRoom(RoomDTO room) {
        if(room == null || room.getEventExt() == null){
            return createNotificationWithText(context.getResources().getString(R.string.app_notification_service));
        }

        // Gives the decoded room name followed by the distance and unit in parentheses with no
        // spaces; for a name "Park run", distance string "5" and unit "km" the text is "Park
        // run(5km)". The distance is narrowed to int before conversion.
        String text = String.format(InMemoryDataHolder.settings.getLocale(),
                "%s(%s%s)",
                URLdecodec.decode(room.getName()),
                UnitConverter.convertDistanceToString(room.getEventExt().getDistance().intValue()),
                UnitConverter.eMeasureToString(EMeasureType.DISTANCE)
        );

        Intent notificationIntent = new Intent(context, MainActivity.class);
        // The room uuid travels as an extra under the key string, and the plain-text
        // notification's intent carries no such extra.
        notificationIntent.putExtra(context.getString(R.string.key_notification), room.getUuid());

        // Both builders use request code 0 and the same activity, and extras do not count when
        // Android matches PendingIntents. They therefore share one PendingIntent, and
        // FLAG_UPDATE_CURRENT makes it carry the extras of whichever notification was built last.
        int iflag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;

        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 0, notificationIntent,iflag);

        return new NotificationCompat.Builder(context,getChannelID())
                .setSmallIcon(R.drawable.logo_app)
                .setLargeIcon(SportConverter.getBitmap(room.getEventExt().getRunType()))
                .setColor(context.getResources().getColor(R.color.carolina_blue, context.getTheme()))
                .setContentTitle(context.getResources().getString(R.string.join_the_challenge))
                .setContentText(text)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setContentIntent(pendingIntent)
                .setOngoing(true).build();
    }

    public Notification createNotificationWithText(String text) {

        Intent notificationIntent = new Intent(context, MainActivity.class);

        int iflag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;

        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 0, notificationIntent,iflag);

        NotificationCompat.Builder builder =  new NotificationCompat.Builder(context,getChannelID())
                .setSmallIcon(R.drawable.logo_app)
                .setColor(context.getResources().getColor(R.color.carolina_blue, context.getTheme()))
                .setContentTitle(text)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setContentIntent(pendingIntent)
                .setOngoing(true);

        // On Android 8 and later the channel importance decides how the notification is shown, and
        // this priority only matters on older versions.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);

        return builder.build();
    }

    /**
     * Every post from this class uses this one ID, so a new notification replaces the one already
     * shown instead of adding another.
     */
    public int getHardID(){
        return 21930;
    }
}
