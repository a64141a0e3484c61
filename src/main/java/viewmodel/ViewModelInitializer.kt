package viewmodel

import androidx.lifecycle.l0_2

/**
 * Pairs a view model class with the function that builds it from creation extras.
 */
class ViewModelInitializer(
    val modelClass: Class<*>,
    val initializer: l0_2
)
