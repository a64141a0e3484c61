/*
 * Groups unrelated companion helpers for networking, native-library lookup and text input.
 * toProtocolStrings feeds encodeProtocols, which writes each protocol name except HTTP/1.0 as a
 * length-prefixed string. findNativeLibraryEntry and findNativeLibDirs both walk the base and
 * split APK paths from getApkPaths and open each one as a ZipFile. The first hands its open
 * ZipFile back to the caller inside a ToolbarBinding, while the second closes each file after
 * scanning it. deleteEmojiAround widens a cursor-relative range out to the edges of EmojiSpans and
 * deletes it in a batch edit, measuring that range either by raw char counts or by surrogate-aware
 * walks in findEmojiBackward and findEmojiForward.
 */
package app.util3

import android.content.Context
import android.text.Editable
import android.text.Selection
import android.view.inputmethod.InputConnection
import androidx.emoji2.text.EmojiSpan
import app.dispatch.HttpErrorReader
import app.work.db.NativeLog
import app.work.db.ToolbarBinding
import okhttp3.Protocol
import okio.Buffer
import java.io.Closeable
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.HashSet
import java.util.regex.Pattern
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

/**
 * Static helpers: ALPN protocol names, quiet close, a plain GET connection, finding native
 * libraries in the APKs, and deleting whole emoji around the cursor.
 */
class AppUtils(@JvmField val mode: Int) {

    companion object{
        /**
         * Mutable shared slot, null by default; none of the companion's helpers read or write it.
         */
        @JvmField
        var instance : AppUtils? = null

        /**
         * Drops HTTP_1_0 by identity and keeps the rest in input order, then maps each to its
         * name; e.g. [HTTP_1_0, HTTP_2, HTTP_1_1] gives ["h2", "http/1.1"].
         */
        @JvmStatic
        fun toProtocolStrings(protocols:List<Protocol>):ArrayList<String>{

            val arrayList = ArrayList<Protocol>();

            protocols.forEach{
                if(it!== Protocol.HTTP_1_0){
                    arrayList.add(it);
                }
            };

            // The result list is presized to the filtered count.
            return arrayList.mapTo(ArrayList<String>(arrayList.size)) {
                it.toString()
            };

        }

        /**
         * A null argument does nothing; only IOException is swallowed, and any other exception
         * from close still propagates.
         */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (ignored: IOException) {
            }
        }

        /**
         * Each name becomes one length byte followed by its UTF-8 text, so ["h2", "http/1.1"]
         * encodes to 0x02 h 2 0x08 h t t p / 1 . 1, which is 12 bytes. The length byte is the char
         * count, which equals the byte count only for ASCII names.
         */
        @JvmStatic
        @Throws(EOFException::class)
        fun encodeProtocols(protocols:List<Protocol>):ByteArray{
            val a = Buffer();
            toProtocolStrings(protocols).forEach {
                a.writeByte(it.length);
                a.writeUtf8(it);
            };

            // Reading the full size drains the buffer into a fresh array.
            return a.readByteArray(a.size);
        }

