/*
 * Records a video by encoding bitmaps as frames with jcodec's SequenceEncoder into an MP4 in DCIM,
 * at the frame rate from LiveTrackFragment.Properties. The constructor calls init, which opens the
 * encoder. add scales each bitmap to width by height and encodes it, while repeat re-encodes the
 * last frame to hold it on screen. finish closes the encoder, after which isInitialized is false
 * and calling init again starts a new file. The static mux adds an audio track through Muxer and
 * puts the result in place of the video file.
 */
package com.evroria.sportup.Utils.movie;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.graphics.BitmapCompat;

import com.evroria.sportup.Fragments.Map.LiveTrackFragment;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.Utils.Log;

import java.io.File;
import java.io.IOException;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.BitmapUtil;

public class Movie {
    public static final String COMPRESSED_AUDIO_FILE_NAME = "music_for_running.mp4";
    public static final String COMPRESSED_VIDEO_FILE_NAME = "SportUp_Temp_video.mp4";
    /**
     * Holds the last frame passed to the encoder; repeat encodes it again.
     */
    Picture picture;
    private final String fileName;
    private File file;
    private Uri uri;
    private SequenceEncoder encoder;
    private final LiveTrackFragment.Properties properties;
    private final int height;
    private final int width;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public File getFile() {
        return file;
    }

    public Uri getUri() {
        return uri;
    }

    public Movie(String name, LiveTrackFragment.Properties properties, int screenWidth, int screenHeight) throws IOException {
        this.height = screenHeight;
        this.width = screenWidth;
        this.properties = properties;
        this.fileName = name;
        init();
    }


    public static void mux(File video, File audio, Runnable runnable) {
        // The temporary output also lives in DCIM and is deleted first, so ffmpeg writes to a free
        // path.
        File temp = FileUtils.getVideoFile(COMPRESSED_VIDEO_FILE_NAME);
        // Without audio, nothing happens and the runnable is never run.
        if (audio != null) {
            try {
                temp.delete();
                // Muxer.mux returns after ffmpeg finishes. On success the original video is
                // deleted and the temporary file is renamed over it; the runnable runs only when
                // both steps work.
                Muxer.mux(temp.getAbsolutePath(), audio.getAbsolutePath(), video.getAbsolutePath(), file -> {
                    if (video.delete())
                        if (file.renameTo(video)) {
                            runnable.run();
                        }
                });
            } catch (Exception e) {
                DebugUtils.logException(e);
            }
        }
    }

    @Deprecated
    public static void addToGallery(File video) {
        // Adds a MediaStore row that points at the file's absolute path, titled "SportUp".
        ContentValues value = new ContentValues();
        value.put(MediaStore.Video.Media.TITLE, "SportUp");
        value.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        value.put(MediaStore.Video.Media.DATA, video.getAbsolutePath());
        SportUpApplication.getAppContext().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, value);
    }

    public boolean isInitialized() {
        return encoder != null;
    }

    public void init() throws IOException {
        file = FileUtils.getVideoFile(fileName + ".mp4");
        // An earlier file with the same name is deleted, so each recording starts from an empty
        // file.
        if (file.delete()) Log.I("File:" + file.getName() + " deleted");
        uri = FileUtils.getUriFromFile(file);
        encoder = SequenceEncoder.createSequenceEncoder(file, properties.getFps());
    }

    public void add(Bitmap bitmap) throws IOException {
        if (bitmap != null) {
            // Frames are scaled with filtering to the size given at construction, so all frames
            // share one size.
            Bitmap bitmapResized = Bitmap.createScaledBitmap(bitmap, width, height, true);
            Log.I("add frame:" + bitmapResized.getHeight() + "x" + bitmapResized.getWidth() + " size:" + BitmapCompat.getAllocationByteCount(bitmapResized));
            if (encoder != null) {
                picture = BitmapUtil.fromBitmap(bitmapResized);
                encoder.encodeNativeFrame(picture);
            } else {
                // After finish the encoder is null; the frame is dropped and picture is not
                // updated.
                Log.I("encoder is null");
            }
        }
    }

    public void repeat() throws IOException {
        if (picture != null) {
            // Only call this while the encoder is open; after finish, a stored picture meets a
            // null encoder.
            encoder.encodeNativeFrame(picture);
        }
    }

    public void finish() throws IOException {
        if (encoder != null) {
            encoder.finish();
            // Clearing the encoder makes a second finish do nothing and makes isInitialized false.
            encoder = null;
        }
    }
}
