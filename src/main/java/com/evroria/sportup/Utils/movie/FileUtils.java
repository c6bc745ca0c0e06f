/*
 * File helpers for videos. They copy content URIs, files and raw resources into the app's private
 * files directory, build the DCIM path used for recordings, and turn files into FileProvider URIs.
 * Copy failures are logged through DebugUtils.logException. copyToProject and copyRawToProject
 * return null on failure, while copyFileToProjectFromUri still returns its target path.
 */
package com.evroria.sportup.Utils.movie;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.DebugUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtils {

    public static File copyFileToProjectFromUri(Context context, Uri fileUri) {
        File baseDir = context.getFilesDir();
        // getName keeps only the last path part of the display name. Errors from
        // getFilenameFromUri happen before the try, so they are thrown to the caller.
        File resultFile = new File(baseDir, new File(getFilenameFromUri(fileUri)).getName());
        try (InputStream is = context.getContentResolver().openInputStream(fileUri)) {
            File parent = resultFile.getCanonicalFile().getParentFile();
            // Rejects names that resolve outside the files directory; a display name of ".." has a
            // canonical parent above baseDir, so it takes this branch.
            if (parent == null || !parent.equals(baseDir.getCanonicalFile())) {
                throw new IOException("Invalid file name: " + resultFile.getName());
            }
            Files.copy(is, resultFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            DebugUtils.logException(e);
        }
        // The target path is returned whether or not the copy happened; a failure is only logged.
        return resultFile;
    }

    public static File getVideoFile(String filenameMp4) {
        // Recordings go to the shared DCIM directory, not to app storage.
        return  new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), filenameMp4);
    }
    public static Uri getUriFromFile(File file){
        // The authority must match the provider declared for this package, and the file must lie
        // in a path that provider is set up to share.
        return FileProvider.getUriForFile(SportUpApplication.getAppContext(),
                SportUpApplication.getAppContext().getPackageName() + ".fileprovider", file);
    }
    public static String getFilenameFromUri(Uri uri) {
        ContentResolver resolver = SportUpApplication.getAppContext().getContentResolver();
        // The query must return a row with a DISPLAY_NAME column; the first row's value is used.
        try (Cursor name = resolver.query(uri, null, null, null, null)) {
            int columnIndex = name.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            name.moveToFirst();
            return name.getString(columnIndex);
        }
    }

    public static File copyToProject(File source) {
        File target;
        try {
            String path = SportUpApplication.getAppContext().getFilesDir() + "/" + source.getName();
            target = new File(path);
            // There is no REPLACE_EXISTING, so an existing file with the same name makes the copy
            // throw, and null is returned.
            Files.copy(source.toPath(), target.toPath());
        } catch (Exception e) {
            DebugUtils.logException(e);
            return null;
        }
        return target;
    }

    public static File copyRawToProject(int raw, String filename) {
        InputStream soundStream;
        FileOutputStream outputStream;
        // Unlike copyToProject, FileOutputStream overwrites an existing file of that name.
        String filePath = SportUpApplication.getAppContext().getFilesDir() + "/" + filename;
        try {
            soundStream = SportUpApplication.getAppContext().getResources().openRawResource(raw);
            outputStream = new FileOutputStream(filePath);
            byte[] buffer = new byte[1024];
            int count = -1;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((count = soundStream.read(buffer)) > 0)
                outputStream.write(buffer, 0, count);

            soundStream.close();
            outputStream.close();
        } catch (Exception e) {
            DebugUtils.logException(e);
            return null;
        }
        return new File(filePath);
    }
}
