package com.torbevio.firebasetester.storage.preferences

import A5.D_2
import A5.E_2
import A5.F_2
import A5.q_2
import A5.w
import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import app.util.f
import app.support.IntentHelper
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
     * function 0–2 cast task and context to the types each call expects, so a mismatched pair
     * throws ClassCastException here. Any other value runs the export branch, which needs an
     * IntentHelper task and a String context.
     */
    override fun call() = when(function){
        0 -> DevicePrefs.onHuaweiTokenRequest(task as (Any?) -> Unit, context as DevicePrefs)
        1 -> FirebaseRemoteConfig.a(task as FirebaseRemoteConfig, context as FirebaseRemoteConfigSettings)
        2 -> ConfigCacheClient.b(task as ConfigCacheClient, context as ConfigContainer)
        else-> {
            // The pattern has no slashes or colons, so the formatted time can go straight into a
            // file name.
            val sdf = SimpleDateFormat("HH-mm-ss_dd-MM-yy", (task as IntentHelper).prefs.getDevice().getLocale())
            val currentDate = sdf.format(Date())

            val dbPathF = task.context.getDatabasePath("FirebaseTesterDataBase.db").path
            // Swap the database file name for "<device name>-<date>"
            var dbPath = dbPathF.replace("[^\\\\/]+\$".toRegex(), (context as String) + "-" + currentDate)
            val logFile = File(task.context.getDatabasePath("FirebaseTesterDataBase.db").path)

            // Removing the last segment leaves the directory with its trailing separator.
            val folder = task.context.getDatabasePath("FirebaseTesterDataBase.db").path.replace("[^\\\\/]+\$".toRegex(), "")
            val directory = File(folder)
            val fList: MutableList<File> = mutableListOf()

            if (directory.exists() && !directory.isFile) {
                val files = directory.listFiles()
                if (files != null) {
                    for (file in files) {
                        // This is a substring match, so sibling files such as "-journal" or "-wal"
                        // copies are archived too.
                        if (file.name.contains("FirebaseTesterDataBase.db"))
                            fList.add(file)
                    }
                }
            }

            var requestDataBytes: ByteArray? = null
            try {
                var filesMaxSize = 0L
                fList.forEach { file -> filesMaxSize += file.length() }
                // A zero total skips zipping. The upper bound keeps the whole archive within one
                // Int-indexed byte array.
                if (filesMaxSize < Int.MAX_VALUE && filesMaxSize > 0) {
                    val bos = ByteArrayOutputStream()
                    val zos = ZipOutputStream(bos)
                    fList.forEach { file ->
                        try {
                            val ze = ZipEntry(file.name)
                            // If the file changes size before it is read, closeEntry throws and
                            // only this file's failure is logged.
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
                    // close writes the zip's central directory, so it must come before
                    // toByteArray.
                    zos.close()
                    requestDataBytes = bos.toByteArray()
                    bos.close()
                }
            }
            catch (e: Exception) {
                Log.e("FilesExt", "filesListZippingError: ", e)
            }
            if (requestDataBytes != null) {
                // Only a zipped upload gets the ".zip" suffix. On failure the raw database file is
                // sent under the bare name.
                dbPath += ".zip"
            }

            // Zipped bytes when available, the plain database file otherwise
            val fileBody: F_2 = if (requestDataBytes != null) {
                val length = requestDataBytes.size
                B5.b_2.c(requestDataBytes.size.toLong(), 0L, length.toLong())
                E_2(requestDataBytes, f.b("multipart/form-data"), length, 0)
            }
            else D_2(logFile, f.b("multipart/form-data"), 0)
            val bodyHeader = StringBuilder()
            bodyHeader.append("form-data; name=")
            n2.u_2.a("document", bodyHeader)
            bodyHeader.append("; filename=")
            n2.u_2.a(dbPath, bodyHeader)
            val disposition = bodyHeader.toString()

            val namesAndValues = ArrayList<String>(20)
            g2.a_2.a("Content-Disposition")
            namesAndValues.add("Content-Disposition")
            namesAndValues.add(disposition.trim())
            val headers = q_2(namesAndValues.toTypedArray())
            // These part headers may carry neither Content-Type nor Content-Length. Either one
            // throws IllegalArgumentException.
            if (headers.b("Content-Type") != null) {
                throw IllegalArgumentException("Unexpected header: Content-Type")
            }
            if (headers.b("Content-Length") != null) {
                throw IllegalArgumentException("Unexpected header: Content-Length")
            }
            w(headers, fileBody)
        }
    }

}
