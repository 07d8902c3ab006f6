/*
 * Shows the mall's customer-service contact screen: a tip text, a QR image and a WeChat code the
 * user can copy to the clipboard. The screen asks for its data over LiveEventBus instead of
 * loading it itself: loadData posts a request carrying responseKey, and observe listens on that
 * same key for the EventBusResponse. onCreate sets up the views, then registers the observer, then
 * posts the request. The status view's action button reposts the request.
 */
package com.alteto.module.mall

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.alteto.jsontool.GSON
import com.alteto.library.common.extend.string
import com.alteto.library.imageloader.loadImage
import com.alteto.library.statusview.AbsStatusView
import com.alteto.module.common.base.BaseActivity
import com.alteto.module.mall.databinding.ActivityCustomerServiceLayoutBinding
import com.alteto.module.mall.entity.CustomerService
import com.alteto.module.mall.eventbus.EventBusHelper
import com.alteto.module.mall.eventbus.EventBusRequest
import com.alteto.module.mall.eventbus.EventBusResponse
import com.alteto.module.mall.eventbus.MallEventBus
import com.jeremyliao.liveeventbus.LiveEventBus
import org.jetbrains.anko.startActivity

class CustomerServiceActivity : BaseActivity() {

    private lateinit var binding: ActivityCustomerServiceLayoutBinding

    companion object {
        /**
         * Lets callers write CustomerServiceActivity(ctx) to open this screen.
         */
        operator fun invoke(ctx: Context) = ctx.startActivity<CustomerServiceActivity>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomerServiceLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        // The observer is registered before the first request is posted, so a reply has a listener
        // on the key the request names.
        observe()
        loadData()
    }

    private fun initViews() {
        binding.titleBar.setLeftIcon(View.OnClickListener { finish() })
            .setTitle(R.string.contact_customer_service)
        // The screen starts in the empty state, and its action button is the retry path.
        binding.statusView.setStatus(AbsStatusView.Status.DATA_EMPTY)
        binding.statusView.setActionClickListener {
            loadData()
        }
    }

    private fun copyWxCode(code: String) {
        val cm = getSystemService(Context.CLIPBOARD_SERVICE)
        // If the service is not a ClipboardManager, nothing is copied and a failure toast is
        // shown.
        if (cm is ClipboardManager) {
            val mClipData = ClipData.newPlainText(null, code)
            cm.setPrimaryClip(mClipData)

            Toast.makeText(this, "已复制到粘贴板", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, "没有权限，复制失败", Toast.LENGTH_SHORT).show()
        }
    }

    private fun loadData() {
        LiveEventBus.get<EventBusRequest>(MallEventBus.REQUEST_LOAD_CUSTOMER_SERVICE_DATA)
            .post(EventBusRequest(responseKey))
    }

    private fun observe() {
        LiveEventBus.get(responseKey, EventBusResponse::class.java)
            .observe(this, Observer { responseLoadData(it) })
    }

    /**
     * Both observe and loadData read this getter, so the request tells the responder the key this
     * activity listens on.
     */
    private val responseKey: String
        get() = EventBusHelper.getResponseKey(MallEventBus.REQUEST_LOAD_CUSTOMER_SERVICE_DATA, this)

    private fun responseLoadData(response: EventBusResponse) {
        // The status view is cleared before the checks, so it is hidden on failure as well as on
        // success.
        binding.statusView.setStatus(AbsStatusView.Status.NONE)
        if (response.isFailure) {
            Toast.makeText(this, R.string.load_data_fail, Toast.LENGTH_SHORT).show()
            return
        }
        // The payload must be a JSON String; any other type makes this cast throw.
        val data: CustomerService? = GSON.fromJson(response.data as String, CustomerService::class.java)
        if (data == null || !data.success) {
            var msg = data?.msg
            // A null or empty server message falls back to the generic load-failure text.
            if (msg.isNullOrEmpty()) {
                msg = string(R.string.load_data_fail)
            }
            Toast.makeText(this@CustomerServiceActivity, msg, Toast.LENGTH_SHORT).show()
            return
        }
        data?.let {
            setViewsInfo(it)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setViewsInfo(data: CustomerService) {
        binding.tipTv.text = data.title ?: ""
        val qrCode = data.pic ?: ""
        binding.qrCodeIv.loadImage(this, qrCode)
        val wxCode = data.wechatCode ?: ""
        binding.wxCodeTv.text = "微信：$wxCode"
        // The listener captures the wxCode read here, so a copy always uses the code from the
        // latest response.
        binding.copyWxCodeTv.setOnClickListener {
            copyWxCode(wxCode)
        }
    }

}
