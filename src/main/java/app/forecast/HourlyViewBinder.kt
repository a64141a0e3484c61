package app.forecast

import android.graphics.Bitmap
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.work.impl.WorkDatabase
import app.forecast.ui.HourlyPanel
import app.jma.JmaPanel
import app.model.AlarmEvent
import app.model.CityForecast
import app.model.StationLocation
import app.radar.layer.LayerListAdapter
import app.ui.animation.AnimationListener
import app.weather.ui.CardHost
import app.weather.ui.WeatherListAdapter
import binding.BitmapBinding
import cache.Disposable
import connection.ConnectionPool
import fenvaro.lib.weather.base.utils.ActivityCallback
import fenvaro.lib.weather.wwo.cos_view.SwipeRefreshConstrainLayout
import fenvaro.lib.weather.ui_helper.utils.ItemViewHolder
import fenvaro.lib.weather.ui_helper.utils.ViewHolderClickListener
import descriptors.ClassDescriptor
import feed.FeedEntry
import graph.Listener
import guard.ClickGuard
import http.DomainData
import items.ItemHolder
import items.ItemListener
import lists.ListExtensions
import loader.Callback
import mapping.ClassMapper
import names.Name
import packages.PackageProvider
import resolve.PackageFragment
import structure.JavaClass
import tasks.NamedTask
import tasks.TaskRunner
import throttle.ClickThrottle
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Arrays
import java.util.Stack
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind
import kotlin.reflect.jvm.internal.impl.protobuf.e
import kotlin.reflect.jvm.internal.impl.protobuf.e0_2
import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity

class HourlyViewBinder(@JvmField val target: Any, @JvmField val kind: Int) :
    ItemListener,
    AnimationListener,
    Disposable,
    Callback,
    Listener,
    ActivityCallback,
    ViewHolderClickListener {

    constructor(workDatabase: WorkDatabase) : this(workDatabase, 1)

    constructor(kind: Int) : this(createTarget(kind), kind)

    companion object {
        private fun createTarget(kind: Int): Any = when (kind) {
            // Eight bytes hold exactly the one Long written by updateDigest.
            6 -> ByteBuffer.allocate(8)
            11 -> {
                val taskRunner = TaskRunner.INSTANCE
                val unit = TimeUnit.MINUTES
                ConnectionPool().apply {
                    // Five minutes is 300,000,000,000 ns.
                    keepAliveDurationNs = unit.toNanos(5L)
                    cleanupQueue = taskRunner.newQueue()
                    cleanupTask = NamedTask(1, this, StringBuilder().append(DomainData.clientName).append(" ConnectionPool").toString())
                    connections = ConcurrentLinkedQueue()
                }
            }
            else -> Stack<Any>()
        }
    }

    override fun getNeighbors(declarationDescriptor: Any): Iterable<Any> {
        declarationDescriptor as ClassDescriptor
        // Supertypes that are not class descriptors, or that have no mapped Java class, are
        // dropped.
        return declarationDescriptor.typeConstructor.supertypes.mapNotNull {
            it.typeConstructor.declarationDescriptor?.original?.let {
                it as? ClassDescriptor
            }?.let { classDescriptor ->
                val jClass = target as ClassMapper
                jClass.findJavaClass(classDescriptor)
            }
        }
    }

    override fun onBitmapLoaded(bitmap: Bitmap?) {
        // A null bitmap leaves the current image unchanged.
        bitmap?.let {
            (target as BitmapBinding).imageView.setImageBitmap(it)
        }
    }

    override fun updateDigest(keyBytes: ByteArray, keyObject: Any, messageDigest: MessageDigest) {
        // Throws ClassCastException unless the key is a Long.
        val value = keyObject as Long
        with(messageDigest) {
            update(keyBytes)
            // All callers share one buffer, so the write and the array read must not interleave.
            synchronized(target) {
                with(target as ByteBuffer) {
                    // The buffer is shared and holds exactly one Long. Without rewinding, a second
                    // putLong would overflow it.
                    position(0)
                    messageDigest.update(putLong(value).array())
                }
            }
        }
    }

    // Pushes balanced pieces onto the stack, merging smaller neighbours by length depth
    fun balanceLeaf(byteString: e) {
        if (byteString.h()) {
            // Arrays.binarySearch needs this table sorted in ascending order.
            val depthLengths = e0_2.h
            val length = byteString.size()
            val index = Arrays.binarySearch(depthLengths, length)
            // A miss returns -(insertion point) - 1, so this gives the last bin whose bound is at
            // or below length. Example: a size of 4 between table entries 3 and 5 gives insertion
            // point 2, index -3, then bin 1, the bin of 3.
            val depthBin = if (index < 0) -(index + 1) - 1 else index
            val depth = depthLengths[depthBin + 1]
            with(target as Stack<e>) {
                // Merging happens only when the top piece is shorter than the next bin's bound;
                // otherwise the piece is pushed as it is.
                if (isNotEmpty() && peek().size() < depth) {
                    val minLength = depthLengths[depthBin]
                    var newTree = pop()
                    // Earlier pieces sit deeper in the stack, so each popped piece goes on the
                    // left to keep byte order.
                    while (isNotEmpty() && peek().size() < minLength) {
                        newTree = e0_2(pop(), newTree)
                    }
                    var balanced = e0_2(newTree, byteString)
                    while (isNotEmpty()) {
                        val bIndex = Arrays.binarySearch(depthLengths, balanced.b)
                        val bDepthBin = (if (bIndex < 0) -(bIndex + 1) - 1 else bIndex) + 1
                        if (peek().size() >= depthLengths[bDepthBin]) {
                            break
                        }
                        // Folding goes on until the piece below is at least the bound of the bin
                        // after balanced's b, or the stack is empty.
                        balanced = e0_2(pop(), balanced)
                    }
                    push(balanced)
                } else {
                    push(byteString)
                }
            }
        } else {
            // A piece that fails h() is split into c and d, left then right, so leaves reach the
            // stack in order.
            if (byteString is e0_2) {
                balanceLeaf(byteString.c)
                balanceLeaf(byteString.d)
            } else {
                // Any other subclass cannot be split here and is rejected.
                val className = byteString.javaClass.toString()
                throw IllegalArgumentException(
                    StringBuilder(className.length + 49).apply {
                        append("Has a new type of ByteString been created? Found ")
                        append(className)
                    }.toString()
                )
            }
        }
    }

    override fun onLaunchReady() {
        val activity = target as AbstractLaunchActivity
        with(activity) {
            // The next step is prepared before it starts, and the flag is set only after the start
            // call returns.
            prepareNext()
            startNext(nextStep)
            nextStarted = true
        }
    }

    override fun onTargetScrolled(view: View, dx: Int, dy: Int) {
        val refreshLayout = target as SwipeRefreshConstrainLayout

        when (view) {
            // Only purely horizontal scrolls count. Negative dx always counts; positive dx counts
            // only when mDragUpEnable is set.
            refreshLayout.targetRecyclerView -> if (dy == 0 && (dx < 0 || (dx > 0 && refreshLayout.mDragUpEnable))) {

                val maxDrag = refreshLayout.getMaxDragDownDistance()
                if (abs(refreshLayout.dragDownDistance) < maxDrag) {
                    val percent = abs(refreshLayout.dragDownDistance).toFloat() / maxDrag

                    // The scroll is damped more the further the layout is already dragged
                    val dxConsumed = (dx * (0.1f + 0.9f * (1.0f - percent))).toInt()

                    // The step is clamped so that the drag distance never passes maxDrag. Only the
                    // remaining room is taken, with dxConsumed's sign.
                    refreshLayout.dragDownDistance -= if (abs(refreshLayout.dragDownDistance - dxConsumed) > maxDrag) {
                        (maxDrag - abs(refreshLayout.dragDownDistance)).let {
                            if (dxConsumed < 0) -it else it
                        }
                    } else dxConsumed


                    refreshLayout.handleDragDownUi()
                }
            }
        }
    }

    fun resolveClassDescriptor(javaClass: JavaClass): ClassDescriptor? {
        val fqName = javaClass.fqName

        return if (LightClassOriginKind.SOURCE != null) {
            val outerClass = javaClass.klass.declaringClass?.let { JavaClass(it) }

            // Nested classes are looked up in the outer class's inner scope, resolved recursively.
            // Top-level classes use the first package fragment of the parent package, giving null
            // if there is none.
            if (outerClass != null) {
                resolveClassDescriptor(outerClass)?.innerClassesScope?.findClassifier(
                    Name.identifier(javaClass.klass.simpleName),
                    NoLookupLocation.FROM_JAVA_LOADER
                ) as? ClassDescriptor

            } else {
                (ListExtensions.firstOrNull(
                    (target as PackageProvider).getPackageFragments(fqName.parent()).toList()
                ) as PackageFragment?)?.let {
                    it.scope.javaScope.findClass(Name.identifier(javaClass.klass.simpleName), javaClass)
                }
            }
        } else null
    }

    override fun onEvent(v: ItemHolder) {
        when (kind) {
            0 -> if (!ClickGuard.isDoubleClick()) {
                v.data.let {
                    when (it) {
                        is CityForecast -> (target as HomePageController).activity.let { activity ->
                            activity.showWithInterstitial(activity.createHourlyDetailsFragment(it.cityId, it.index))
                        }
                        else -> null
                    }
                }
            }
            else -> (target as HourlyPanel).rootView.performClick()
        }
    }

    override fun onItemClick(viewHolder: ItemViewHolder) {
        when (kind) {
            15 -> {
                (target as WeatherListAdapter).target.let { weatherListAdapter ->
                    val cardHost = weatherListAdapter as CardHost
                    if (!cardHost.detailsShown && !cardHost.animator.animator.isRunning && cardHost.attached) {
                        when (val tag = viewHolder.tag) {
                            is AlarmEvent -> cardHost.showAlertDetail(tag, true)
                            is StationLocation -> cardHost.showEarthquakeAlert(tag, true)
                            else -> null
                        }
                    }
                }
            }
            else -> {
                if (ClickThrottle.isRepeatedCall()) {
                    return
                }

                val jmaPanel = (target as LayerListAdapter).owner as JmaPanel
                // A null entry throws at the first !! below.
                val currentData = viewHolder.data as FeedEntry?
                if (!jmaPanel.shown) {
                    val toastDialog = jmaPanel.timeline
                    // Clicks while the timeline animates or before the panel is attached are
                    // ignored. Setting shown first also blocks repeat clicks.
                    if (!toastDialog.animator.isRunning && jmaPanel.attached) {
                        jmaPanel.shown = true

                        with(toastDialog.animator) {
                            start()
                        }

                        with(jmaPanel.binding) {
                            with(h as AppCompatTextView) {
                                text = currentData!!.title
                            }
                            with(g as AppCompatTextView) {
                                text =
                                    FeedEntry.format(currentData!!.time)
                            }
                            with(f as AppCompatTextView) {
                                text = currentData!!.content
                            }
                            currentData!!.link.let {
                                jmaPanel.loader.load(it, jmaPanel.loadCallback)
                            }
                        }
                    }
                }
            }
        }
    }
}