        /**
         * Connects at once with the default timeouts. The cast needs an http or https URL; any
         * other scheme throws ClassCastException.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun openGetConnection(url:String):HttpErrorReader{
            val urlConnection = URL(url).openConnection() as HttpURLConnection;

            urlConnection.requestMethod = "GET";

            urlConnection.connect();

            return HttpErrorReader(urlConnection);
        }

        /**
         * 在APK文件中查找指定ABI的指定动态库
         *
         * @param context Context.
         * @param abis 可用的ABI.
         * @param libName 动态库文件名.
         * @param log 日志工具类.
         * @return ZipFile文件对象和ZipEntry对象，包含在一个.
         */
        @JvmStatic
        fun findNativeLibraryEntry(
            context: Context,
            abis: Array<String>,
            libName: String,
            log: NativeLog
        ): ToolbarBinding? {
            // 获得APK文件列表
            val apkPaths: Array<String> = getApkPaths(context)
            // 遍历APK
            for (apkPath in apkPaths) {
                // 打开ZIP文件，即APK
                var zipFile: ZipFile? = null
                // Each APK gets up to five open attempts; an APK that still fails is skipped.
                var retry = 0
                while (retry++ < 5) {
                    try {
                        zipFile = ZipFile(File(apkPath), ZipFile.OPEN_READ)
                        break
                    } catch (ignored: IOException) {
                        // Retry.
                    }
                }
                if (zipFile == null) {
                    continue
                }
                // 遍历ABI
                retry = 0
                while (retry++ < 5) {
                    // ABIs are tried in the order given, so the first ABI that holds the library
                    // wins.
                    for (abi in abis) {
                        // 查找动态库文件
                        val libPath = "lib" + File.separatorChar + abi + File.separatorChar + libName
                        NativeLog.debug("Looking for %s in APK %s...", libPath, apkPath)
                        // Entry names are built with File.separatorChar, which is '/' on Android
                        // and matches the zip's lib/<abi>/<name> layout.
                        val entry = zipFile.getEntry(libPath)
                        if (entry != null) {
                            // 找到动态库文件
                            val pair = ToolbarBinding()
                            // The ZipFile is left open and handed over with the entry, so the
                            // caller must close it after reading the library.
                            pair.zipFile = zipFile
                            pair.zipEntry = entry
                            return pair
                        }
                    }
                }
                // Reached only when no ABI matched, so this APK is closed before moving to the
                // next.
                try {
                    zipFile.close()
                } catch (ignored: IOException) {
                }
            }
            // Null means no openable APK held the library under any of the given ABIs.
            return null
        }

        /**
         * 返回base.apk和所有split apk的路径。
         */
        @JvmStatic
        fun getApkPaths(context: Context): Array<String> {
            // The base APK always comes first, followed by the splits in the order the system
            // reports them; e.g. two splits give [sourceDir, split0, split1].
            val applicationInfo = context.applicationInfo
            // split apk
            val splitPaths = applicationInfo.splitSourceDirs
            if (splitPaths != null && splitPaths.isNotEmpty()) {
                val paths: Array<String?> = arrayOfNulls(splitPaths.size + 1)
                // base.apk
                paths[0] = applicationInfo.sourceDir
                // split[N].apk
                System.arraycopy(splitPaths, 0, paths, 1, splitPaths.size)
                // arrayOfNulls creates a String array at runtime, so this cast succeeds, and every
                // slot has been filled above.
                return paths as Array<String>
            }
            // base.apk
            return arrayOf(applicationInfo.sourceDir)
        }

        /**
         * 返回APK文件中，lib文件夹下包含指定动态库的目录名（即ABI）列表
         *
         * @param context Context.
         * @param parentDirName 动态库文件名.
         * @return lib文件夹下的目录名列表.
         */
        @JvmStatic
        fun findNativeLibDirs(context: Context, parentDirName: String): Array<String> {
            // 要获得的目录名正则pattern
            val libPathPattern = Pattern.compile(
                "lib" + File.separatorChar +
                        "([^\\" + File.separatorChar + "]*)" +
                        File.separatorChar + parentDirName
            )
            // 返回结果
            val result: MutableSet<String> = HashSet()
            // 获得APK文件列表
            val apkPaths = getApkPaths(context)
            // 遍历APK
            for (apkPath in apkPaths) {
                // 打开ZIP文件，即APK
                val zipFile: ZipFile
                // Unlike findNativeLibraryEntry, a failed open is not retried here; the APK is
                // simply skipped. Each ZipFile opened in this loop is closed after its entries are read.
                try {
                    // parentDirName is inserted into the pattern unescaped, so regex characters in
                    // it, such as '.', act as pattern syntax.
                    zipFile = ZipFile(File(apkPath), ZipFile.OPEN_READ)
                } catch (ignored: IOException) {
                    continue
                }
                // Every entry is scanned; e.g. "lib/arm64-v8a/libfoo.so" with parentDirName
                // "libfoo.so" yields "arm64-v8a".
                val entries = zipFile.entries()
                var entry: ZipEntry
                // 遍历所有条目(entry)
                while (entries.hasMoreElements()) {
                    entry = entries.nextElement()
                    val entryName = entry.name
                    // 用正则pattern检测entryName
                    val m = libPathPattern.matcher(entryName)
                    // matches() must cover the whole entry name. The set drops an ABI found again
                    // in another APK, and the returned order is unspecified.
                    if (m.matches()) {
                        // 匹配的结果丢到groups...
                        result.add(m.group(1))
                    }
                }
                // The file is closed here only after its entries have been read.
                closeQuietly(zipFile)
            }
            // 返回
            return result.toTypedArray()
        }

