// Hand-kept view properties of layout activity_question_list, in place of the Kotlin Android
// Extensions plugin (kotlinx.android.synthetic) that generates them on a Gradle build. Each looks
// up the view of the same id.
package kotlinx.android.synthetic.main.activity_question_list

import android.app.Activity
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.ixberia.saler.R
import com.ixberia.saler.base.widget.TitleView

val Activity.titleView: TitleView get() = findViewById(R.id.titleView)
val Activity.submitBT: Button get() = findViewById(R.id.submitBT)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
