// Hand-kept view properties of layout fragment_mall, in place of the Kotlin Android Extensions
// plugin (kotlinx.android.synthetic) that generates them on a Gradle build. Each looks up the view
// of the same id.
package kotlinx.android.synthetic.main.fragment_mall

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ixberia.saler.R

val Fragment.recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)
val Fragment.mallOrderTV: TextView get() = requireView().findViewById(R.id.mallOrderTV)
val Fragment.pointDetailTV: TextView get() = requireView().findViewById(R.id.pointDetailTV)
val Fragment.loginTV: TextView get() = requireView().findViewById(R.id.loginTV)
val Fragment.loginLL: LinearLayout get() = requireView().findViewById(R.id.loginLL)
val Fragment.pointLL: LinearLayout get() = requireView().findViewById(R.id.pointLL)
val Fragment.pointTV: TextView get() = requireView().findViewById(R.id.pointTV)
