/*
 * Base for the factories that create these view models through the lifecycle provider.
 */
package app.mvi.model

import androidx.lifecycle.ViewModelProvider

abstract class MviViewModelFactory : ViewModelProvider.Factory
