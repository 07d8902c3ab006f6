/*
 * A stepper widget that shows an integer with decrease and increase controls, inflated from
 * WidgetEditNumberViewLayoutBinding. The displayed text is the only store of the value: getNumber
 * parses it back, and setNumber writes it clamped up to numberMinValue. Each click steps by one,
 * clamps, then reports the resulting number to the listener. Nothing bounds the value from above.
 */
package com.alteto.module.mall.widgets

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import com.alteto.module.mall.databinding.WidgetEditNumberViewLayoutBinding
import org.jetbrains.anko.dip

class EditNumberView : FrameLayout {

    private lateinit var binding: WidgetEditNumberViewLayoutBinding
    private var numberMinValue = 0
    private var listener: OnEditNumberListener? = null

    constructor(context: Context) : super(context) {
        setUpView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setUpView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setUpView()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        setUpView()
    }

    /**
     * Re-applies the current value so a raised minimum immediately lifts a smaller shown number,
     * e.g. shown 1 with a new minimum of 3 becomes 3.
     */
    fun setNumberMinValue(number: Int) {
        numberMinValue = number
        setNumber(getNumber())
    }

    fun setNumber(number: Int) {
        var value = number
        if (value < numberMinValue) {
            value = numberMinValue
        }
        binding.numberTv.text = "$value"
    }

    /**
     * Falls back to the minimum whenever the text does not parse as an integer.
     */
    fun getNumber(): Int {
        return try {
            Integer.parseInt(binding.numberTv.text.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            numberMinValue
        }
    }

    /**
     * At the minimum, decreasing leaves the number unchanged but still notifies the listener, e.g.
     * with minimum 0 and 0 shown, onDecreaseNum(0) fires.
     */
    internal fun onDecrease() {
        setNumber(getNumber() - 1)
        listener?.onDecreaseNum(getNumber())
    }

    internal fun onIncrease() {
        setNumber(getNumber() + 1)
        listener?.onIncreaseNum(getNumber())
    }

    fun setOnEditNumberListener(listener: OnEditNumberListener) {
        this.listener = listener
    }

    private fun setUpView() {
        // Inflated without a parent, then added with wrap-content width and a fixed 23dp height.
        binding = WidgetEditNumberViewLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        this.addView(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, this.context.dip(23))

        // Property initializers run before the constructor body, so numberMinValue is still 0 here
        // and the view starts at 0.
        setNumber(numberMinValue)
        binding.decreaseTv.setOnClickListener {
            onDecrease()
        }
        binding.increaseTv.setOnClickListener {
            onIncrease()
        }
    }
}
