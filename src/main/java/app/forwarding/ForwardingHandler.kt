package app.forwarding

import app.tasks.TaskRunner
import A.x_2
import O0.U_2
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
import com.google.android.gms.internal.measurement.T4_2
import com.google.zxing.ChecksumException
import com.google.zxing.FormatException
import com.google.zxing.common.reedsolomon.ReedSolomonException
import app.forwarding.H_2
import app.forwarding.J_2
import app.ui2.AppsListFragment
import fragments.FragmentListRunnable
import fragments.MenuItemHandler
import app.ui2.DeviceEditFragment
import fragments.PushesFragment
import app.tasks2.Z7
import app.push2.AppsListPresenter
import app.push2.HistoryPresenter
import app.push2.BasePresenter
import app.push2.DashboardPresenter
import app.push2.PushesPresenter2
import r.d0_2
import app.core.Z_2
import app.core.g_2
import app.core.q0_2
import app.contract.AppsView
import app.views.DeviceFormHost
import app.views.PushListConsumer
import java.util.EnumMap
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

// Forwarding / adapter helpers grouped; `kind` selects the behaviour for `target`
open class ForwardingHandler(@JvmField var target: Any?, @JvmField val kind: Int) :
    k.k_2, i0.a_2, l0.e_2, Consumer<Any>, Function<Any, Any>, B4.q_2, D.c {

    private fun ignoreMenu(menu: MenuBuilder) {}

    override fun h(menu: MenuBuilder, item: MenuItem): Boolean {
        return when (kind) {
            0 -> false
            6 -> {
                val listener = (target as ActionMenuView).A
                var handled = false
                if (listener != null) {
                    val toolbar = (listener as i0.b_2).b as Toolbar
                    // any stops at the first provider that reports the item handled, so the item
                    // listener is not called then.
                    val providerHandled = (toolbar.D0.c_2 as CopyOnWriteArrayList<*>).any {
                        (it as androidx.fragment.app.A_2).a.o()
                    }
                    val selected = if (providerHandled) {
                        true
                    } else {
                        val itemListener = toolbar.F0
                        if (itemListener != null) (itemListener as H_2).a.b.onMenuItemSelected(0, item) else false
                    }
                    if (selected) {
                        handled = true
                    }
                }
                handled
            }
            7 -> {
                val handler = (target as A5.v_2).d as MenuItemHandler?
                if (handler != null) {
                    handler.handleItem(item)
                    true
                } else {
                    false
                }
            }
            else -> {
                val callback = (target as Toolbar).L0
                callback != null && callback.h(menu, item)
            }
        }
    }

    override fun l(menu: MenuBuilder) {
        when (kind) {
            0 -> {
                val actionBar = target as J_2
                val overflowShowing = actionBar.a.a.p()
                val callback = actionBar.b
                // While the overflow shows, the panel is closed. Otherwise it is opened only if
                // onPreparePanel agrees.
                if (overflowShowing) {
                    callback.onPanelClosed(108, menu)
                } else if (callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                    callback.onMenuOpened(108, menu)
                }
            }
            6 -> (target as ActionMenuView).v?.l(menu)
            7 -> {}
            else -> {
                val toolbar = target as Toolbar
                val presenter = toolbar.a.t
                // Providers are notified only when there is no presenter or its h() returns false.
                if (presenter == null || !presenter.h()) {
                    for (provider in toolbar.D0.c_2 as CopyOnWriteArrayList<androidx.fragment.app.A_2>) {
                        provider.a.s()
                    }
                }
                toolbar.L0?.l(menu)
            }
        }
    }

    /**
     * putAll copies the entries into a fresh map, so later puts do not write into the caller's
     * map.
     */
    constructor(map: EnumMap<q0_2, g_2>) : this(EnumMap<q0_2, g_2>(q0_2::class.java), 27) {
        (target as EnumMap<q0_2, g_2>).putAll(map)
    }

    /**
     * Only kinds 24, 27 and 29 get a target built here. Every other kind starts with a null
     * target.
     */
    constructor(kind: Int) : this(
        when (kind) {
            24 -> A0.h_2(c4.a_2.l, 25)
            27 -> EnumMap<q0_2, g_2>(q0_2::class.java)
            29 -> u.j_2.a.f(u.C_2::class.java) as u.C_2
            else -> null
        },
        kind
    )

    /**
     * The client may be null, and close and d both handle a null target.
     */
    constructor(context: Context, uri: Uri) : this(context.contentResolver.acquireUnstableContentProviderClient(uri), 3)

    constructor(info: ContentInfo) : this(info, 9)

    fun decodeBitMatrix(parser: K3.j_2, map: Map<*, *>?): a4.d_2 {
        val version = parser.h()
        val ecLevel = parser.g().a
        val formatInfo = parser.g()
        val readVersion = parser.h()
        val dataMask = r4.i_2.values()[formatInfo.b.toInt()]
        val matrix = parser.b as a4.b_2
        val dimension = matrix.b

        // Undo the data mask
        for (row in 0 until dimension) {
            for (col in 0 until dimension) {
                if (dataMask.a(row, col)) {
                    matrix.a(col, row)
                }
            }
        }

        // Build the function pattern that is skipped while reading codewords
        val versionSize = readVersion.a * 4
        // The QR side length is 4 per version step plus 17, e.g. readVersion.a = 3 gives
        // versionSize 12 and size 29 modules.
        val size = versionSize + 17
        val functionPattern = a4.b_2(size, size)
        functionPattern.j(0, 0, 9, 9)
        // farEdge is size - 8, so the 8-wide top-right and 8-tall bottom-left corner regions end
        // flush with the far edges.
        val farEdge = versionSize + 9
        functionPattern.j(farEdge, 0, 8, 9)
        functionPattern.j(0, farEdge, 9, 8)
        val centers = readVersion.b
        val max = centers.size
        for (x in 0 until max) {
            val top = centers[x] - 2
            for (y in 0 until max) {
                // Alignment positions that would overlap a corner are skipped: (0,0), (0,last) and
                // (last,0) in centers order.
                if ((x != 0 || y != 0 && y != max - 1) && (x != max - 1 || y != 0)) {
                    functionPattern.j(centers[y] - 2, top, 5, 5)
                }
            }
        }
        // Timing row and column 6 run between the corner regions, versionSize modules long.
        functionPattern.j(6, 9, 1, versionSize)
        functionPattern.j(9, 6, versionSize, 1)
        // Only versions above 6 carry the two 6×3 version-information blocks.
        if (readVersion.a > 6) {
            val versionInfoStart = versionSize + 6
            functionPattern.j(versionInfoStart, 0, 3, 6)
            functionPattern.j(0, versionInfoStart, 6, 3)
        }

        val totalCodewords = readVersion.d
        val dataBytes = ByteArray(totalCodewords)
        val last = dimension - 1
        var readLeft = last
        var dataBytePtr = 0
        var readBitIndex = 0
        var currentByte = 0
        var isUp = true

        // Columns are read in right-to-left pairs, zigzagging up and down. The dimension is always
        // odd, so last is even. Skipping column 6 shifts the pairs to odd values, so the final
        // pair is columns 1 and 0.
        while (readLeft > 0) {
            if (readLeft == 6) {
                readLeft -= 1 // Vertical timing pattern column
            }
            for (count in 0 until dimension) {
                val row = if (isUp) last - count else count
                for (step in 0 until 2) {
                    val x = readLeft - step
                    // Only modules outside the function pattern carry codeword bits. They are
                    // packed most significant bit first, 8 per byte.
                    if (!functionPattern.b(x, row)) {
                        ++readBitIndex
                        currentByte = currentByte shl 1
                        if (matrix.b(x, row)) {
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
        // Reading fewer bytes than the version's codeword count means the grid does not match the
        // version.
        if (dataBytePtr != totalCodewords) {
            throw FormatException.getFormatInstance()
        }
        // version and readVersion come from separate parser reads, and the block layout below uses
        // version, so their totals must agree.
        if (totalCodewords != version.d) {
            throw IllegalArgumentException()
        }

        // Split the codewords into data blocks
        val ecBlocks = version.c[ecLevel.ordinal]
        val blockGroups = ecBlocks.b as Array<U_2>
        var totalBlocks = 0
        for (group in blockGroups) {
            totalBlocks += group.b
        }
        val dataBlocks = arrayOfNulls<e4.a_2>(totalBlocks)
        var numResultBlocks = 0
        val ecCodewordsPerBlock = ecBlocks.a
        for (group in blockGroups) {
            for (n in 0 until group.b) {
                val dataCodewords = group.c
                dataBlocks[numResultBlocks++] = e4.a_2(dataCodewords, ByteArray(ecCodewordsPerBlock + dataCodewords))
            }
        }
        // Blocks are listed shorter first. Longer blocks hold one extra data codeword. If all
        // blocks are equal, longerStart equals totalBlocks and no block takes the extra byte.
        // Example: two blocks of 15 data and two of 16 with 18 EC give shorterTotal 33,
        // longerStart 2 and shorterDataCodewords 15.
        val shorterTotal = dataBlocks[0]!!.b.size
        var longerIndex = totalBlocks - 1
        while (longerIndex >= 0 && dataBlocks[longerIndex]!!.b.size != shorterTotal) {
            --longerIndex
        }
        val longerStart = longerIndex + 1
        val shorterDataCodewords = shorterTotal - ecCodewordsPerBlock
        var rawOffset = 0
        // Data codewords are interleaved: byte i of every block in turn.
        for (i in 0 until shorterDataCodewords) {
            for (j in 0 until numResultBlocks) {
                dataBlocks[j]!!.b[i] = dataBytes[rawOffset++]
            }
        }
        // Then one more data byte goes only to the longer blocks.
        for (j in longerStart until numResultBlocks) {
            dataBlocks[j]!!.b[shorterDataCodewords] = dataBytes[rawOffset++]
        }
        val maxCodewords = dataBlocks[0]!!.b.size
        // The EC codewords follow. Longer blocks store them one position later because of their
        // extra data byte.
        for (i in shorterDataCodewords until maxCodewords) {
            for (j in 0 until numResultBlocks) {
                val offset = if (j < longerStart) i else i + 1
                dataBlocks[j]!!.b[offset] = dataBytes[rawOffset++]
            }
        }

        // Error-correct each block and collect the data bytes
        var totalBytes = 0
        for (i in 0 until totalBlocks) {
            totalBytes += dataBlocks[i]!!.a
        }
        val resultBytes = ByteArray(totalBytes)
        var errorsCorrected = 0
        var resultOffset = 0
        for (i in 0 until totalBlocks) {
            val dataBlock = dataBlocks[i]!!
            val codewordBytes = dataBlock.b
            val numDataCodewords = dataBlock.a
            val codewordsInts = IntArray(codewordBytes.size)
            for (j in codewordBytes.indices) {
                // Masking makes each codeword unsigned, 0..255, for Reed–Solomon.
                codewordsInts[j] = codewordBytes[j].toInt() and 0xff
            }
            // Here target is the A0.h_2 built for kind 24. The first argument is the number of EC
            // codewords. A Reed–Solomon failure is rethrown as ChecksumException so callers see
            // only zxing decode exceptions.
            val corrected = try {
                (target as A0.h_2).m(codewordBytes.size - numDataCodewords, codewordsInts)
            } catch (e: ReedSolomonException) {
                throw ChecksumException.getChecksumInstance()
            }
            // Only data codewords are written back and appended. EC bytes are dropped from the
            // result.
            for (j in 0 until numDataCodewords) {
                codewordBytes[j] = codewordsInts[j].toByte()
            }
            errorsCorrected += corrected
            for (j in 0 until numDataCodewords) {
                resultBytes[resultOffset++] = codewordBytes[j]
            }
        }

        // Parse the segments
        val bits = B4.t_2(resultBytes)
        val sb = StringBuilder(50)
        val byteSegments = ArrayList<Any?>(1)
        var parityData = -1
        var hasFnc1Second = false
        var fc1InEffect = false
        var currentEci: a4.c? = null
        var symbolSequence = -1
        var hasFnc1First = false
        try {
            do {
                // Fewer than 4 bits left is read as the terminator.
                val mode = if (bits.a() < 4) r4.n_2.TERMINATOR else r4.n_2.forBits(bits.b(4))
                val switchMap = r4.j_2.`$SwitchMap$r4$n_2`
                when (switchMap[mode.ordinal]) {
                    // In a do-while, continue still evaluates the loop condition. Every branch
                    // except the two FNC1 markers continues, so only they reach fc1InEffect =
                    // true.
                    5 -> continue
                    6 -> hasFnc1First = true
                    7 -> hasFnc1Second = true
                    8 -> {
                        // Structured append needs 16 bits: an 8-bit sequence and 8-bit parity.
                        if (bits.a() < 16) {
                            throw FormatException.getFormatInstance()
                        }
                        symbolSequence = bits.b(8)
                        parityData = bits.b(8)
                        continue
                    }
                    9 -> {
                        val firstByte = bits.b(8)
                        // The ECI designator is 1 to 3 bytes, selected by the leading bits 0, 10
                        // or 110. Example: 0x81 followed by 0x23 gives (1 shl 8) or 0x23 = 291.
                        val eciValue = if ((firstByte and 0x80) == 0) {
                            firstByte and 0x7f /* 0-127, 7 bits */
                        } else if ((firstByte and 0xc0) == 128) {
                            ((firstByte and 0x3f) shl 8) or bits.b(8) /* 128-16383, 14 bits */
                        } else {
                            if ((firstByte and 0xe0) != 192) {
                                throw FormatException.getFormatInstance()
                            }
                            ((firstByte and 0x1f) shl 16) or bits.b(16) /* 16384-2097151, 21 bits */
                        }
                        currentEci = a4.c.getCharacterSetECIByValue(eciValue)
                        // An ECI value with no known character set cannot be decoded.
                        if (currentEci == null) {
                            throw FormatException.getFormatInstance()
                        }
                        continue
                    }
                    10 -> {
                        val subset = bits.b(4)
                        // The count field is read whatever the subset, but characters are appended
                        // only for subset 1.
                        val count = bits.b(mode.getCharacterCountBits(version))
                        if (subset == 1) {
                            r4.k_2.c(bits, sb, count)
                        }
                        continue
                    }
                    else -> {
                        // The width of the character count field depends on the version.
                        val count = bits.b(mode.getCharacterCountBits(version))
                        when (switchMap[mode.ordinal]) {
                            1 -> r4.k_2.e(bits, sb, count)
                            2 -> r4.k_2.a(bits, sb, count, fc1InEffect)
                            3 -> r4.k_2.b(bits, sb, count, currentEci, byteSegments, map)
                            4 -> r4.k_2.d(bits, sb, count)
                            else -> throw FormatException.getFormatInstance()
                        }
                        continue
                    }
                }
                fc1InEffect = true
            } while (mode != r4.n_2.TERMINATOR)
        } catch (e: IllegalArgumentException) {
            // Any IllegalArgumentException raised while parsing segments is reported as a format
            // error.
            throw FormatException.getFormatInstance()
        }

        // The base modifier is 1, plus 1 when an ECI was seen. FNC1 first gives 3 or 4 and takes
        // precedence over FNC1 second (5 or 6).
        val symbologyModifier = if (currentEci != null) {
            if (hasFnc1First) 4 else if (hasFnc1Second) 6 else 2
        } else if (hasFnc1First) 3 else if (hasFnc1Second) 5 else 1
        val text = sb.toString()
        // The segment list is null rather than empty when no byte segments were read.
        val list = if (byteSegments.isEmpty()) {
            null
        } else byteSegments
        val name = ecLevel.toString()

        val result = a4.d_2(
            resultBytes,
            text,
            list,
            name,
            symbolSequence,
            parityData,
            symbologyModifier
        )
        result.e = errorsCorrected
        return result
    }

    // Retries the decode on the mirrored matrix and reports the first failure if both fail
    fun decodeWithMirror(matrix: a4.b_2, map: Map<*, *>?): a4.d_2 {
        val parser = K3.j_2(matrix)
        var formatError: FormatException? = null
        var checksumError: ChecksumException? = null
        try {
            return decodeBitMatrix(parser, map)
        } catch (e: FormatException) {
            formatError = e
        } catch (e: ChecksumException) {
            checksumError = e
        }
        try {
            // Cached values are cleared and parser.a is set before h() and g() are read again for
            // the second attempt.
            parser.i()
            parser.c_2 = null
            parser.d = null
            parser.a = true
            parser.h()
            parser.g()
            var i = 0
            while (true) {
                val bits = parser.b as a4.b_2
                if (i >= bits.a) {
                    break
                }
                // Only j > i is visited, so each off-diagonal pair is swapped once, transposing
                // the matrix about its diagonal.
                for (j in i + 1 until bits.b) {
                    if (bits.b(i, j) != bits.b(j, i)) {
                        bits.a(j, i)
                        bits.a(i, j)
                    }
                }
                i++
            }
            val result = decodeBitMatrix(parser, map)
            // Marks the result as decoded from the mirrored matrix.
            result.g = r4.o_2()
            return result
        } catch (e: Exception) {
            // Errors other than format or checksum errors propagate. Otherwise the first attempt's
            // error is rethrown, preferring the format error.
            if (e !is FormatException && e !is ChecksumException) {
                throw e
            }
            if (formatError != null) {
                throw formatError
            }
            // Reached only when the first attempt failed with a checksum error, so this is never
            // null.
            throw checksumError!!
        }
    }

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

    override fun A(e2: Throwable) {
        val session = target as r.L_2
        // Holds session.a while reading session.l. A CancellationException is neither logged nor
        // followed by session.b().
        synchronized(session.a) {
            (session.e.b as d0_2).r()
            when (session.l.name) {
                "OPENING", "CLOSED", "RELEASING" -> {
                    if (e2 !is CancellationException) {
                        Z7.h("CaptureSession",
                            "Opening session with fail " + session.l,
                            e2
                        )
                        session.b()
                    }
                }
                else -> {}
            }
        }
    }

    override fun accept(o: Any) {
        when (kind) {
            11 -> {
                val list = o as List<ApplicationVM>
                val view = (target as DashboardPresenter).view as DeviceFormHost?
                if (view != null) {
                    val fragment = view as DeviceEditFragment
                    val apps = fragment.apps
                    apps.clear()
                    apps.addAll(list)
                    val names = apps.map { it.getSpinnerString() }
                    val adapter = ArrayAdapter(fragment.requireContext(), 2131427407, names)
                    fragment.binding.spinner.setAdapter(adapter)
                    // Preselect the app of the device, else of the token
                    val selected = apps.firstOrNull {
                        it.packageName == (fragment.device?.appPackageName
                            ?: fragment.myToken.let { token ->
                                if (token != null) token.appPackageName else "unknownAppPackageName"
                            })
                    }
                    // With one app or none there is no choice, so the spinner is disabled.
                    fragment.binding.spinner.isEnabled = apps.size > 1
                    val index = apps.indexOf(selected)
                    // indexOf returns -1 when no app matched, and the current selection is then
                    // left as it is.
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
                    // The list is applied on the UI thread because the result may arrive on
                    // another thread.
                    fragment.requireActivity().runOnUiThread(TaskRunner(28, fragment, list))
                }
            }
            15 -> {
                val list = o as List<*>
                val view = (target as PushesPresenter2).view as PushListConsumer?
                if (view != null) {
                    val fragment: androidx.fragment.app.Fragment = view as PushesFragment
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

    override fun b(): Int = (target as ContentInfo).flags

    override fun a(): ClipData = (target as ContentInfo).clip

    override fun c(): ContentInfo = target as ContentInfo

    override fun getSource(): Int = (target as ContentInfo).source

    /** Closes the client. */
    override fun close() {
        (target as ContentProviderClient?)?.release()
    }

    /** Queries the client with the given [Uri] and selection arguments. */
    override fun d(
        uri: Uri,
        projection: Array<String>?,
        selectionArgs: Array<String>?
    ): Cursor? {
        val client = target as ContentProviderClient? ?: return null
        return try {
            // The selection is fixed to "query = ?", so selectionArgs must supply that single
            // placeholder. A RemoteException yields null, the same as having no client.
            client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    // Focuses the view, or the current focus, and posts a task to it once its window has focus
    fun focusFirstView()
    {
        val view = target as View? ?: return

        // Views in edit mode or text editors take focus themselves. Otherwise the root's current
        // focus is used.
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
            // With nothing focused, the content view is the fallback.
            focusedChild = view.rootView.findViewById(android.R.id.content)
        }
        // The task is posted only when the window already has focus.
        if (focusedChild != null && focusedChild.hasWindowFocus())
        {
            focusedChild.post(x_2(focusedChild, 25))
        }
    }

    fun logEvent(event: T4_2, name: String, params: List<Any?>, isGoogle: Boolean, isLtv: Boolean)
    {
        val index = event.ordinal
        val logger: A.L_2 = target as Z_2

        // isGoogle is checked before isLtv. Ordinals without a case share logger.zzj().l.
        val monitor = when (index) {
            0 -> logger.zzj().m
            1 -> {
                if (isGoogle) logger.zzj().g
                else if (!isLtv) logger.zzj().h
                else logger.zzj().f
            }
            4 -> {
                if (isGoogle) logger.zzj().j
                else if (!isLtv) logger.zzj().k
                else logger.zzj().i
            }
            3 -> logger.zzj().n
            else -> logger.zzj().l
        }

        // The parameter count picks the overload. Zero or more than three parameters log only the
        // name.
        when (params.size) {
            1 -> monitor.b(params[0], name)
            2 -> monitor.d(name, params[0], params[1])
            3 -> monitor.e(name, params[0], params[1], params[2])
            else -> monitor.c(name)
        }
    }

    fun setLevelFromCode(consentType: q0_2, code: Int) {

        // Both -20 and 0 map to API, and any unlisted code maps to UNSET.
        val cStat = when (code) {
            -30 -> g_2.TCF
            -20 -> g_2.API
            -10 -> g_2.MANIFEST
            30 -> g_2.INITIALIZATION
            0 -> g_2.API
            else -> g_2.UNSET
        }

        (target as EnumMap<q0_2, g_2>).put(consentType, cStat)
    }

    fun putLevel(consentType: q0_2, consentStatus: g_2)
    {
        (target as EnumMap<q0_2, g_2>).put(consentType, consentStatus)
    }

    fun getOutputSizes(format: Int): Array<Size>? {
        // For the private format sizes are looked up by the SurfaceTexture class instead of by
        // format number.
        if (format == ImageFormat.PRIVATE) {
            return (target as StreamConfigurationMap).getOutputSizes(SurfaceTexture::class.java)
        }
        return (target as StreamConfigurationMap).getOutputSizes(format)
    }

    override fun onSuccess(t: Any?) {}

    override fun toString(): String {
        when (kind) {
            9 -> {return "ContentInfoCompat{" + (target as ContentInfo) + "}"}
            27 -> {
                // The output is "1" followed by one status character per q0_2 value in declaration
                // order. Types absent from the map use UNSET's character.
                val sb = StringBuilder("1")
                for (type in q0_2.values()) {
                    val status: g_2 = (target as EnumMap<q0_2, g_2>)[type] ?: g_2.UNSET
                    sb.append(status.a)
                }
                return sb.toString()
            }
            else -> {return super.toString()}
        }
    }
}
