/*
 * Static helpers that move images between Bitmap objects, JPEG bytes and MediaStore entries,
 * compose and rotate bitmaps, and pick the icon shown for a user or a sport action. Loading goes
 * through getBitmap, which decodes from a content URI and then applies the EXIF rotation read from
 * the resolved file path; getDrawable reuses it for photo actions. getResizedBitmap recycles its
 * input, so every path through it, including addWatermark, getIcon and getDrawable, leaves the
 * bitmap it was given recycled. The icon helpers read resources through the application context
 * and fall back to built-in drawables when loading fails.
 */
package com.evroria.sportup.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.gson.reflect.TypeToken;
import com.evroria.sportup.Fragments.Room.Sport.Action;
import com.evroria.sportup.Fragments.Room.Sport.CheckPoints.CheckPoint;
import com.evroria.sportup.Fragments.Room.Sport.RoutePoints.RoutePoint;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import ru.dranotra.italk.webrtc.objects.dto.UserDTO;

/**
 * Stateless: every method is static, and each call builds its own Bitmap, Canvas or stream.
 */
public class BitmapUtilities {

    /**
     * Encodes as JPEG at quality 10 of 100, so the bytes are small but visibly lossy; getImage
     * decodes them back.
     */
    public static byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 10, stream);
        return stream.toByteArray();
    }

    /**
     * Null input gives null, and so do undecodable bytes, since BitmapFactory returns null for
     * data it cannot decode.
     */
    public static Bitmap getImage(byte[] image) {
        if (image != null) {
            return BitmapFactory.decodeByteArray(image, 0, image.length);
        } else {
            return null;
        }
    }

    public static Uri getUri(Context context, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        // The title is whole seconds since the epoch, so two inserts within the same second share
        // a title.
        String filename = String.valueOf(System.currentTimeMillis() / 1000);
        // insertImage adds the bitmap to the shared image collection and returns its content URI
        // as a string.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, filename, null);
        return Uri.parse(path);
    }

    /**
     * Creates a new MediaStore image row first, then writes full-quality JPEG data into it through
     * the resolver's output stream.
     */
    public static Uri saveBitmap(Context context, Bitmap bitmap) throws IOException {
        // A millisecond timestamp serves as the display name.
        long displayName = System.currentTimeMillis();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from Android Q, so on older versions the media store picks the
        // folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/");
        }

        Uri imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        OutputStream fos = context.getContentResolver().openOutputStream(imageUri);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        fos.close();
        return imageUri;
    }

    /**
     * Overwrites the content behind an existing URI with the bitmap as full-quality JPEG and
     * returns that same URI.
     */
    public static Uri updateUri(Context context, Uri uri, Bitmap bitmap ) throws IOException {
        OutputStream fos = context.getContentResolver().openOutputStream(uri);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        fos.close();
        return uri;
    }

    /**
     * Looks up the file system path in the DATA column. It returns null when the query yields no
     * cursor or the provider has no such column, so callers must have a fallback.
     */
    private static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor == null) {
                return null;
            }
            if (cursor.getColumnIndex(MediaStore.Images.Media.DATA) == -1) {
                return null;
            }
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // Only the first row is read.
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Decodes the full image from the URI's file descriptor, then corrects its orientation from
     * the EXIF tag; a null URI gives null.
     */
    public static Bitmap getBitmap(Context context, Uri uri) throws IOException {
        if (uri != null) {
            ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
            // The descriptor is closed once decoding is done, before EXIF is read by path.
            parcelFileDescriptor.close();
            String path = getRealPathFromUri(context, uri);
            // When no DATA path is available, the URI's own path is tried instead; if that names
            // no readable file, the catch below keeps the unrotated image.
            if (path == null) {
                path = uri.getPath();
            }
            ExifInterface exifInterface;
            try {
                exifInterface = new ExifInterface(path);
            } catch (IOException e) {
                // The orientation cannot be read, so the bitmap is returned as decoded.
                return bitmap;
            }
            // Only the three plain rotations are handled. Mirrored or other EXIF values, and a
            // missing tag that defaults to normal, leave the correction at 0.
            int orientationCorrection = 0;
            switch(exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientationCorrection = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientationCorrection = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientationCorrection = 270;
                    break;
            }
            if (orientationCorrection != 0) {
                Matrix matrix = new Matrix();
                matrix.preRotate(orientationCorrection);
                // Example: a 4000x3000 decode tagged ROTATE_90 comes back 3000x4000. The copy
                // makes the result a mutable ARGB_8888 bitmap.
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                        matrix, false).copy(Bitmap.Config.ARGB_8888, true);
            } else {
                return bitmap;
            }
        } else {
            return null;
        }
    }

    /**
     * Renders the view as it draws itself. The view must already be laid out, because createBitmap
     * throws for a zero width or height.
     */
    public static Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(
                view.getWidth(),
                view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap screenShotWithBackGround(View view) {
        Bitmap bitmap = Bitmap.createBitmap(
                view.getWidth(),
                view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The background, or white when there is none, is painted first so that areas the view
        // leaves transparent come out filled.
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Stacks the second bitmap under the first. Example: 100x50 and 80x30 give a 100x80 result
     * with the second drawn from y=50, and the 20x30 strip beside it stays transparent.
     */
    public static Bitmap addBitmapInVertical(Bitmap bitmapFirst, Bitmap bitmapSecond) {
        Bitmap result = Bitmap.createBitmap(
                Math.max(bitmapFirst.getWidth(), bitmapSecond.getWidth()),
                bitmapFirst.getHeight() + bitmapSecond.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmapFirst, 0f, 0f, new Paint());
        canvas.drawBitmap(bitmapSecond, 0f, bitmapFirst.getHeight(), new Paint());

        return result;
    }

    /**
     * Places the second bitmap to the right of the first. The width is the sum and the height is
     * the taller of the two; uncovered pixels stay transparent.
     */
    public static Bitmap addBitmapInHorizontal(Bitmap bitmapFirst, Bitmap bitmapSecond) {
        Bitmap result = Bitmap.createBitmap(
                bitmapFirst.getWidth() + bitmapSecond.getWidth(),
                Math.max(bitmapFirst.getHeight(), bitmapSecond.getHeight()),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmapFirst, 0f, 0f, new Paint());
        canvas.drawBitmap(bitmapSecond, bitmapFirst.getWidth(), 0f, new Paint());

        return result;
    }

    /**
     * Rotates about the origin with filtering. createBitmap sizes the result to the rotated
     * bounds, so a 90 degree turn swaps width and height.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.preRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Draws source into a new bitmap of the same size, then overlays watermark scaled so its
     * height is the fraction part of the source height, placed by the two alignments.
     */
    public static Bitmap addWatermark(Bitmap source, Bitmap watermark, float part, VERTICAL vAlign, HORIZONTAL hAlign) {
        int w, h;
        Canvas c;
        Paint paint;
        Bitmap bmp;

        w = source.getWidth();
        h = source.getHeight();
        // Any size mismatch rescales the watermark to the source height while keeping its aspect
        // ratio; getResizedBitmap recycles the caller's watermark.
        if(source.getWidth() != watermark.getWidth() || source.getHeight() != watermark.getHeight()) {
            float ratio = (float) source.getHeight() / (float) watermark.getHeight();
            watermark = getResizedBitmap(watermark, (int) (ratio * watermark.getWidth()),(int) (ratio * watermark.getHeight()));
        }

        bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        c = new Canvas(bmp);
        c.drawBitmap(source, 0, 0, paint);

        // Example: source 1000x800 and watermark 200x100. The step above makes the watermark
        // 1600x800, and part 0.25 gives factor 0.25, so it is drawn at 400x200.
        float factor = (float)h * part / (float)watermark.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(factor, factor);

        RectF rectF = new RectF(0, 0, watermark.getWidth(), watermark.getHeight());
        // rectF now holds the scaled watermark size, which the alignment uses.
        matrix.mapRect(rectF);

        int x = 0;
        int y = 0;

        switch(vAlign) {
            case TOP: {
                break;
            }
            case BOTTOM : {
                // In the example, y = 800 - 200 = 600. Math.abs keeps the offset positive even
                // when the watermark is taller than the source.
                y = (int) Math.abs((float)h - rectF.height());
                break;
            }
            case CENTER : {
                y = (int) Math.abs((float)h - rectF.height()) / 2;
                break;
            }
        }

        switch(hAlign) {
            case LEFT: {
                break;
            }
            case RIGHT : {
                // In the example, RIGHT gives x = 600 and CENTER gives x = 300.
                x = (int) Math.abs((float)w - rectF.width());
                break;
            }
            case CENTER : {
                x = (int) Math.abs((float)w - rectF.width()) / 2;
                break;
            }
        }

        // The translation is applied after the scale, so x and y are in output pixels.
        matrix.postTranslate(x, y);
        c.drawBitmap(watermark, matrix, paint);

        return bmp;
    }

    /**
     * Scales width and height independently, so the aspect ratio is kept only if the caller keeps
     * it. The input bitmap is recycled and must not be used afterwards.
     */
    public static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        bm.recycle();
        return resizedBitmap;
    }

    /**
     * Builds a round avatar from the user's photo at the size_image dimension. A null photo or any
     * exception gives the default person icon.
     */
    public static Drawable getIcon(UserDTO userDTO) {
        try {
            Bitmap bitmap = GenerateBitmap.getPhoto(userDTO);
            if (bitmap != null) {
                int size = (int) SportUpApplication.getAppContext().getResources().getDimension(R.dimen.size_image);
                bitmap = GenerateBitmap.getCircularBitmap(getResizedBitmap(bitmap, size, size));
                return new BitmapDrawable(SportUpApplication.getAppContext().getResources(), bitmap);
            }
        } catch (Exception e) {
            DebugUtils.logException(e);
        }
        return ContextCompat.getDrawable(SportUpApplication.getAppContext(), R.drawable.ic_person);
    }

    /**
     * Maps an action to its icon. A null action, an unlisted type or a lookup that yields nothing
     * ends at the question-mark icon.
     */
    public static Drawable getDrawable(Action action) {
        if (action != null) {
            Drawable drawable;
            switch (action.getType()) {
                case HEART_RATE_ZONE_IS_RECOVERY:
                case HEART_RATE_ZONE_IS_FITNESS:
                case HEART_RATE_ZONE_IS_AEROBIC:
                case HEART_RATE_ZONE_IS_ANAEROBIC:
                case HEART_RATE_ZONE_IS_MAX:
                    drawable = ContextCompat.getDrawable(SportUpApplication.getAppContext(), R.drawable.ic_heart_rate);
                    // All five zones share one heart icon, tinted with the colour of the zone.
                    if (drawable != null) {
                        switch (action.getType()) {
                            case HEART_RATE_ZONE_IS_RECOVERY:
                                DrawableCompat.setTint(drawable, ContextCompat.getColor(SportUpApplication.getAppContext(), R.color.color_heart_rate_zone_is_recovery));
                                break;
                            case HEART_RATE_ZONE_IS_FITNESS:
                                DrawableCompat.setTint(drawable, ContextCompat.getColor(SportUpApplication.getAppContext(), R.color.color_heart_rate_zone_is_fitness));
                                break;
                            case HEART_RATE_ZONE_IS_AEROBIC:
                                DrawableCompat.setTint(drawable, ContextCompat.getColor(SportUpApplication.getAppContext(), R.color.color_heart_rate_zone_is_aerobic));
                                break;
                            case HEART_RATE_ZONE_IS_ANAEROBIC:
                                DrawableCompat.setTint(drawable, ContextCompat.getColor(SportUpApplication.getAppContext(), R.color.color_heart_rate_zone_is_anaerobic));
                                break;
                            case HEART_RATE_ZONE_IS_MAX:
                                DrawableCompat.setTint(drawable, ContextCompat.getColor(SportUpApplication.getAppContext(), R.color.color_heart_rate_zone_is_max));
                                break;
                        }
                        return drawable;
                    }
                    // A missing heart drawable falls through to the question-mark icon.
                    break;
                case START:
                    return ContextCompat.getDrawable(SportUpApplication.getAppContext(), R.drawable.ic_baseline_start_circle);
                case FINISH:
                    return ContextCompat.getDrawable(SportUpApplication.getAppContext(), R.drawable.ic_finish);
                case LEAVE:
                    return ContextCompat.getDrawable(SportUpApplication.getAppContext(), R.drawable.ic_baseline_stop_circle);
                case MAKE_PHOTO:
                    try {
                        // Loads the photo with EXIF rotation applied; a failure or a null bitmap
                        // gives the camera icon.
                        Bitmap bitmap = BitmapUtilities.getBitmap(SportUpApplication.getAppContext(), action.getUri());
                        if (bitmap != null) {
                            int size = (int) SportUpApplication.getAppContext().getResources().getDimension(R.dimen.size_image);
                            bitmap = GenerateBitmap.getCircularBitmap(getResizedBitmap(bitmap, size, size));
                            return new BitmapDrawable(SportUpApplication.getAppContext().getResources(), bitmap);
                        }
                    } catch (IOException e) {
                        DebugUtils.logException(e);
                    }
                    return ContextCompat.getDrawable(SportUpApplication.getAppContext(), R.drawable.ic_baseline_photo_camera_24);
                case PAUSE:
                    return ContextCompat.getDrawable(SportUpApplication.getAppContext(), R.drawable.ic_pause);
                case PROCEED:
                    return ContextCompat.getDrawable(SportUpApplication.getAppContext(), R.drawable.ic_continue);
                case CHECK_POINT:
                    // The action's payload is deserialized as a CheckPoint, and its title is
                    // rendered as a text drawable at size 24 in the check point colour. A null
                    // payload ends at the question-mark icon.
                    CheckPoint checkPoint = (CheckPoint) action.getObject(new TypeToken<CheckPoint>(){}.getType());
                    if (checkPoint != null) {
                        int color = ContextCompat.getColor(SportUpApplication.getAppContext(), R.color.color_check_points);
                        return GenerateBitmap.textToDrawable(checkPoint.getTitle(), 24, color);
                    }
                    break;
                case ROUTE_POINT:
                    RoutePoint routePoint = (RoutePoint) action.getObject(new TypeToken<RoutePoint>(){}.getType());
                    if (routePoint != null) {
                        int color = ContextCompat.getColor(SportUpApplication.getAppContext(), R.color.color_route_points);
                        return GenerateBitmap.textToDrawable(routePoint.getTitle(), 24, color);
                    }
                    // A route action without a payload uses the lap icon instead.
                    return ContextCompat.getDrawable(SportUpApplication.getAppContext(), R.drawable.ic_racing_lap);
                case LAP:
                    return ContextCompat.getDrawable(SportUpApplication.getAppContext(), R.drawable.ic_racing_lap);
                case TOP:
                    return ContextCompat.getDrawable(SportUpApplication.getAppContext(), R.drawable.ic_mountain_ascent);
                case BOTTOM:
                    return ContextCompat.getDrawable(SportUpApplication.getAppContext(), R.drawable.ic_mountain_descent);
            }
        }
        return ContextCompat.getDrawable(SportUpApplication.getAppContext(), R.drawable.ic_question_mark_orange);
    }

    /**
     * Alignment choices for addWatermark.
     */
    public enum VERTICAL {TOP, CENTER, BOTTOM}
    public enum HORIZONTAL {LEFT, CENTER, RIGHT}
}
