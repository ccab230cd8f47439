package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.reflection.createViewModel
import kotlin.reflect.KClass

/**
 * `ViewModelFactory` is a [ViewModelProvider.Factory] that creates [ViewModel] instances from
 * their class.
 */
class ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(
        modelClass: KClass<T>,
        extras: CreationExtras
    ): T {
        // The extras are ignored, so the instance is built from the Java class alone and no
        // per-request arguments reach it.
        return createViewModel(modelClass.java)
    }

    companion object {
        /** A shared instance of [ViewModelFactory]. */
        @JvmField
        val instance = ViewModelFactory()
    }
}
