/*
 * Abstract CellListAdapter that also keeps the ViewModel passed at construction.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel

abstract class ViewModelContainer<T : Any, VM : ViewModel> constructor(context: Context,
    val viewModel: VM) : CellListAdapter<T>(context) {

}
