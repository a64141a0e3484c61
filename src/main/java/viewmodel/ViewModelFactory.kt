package viewmodel

import android.app.Application
import androidx.lifecycle.t0_2
import androidx.lifecycle.w0_2
import net.fenvaro.android.xmlparser.feedback.FeedbackViewModel

/**
 * mode 0 builds view models from a list of initializers and needs creation extras; mode 1 always
 * builds a FeedbackViewModel from the application.
 */
class ViewModelFactory : w0_2 {

    val mode: Int

    val source: Any

    constructor(initializers: Array<ViewModelInitializer>) {
        mode = 0
        source = initializers
    }

    constructor(app: Application) {
        mode = 1
        source = app
    }

    override fun <T : t0_2> a(modelClass: Class<T>): T {
        return when (mode) {
            0 -> throw UnsupportedOperationException(
                "Factory.create(String) is unsupported.  This Factory requires " +
                        "`CreationExtras` to be passed into `create` method."
            )

            else -> {
                // The requested class is ignored in this mode.
                return FeedbackViewModel(source as Application) as T
            }
        }
    }

    override fun <T : t0_2> b(modelClass: Class<T>, extras: CopiedCreationExtras): T {
        return when (mode) {
            0 -> {
                val list = source as Array<ViewModelInitializer>
                var vm: t0_2? = null
                for (item in list) {
                    // There is no break, so with duplicate entries for one class the last matching
                    // initializer wins.
                    if (item.modelClass == modelClass) {
                        vm = item.initializer.invoke(extras) as t0_2
                    }
                }
                if (vm == null) {
                    throw IllegalArgumentException(
                        "No initializer set for given class " + modelClass.name
                    )
                }
                vm as T
            }

            else -> {
                // Mode 1 ignores the extras.
                return a(modelClass)
            }
        }
    }
}
