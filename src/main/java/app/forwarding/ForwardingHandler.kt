/*
 * Routes one held object through many unrelated interfaces. The integer kind, fixed at
 * construction, and the object in target together choose the behaviour: menu callbacks for
 * toolbars and action menu views, Rx consumers and mappers for presenters and saved devices, a
 * content-provider query wrapper, a ContentInfo wrapper, consent statuses kept in an EnumMap,
 * capture-session failure handling and a QR bit-matrix decoder. Methods cast target to the type
 * they expect, so a call on an instance whose kind and target do not match fails with a
 * ClassCastException. The secondary constructors pair target types with kinds 27, 3 and 9, or
 * build target from the kind alone. For QR codes, decodeWithMirror drives decodeBitMatrix, which
 * uses the Reed–Solomon corrector held in target.
 */
package app.forwarding

import app.tasks.TaskRunner
import viewcompat.ShowSoftInputRunnable
import com.google.zxing.qrcode.decoder.Version.ECB
import android.content.ClipData
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.params.StreamConfigurationMap
import android.net.Uri
import android.os.RemoteException
import android.util.Log
import android.util.Size
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import com.torbevio.firebasetester.models.entity.SavedDevice
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.viewmodel.ApplicationVM
import com.google.android.gms.internal.measurement.LogLevel
import com.google.zxing.ChecksumException
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.BitSource
import com.google.zxing.common.CharacterSetECI
import com.google.zxing.common.reedsolomon.GenericGF
import com.google.zxing.FormatException
import com.google.zxing.common.reedsolomon.ReedSolomonException
import app.forwarding.ToolbarActionBarMenuClicker
import app.forwarding.ToolbarActionBar
import app.ui2.AppsListFragment
import fragments.FragmentListRunnable
import fragments.MenuItemHandler
import app.ui2.DeviceEditFragment
import app.ui2.PushListFragment
import camerax.Logger
import app.push2.AppsListPresenter
import app.push2.HistoryPresenter
import app.push2.BasePresenter
import app.push2.DeviceEditPresenter
import app.push2.PushListPresenter
import camerax.SynchronizedCaptureSessionOpener
import app.core.LoggingMeasurement
import app.core.ConsentStatus
import app.core.ConsentType
import app.contract.AppsView
import app.views.DeviceFormHost
import app.views.PushListView
import java.util.EnumMap
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

