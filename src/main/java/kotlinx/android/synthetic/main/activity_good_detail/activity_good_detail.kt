// Hand-kept view properties of layout activity_good_detail, in place of the Kotlin Android
// Extensions plugin (kotlinx.android.synthetic) that generates them on a Gradle build. Each looks
// up the view of the same id.
package kotlinx.android.synthetic.main.activity_good_detail

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixberia.saler.R
import com.youth.banner.Banner

val Activity.imgLeft: ImageView get() = findViewById(R.id.imgLeft)
val Activity.exchangeBT: Button get() = findViewById(R.id.exchangeBT)
val Activity.titleTV: TextView get() = findViewById(R.id.titleTV)
val Activity.stockTV: TextView get() = findViewById(R.id.stockTV)
val Activity.priceTV: TextView get() = findViewById(R.id.priceTV)
val Activity.bannerIV: Banner get() = findViewById(R.id.bannerIV)
val Activity.imageLayout: LinearLayout get() = findViewById(R.id.imageLayout)
