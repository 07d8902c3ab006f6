/*
 * Drives the bottom bar of a shopping cart in manage mode, which holds an all-select check control
 * and a delete action. The view registers itself as the check listener and forwards user toggles
 * and delete taps to an optional OnShoppingCartBottomListener. The host pushes state back through
 * setData or the chainable setters, which update the controls without echoing the change to the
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
import com.alteto.module.mall.databinding.WidgetShoppingCartManageLayoutBinding

import org.jetbrains.anko.textResource

class ShoppingCartManageLayout : FrameLayout, CompoundButton.OnCheckedChangeListener {
    /**
     * Fires for user toggles only while this view is attached as the listener; setAllChecked
     * detaches it during programmatic updates.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        onScBottomListener?.onChangeAllChecked(isChecked)
    }

    private val binding : WidgetShoppingCartManageLayoutBinding

    /**
     * Nullable and unset by default, so toggles and delete taps are silently dropped until a
     * listener is provided.
     */
    private var onScBottomListener : OnShoppingCartBottomListener? = null

    fun setOnShoppingCartBottomListener(listener: OnShoppingCartBottomListener) {
        this.onScBottomListener = listener
    }

    /**
     * The inflated root fills the frame in both dimensions. All four constructors wire the delete
     * tap and the check listener the same way, so a change here must be made in every one of them.
     */
    constructor(context: Context) : super(context) {
        binding = WidgetShoppingCartManageLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        binding.actionTv.setOnClickListener {
            onClickDelete()
        }
        binding.allCheckRb.setOnCheckedChangeListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = WidgetShoppingCartManageLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        binding.actionTv.setOnClickListener {
            onClickDelete()
        }
        binding.allCheckRb.setOnCheckedChangeListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = WidgetShoppingCartManageLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        binding.actionTv.setOnClickListener {
            onClickDelete()
        }
        binding.allCheckRb.setOnCheckedChangeListener(this)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        binding = WidgetShoppingCartManageLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        binding.actionTv.setOnClickListener {
            onClickDelete()
        }
        binding.allCheckRb.setOnCheckedChangeListener(this)
    }

    /**
     * Applies the check state first and the count second; neither step calls the listener.
     */
    fun setData(isAllChecked: Boolean, number: Int) {
        this.setAllChecked(isAllChecked)
        this.setCheckedNumber(number)
    }

    /**
     * Returns this so calls can be chained, for example setAllChecked(true).setCheckedNumber(2).
     */
    fun setAllChecked(isChecked : Boolean) : ShoppingCartManageLayout {
        // Detach the listener so a programmatic change doesn't notify it
        binding.allCheckRb.setOnCheckedChangeListener(null)
        binding.allCheckRb.isChecked = isChecked
        // Re-attaching afterwards restores notification for later user toggles.
        binding.allCheckRb.setOnCheckedChangeListener(this)
        return this
    }

    @SuppressLint("SetTextI18n")
    fun setCheckedNumber(number: Int) : ShoppingCartManageLayout {
        // Example: 3 puts the count in parentheses after the delete text, while 0 or a negative
        // value falls back to the plain R.string.delete resource.
        if (number > 0) {
            binding.actionTv.text = "删除（$number）"
        } else {
            binding.actionTv.textResource = R.string.delete
        }
        return this
    }


    /**
     * Internal, so other code in the same module can trigger the same callback as a tap on
     * actionTv.
     */
    internal fun onClickDelete() {
        onScBottomListener?.onClickDelete()
    }
}
