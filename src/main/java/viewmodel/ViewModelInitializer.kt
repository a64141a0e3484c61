/*
 * Pairs a view model class with the function that builds it from copied creation extras.
 */
package viewmodel

import androidx.lifecycle.ViewModel

class ViewModelInitializer(
    val modelClass: Class<*>,
    val initializer: (CopiedCreationExtras) -> ViewModel
)
