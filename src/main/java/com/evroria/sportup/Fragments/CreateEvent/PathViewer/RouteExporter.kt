/*
 * Builds a GPX file from route points and hands it to other apps through the system share chooser.
 * Each point goes into a GpxWriter, which writes a file under the given name. The file is turned
 * into a FileProvider content URI and attached as a one-item stream to an ACTION_SEND_MULTIPLE
 * intent. Any exception along the way is logged and nothing is shared.
 */
package com.evroria.sportup.Fragments.CreateEvent.PathViewer

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.core.content.FileProvider

import com.evroria.sportup.Fragments.History.GPX.GpxWriter
import com.evroria.sportup.R
import com.evroria.sportup.SportUpApplication
import com.evroria.sportup.Utils.DebugUtils

import org.osmdroid.util.GeoPoint

class RouteExporter {
    companion object {

        /**
         * @brief  Формирование GPX файла с точками пути.
         *
         *  [fileName] Имя файла с расширением.
         *  [route] Список точек пути.
         */
        @JvmStatic
        fun exportGpx(activity: Activity, fileName: String, route: List<GeoPoint>) {
            try {
                val gpxWriter = GpxWriter()
                for (item in route) {
                    gpxWriter.add(item)
                }
                // The returned file is what FileProvider wraps below, so it must sit in a
                // directory the provider exposes.
                val file = gpxWriter.write(fileName, activity)
                val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                shareIntent.setType("text/plain")
                shareIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    SportUpApplication.getAppContext().getString(R.string.export_gpx_subject)
                )
                // Lets the chosen app open the content URI; without it the receiver could not read
                // the file.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                // The authority must match a FileProvider declared by the app, otherwise
                // getUriForFile throws and the catch logs it.
                val fileUri =
                    FileProvider.getUriForFile(
                        SportUpApplication.getAppContext(),
                        "com.evroria.sportup.fileprovider",
                        file
                    )
                // EXTRA_STREAM for ACTION_SEND_MULTIPLE is read as an ArrayList of Uri, so the
                // single file is wrapped in a list.
                val fileList = ArrayList<Uri>()
                fileList.add(fileUri)
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileList)
                activity.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        SportUpApplication.getAppContext().getString(R.string.export_route_subject)
                    )

                )
            } catch (e: Exception) {
                DebugUtils.logException(e)
            }

        }
    }
}