// Forwarding / adapter helpers grouped; `kind` selects the behaviour for `target`
open class ForwardingHandler(@JvmField var target: Any?, @JvmField val kind: Int) :
    MenuBuilder.Callback, contentinfo.ContentInfoCompatImpl, fontprovider.ContentQueryWrapper, Consumer<Any>, Function<Any, Any>, B4.q_2, camerax.FutureCallback {

    private fun ignoreMenu(menu: MenuBuilder) {}

    /**
     * Returns whether the item was consumed. Kind 0 never consumes, and kinds 6, 7 and the rest
     * each forward to a different owner taken from target.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        return when (kind) {
            0 -> false
            6 -> {
                // Kind 6 expects target to be an ActionMenuView and reaches the owning Toolbar
                // through its click listener. It reports false when no listener is set.
                val listener = (target as ActionMenuView).onMenuItemClickListener
                var handled = false
                if (listener != null) {
                    val toolbar = (listener as ToolbarMenuItemListener).toolbar as Toolbar
                    // any stops at the first provider that returns true, so later providers are
                    // not asked once one has consumed the item.
                    val providerHandled = (toolbar.menuHostHelper.menuProviders as CopyOnWriteArrayList<*>).any {
                        (it as androidx.fragment.app.MenuProviderEntry).provider.onMenuItemSelected()
                    }
                    val selected = if (providerHandled) {
                        true
                    } else {
                        val itemListener = toolbar.onMenuItemClickListener
                        // This runs only when no provider consumed the item. It passes featureId 0
                        // to the action bar's window callback, and yields false when the toolbar
                        // has no item click listener.
                        if (itemListener != null) (itemListener as ToolbarActionBarMenuClicker).actionBar.windowCallback.onMenuItemSelected(0, item) else false
                    }
                    if (selected) {
                        handled = true
                    }
                }
                handled
            }
            7 -> {
                // Kind 7 reports true whenever a MenuItemHandler is present, whatever handleItem
                // does with the item.
                val handler = (target as A5.v_2).d as MenuItemHandler?
                if (handler != null) {
                    handler.handleItem(item)
                    true
                } else {
                    false
                }
            }
            else -> {
                // Kinds other than 0, 6 and 7 treat target as a Toolbar and defer to its
                // MenuBuilder callback. A missing callback means the item is not consumed.
                val callback = (target as Toolbar).menuBuilderCallback
                callback != null && callback.onMenuItemSelected(menu, item)
            }
        }
    }

    /**
     * Called when the menu's presentation mode changes. Each kind forwards the change to the
     * object in target.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {
        when (kind) {
            0 -> {
                val actionBar = target as ToolbarActionBar
                val overflowShowing = actionBar.decorToolbar.toolbar.isOverflowMenuShowing()
                val callback = actionBar.windowCallback
                // While the overflow is open, the change closes the panel. Otherwise onMenuOpened
                // is sent only if onPreparePanel accepts the menu for the options-panel feature.
                if (overflowShowing) {
                    callback.onPanelClosed(108, menu)
                } else if (callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                    callback.onMenuOpened(108, menu)
                }
            }
            6 -> (target as ActionMenuView).menuBuilderCallback?.onMenuModeChange(menu)
            7 -> {}
            else -> {
                val toolbar = target as Toolbar
                val presenter = toolbar.menuView.presenter
                // Providers are notified only when there is no presenter or its overflow menu is not
                // showing.
                if (presenter == null || !presenter.isOverflowMenuShowing()) {
                    for (provider in toolbar.menuHostHelper.menuProviders as CopyOnWriteArrayList<androidx.fragment.app.MenuProviderEntry>) {
                        provider.provider.onPrepareMenu()
                    }
                }
                toolbar.menuBuilderCallback?.onMenuModeChange(menu)
            }
        }
    }

    /**
     * Copies the given statuses into a fresh EnumMap of kind 27, so later puts here do not alter
     * the caller's map.
     */
    constructor(map: EnumMap<ConsentType, ConsentStatus>) : this(EnumMap<ConsentType, ConsentStatus>(ConsentType::class.java), 27) {
        (target as EnumMap<ConsentType, ConsentStatus>).putAll(map)
    }

    /**
     * Builds target from the kind alone: a Reed–Solomon corrector over the QR field for 24, an
     * empty consent map for 27, the camera quirk lookup for 29, and null for any other kind.
     */
    constructor(kind: Int) : this(
        when (kind) {
            24 -> qrdecoder.ReedSolomonCorrector(GenericGF.QR_CODE_FIELD_256, 25)
            27 -> EnumMap<ConsentType, ConsentStatus>(ConsentType::class.java)
            29 -> camerax.DeviceQuirks.instance.get(camerax.Quirk::class.java) as camerax.Quirk
            else -> null
        },
        kind
    )

    /**
     * Kind 3. The acquire call can return null when no provider matches the URI, and close and
     * query both tolerate that null target.
     */
    constructor(context: Context, uri: Uri) : this(context.contentResolver.acquireUnstableContentProviderClient(uri), 3)

    constructor(info: ContentInfo) : this(info, 9)

    /**
     * Decodes one QR symbol. It unmasks the matrix in place, reads the codewords in zig-zag order
     * around the function patterns, splits them into interleaved blocks, error-corrects each
     * block, then parses the mode segments into text. It throws FormatException or
     * ChecksumException on damaged input.
     */
    fun decodeBitMatrix(parser: qrdecoder.BitMatrixParser, map: Map<*, *>?): qrdecoder.DecoderResult {
        val version = parser.readVersion()
        val ecLevel = parser.readFormatInformation().errorCorrectionLevel
        val formatInfo = parser.readFormatInformation()
        val readVersion = parser.readVersion()
        // The data mask index comes from the format information, which also supplied ecLevel.
        val dataMask = qrdecoder.DataMask.values()[formatInfo.dataMask.toInt()]
        val matrix = parser.bitMatrix as BitMatrix
        val dimension = matrix.height

        // Undo the data mask
        for (row in 0 until dimension) {
            for (col in 0 until dimension) {
                if (dataMask.isMasked(row, col)) {
                    matrix.flip(col, row)
                }
            }
        }

        // Build the function pattern that is skipped while reading codewords
        val versionSize = readVersion.versionNumber * 4
        // The QR side length is 4 per version step plus 17, e.g. readVersion.versionNumber = 3 gives
        // versionSize 12 and size 29 modules.
        val size = versionSize + 17
        // Set bits mark modules that carry no data: the 9x9 top-left finder with separator and
        // format bits, then the top-right and bottom-left corners, which start at farEdge.
        val functionPattern = BitMatrix(size, size)
        functionPattern.setRegion(0, 0, 9, 9)
        val farEdge = versionSize + 9
        // For version 3, farEdge is 21, and the 8-wide top-right region spans columns 21 to 28,
        // ending at the last of the 29 columns.
        functionPattern.setRegion(farEdge, 0, 8, 9)
        functionPattern.setRegion(0, farEdge, 9, 8)
        val centers = readVersion.alignmentPatternCenters
        val max = centers.size
        for (x in 0 until max) {
            val top = centers[x] - 2
            for (y in 0 until max) {
                // Skips the three alignment positions that coincide with finder patterns: (first,
                // first), (first, last) and (last, first) in the centers list.
                if ((x != 0 || y != 0 && y != max - 1) && (x != max - 1 || y != 0)) {
                    functionPattern.setRegion(centers[y] - 2, top, 5, 5)
                }
            }
        }
        // Timing rows and columns at index 6 run between the finder regions for versionSize
        // modules, which is the side length minus 17.
        functionPattern.setRegion(6, 9, 1, versionSize)
        functionPattern.setRegion(9, 6, versionSize, 1)
        // Versions 7 and up carry two 6x3 version information blocks, starting 11 modules before
        // the far edge.
        if (readVersion.versionNumber > 6) {
            val versionInfoStart = versionSize + 6
            functionPattern.setRegion(versionInfoStart, 0, 3, 6)
            functionPattern.setRegion(0, versionInfoStart, 6, 3)
        }

        val totalCodewords = readVersion.totalCodewords
        val dataBytes = ByteArray(totalCodewords)
        val last = dimension - 1
        var readLeft = last
        var dataBytePtr = 0
        var readBitIndex = 0
        var currentByte = 0
        var isUp = true

        // Reads two columns at a time from the right edge, alternating upward and downward passes.
        // Each bit not masked out by functionPattern is shifted into currentByte, and every 8 bits
        // become one codeword.
        while (readLeft > 0) {
            if (readLeft == 6) {
                readLeft -= 1 // Vertical timing pattern column
            }
            for (count in 0 until dimension) {
                val row = if (isUp) last - count else count
                for (step in 0 until 2) {
                    val x = readLeft - step
                    if (!functionPattern.get(x, row)) {
                        ++readBitIndex
                        currentByte = currentByte shl 1
                        if (matrix.get(x, row)) {
                            currentByte = currentByte or 0x1
                        }
                        if (readBitIndex == 8) {
                            dataBytes[dataBytePtr++] = currentByte.toByte()
                            readBitIndex = 0
                            currentByte = 0
                        }
                    }
                }
            }
            isUp = !isUp // Switch directions
            readLeft -= 2 // Move to the next pair of columns
        }
        // A codeword count that differs from what the version expects means the matrix was
        // misread.
        if (dataBytePtr != totalCodewords) {
            throw FormatException.getFormatInstance()
        }
        if (totalCodewords != version.totalCodewords) {
            throw IllegalArgumentException()
        }

        // Split the codewords into data blocks
        val ecBlocks = version.ecBlocks[ecLevel.ordinal]
        // The EC level ordinal selects this version's block layout. Groups list how many blocks
        // share each data-codeword count.
        val blockGroups = ecBlocks.ecBlocks as Array<ECB>
        var totalBlocks = 0
        for (group in blockGroups) {
            totalBlocks += group.count
        }
        val dataBlocks = arrayOfNulls<qrdecoder.DataBlock>(totalBlocks)
        var numResultBlocks = 0
        val ecCodewordsPerBlock = ecBlocks.ecCodewordsPerBlock
        for (group in blockGroups) {
            for (n in 0 until group.count) {
                val dataCodewords = group.dataCodewords
                dataBlocks[numResultBlocks++] = qrdecoder.DataBlock(dataCodewords, ByteArray(ecCodewordsPerBlock + dataCodewords))
            }
        }
        // Blocks come out ordered shorter first, so this scan finds where the longer blocks start.
        // For example, with two blocks of 33 and two of 34 codewords and 18 EC codewords per
        // block, longerStart is 2 and shorterDataCodewords is 15.
        val shorterTotal = dataBlocks[0]!!.codewords.size
        var longerIndex = totalBlocks - 1
        while (longerIndex >= 0 && dataBlocks[longerIndex]!!.codewords.size != shorterTotal) {
            --longerIndex
        }
        val longerStart = longerIndex + 1
        val shorterDataCodewords = shorterTotal - ecCodewordsPerBlock
        var rawOffset = 0
        // The stream is interleaved: byte i of every block, then byte i of the next. In the
        // example, this loop places 60 bytes.
        for (i in 0 until shorterDataCodewords) {
            for (j in 0 until numResultBlocks) {
                dataBlocks[j]!!.codewords[i] = dataBytes[rawOffset++]
            }
        }
        // Longer blocks hold one extra data codeword, which comes next in the stream; the example
        // places 2 more here.
        for (j in longerStart until numResultBlocks) {
            dataBlocks[j]!!.codewords[shorterDataCodewords] = dataBytes[rawOffset++]
        }
        val maxCodewords = dataBlocks[0]!!.codewords.size
        for (i in shorterDataCodewords until maxCodewords) {
            for (j in 0 until numResultBlocks) {
                // In longer blocks, EC codewords sit one slot later because of their extra data
                // byte. The example's 18 EC rounds place the final 72 bytes, for 134 in total.
                val offset = if (j < longerStart) i else i + 1
                dataBlocks[j]!!.codewords[offset] = dataBytes[rawOffset++]
            }
        }

        // Error-correct each block and collect the data bytes
        var totalBytes = 0
        // The output buffer holds only data codewords; EC codewords are dropped after correction.
        for (i in 0 until totalBlocks) {
            totalBytes += dataBlocks[i]!!.numDataCodewords
        }
        val resultBytes = ByteArray(totalBytes)
        var errorsCorrected = 0
        var resultOffset = 0
        for (i in 0 until totalBlocks) {
            val dataBlock = dataBlocks[i]!!
            val codewordBytes = dataBlock.codewords
            val numDataCodewords = dataBlock.numDataCodewords
            val codewordsInts = IntArray(codewordBytes.size)
            for (j in codewordBytes.indices) {
                // Masking with 0xff turns signed bytes into 0–255 values for the field arithmetic.
                codewordsInts[j] = codewordBytes[j].toInt() and 0xff
            }
            // Here target is the ReedSolomonCorrector built for kind 24. The first argument is the number of EC
            // codewords. A Reed–Solomon failure is rethrown as ChecksumException so callers see
            // only zxing decode exceptions.
            val corrected = try {
                (target as qrdecoder.ReedSolomonCorrector).correct(codewordBytes.size - numDataCodewords, codewordsInts)
            } catch (e: ReedSolomonException) {
                throw ChecksumException.getChecksumInstance()
            }
            // Only the data portion of the corrected ints is copied back; the EC bytes are no
            // longer needed.
            for (j in 0 until numDataCodewords) {
                codewordBytes[j] = codewordsInts[j].toByte()
            }
            errorsCorrected += corrected
            for (j in 0 until numDataCodewords) {
                resultBytes[resultOffset++] = codewordBytes[j]
            }
        }

        // Parse the segments
        val bits = BitSource(resultBytes)
        val sb = StringBuilder(50)
        val byteSegments = ArrayList<Any?>(1)
        var parityData = -1
        var hasFnc1Second = false
        var fc1InEffect = false
        var currentEci: CharacterSetECI? = null
        var symbolSequence = -1
        var hasFnc1First = false
        try {
            do {
                // Fewer than 4 remaining bits are treated as an implicit terminator, which ends
                // the loop.
                val mode = if (bits.available() < 4) qrdecoder.Mode.TERMINATOR else qrdecoder.Mode.forBits(bits.readBits(4))
                val switchMap = qrdecoder.ModeSwitchMap.cases
                when (switchMap[mode.ordinal]) {
                    // continue in a do-while jumps to the loop condition, so every branch that
                    // continues skips the fc1InEffect assignment. Only cases 6 and 7 reach it.
                    5 -> continue
                    6 -> hasFnc1First = true
                    7 -> hasFnc1Second = true
                    8 -> {
                        if (bits.available() < 16) {
                            throw FormatException.getFormatInstance()
                        }
                        // Structured append carries a symbol sequence byte and a parity byte. Both
                        // stay -1 when the symbol has neither.
                        symbolSequence = bits.readBits(8)
                        parityData = bits.readBits(8)
                        continue
                    }
                    9 -> {
                        val firstByte = bits.readBits(8)
                        // The leading bits of the first byte give the ECI length. For example,
                        // 0x1A gives 26 from 7 bits, while 0x81 followed by 0x05 gives (1 shl 8)
                        // or 5, which is 261.
                        val eciValue = if ((firstByte and 0x80) == 0) {
                            firstByte and 0x7f /* 0-127, 7 bits */
                        } else if ((firstByte and 0xc0) == 128) {
                            ((firstByte and 0x3f) shl 8) or bits.readBits(8) /* 128-16383, 14 bits */
                        } else {
                            if ((firstByte and 0xe0) != 192) {
                                throw FormatException.getFormatInstance()
                            }
                            ((firstByte and 0x1f) shl 16) or bits.readBits(16) /* 16384-2097151, 21 bits */
                        }
                        currentEci = CharacterSetECI.getCharacterSetECIByValue(eciValue)
                        if (currentEci == null) {
                            throw FormatException.getFormatInstance()
                        }
                        continue
                    }
                    10 -> {
                        val subset = bits.readBits(4)
                        val count = bits.readBits(mode.getCharacterCountBits(version))
                        // The 4-bit subset and the count are always consumed, but text is decoded
                        // only for subset 1.
                        if (subset == 1) {
                            qrdecoder.DecodedBitStreamParser.decodeHanziSegment(bits, sb, count)
                        }
                        continue
                    }
                    else -> {
                        val count = bits.readBits(mode.getCharacterCountBits(version))
                        when (switchMap[mode.ordinal]) {
                            1 -> qrdecoder.DecodedBitStreamParser.decodeNumericSegment(bits, sb, count)
                            2 -> qrdecoder.DecodedBitStreamParser.decodeAlphanumericSegment(bits, sb, count, fc1InEffect)
                            3 -> qrdecoder.DecodedBitStreamParser.decodeByteSegment(bits, sb, count, currentEci, byteSegments, map)
                            4 -> qrdecoder.DecodedBitStreamParser.decodeKanjiSegment(bits, sb, count)
                            else -> throw FormatException.getFormatInstance()
                        }
                        continue
                    }
                }
                // Reached only after an FNC1 marker, so alphanumeric segments parsed after this
                // point receive fc1InEffect as true.
                fc1InEffect = true
            } while (mode != qrdecoder.Mode.TERMINATOR)
        } catch (e: IllegalArgumentException) {
            throw FormatException.getFormatInstance()
        }

        // Modifiers 1, 3 and 5 mark no ECI with no FNC1, FNC1 first and FNC1 second; 2, 4 and 6
        // are the same cases with an ECI present.
        val symbologyModifier = if (currentEci != null) {
            if (hasFnc1First) 4 else if (hasFnc1Second) 6 else 2
        } else if (hasFnc1First) 3 else if (hasFnc1Second) 5 else 1
        val text = sb.toString()
        // A symbol with no byte segments yields a null list rather than an empty one.
        val list = if (byteSegments.isEmpty()) {
            null
        } else byteSegments
        val name = ecLevel.toString()

        val result = qrdecoder.DecoderResult(
            resultBytes,
            text,
            list,
            name,
            symbolSequence,
            parityData,
            symbologyModifier
        )
        // Carries the total number of corrected codewords across all blocks.
        result.errorsCorrected = errorsCorrected
        return result
    }

    // Retries the decode on the mirrored matrix and reports the first failure if both fail
    fun decodeWithMirror(matrix: BitMatrix, map: Map<*, *>?): qrdecoder.DecoderResult {
        val parser = qrdecoder.BitMatrixParser(matrix)
        var formatError: FormatException? = null
        var checksumError: ChecksumException? = null
        try {
            // A successful first attempt returns at once. Only format and checksum failures are
            // kept for the mirrored retry.
            return decodeBitMatrix(parser, map)
        } catch (e: FormatException) {
            formatError = e
        } catch (e: ChecksumException) {
            checksumError = e
        }
        try {
            // Cached values are cleared and parser.mirror is set before the version and format information are read again for
            // the second attempt.
            parser.remask()
            parser.parsedVersion = null
            parser.parsedFormatInfo = null
            parser.mirror = true
            parser.readVersion()
            parser.readFormatInformation()
            var i = 0
            // Transposes the matrix in place by swapping each (i, j) above the diagonal with (j,
            // i), flipping both bits only when they differ.
            while (true) {
                val bits = parser.bitMatrix as BitMatrix
                if (i >= bits.width) {
                    break
                }
                for (j in i + 1 until bits.height) {
                    if (bits.get(i, j) != bits.get(j, i)) {
                        bits.flip(j, i)
                        bits.flip(i, j)
                    }
                }
                i++
            }
            val result = decodeBitMatrix(parser, map)
            // The metadata object marks results that needed the mirrored reading.
            result.other = qrdecoder.QRCodeDecoderMetaData()
            return result
        } catch (e: Exception) {
            // Other exceptions propagate unchanged. Otherwise the first attempt's error is
            // reported, with a format error taking precedence over a checksum error, and the
            // second attempt's error is discarded.
            if (e !is FormatException && e !is ChecksumException) {
                throw e
            }
            if (formatError != null) {
                throw formatError
            }
            throw checksumError!!
        }
    }

    /**
     * Filters the device list to the notification system held in target, keeping input order, then
     * maps each kept device to its view model. A null target keeps every device.
     */
    override fun apply(o: Any): Any {
        val iterable = o as List<SavedDevice>
        val outputSmallerSplits = ArrayList<SavedDevice>()

        for (savedDevice in iterable) {
            val system = target as NotificationSystemEnum?
            if (system == null || savedDevice.notificationSystem == system) {
                outputSmallerSplits.add(savedDevice)
            }
        }
        return outputSmallerSplits.map { it.toDeviceVM() }
    }

    /**
     * Stops the opener first in every state. The state-specific release applies only to opening,
     * closed and releasing sessions.
     */
    override fun onFailure(e2: Throwable) {
        val session = target as camerax.CaptureSession
        // Holds session.lock while reading session.state. A CancellationException is neither logged
        // nor followed by session.release().
        synchronized(session.lock) {
            (session.openerHolder.opener as SynchronizedCaptureSessionOpener).stop()
            when (session.state.name) {
                "OPENING", "CLOSED", "RELEASING" -> {
                    if (e2 !is CancellationException) {
                        Logger.e("CaptureSession",
                            "Opening session with fail " + session.state,
                            e2
                        )
                        session.release()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Routes an Rx emission by kind. Kind 11 fills the device form, 14 and 15 hand lists to the UI
     * thread, and 12, 13, 16 and the rest treat the value as a Throwable.
     */
    override fun accept(o: Any) {
        when (kind) {
            11 -> {
                val list = o as List<ApplicationVM>
                val view = (target as DeviceEditPresenter).view as DeviceFormHost?
                if (view != null) {
                    val fragment = view as DeviceEditFragment
                    val apps = fragment.apps
                    // The fragment's apps list is replaced rather than appended to, so repeated
                    // emissions do not duplicate entries.
                    apps.clear()
                    apps.addAll(list)
                    val names = apps.map { it.getSpinnerString() }
                    val adapter = ArrayAdapter(fragment.requireContext(), 2131427407, names)
                    fragment.binding.spinner.setAdapter(adapter)
                    // Preselect the app of the device, else of the token
                    val selected = apps.firstOrNull {
                        // Matches the device's package first, then the token's, and falls back to
                        // "unknownAppPackageName" when both are absent.
                        it.packageName == (fragment.device?.appPackageName
                            ?: fragment.myToken.let { token ->
                                if (token != null) token.appPackageName else "unknownAppPackageName"
                            })
                    }
                    // With zero or one app there is nothing to choose, so the spinner is disabled.
                    fragment.binding.spinner.isEnabled = apps.size > 1
                    // indexOf(null) is -1 when no app matched, which leaves the spinner's current
                    // selection unchanged.
                    val index = apps.indexOf(selected)
                    if (index > -1 && index < apps.size) {
                        fragment.binding.spinner.setSelection(index)
                    }
                }
            }
            12, 13 -> {
                (target as HistoryPresenter).handleError(o as Throwable)
            }
            14 -> {
                val list = o as List<*>
                val view = (target as AppsListPresenter).view as AppsView?
                if (view != null) {
                    val fragment: androidx.fragment.app.Fragment = view as AppsListFragment
                    // The list update runs on the UI thread because the emission may arrive on
                    // another thread, and views must be touched on the UI thread.
                    fragment.requireActivity().runOnUiThread(TaskRunner(28, fragment, list))
                }
            }
            15 -> {
                val list = o as List<*>
                val view = (target as PushListPresenter).view as PushListView?
                if (view != null) {
                    val fragment: androidx.fragment.app.Fragment = view as PushListFragment
                    fragment.requireActivity().runOnUiThread(FragmentListRunnable(0, fragment, list))
                }
            }
            16 -> {
                (target as BasePresenter).handleError(o as Throwable)
            }
            else -> {
                (target as Function1<Throwable, Any?>).invoke(o as Throwable)
            }
        }
    }

    /**
     * These getters serve kind 9 and read straight from the wrapped ContentInfo.
     */
    override fun getFlags(): Int = (target as ContentInfo).flags

    override fun getClip(): ClipData = (target as ContentInfo).clip

    override fun getWrapped(): ContentInfo = target as ContentInfo

    override fun getSource(): Int = (target as ContentInfo).source

    /** Closes the client. */
    override fun close() {
        (target as ContentProviderClient?)?.release()
    }

    /** Queries the client with the given [Uri] and selection arguments. */
    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selectionArgs: Array<String>?
    ): Cursor? {
        // A null client, when no provider was acquired, yields no cursor.
        val client = target as ContentProviderClient? ?: return null
        return try {
            // The selection is fixed to "query = ?", so selectionArgs must supply exactly the
            // value for that one placeholder.
            client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            // A provider that dies or throws remotely produces a logged warning and a null cursor
            // instead of an exception.
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    // Focuses the view, or the current focus, and posts a task to it once its window has focus
    fun focusFirstView()
    {
        val view = target as View? ?: return

        // A view in edit mode or one that reports itself a text editor gets focus itself. Any
        // other view defers to whatever already has focus in its hierarchy.
        var focusedChild: View? = if (!view.isInEditMode && !view.onCheckIsTextEditor())
        {
            view.rootView.findFocus()
        }
        else
        {
            view.requestFocus()
            view
        }
        if (focusedChild == null)
        {
            // Falls back to the window's content view when nothing in the hierarchy holds focus.
            focusedChild = view.rootView.findViewById(android.R.id.content)
        }
        // Posting is skipped when the window lacks focus, so nothing runs for a view in an
        // unfocused window.
        if (focusedChild != null && focusedChild.hasWindowFocus())
        {
            focusedChild.post(ShowSoftInputRunnable(focusedChild, 25))
        }
    }

    /**
     * Picks a channel from the event ordinal and the isGoogle and isLtv flags, then logs the name
     * with up to three parameters.
     */
    fun logEvent(event: LogLevel, name: String, params: List<Any?>, isGoogle: Boolean, isLtv: Boolean)
    {
        val index = event.ordinal
        val logger: measurementlog.ChannelLogger = target as LoggingMeasurement

        // isGoogle is checked before isLtv. Ordinals without a case share logger.channels().verbose.
        val monitor = when (index) {
            0 -> logger.channels().error
            1 -> {
                if (isGoogle) logger.channels().googleWarning
                else if (!isLtv) logger.channels().warning
                else logger.channels().ltvWarning
            }
            4 -> {
                if (isGoogle) logger.channels().googleDebug
                else if (!isLtv) logger.channels().debug
                else logger.channels().ltvDebug
            }
            3 -> logger.channels().info
            else -> logger.channels().verbose
        }

        // Empty lists and lists longer than three log only the name, dropping the parameters. A
        // single parameter is passed before the name.
        when (params.size) {
            1 -> monitor.logValue(params[0], name)
            2 -> monitor.logValues(name, params[0], params[1])
            3 -> monitor.logValues(name, params[0], params[1], params[2])
            else -> monitor.log(name)
        }
    }

    fun setLevelFromCode(consentType: ConsentType, code: Int) {

        // Both -20 and 0 map to API, and any unlisted code, including positive codes other than
        // 30, stores UNSET.
        val cStat = when (code) {
            -30 -> ConsentStatus.TCF
            -20 -> ConsentStatus.API
            -10 -> ConsentStatus.MANIFEST
            // put replaces whatever status the type held before.
            30 -> ConsentStatus.INITIALIZATION
            0 -> ConsentStatus.API
            else -> ConsentStatus.UNSET
        }

        (target as EnumMap<ConsentType, ConsentStatus>).put(consentType, cStat)
    }

    fun putLevel(consentType: ConsentType, consentStatus: ConsentStatus)
    {
        (target as EnumMap<ConsentType, ConsentStatus>).put(consentType, consentStatus)
    }

    fun getOutputSizes(format: Int): Array<Size>? {
        // For the private format sizes are looked up by the SurfaceTexture class instead of by
        // format number.
        if (format == ImageFormat.PRIVATE) {
            return (target as StreamConfigurationMap).getOutputSizes(SurfaceTexture::class.java)
        }
        return (target as StreamConfigurationMap).getOutputSizes(format)
    }

    /**
     * A completed future needs no action here; onFailure does the session handling.
     */
    override fun onSuccess(t: Any?) {}

    /**
     * Kind 9 wraps the ContentInfo's own text, kind 27 encodes the consent map, and other kinds
     * use the default Object text.
     */
    override fun toString(): String {
        when (kind) {
            9 -> {return "ContentInfoCompat{" + (target as ContentInfo) + "}"}
            27 -> {
                // The output is "1" followed by one status character per ConsentType value in declaration
                // order. Types absent from the map use UNSET's character.
                val sb = StringBuilder("1")
                for (type in ConsentType.values()) {
                    val status: ConsentStatus = (target as EnumMap<ConsentType, ConsentStatus>)[type] ?: ConsentStatus.UNSET
                    sb.append(status.code)
                }
                return sb.toString()
            }
            else -> {return super.toString()}
        }
    }
}
