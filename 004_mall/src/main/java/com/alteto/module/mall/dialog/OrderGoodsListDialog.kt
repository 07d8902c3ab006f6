/*
 * Shows a dialog listing one product's goods, where the user can view shipping details or confirm
 * receipt of each item. Call setProduct before show, because show reads the lateinit product to
 * fill the name and the list. Confirming receipt opens a progress dialog and posts a request on
 * LiveEventBus under a key tied to this instance. The reply arrives at the observer registered
 * during construction, which hides the progress dialog, updates the matching row's status in place
 * on success, and notifies the receive listener.
 */
package com.alteto.module.mall.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alteto.android.recview.decoration.HfItemDecoration
import com.alteto.jsontool.getGSON
import com.alteto.library.common.extend.setViewSize
import com.alteto.library.common.extend.string
import com.alteto.library.common.utils.Screen
import com.alteto.library.framework.AbsDialog
import com.alteto.module.common.utils.DialogUtils.Companion.hideDialog
import com.alteto.module.common.utils.DialogUtils.Companion.showProgressDialog
import com.alteto.module.mall.MallRecAdapter
import com.alteto.module.mall.R
import com.alteto.module.mall.databinding.DialogOrderGoodsListLayoutBinding
import com.alteto.module.mall.entity.Goods
import com.alteto.module.mall.entity.Product
import com.alteto.module.mall.entity.ResultContent
import com.alteto.module.mall.eventbus.EventBusHelper
import com.alteto.module.mall.eventbus.EventBusRequest
import com.alteto.module.mall.eventbus.EventBusResponse
import com.alteto.module.mall.eventbus.MallEventBus
import com.alteto.module.mall.listener.OnOrderGoodsListener
import com.alteto.module.mall.listener.OnOrderGoodsReceiveListener
import com.alteto.module.mall.utils.MallUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import org.jetbrains.anko.dip

class OrderGoodsListDialog : AbsDialog, OnOrderGoodsListener {

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) :
            super(context, cancelable, cancelListener)

    /**
     * Declared above the init block so it is already inflated when the init block passes
     * binding.root to setContentView.
     */
    private val binding = DialogOrderGoodsListLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
    private lateinit var product: Product
    private lateinit var adapter: MallRecAdapter<Goods>
    /**
     * The progress dialog for the pending receipt request; it is replaced each time a new request
     * starts.
     */
    private var receivingDialog: DialogFragment? = null

    private var listener: OnOrderGoodsReceiveListener? = null

    init {
        setContentView(binding.root)
        // Responses are observed only when the context is a LifecycleOwner, and the observer is
        // bound to that owner's lifecycle.
        observe()
    }


    override fun initViews() {
       // The width is 0.9 of Screen.MIN_SIZE and the list height is 0.55 of Screen.MAX_SIZE,
       // truncated by toInt; for example, 1080 gives 972 and 1920 gives 1056.
       window?.setLayout((Screen.MIN_SIZE * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.recView.setViewSize(width = ViewGroup.LayoutParams.MATCH_PARENT, height = (Screen.MAX_SIZE * 0.55).toInt())
        adapter = MallRecAdapter(mContext, MallRecAdapter.ViewType.VIEW_TYPE_MALL_ORDER_GOODS)
        // Gives the adapter this dialog, which implements OnOrderGoodsListener, the interface that
        // declares onLookExpress and onReceiverGoods.
        adapter.anyObject = this
        binding.recView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        binding.recView.addItemDecoration(HfItemDecoration(mContext.dip(10), false, adapter))
        binding.recView.enableRefreshLoad(isOpen = false)
        binding.recView.adapter = adapter
    }

    fun setProduct(product: Product): OrderGoodsListDialog {
        this.product = product
        return this
    }

    fun setOnOrderGoodsReceiveListener(listener: OnOrderGoodsReceiveListener) : OrderGoodsListDialog{
        this.listener = listener
        return this
    }

    override fun show() {
        super.show()
        // If setProduct was never called, reading product here throws
        // UninitializedPropertyAccessException.
        setViewsInfo()
    }

    private fun setViewsInfo() {
        binding.nameTv.text = product.name ?: ""
        // Clearing before addAll means showing again with another product replaces the rows
        // instead of appending to them.
        adapter.clean()
        adapter.addAll(product.goodsList)
        adapter.notifyAllChanged()
    }

    override fun onLookExpress(goods: Goods) {
        MallUtils.lookGoodsExpress(goods)
    }

    override fun onReceiverGoods(goods: Goods) {
        // Without a FragmentActivity there is no fragment manager for the progress dialog, so the
        // action silently does nothing.
        val activity = mContext as? FragmentActivity ?: return
        // Hides any earlier progress dialog first, so only one stays referenced.
        receivingDialog?.let {
            hideDialog(activity, it)
        }
        receivingDialog = showProgressDialog(activity, activity.supportFragmentManager,
            activity.string(R.string.deleting_product))
        // The goods travel as the request data, and the key built from the request name and this
        // dialog is the same one observe listens on.
        LiveEventBus.get<EventBusRequest>(MallEventBus.REQUEST_SURE_RECEIVER_PRODUCT).post(EventBusRequest(
            responseKey = getSureReceiverResponseKey(),
            data = goods
        ))
    }

    private fun observe() {
        if (mContext !is LifecycleOwner) {
            return
        }
        LiveEventBus.get(getSureReceiverResponseKey(), EventBusResponse::class.java).observe(mContext as LifecycleOwner, Observer {
            handleResponse(it)
        })
    }

    private fun getSureReceiverResponseKey():String{
        return EventBusHelper.getResponseKey(MallEventBus.REQUEST_SURE_RECEIVER_PRODUCT, this)
    }

    private fun handleResponse(response: EventBusResponse) {
        receivingDialog?.run {
            hideDialog(mContext, this)
        }
        val request = response.request
        val data = request?.data
        // The response is ignored unless its request still carries a Goods, but the progress
        // dialog above is hidden either way.
        if (data == null || data !is Goods) {
            return
        }

        if (response.isFailure) {
            Toast.makeText(mContext, R.string.receive_product_fail, Toast.LENGTH_SHORT).show()
        } else {
            // A successful response is expected to hold a JSON string, and its success flag
            // decides between updating the row and showing the failure toast.
            val result = getGSON().fromJson(response.data as String, ResultContent::class.java)
            if (result != null && result.success) {
                // indexOf relies on Goods equality. If no row matches, no row is redrawn, but the
                // listener is still called.
                val index = adapter.list.indexOf(data)
                if (index != -1) {
                    // Changes only that row's status to Goods.Status._100.field and redraws just
                    // its position.
                    adapter.list[index].status = Goods.Status._100.field
                    adapter.notifyChanged(index)
                }
                listener?.onReceiveSuccess(data)
            } else {
                Toast.makeText(mContext, R.string.receive_product_fail, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
