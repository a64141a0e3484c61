/*
 * Serializes access to a named lock file. Threads in this process share one ReentrantLock per
 * absolute path of the .lck file, and lock(true) adds an exclusive OS file lock so other processes
 * also wait. lock and unlock must be paired on the same thread. If taking the file lock throws
 * IOException, only the in-process lock is held.
 */
package app.filelock

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class LockFile(dir: File, name: String, @Suppress("MemberVisibilityCanBePrivate") val isShared: Boolean) {
    private val lockFile = File(dir, "$name.lck")

    // One in-process lock per lock file path
    private val mutex: Lock = synchronized(locksByPath) {
        locksByPath.getOrPut(lockFile.absolutePath) { ReentrantLock() }
    }

    private var channel: FileChannel? = null

    fun lock(useFileLock: Boolean) {
        mutex.lock()

        if (!useFileLock) return

        try {
            lockFile.parentFile?.mkdirs()
            val chan = FileOutputStream(lockFile).channel
            chan.lock()
            channel = chan
        } catch (e: IOException) {
            channel = null
        }
    }

    fun unlock() {
        try {
            // Closing the channel releases the OS lock; the channel is null when no file lock was
            // taken.
            channel?.close()
        } catch (e: IOException) {
        }
        mutex.unlock()
    }

    companion object {
        private val locksByPath = HashMap<String, Lock>()
    }
}
