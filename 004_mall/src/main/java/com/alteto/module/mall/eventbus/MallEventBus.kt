/*
 * Holds the string keys that name mall requests, plus one integer request code. Because the
 * constructor is private and its init block throws, only the companion constants can be used.
 */
package com.alteto.module.mall.eventbus

class MallEventBus private constructor() {

    init {
        // Throwing here also stops creation through reflection, which would get past the private
        // constructor.
        throw UnsupportedOperationException("不支持初始化")
    }

    companion object {

        /**
         * This is an integer code, unlike every other key here, which is a string.
         */
        const val REQUEST_CODE_COMMIT_ORDER = 12001

        const val REQUEST_LOAD_MALL_HOME_DATA = "request_load_mall_home_data"

        const val REQUEST_HANDLE_MALL_BANNER_CLICK = "request_handle_mall_banner_click"

        const val REQUEST_SHOW_MALL_PRODUCT_DETAIL_PAGE = "request_show_mall_product_detail_page"

        const val REQUEST_LOAD_SHOPPING_CART_DATA = "request_load_shopping_cart_data"

        /**
         * The constant name ends in NUM but the string spells out "number", so code matching on
         * the raw string must use the full word.
         */
        const val REQUEST_UPDATE_SHOPPING_CART_PRODUCT_NUM = "request_update_shopping_cart_product_number"

        const val REQUEST_DELETE_SHOPPING_CART_PRODUCT = "request_delete_shopping_cart_product"

        const val REQUEST_COMMIT_ORDER = "request_commit_order"
        const val REQUEST_LOAD_MALL_ORDER_DATA = "request_load_mall_order_data"
        const val REQUEST_CANCEL_MALL_ORDER = "request_cancel_mall_order"
        const val REQUEST_SHOW_PAY_MALL_ORDER_DIALOG = "request_show_pay_mall_order_dialog"

        const val REQUEST_LOOK_PRODUCT_EXPRESS = "request_look_product_express"

        const val REQUEST_SURE_RECEIVER_PRODUCT = "request_sure_receiver_product"

        const val REQUEST_LOAD_CUSTOMER_SERVICE_DATA = "request_load_customer_service_data"

        const val REQUEST_LOAD_ORDER_DETAIL_DATA = "request_load_order_detail_data"

    }
}
