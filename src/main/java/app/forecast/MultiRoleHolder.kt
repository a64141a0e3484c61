package app.forecast

import android.content.ClipDescription
import android.net.Uri
import android.os.Build
import android.widget.TextView
import androidx.profileinstaller.ProfileInstallReceiver
import app.citydata.ItemPair
import app.citydata.PickedItem
import app.classload.ClassLookup
import app.clickguard.ClickGuard
import app.clickutil.ClickUtils
import app.common.VisitData
import app.descriptor.ClassDeclaration
import app.descriptor.ConstructorDeclaration
import app.descriptor.GetterDeclaration
import app.descriptor.ModuleDeclaration
import app.descriptor.PackageFragmentDeclaration
import app.descriptor.PackageViewDeclaration
import app.descriptor.PropertyDeclaration
import app.descriptor.SetterDeclaration
import app.descriptor.TypeAliasDeclaration
import app.descriptor.TypeParameterDeclaration
import app.descriptor.ValueParameterDeclaration
import app.imageio.ByteReader
import app.inputcontent.PlatformContentInfo
import app.jmadata.JmaReport
import app.jmahost.JmaReportHost
import app.jmareport.JmaReportController
import app.kreflect.DeclarationContainer
import app.kreflect.ReflectedFunction
import app.kreflect.ReflectedMutableProperty0
import app.kreflect.ReflectedMutableProperty1
import app.kreflect.ReflectedMutableProperty2
import app.kreflect.ReflectedProperty0
import app.kreflect.ReflectedProperty1
import app.kreflect.ReflectedProperty2
import app.loader.Loader
import app.loader.LoaderFactory
import app.loader.LoaderRegistry
import app.loaders.DirectLoader
import app.names.ClassIdentifier
import app.panel.PanelViewHolder
import app.picker.PickerDialog
import app.profile.ResultCallback
import fenvaro.lib.weather.ui_helper.utils.ItemViewHolder
import app.recycler.OnItemClickListener
import app.reflectclass.KotlinClassReader
import app.routing.RouteEntry
import app.tabs.TabClickHelper
import app.tagged.TaggedObject
import app.tagged.TaggedValue
import app.text.StringReplacer
import app.textview.TextViewHelper
import app.visitor.DescriptorVisitor
import app.visitor.FunctionDeclaration
import app.weather.CityRepository
import app.work.db.KindedTriple
import java.io.EOFException
import fenvaro.lib.weather.ui_component.cos_view.tab_view.TabRecyclerView
import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView
import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView
import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaReportWebView
import fenvaro.lib.weather.ui_helper.utils.ClickedHolder
import fenvaro.lib.weather.ui_helper.utils.HolderClickListener
import java.io.InputStream
import java.io.Serializable
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Objects
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError

/**
 * One class serves many roles, chosen by kind and by what target holds. Each method casts target
 * to the type its role needs, so calling a method meant for another role throws
 * ClassCastException.
 */
open class MultiRoleHolder(@JvmField val target: Any?, @JvmField val kind: Int) : OnItemClickListener, DescriptorVisitor, LoaderFactory, ResultCallback, ByteReader, com.bumptech.glide.load.data.DataRewinder<Any>, HolderClickListener {

    constructor(container: DeclarationContainer) : this(container, 1)

    constructor(handler: _HelperRootView?, webView: _JmaMapWebView?) : this(webView, 14)

    // kinds 5 and 13 hold an empty set, any other kind a tagged object
    constructor(kind: Int) : this(
        when (kind) {
            5 -> HashSet<Any?>()
            13 -> LinkedHashSet<Any?>()
            else -> TaggedObject(28)
        },
        kind
    )

    constructor(view: TextView) : this(TextViewHelper(view), 16)

    constructor(location: Uri?, type: ClipDescription?, linkUri: Uri?) : this(
        if (Build.VERSION.SDK_INT >= 25) PlatformContentInfo(location, type, linkUri)
        else KindedTriple(location, 23, type, linkUri),
        9
    )

