/*
 * Builds the multipart "document" part that uploads the app's database. call() makes a dated
 * upload name, collects every file in the database folder whose name contains the database file
 * name, and zips them in memory. When zipping yields bytes, the part carries the archive under a
 * ".zip" filename; otherwise it carries the raw database file. The Content-Disposition value is
 * assembled by hand, with appendQuoted escaping the field name and the filename.
 */
package com.torbevio.firebasetester.storage.preferences

import android.util.Log
import app.support.IntentHelper
import okhttp3.Headers.Companion.headersOf
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.Callable
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

// "function" selects which of the bundled task bodies runs
class DatabaseExportTask(val function: Int, val task: Any, val context: Any?): Callable<Any> {
    /**
     * The export branch needs an IntentHelper task and a String context (the device name); it
     * returns the multipart "document" part.
     */
    override fun call(): Any = when(function){
        else-> {
            // The stamp reads hours-minutes-seconds_day-month-year in the device locale kept in
            // prefs; a task that isn't an IntentHelper fails here with ClassCastException.
            val sdf = SimpleDateFormat("HH-mm-ss_dd-MM-yy", (task as IntentHelper).prefs.device.locale)
            val currentDate = sdf.format(Date())

            // The regex matches the last segment after a slash or backslash, so dbPath stays a
            // full path: .../databases/FirebaseTesterDataBase.db becomes
            // .../databases/<name>-<stamp>, and that whole path becomes the filename.
            val dbPathF = task.context.getDatabasePath("FirebaseTesterDataBase.db").path
            // Swap the database file name for "<device name>-<date>"
            var dbPath = dbPathF.replace("[^\\\\/]+\$".toRegex(), (context as String) + "-" + currentDate)
            val logFile = File(task.context.getDatabasePath("FirebaseTesterDataBase.db").path)

            // The same regex with an empty replacement keeps the directory with its trailing
            // separator.
            val folder = task.context.getDatabasePath("FirebaseTesterDataBase.db").path.replace("[^\\\\/]+\$".toRegex(), "")
            val directory = File(folder)
            val fList: MutableList<File> = mutableListOf()

            if (directory.exists() && !directory.isFile) {
                val files = directory.listFiles()
                if (files != null) {
                    for (file in files) {
                        // A substring match also takes SQLite side files that share the name, such
                        // as the -journal or -wal file.
                        if (file.name.contains("FirebaseTesterDataBase.db"))
                            fList.add(file)
                    }
                }
            }

            var requestDataBytes: ByteArray? = null
            try {
                var filesMaxSize = 0L
                fList.forEach { file -> filesMaxSize += file.length() }
                // The total must fit an Int because the archive is held in one byte array; a zero
                // total (no matches, or only empty files) skips zipping and leaves
                // requestDataBytes null.
                if (filesMaxSize < Int.MAX_VALUE && filesMaxSize > 0) {
                    val bos = ByteArrayOutputStream()
                    val zos = ZipOutputStream(bos)
                    fList.forEach { file ->
                        try {
                            // A file that fails is logged and skipped, and the loop goes on with
                            // the rest.
                            val ze = ZipEntry(file.name)
                            ze.size = file.length()
                            zos.putNextEntry(ze)
                            zos.write(file.readBytes())
                            zos.closeEntry()
                            zos.flush()
                        }
                        catch (e: Exception) {
                            Log.e("FilesExt", "archivingLogFileBug (${file.name}): ", e)
                        }
                    }
                    // Closing writes the zip's central directory, so toByteArray must come after
                    // it or the archive would be incomplete.
                    zos.close()
                    requestDataBytes = bos.toByteArray()
                    bos.close()
                }
            }
            catch (e: Exception) {
                Log.e("FilesExt", "filesListZippingError: ", e)
            }
            if (requestDataBytes != null) {
                // Only the archive case gets the .zip suffix, so the raw fallback is sent under
                // the dated name alone.
                dbPath += ".zip"
            }

            // Zipped bytes when available, the plain database file otherwise
            val fileBody: RequestBody = if (requestDataBytes != null) {
                val length = requestDataBytes.size
                requestDataBytes.toRequestBody("multipart/form-data".toMediaTypeOrNull(), 0, length)
            }
            else logFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val bodyHeader = StringBuilder()
            bodyHeader.append("form-data; name=")
            appendQuoted("document", bodyHeader)
            bodyHeader.append("; filename=")
            appendQuoted(dbPath, bodyHeader)
            val disposition = bodyHeader.toString()

            val namesAndValues = ArrayList<String>(20)
            namesAndValues.add("Content-Disposition")
            namesAndValues.add(disposition.trim())
            // headersOf takes alternating names and values, here a single pair.
            val headers = headersOf(*namesAndValues.toTypedArray())
            if (headers["Content-Type"] != null) {
                throw IllegalArgumentException("Unexpected header: Content-Type")
            }
            if (headers["Content-Length"] != null) {
                throw IllegalArgumentException("Unexpected header: Content-Length")
            }
            // The part's Content-Type comes from fileBody's media type.
            MultipartBody.Part.create(headers, fileBody)
        }
    }

    /** A form-data parameter value in quotes, with line breaks and quotes escaped as in HTML forms. */
    private fun appendQuoted(key: String, target: StringBuilder) {
        target.append('"')
        // For example, a"b followed by a newline is written as "a%22b%0A".
        for (ch in key) {
            when (ch) {
                '\n' -> target.append("%0A")
                '\r' -> target.append("%0D")
                '"' -> target.append("%22")
                else -> target.append(ch)
            }
        }
        target.append('"')
    }

}
