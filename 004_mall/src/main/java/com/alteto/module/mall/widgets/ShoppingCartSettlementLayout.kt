/*
 * A shopping-cart bottom bar that shows a select-all check control, a total price and a settlement
 * action, built from an inflated view binding. Callers push state in through setData or the
 * chainable setters. User input flows out through the registered listener: toggling select-all
 * calls onChangeAllChecked, and tapping the action calls onClickSettlement. setAllChecked detaches
 * this view as the check listener while it writes the state, so only user toggles reach the
 * listener.
 */
package com.alteto.module.mall.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import com.alteto.module.mall.R
import com.alteto.module.mall.databinding.WidgetShoppingCartSettlementLayoutBinding
import com.alteto.module.mall.utils.MallUtils
import org.jetbrains.anko.textResource

class ShoppingCartSettlementLayout : FrameLayout, CompoundButton.OnCheckedChangeListener {
    /**
     * Inflated with no parent; each constructor then adds the root to this layout, filling both
     * width and height.
     */
    private val binding = WidgetShoppingCartSettlementLayoutBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)

    /**
     * Null until setOnShoppingCartBottomListener is called; until then, toggles and taps are
     * dropped.
     */
    private var onScBottomListener: OnShoppingCartBottomListener? = null

    /**
     * 全选的状态改变
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        onScBottomListener?.onChangeAllChecked(isChecked)
    }

    /**
     * 设置底部栏回调
     */
    fun setOnShoppingCartBottomListener(listener: OnShoppingCartBottomListener) {
        this.onScBottomListener = listener
    }

    /**
     * 设置视图
     */
    fun setData(isAllChecked: Boolean, price: Number, number: Int) {
        setAllChecked(isAllChecked)
        setTotalPrice(price)
        setCheckedNumber(number)
    }

    /**
     * 设置全选勾选状态
     */
    fun setAllChecked(isChecked: Boolean): ShoppingCartSettlementLayout {
        // Detaching first keeps a state change made from code from firing onCheckedChanged and
        // being reported as a user action; the listener is restored right after.
        binding.allCheckRb.setOnCheckedChangeListener(null)
        binding.allCheckRb.isChecked = isChecked
        binding.allCheckRb.setOnCheckedChangeListener(this)
        return this
    }

    /**
     * 设置价格
     */
    fun setTotalPrice(price: Number): ShoppingCartSettlementLayout {
        // Zero or negative totals, such as 0.0 or -1, skip formatting and show a fixed zero; only
        // positive totals go through MallUtils.formatMoneyStr.
        if (price.toDouble() > 0) {
            binding.totalPriceTv.text = MallUtils.formatMoneyStr(price)
        } else {
            binding.totalPriceTv.text = "￥0"
        }
        return this
    }

    /**
     * 设置选择数量
     */
    @SuppressLint("SetTextI18n")
    fun setCheckedNumber(number: Int): ShoppingCartSettlementLayout {
        // For example, 3 shows "结算(3)", while 0 or a negative count falls back to the plain
        // settlement string resource.
        if (number > 0) {
            binding.actionTv.text = "结算($number)"
        } else {
            binding.actionTv.textResource = R.string.settlement
        }
        return this
    }

    private fun onClickSettlement() {
        onScBottomListener?.onClickSettlement()
    }

    /**
     * All four constructors repeat the same setup: attach the root, wire the action tap and
     * register for select-all changes.
     */
    constructor(context: Context) : super(context) {
        addView(binding.root, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

        binding.actionTv.setOnClickListener { onClickSettlement() }
        binding.allCheckRb.setOnCheckedChangeListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

        binding.actionTv.setOnClickListener { onClickSettlement() }
        binding.allCheckRb.setOnCheckedChangeListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(binding.root, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

        binding.actionTv.setOnClickListener { onClickSettlement() }
        binding.allCheckRb.setOnCheckedChangeListener(this)
    }

    /**
     * The four-argument View constructor exists only from API 21.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        addView(binding.root, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

        binding.actionTv.setOnClickListener { onClickSettlement() }
        binding.allCheckRb.setOnCheckedChangeListener(this)
    }

}
