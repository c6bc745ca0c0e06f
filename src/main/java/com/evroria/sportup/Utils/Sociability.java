package com.evroria.sportup.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;

/**
 * Shares a video or a picture of a room together with an invite text and the room's link.
 */
public class Sociability {

    /**
     * A shared picture is first put into the media store, which needs this permission before
     * Android 10.
     */
    public static final String[] perms = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
            ? new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
            : new String[0];

    /**
     * The media uri wins over the image. A null or empty text is replaced by the default invite
     * message. Any failure is logged and no chooser appears.
     */
    public static void share(Activity activity, String roomUuid, Uri media, Bitmap image, String text) {
        try {
            Context context = SportUpApplication.getAppContext();
            String message = text != null && !text.isEmpty() ? text : context.getString(R.string.message_invite);
            String inviteLink = String.format(context.getString(R.string.invite_dynamic_link), roomUuid);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, message + "\n" + inviteLink);
            Uri stream = media != null ? media : image != null ? BitmapUtilities.getUri(context, image) : null;
            if (stream != null) {
                String type = context.getContentResolver().getType(stream);
                intent.setType(type != null ? type : "*/*");
                intent.putExtra(Intent.EXTRA_STREAM, stream);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setType("text/plain");
            }
            activity.startActivity(Intent.createChooser(intent, null));
        } catch (Exception e) {
            DebugUtils.logException(e);
        }
    }
}
