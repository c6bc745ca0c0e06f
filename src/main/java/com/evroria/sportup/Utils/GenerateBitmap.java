package com.evroria.sportup.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.evroria.sportup.SportUpApplication;

import ru.dranotra.italk.webrtc.objects.dto.UserDTO;

/**
 * Avatars and map markers drawn on a Canvas: letter avatars, circular crops and text labels.
 */
public class GenerateBitmap {

    private static final int AVATAR_SIZE = 128;

    /**
     * Letter avatar of the user's decoded name; null for no user.
     */
    public static Bitmap getPhoto(UserDTO userDTO) {
        if (userDTO == null) {
            return null;
        }
        return letterToBitmap(URLdecodec.decode(userDTO.getName()));
    }

    /**
     * A circle in the name's colour with the first letter of the name in white. An empty name
     * gives "?".
     */
    public static Bitmap letterToBitmap(String text) {
        String letter = "?";
        if (text != null && !text.trim().isEmpty()) {
            String trimmed = text.trim();
            letter = trimmed.substring(0, trimmed.offsetByCodePoints(0, 1)).toUpperCase();
        }
        Bitmap bitmap = Bitmap.createBitmap(AVATAR_SIZE, AVATAR_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textToColor(text));
        canvas.drawCircle(AVATAR_SIZE / 2f, AVATAR_SIZE / 2f, AVATAR_SIZE / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(AVATAR_SIZE / 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        float baseline = AVATAR_SIZE / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(letter, AVATAR_SIZE / 2f, baseline, paint);
        return bitmap;
    }

    /**
     * The largest centred circle of the bitmap, transparent outside it.
     */
    public static Bitmap getCircularBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }

    /**
     * A rounded label in the given colour with the text in white; textSize is in dp.
     */
    public static Drawable textToDrawable(String text, int textSize, int color) {
        if (text == null) {
            text = "";
        }
        float density = SportUpApplication.getAppContext().getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(textSize * density);
        paint.setTextAlign(Paint.Align.CENTER);
        int height = Math.round(textSize * density * 1.5f);
        int width = Math.max(height, Math.round(paint.measureText(text) + height / 2f));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        background.setColor(color);
        canvas.drawRoundRect(new RectF(0, 0, width, height), height / 2f, height / 2f, background);
        paint.setColor(Color.WHITE);
        float baseline = height / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(text, width / 2f, baseline, paint);
        return new BitmapDrawable(SportUpApplication.getAppContext().getResources(), bitmap);
    }

    /**
     * The same text always gives the same colour: the hue comes from the text's hash.
     */
    public static int textToColor(String text) {
        int hue = text == null ? 0 : Math.floorMod(text.hashCode(), 360);
        return Color.HSVToColor(new float[]{hue, 0.6f, 0.8f});
    }

    /**
     * The colour with its alpha set to the given opacity, 0 to 1.
     */
    public static int getTransparentColor(int color, float alpha) {
        return Color.argb(Math.round(255 * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }
}