        /**
         * Returns false without editing for a null editable, a negative count, a missing cursor, a
         * non-empty selection, a broken surrogate pair or a range without any EmojiSpan.
         */
        @JvmStatic
        fun deleteEmojiAround(editText: InputConnection, editable: Editable?, start: Int, end: Int, deleteImmediately: Boolean): Boolean {

            if (editable == null || start < 0 || end < 0) {
                return false
            }

            //判断是否有选区
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            // Only a collapsed cursor qualifies.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }

            val emojiStart: Int
            val emojiEnd: Int
            // With deleteImmediately, start and end count code points from the cursor. E.g. in
            // "a😀b" with the cursor at 3, start 1 and end 0, the walk steps back over the pair to
            // 1, giving the range [1,3].
            if (deleteImmediately) {
                //从光标位置向前遍历start个字符（代理对算一个），寻找删除区间的起始位置
                emojiStart = findEmojiBackward(editable, Math.max(start, 0), selectionStart)
                //从光标位置向后遍历end个字符（代理对算一个），寻找删除区间的结束位置
                emojiEnd = findEmojiForward(editable, Math.max(end, 0), selectionEnd)
                if (emojiStart == -1 || emojiEnd == -1) {
                    return false
                }
            } else {
                //直接按字符数扩展删除区间
                val startEmojiCount = Math.max(start, 0)
                val stopEmojiCount = Math.max(end, 0)
                // Raw char counts are clamped to the text and may split a surrogate pair; widening
                // to span edges below can cover the whole emoji.
                emojiStart = Math.max(selectionStart - startEmojiCount, 0)
                emojiEnd = Math.min(selectionEnd + stopEmojiCount, editable.length)
            }
            //获取区间内emoji span
            val spans = editable.getSpans(emojiStart, emojiEnd, EmojiSpan::class.java)
            // Without an EmojiSpan in the range nothing is deleted, even if the range is
            // non-empty.
            if (spans == null || spans.isEmpty()) {
                return false
            }

            //遍历区间所有emoji span，把删除区间扩展到span的边界
            var realEmojiStart = emojiStart
            var realEmojiEnd = emojiEnd
            // The range grows to the union of itself and every span found; e.g. [3,4] with a span
            // at [2,6] becomes [2,6].
            for (span in spans) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                realEmojiStart = Math.min(spanStart, realEmojiStart)
                realEmojiEnd = Math.max(spanEnd, realEmojiEnd)
            }
            // Clamped because span bounds may fall outside the text, and a detached span reports
            // -1.
            realEmojiStart = Math.max(realEmojiStart, 0)
            realEmojiEnd = Math.min(realEmojiEnd, editable.length)

