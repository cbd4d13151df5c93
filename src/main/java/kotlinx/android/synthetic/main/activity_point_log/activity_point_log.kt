// Hand-kept view properties of layout activity_point_log, in place of the Kotlin Android
// Extensions plugin (kotlinx.android.synthetic) that generates them on a Gradle build. Each looks
// up the view of the same id.
package kotlinx.android.synthetic.main.activity_point_log

import android.app.Activity
import com.ixberia.saler.R
import com.ixberia.saler.base.widget.TitleView
import com.jcodecraeer.xrecyclerview.XRecyclerView

val Activity.titleView: TitleView get() = findViewById(R.id.titleView)
val Activity.xRecyclerView: XRecyclerView get() = findViewById(R.id.xRecyclerView)
