/*
 * Callbacks for a select-all toggle, settlement and delete actions.
 */
package com.alteto.module.mall.widgets

interface OnShoppingCartBottomListener {
    fun onChangeAllChecked(isChecked: Boolean)
    fun onClickSettlement()
    fun onClickDelete()
}
