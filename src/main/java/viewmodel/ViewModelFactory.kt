/*
 * Creates view models in one of two modes set by the constructor. In mode 0, built from
 * initializers, only the extras overload works. It runs the initializer registered for the
 * requested class, and the one-argument create throws. In mode 1, built from an Application, both
 * overloads return a FeedbackViewModel made from that application, whatever class is asked for.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.fenvaro.android.xmlparser.feedback.FeedbackViewModel

class ViewModelFactory : ViewModelProvider.Factory {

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

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (mode) {
            0 -> throw UnsupportedOperationException(
                "Factory.create(String) is unsupported.  This Factory requires " +
                        "`CreationExtras` to be passed into `create` method."
            )

            else -> {
                return FeedbackViewModel(source as Application) as T
            }
        }
    }

    fun <T : ViewModel> create(modelClass: Class<T>, extras: CopiedCreationExtras): T {
        return when (mode) {
            0 -> {
                val list = source as Array<ViewModelInitializer>
                var vm: ViewModel? = null
                for (item in list) {
                    // There is no break, so if several initializers share a class, each one runs
                    // and the last result wins.
                    if (item.modelClass == modelClass) {
                        vm = item.initializer.invoke(extras)
                    }
                }
                if (vm == null) {
                    throw IllegalArgumentException(
                        "No initializer set for given class " + modelClass.name
                    )
                }
                // Unchecked cast: an initializer returning the wrong type fails only where the
                // caller uses the result.
                vm as T
            }

            else -> {
                return create(modelClass)
            }
        }
    }
}
