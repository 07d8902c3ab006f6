/*
 * Models one product line in an order or cart, with its price strings, quantity and the goods it
 * contains, and parcels it for passing between Android components. Pricing picks the promotional
 * price over the regular one. The photo, receipt and delivery checks read the whole goods list for
 * Package sale types and only the first goods entry for any other type.
 */
package com.alteto.module.mall.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlin.jvm.JvmField

@Keep
data class Product(
    var productId: String? = null,
    var name: String? = null,
    var saleType: Int? = null,
    var promoteMoney: String? = null,
    var money: String? = null,
    var originMoney: String? = null,
    var shopCartId: String? = null,
    var num: Int = 0,
    var onLive: Boolean =false,
    var thumbnails: List<GoodsPic>? = null,
    var goodsList: List<Goods>? = null
) : Parcelable {
    /**
     * Field order must match writeToParcel exactly; saleType uses readValue to keep null, and
     * onLive is stored as 1 or 0.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt(),
        (1 == source.readInt()),
        source.createTypedArrayList(GoodsPic.CREATOR),
        source.createTypedArrayList(Goods.CREATOR)
    )

    /**
     * Declared outside the primary constructor, so it is left out of equals, hashCode and copy, is
     * not parceled, and comes back false after unparceling.
     */
    var editIsChecked = false

    /**
     * An empty promoteMoney counts as no promotion, the same as null.
     */
    fun hasPromote() = !promoteMoney.isNullOrEmpty()

    fun getFinalPrice(): String {
        // Example: promoteMoney "" and money "12.5" gives "12.5"; if money is also null the result
        // is "0".
        return if (hasPromote()) promoteMoney ?: "0" else money ?: "0"
    }

    fun calculateTotalPrice(): String {
        return try {
            (getFinalPrice().toDouble() * this.num).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            "0"
        }
    }

    /**
     * A null saleType is not Package, so it takes the goods branch; a null goods pic becomes "" so
     * that the thumbnail check below still runs.
     */
    fun getShowPhoto(): String? {
        var attachPath: String? = null
        val type = SaleType.find(saleType)
        if (type != SaleType.Package && goodsList != null && goodsList!!.isNotEmpty()) {
            attachPath = goodsList!![0].pic
            if (attachPath == null) attachPath = ""
        }
        if (attachPath.isNullOrEmpty() && thumbnails != null && thumbnails!!.isNotEmpty()) {
            attachPath = thumbnails!![0].attachPath
        }

        return attachPath
    }

    /**
     * A null or empty goodsList counts as all received.
     */
    fun isAllReceived(): Boolean {
        if (SaleType.find(saleType) == SaleType.Package) {
            goodsList?.forEach {
                if (it.isWaitReceive()) {
                    return false
                }
            }
        } else {
            if (!goodsList.isNullOrEmpty()) {
                return !goodsList!![0].isWaitReceive()
            }
        }
        return true
    }

    /**
     * For Package, any goods entry with a code is enough; a null or empty goodsList gives false.
     */
    fun hasDeliveryCode(): Boolean {
        if (SaleType.find(saleType) == SaleType.Package) {
            goodsList?.forEach {
                if (it.hasDeliveryCode()) {
                    return true
                }
            }
        } else {
            if (!goodsList.isNullOrEmpty()) {
                return goodsList!![0].hasDeliveryCode()
            }
        }
        return false
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(productId)
        writeString(name)
        writeValue(saleType)
        writeString(promoteMoney)
        writeString(money)
        writeString(originMoney)
        writeString(shopCartId)
        writeInt(num)
        writeInt((if (onLive) 1 else 0))
        writeTypedList(thumbnails)
        writeTypedList(goodsList)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {
            override fun createFromParcel(source: Parcel): Product = Product(source)
            override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
        }
    }

    enum class SaleType(val des: String, val field: Int) {
        Single("单品上架", 1), Package("打包上架", 2);

        companion object {

            /**
             * Returns null when the product or its saleType is null.
             */
            fun find(product: Product?): SaleType? {
                if (product?.saleType != null) {
                    val type = product.saleType!!
                    return find(type)
                } else {
                    return null
                }
            }

            /**
             * Linear scan over the constants; an unmatched code such as 3 returns null.
             */
            fun find(field: Int?): SaleType? {
                if (field != null) {
                    values().forEach {
                        if (it.field == field) {
                            return it
                        }
                    }
                }


                return null
            }
        }
    }

}