    /**
     * No core threads, no upper bound and a SynchronousQueue: every task that finds no idle thread
     * starts a new one, and idle threads end after 60 seconds.
     */
    constructor(threadFactory: java.util.concurrent.ThreadFactory) : this(ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory), 12)

    /**
     * Synchronized on this holder, so concurrent removals from the shared set are serialized.
     */
    @Synchronized
    open fun removeRoute(route: RouteEntry) {
        (target as LinkedHashSet<RouteEntry>).remove(route)
    }

    override fun cleanup() {
    }

    override fun visitTypeParameter(descriptor: TypeParameterDeclaration, data: Any?): Any? {
        return null
    }

    override fun visitSetter(descriptor: SetterDeclaration, data: Any?): Any? {
        return visitFunction(descriptor, data)
    }

    override fun visitClass(descriptor: ClassDeclaration, data: Any?): Any? {
        return null
    }

    override fun visitPackageView(descriptor: PackageViewDeclaration, data: Any?): Any? {
        return null
    }

    override fun visitPackageFragment(descriptor: PackageFragmentDeclaration, data: Any?): Any? {
        return null
    }

    override fun visitValueParameter(descriptor: ValueParameterDeclaration, data: Any?): Any? {
        return null
    }

    /**
     * Loops because one InputStream.read may return fewer bytes than asked. It stops early at end
     * of stream and returns the partial count. EOFException is thrown only when nothing at
     * all was read.
     */
    override fun read(byteCount: Int, buffer: ByteArray): Int {
        var n = 0
        var bytesRead = 0
        while (n < byteCount) {
            bytesRead = (target as InputStream).read(buffer, n, byteCount - n)
            if (bytesRead == -1) {
                break
            }
            n += bytesRead
        }
        if (n == 0 && bytesRead == -1) {
            throw EOFException()
        }
        return n
    }

    override fun onHolderClick(holder: ClickedHolder) {
        if (!ClickGuard.isBlocked()) {
            val controller = (target as JmaReportHost).controller as JmaReportController
            val report = holder.data as JmaReport
            if (!controller.loading) {
                val animation = controller.loadingAnimation
                if (!animation.animator.isRunning && controller.pageReady) {
                    controller.loading = true
                    animation.animator.start()
                    (controller.webViewHolder.view as _JmaReportWebView).loadUrl(report.url)
                }
            }
        }
    }

    /**
     * read() returns -1 at end of stream, so that value is turned into an exception instead of
     * being returned as a byte.
     */
    override fun readUInt8(): Short {
        val result = (target as InputStream).read()
        if (result == -1) {
            throw EOFException()
        }
        return result.toShort()
    }

    override fun visitTypeAlias(descriptor: TypeAliasDeclaration, data: Any?): Any? {
        return null
    }

    /**
     * Rewinds the buffer to position 0 before handing it out, so each caller reads from the start.
     */
    override fun rewindAndGet(): Any {
        val buffer = target as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    /**
     * Kind picks the click behavior. Every branch except kind 3 ignores fast double clicks.
     */
    override fun onItemClick(holder: ItemViewHolder) {
        when (kind) {
            0 -> {
                if (!ClickUtils.isFastDoubleClick()) {
                    val item = holder.item
                    if (item is ItemPair) {
                        val activity = (target as MainPageHost).activity
                        activity.showWithInterstitial(activity.createDailyDetailsFragment(item.first, item.second))
                    }
                }
            }

            3 -> {
                when (kind) {
                    3 -> {
                        (target as PanelViewHolder).clickTarget.performClick()
                    }
                }
            }

            7 -> {
                if (!ClickUtils.isFastDoubleClick()) {
                    val tabHelper = target as TabClickHelper
                    (tabHelper.tabView as TabRecyclerView).onclickPosition = holder.getAdapterPosition()
                    (tabHelper.tabView as TabRecyclerView).removeCallbacks((tabHelper.tabView as TabRecyclerView).onClickRunnable)
                    (tabHelper.tabView as TabRecyclerView).postDelayed((tabHelper.tabView as TabRecyclerView).onClickRunnable, 300)
                    val tag = TabRecyclerView.TAG
                    val position = (tabHelper.tabView as TabRecyclerView).onclickPosition
                }
            }

            else -> {
                if (!ClickUtils.isFastDoubleClick()) {
                    val picked = holder.item as PickedItem
                    val fragment = target as PickerDialog
                    // The handled flag makes the pick take effect at most once, even if further
                    // clicks arrive before the dialog closes.
                    if (!fragment.handled) {
                        val hourPos = fragment.host.selection
                        // Picking the key that is already current skips the repository update but
                        // still closes the dialog.
                        if (!Objects.equals(hourPos.currentKey, picked.key)) {
                            val data = hourPos.keys()
                            val cityId = hourPos.cityId
                            val cityCopy = CityRepository.findCity(cityId)
                            if (cityCopy != null) {
                                CityRepository.applySelection(picked, data, true, cityCopy.details.providerId, cityId, null)
                            }
                        }
                        fragment.close()
                        fragment.handled = true
                    }
                }
            }
        }
    }

    override fun readUInt16(): Int {
        // Big-endian: the first byte read is the high byte. For bytes 0x12 then 0x34 the result is
        // 0x1234.
        return (readUInt8().toInt() shl 8) or readUInt8().toInt()
    }

    override fun visitDeserializedDeclaration(descriptor: kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.s_2, data: Any?): Any? {
        return null
    }

    override fun visitConstructor(descriptor: ConstructorDeclaration, data: Any?): Any? {
        when (kind) {
            1 -> return visitFunction(descriptor, data)
            else -> return visitFunction(descriptor, data)
        }
    }

    override fun visitFunction(descriptor: FunctionDeclaration, data: Any?): Any? {
        data as VisitData?
        when (kind) {
            1 -> return ReflectedFunction((target as DeclarationContainer), descriptor)
            else -> return ReflectedFunction((target as DeclarationContainer), descriptor)
        }
    }

    override fun visitGetter(descriptor: GetterDeclaration, data: Any?): Any? {
        when (kind) {
            1 -> return visitFunction(descriptor, data)
            else -> return visitFunction(descriptor, data)
        }
    }

    override fun visitModule(descriptor: ModuleDeclaration, data: Any?): Any? {
        return null
    }

    /**
     * The result code is always forwarded, whatever the code is.
     */
    override fun onResult(code: Int, data: Serializable?) {
        when (code) {
            6, 7, 8 -> {
                val err = data as Throwable?
            }
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    override fun visitProperty(descriptor: PropertyDeclaration, data: Any?): Any? {
        val ocp = data as VisitData?
        // the number of receivers picks the property implementation
        val count = (if (descriptor.firstReceiver != null) 1 else 0) + (if (descriptor.secondReceiver != null) 1 else 0)
        return if (descriptor.mutable) when (count) {
            0 -> ReflectedMutableProperty0(target as DeclarationContainer, descriptor)
            1 -> ReflectedMutableProperty1(target as DeclarationContainer, descriptor)
            2 -> ReflectedMutableProperty2(target as DeclarationContainer, descriptor)
            else -> throw KotlinReflectionInternalError("Unsupported property: $descriptor")
        } else when (count) {
            0 -> ReflectedProperty0(target as DeclarationContainer, descriptor)
            1 -> ReflectedProperty1(target as DeclarationContainer, descriptor)
            2 -> ReflectedProperty2(target as DeclarationContainer, descriptor)
            else -> throw KotlinReflectionInternalError("Unsupported property: $descriptor")
        }
    }

    /**
     * A negative request skips nothing and returns 0.
     */
    override fun skip(total: Long): Long {
        if (total < 0) {
            return 0
        }
        var remaining = total
        while (remaining > 0) {
            val amount = (target as InputStream).skip(remaining)
            // skip may return 0 before the stream ends. A single read() tells whether the stream
            // has ended, and otherwise consumes one byte. The returned count can be below total
            // only at end of stream.
            if (amount <= 0) {
                if ((target as InputStream).read() == -1) {
                    break
                }
                remaining--
            } else {
                remaining -= amount
            }
        }
        return total - remaining
    }

    open fun findKotlinClass(classId: ClassIdentifier): TaggedValue? {
        // Nested class names use '$' in their binary names, so dots in the relative name are
        // replaced. Classes in the root package get no package prefix.
        val relativeName = StringReplacer.replace(classId.relativeName().asText(), '.', '$')
        val loaded = ClassLookup.tryLoad(
            if (!classId.packageName().isRoot()) "${classId.packageName()}.$relativeName" else relativeName,
            target as ClassLoader
        )
        if (loaded != null) {
            val kotlinClass = KotlinClassReader.read(loaded)
            if (kotlinClass != null) {
                return TaggedValue(kotlinClass, 21)
            }
        }
        return null
    }

    override fun build(registry: LoaderRegistry): Loader {
        return DirectLoader(target as TaggedObject)
    }
}