            // The deletion happens inside a batch edit on the input connection.
            editText.beginBatchEdit()
            //删除emoji表情
            editable.delete(realEmojiStart, realEmojiEnd)
            editText.endBatchEdit()
            return true

        }

        /**
         * 从光标位置向前遍历若干个字符（deleteEmojiCount参数，代理对算一个），返回到达的位置；
         * 遇到不成对的代理项时返回-1
         */
        private fun findEmojiBackward(editable: Editable, deleteEmojiCount: Int, cursorIndex: Int): Int {
            var index = cursorIndex
            //beforeFirstHighSurrogate表示已遇到低位代理项，正在等待与其配对的高位代理项
            var beforeFirstHighSurrogate = false
            var emojiCount = deleteEmojiCount
            // An out-of-range cursor or a negative count returns -1.
            if (index < 0 || editable.length < index || emojiCount < 0) {
                return -1
            }
            //从光标处向前遍历指定的字符个数
            while (true) {
                // A zero count returns the cursor unchanged.
                if (emojiCount == 0) {
                    return index
                }
                index--
                if (index < 0) {
                    //到头时仍在等待高位代理项，说明代理对不完整
                    return if (beforeFirstHighSurrogate) -1 else 0
                }

                val c = editable[index]
                // A low surrogate alone does not count; the pair counts once, when its high
                // surrogate is found. E.g. in "x😀" with cursor 3 and count 2: index 2 waits, index
                // 1 counts the pair, and index 0 counts 'x', so the walk returns 0.
                if (beforeFirstHighSurrogate) {
                    //低位代理项前面必须是高位代理项
                    if (!Character.isHighSurrogate(c)) {
                        return -1
                    }
                    beforeFirstHighSurrogate = false
                    emojiCount--
                } else if (!Character.isSurrogate(c)) {
                    emojiCount--
                } else if (Character.isHighSurrogate(c)) {
                    //单独的高位代理项
                    return -1
                } else {
                    //遇到低位代理项，继续寻找高位代理项
                    beforeFirstHighSurrogate = true
                }
            }
        }

        /**
         * 从光标位置向后遍历若干个字符（deleteEmojiCount参数，代理对算一个），返回到达的位置；
         * 遇到不成对的代理项时返回-1
         */
        private fun findEmojiForward(editable: Editable, deleteEmojiCount: Int, cursorIndex: Int): Int {
            var index = cursorIndex
            //afterLastLowSurrogate表示已遇到高位代理项，正在等待与其配对的低位代理项
            var afterLastLowSurrogate = false
            var emojiCount = deleteEmojiCount
            val length = editable.length
            // An out-of-range cursor or a negative count returns -1.
            if (index < 0 || length < index || emojiCount < 0) {
                return -1
            }
            //从光标处向后遍历若干个字符
            while (true) {
                if (emojiCount == 0) {
                    return index
                }
                // Running out of text with no pair pending returns length even if the count is not
                // used up, so the range is shortened rather than rejected.
                if (index >= length) {
                    //到尾时仍在等待低位代理项，说明代理对不完整
                    return if (afterLastLowSurrogate) -1 else length
                }
                val c = editable[index]
                // The high surrogate already advanced the index, so the pair counts once, when its
                // low half is consumed.
                if (afterLastLowSurrogate) {
                    //高位代理项后面必须是低位代理项
                    if (!Character.isLowSurrogate(c)) {
                        return -1
                    }
                    afterLastLowSurrogate = false
                    emojiCount--
                    index++
                } else if (!Character.isSurrogate(c)) {
                    emojiCount--
                    index++
                } else if (Character.isLowSurrogate(c)) {
                    //单独的低位代理项
                    return -1
                } else {
                    //遇到高位代理项，继续寻找低位代理项
                    index++
                    afterLastLowSurrogate = true
                }
            }
        }

        /**
         * 虚拟机是否是dalvik虚拟机
         */
        @JvmStatic
        fun isDalvikVm(): Boolean {
            // Compares the system property exactly and case-sensitively; a missing property gives
            // false.
            return "Dalvik" == System.getProperty("java.vm.name")
        }
    }

}
