/*
 * Each mall entry point records a start intent on the shadow application. open takes that intent,
 * builds the named activity class from it, runs the activity to resumed and idles the main looper
 * once.
 */
package com.alteto.app.start

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.alteto.module.mall.CustomerServiceActivity
import com.alteto.module.mall.MallActivity
import com.alteto.module.mall.MallOrderDetailActivity
import com.alteto.module.mall.MyMallOrderActivity
import com.alteto.module.mall.ShoppingCartActivity
import com.alteto.module.mall.entity.Order
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Opens a mall screen through its own entry point on the mall stand-in's seeded data. */
object MallScreens {

    /** Screen names: mall, cart, orders, order-detail, customer-service; null for any other. */
    fun open(name: String, app: Application): Activity? {
        when (name) {
            "mall" -> MallActivity(app)
            "cart" -> ShoppingCartActivity(app)
            "orders" -> MyMallOrderActivity(app)
            "order-detail" -> MallOrderDetailActivity(Robolectric.buildActivity(Activity::class.java).setup().get(), Order(orderNo = "M20240303001"))
            "customer-service" -> CustomerServiceActivity(app)
            else -> return null
        }
        val intent = shadowOf(app).nextStartedActivity
        // asSubclass checks at run time that the started class is an Activity.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }
}
