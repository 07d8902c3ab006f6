// Stand-in for the host app's payment (billing): it answers unpaid unless a test's own call lets the next payment through.
package com.alteto.host.mall

object MallPayment {

    private var payNext = false

    /** Called by a test only: the next payment asked for is made. */
    fun payNextOrder() {
        payNext = true
    }

    /** Asks to pay; true only once after payNextOrder(). */
    fun pay(orderNo: String?): Boolean {
        val paid = payNext && !orderNo.isNullOrEmpty()
        payNext = false
        return paid
    }
}
