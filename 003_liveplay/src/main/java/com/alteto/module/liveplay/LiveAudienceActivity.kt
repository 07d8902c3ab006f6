/*
 * Runs the audience screen of a live stream. The screen plays the stream and shows the chat room
 * beside it. onCreate checks the Live and ImUser extras, builds the UI and registers its reply
 * observers. It then posts an IM login request and a live data request on LiveEventBus; the
 * replies come back on keys unique to this instance. A successful login or a successful data load
 * joins the chat room, and the shared joinChatRoomSuccess flag keeps that to one join. The data
 * reply either shows a pre-start cover or starts playback. After the join, chat room messages
 * update the UI, start playback or close the page.
 */
package com.alteto.module.liveplay

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.Observer
import com.alteto.library.adapterdevices.adapt
import com.alteto.library.common.extend.string
import com.alteto.library.common.utils.ActivityUtil
import com.alteto.library.common.utils.Screen
import com.alteto.library.imageloader.LoadTypeCallback
import com.alteto.library.imageloader.loadBitmap
import com.alteto.module.common.utils.showForceSureDialog
import com.alteto.module.common.utils.showSureDialog
import com.alteto.module.liveplay.autosize.ptp
import com.alteto.module.liveplay.dialogs.OnChatMsgListener
import com.alteto.module.liveplay.entity.CustomMessageType
import com.alteto.module.liveplay.entity.EventBusRequest
import com.alteto.module.liveplay.entity.EventBusResponse
import com.alteto.module.liveplay.entity.ImErrorCode
import com.alteto.module.liveplay.entity.ImUser
import com.alteto.module.liveplay.entity.Live
import com.alteto.module.liveplay.entity.LiveContent
import com.alteto.module.liveplay.entity.LiveStatus
import com.alteto.module.liveplay.entity.LiveType
import com.alteto.module.liveplay.entity.TIMMessageParse
import com.alteto.module.liveplay.player.IPlayerCallback
import com.alteto.module.liveplay.player.OnSwitchPlayerModeListener
import com.alteto.module.liveplay.player.PlayerMode
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMGroupManager
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.TIMValueCallBack
import java.util.LinkedHashMap
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.setContentView

class LiveAudienceActivity : BasePlayerActivity(),IPlayerCallback,
        OnChatRoomMsgListener, OnChatMsgListener, OnSwitchPlayerModeListener {

    /**
     * Kotlin's invoke operator lets callers launch the screen as LiveAudienceActivity(ctx, live,
     * imUser). A Live with a blank id only gets a toast, and no activity is started.
     */
    companion object{
        private const val EXTRA_IM_USER = "extra_im_user"
        operator fun invoke(ctx:Context, live:Live, imUser: ImUser) {
            if (live.id.isNullOrBlank()){
                Toast.makeText(ctx, R.string.data_error, Toast.LENGTH_SHORT).show()
                return
            }
            // The "extra_data" key must match the literal read in onCreate, and EXTRA_IM_USER is
            // shared by both sides.
            AnkoInternals.internalStartActivity(ctx, LiveAudienceActivity::class.java, arrayOf(
                    "extra_data" to live,
                    EXTRA_IM_USER to imUser
            ))
        }
    }

    /**
     * Set only once the extras pass their checks. handleLiveData later replaces it with the loaded
     * Live, so later reads use the server copy.
     */
    private lateinit var mLive:Live
    /**
     * handleLiveData overwrites isHelper and nickName, and every message this page builds or
     * receives is stamped with this user.
     */
    private lateinit var mImUser: ImUser
    private var joinChatRoomSuccess = false
    private var chatConversation: TIMConversation? = null
    /**
     * onDestroy calls stopReceive on it, so the lazy instance is created there even if no room was
     * ever joined.
     */
    private val msgReceiver:ChatRoomMsgReceiver by lazy { ChatRoomMsgReceiver() }
    private lateinit var pageUI:LiveAudienceActivityUI

    /**
     * The UI must exist before initViews. The observers are registered before the two requests are
     * posted, so the replies have a listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tmpLive = intent?.getParcelableExtra<Live>("extra_data")
        val tmpImUser = intent?.getParcelableExtra<ImUser>(EXTRA_IM_USER)
        // The ImUser is only checked here, while invoke checks only the Live id.
        if (tmpLive == null || tmpLive.id.isNullOrBlank() || tmpImUser == null){
            Toast.makeText(this, R.string.data_error, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        mLive = tmpLive
        mImUser = tmpImUser
        pageUI = LiveAudienceActivityUI()
        pageUI.setContentView(this)
        initViews()
        observe()
        loginTxIm()
        loadLiveData()
    }

    override fun onResume() {
        super.onResume()
        pageUI.playerControllerView.onResume()
    }

    override fun onPause() {
        super.onPause()
        pageUI.playerControllerView.onPause()
    }

    override fun onStop() {
        super.onStop()
        pageUI.playerControllerView.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // pageUI is not set when onCreate finished early on invalid extras
        if (::pageUI.isInitialized) {
            pageUI.playerControllerView.onDestroy()
        }
        msgReceiver.stopReceive()
    }

    /**
     * The activity only closes when the player controller's onBackPressed returns true; a false
     * result means the controller kept the press.
     */
    override fun onBackPressed() {
        if (!pageUI.playerControllerView.onBackPressed()){
            return
        }
        super.onBackPressed()
    }

    private fun initViews(){
        pageUI.uiLayout.chatMsgLayout.setOnChatMsgListener(this)
        pageUI.uiLayout.setViewsInfo(false, mLive)
        initPlayerView()
        showCoverPhoto(true, true)
        pageUI.loadingView.showOrHide(true)
        pageUI.closeView.setOnClickListener {
            finish()
        }
    }

    /**
     * The map's keys are the player modes the controller may use, each with its layout. PC streams
     * get FullScreen filling the parent plus a 16:9 Window. For example, a MIN_SIZE of 1080 gives
     * a Window height of 1080 * 9 / 16 = 607.5, which truncates to 607. Other types get only a
     * Window that fills the parent. LinkedHashMap keeps the insertion order.
     */
    private fun initPlayerView(){
        pageUI.playerControllerView.setTitle(mLive.name)
        pageUI.playerControllerView.setPlayerCallback(this)
        pageUI.playerControllerView.setOnSwitchPlayerModeListener(this)
        val paramMap = LinkedHashMap<PlayerMode, RelativeLayout.LayoutParams>()
        if (LiveType.find(mLive.type) == LiveType.PC){
            paramMap[PlayerMode.FullScreen] = RelativeLayout.LayoutParams(matchParent, matchParent)
            val winH = (Screen.MIN_SIZE * 9f / 16).toInt()
            val winParams = RelativeLayout.LayoutParams(matchParent, winH)
            winParams.topMargin = adapt(225.ptp, 280.ptp, 320.ptp)
            paramMap[PlayerMode.Window] = winParams
        }else {
            paramMap[PlayerMode.Window] = RelativeLayout.LayoutParams(matchParent, matchParent)
        }
        pageUI.playerControllerView.setSupportPlayModeLayoutParams(paramMap)
    }

    /**
     * Called by the first data load, by the play error retry and by a StartLive message. A blank
     * pull address ends in a dialog whose only action closes the page.
     */
    private fun startLivePlay(){
        val url = mLive.pullRtmp
        if (!url.isNullOrBlank()){
            pageUI.loadingView.showOrHide(true)
            pageUI.playerControllerView.startPlay(url)
        }else {
            showForceSureDialog(supportFragmentManager, string(this, R.string.live_data_error_finish), View.OnClickListener {
                finish()
            })
        }
    }

    /**
     * Switches the overlay info to its playing state and removes the cover and spinner.
     */
    override fun onPlayBegin() {
        showCoverPhoto(false)
        pageUI.uiLayout.setViewsInfo(true, mLive)
        pageUI.loadingView.showOrHide(false)
    }

    override fun onPlayError() {
        pageUI.loadingView.showOrHide(false)
        showPlayErrorDialog()
    }

    /**
     * The first listener retries playback from the same address; the second closes the page.
     */
    private fun showPlayErrorDialog(){
        showSureDialog(supportFragmentManager, string(this, R.string.play_live_fail_reload_sure), View.OnClickListener {
            startLivePlay()
        }, View.OnClickListener {
            finish()
        })
    }

    /**
     * Appends this instance's hashCode to the key. For example, a hashCode of 12345 turns key K
     * into K followed by "12345". Replies for another instance of this screen therefore go to a
     * different key.
     */
    private fun appendResponseKeySuffix(key:String) = key + this.hashCode().toString()

    /**
     * Both observers are tied to this activity's lifecycle. The login reply only acts on success
     * == true, so null or false is ignored.
     */
    private fun observe(){
        LiveEventBus.get(appendResponseKeySuffix(LivePlayEventBus.REQUEST_GET_LIVE_DATA), EventBusResponse::class.java)
                .observe(this, Observer {
                    handleLiveData(it)
                })
        LiveEventBus.get(appendResponseKeySuffix(LivePlayEventBus.REQUEST_LOGIN_TX_IM), EventBusResponse::class.java)
                .observe(this, Observer {
                    if (it.success == true){
                        joinChatRoom(mLive)
                    }
                })
    }

    /**
     * Only the reply key travels in the request; the handler of the plain key is expected to
     * answer on it.
     */
    private fun loginTxIm(){
        LiveEventBus.get<EventBusRequest>(LivePlayEventBus.REQUEST_LOGIN_TX_IM)
                .post(EventBusRequest(appendResponseKeySuffix(LivePlayEventBus.REQUEST_LOGIN_TX_IM)))
    }

    private fun loadLiveData(){
        LiveEventBus.get<EventBusRequest>(LivePlayEventBus.REQUEST_GET_LIVE_DATA)
                .post(EventBusRequest(appendResponseKeySuffix(LivePlayEventBus.REQUEST_GET_LIVE_DATA), mLive))
    }

    /**
     * A reply whose request Live is not equal to mLive is dropped. This keeps the page from acting
     * on a load it did not ask for.
     */
    private fun handleLiveData(response: EventBusResponse) {
        if (response.request?.live != mLive) return
        pageUI.loadingView.showOrHide(false)
        val content = response.liveContent
        if (content?.success == true) {
            // If the content has no Live, the original one from the intent is kept.
            mLive = content.live ?: mLive
            mImUser.isHelper = content.isHelper
            mImUser.nickName = content.imName
            // This is the second path into joinChatRoom, besides the IM login reply. Whichever
            // arrives second returns early once the flag is set.
            joinChatRoom(mLive)
            // Only CanJoin shows the pre-start cover; any other status, unknown ones included,
            // starts playback.
            when (LiveStatus.find(mLive.status)) {
                LiveStatus.CanJoin -> {
                    showPreStartLiveUI(content)
                }
                else -> {
                    pageUI.playerControllerView.visibility = View.VISIBLE
                    pageUI.playerControllerView.setTitle(mLive.name)
                    showCoverPhoto(true)
                    startLivePlay()
                }
            }
        } else {
            // The server message is preferred. A null or blank one falls back to the generic
            // failure text, and either way the dialog closes the page.
            val msg = content?.msg
            showForceSureDialog(supportFragmentManager,
                    if (!msg.isNullOrBlank()) msg else string(this, R.string.load_live_data_fail_finish),
                    View.OnClickListener {
                        finish()
                    })
        }

    }

    /**
     * The player is hidden, and the live's picture is loaded to stand in for it until a StartLive
     * message arrives. With no pic the method returns at once, so the player stays as it was.
     */
    private fun showPreStartLiveUI(content: LiveContent) {
        val coverUrl = mLive.pic ?: return
        pageUI.playerControllerView.visibility = View.INVISIBLE
        pageUI.loadingView.showOrHide(true)
        pageUI.uiLayout.setViewsInfo(true, mLive)
        loadBitmap(this, coverUrl, object : LoadTypeCallback<Bitmap> {
            override fun onTypeFailed(e: Exception?, url: String) {
                pageUI.loadingView.showOrHide(false)
                showCoverPhoto(true)
            }

            override fun onTypeLoaded(t: Bitmap, url: String) {
                // The bitmap is not applied if the page finished while the image was loading.
                if (ActivityUtil.atyFinished(this@LiveAudienceActivity)) return
                pageUI.loadingView.showOrHide(false)
                showCoverPhoto(true, false, t)
            }

        })
    }

    /**
     * Takes three input cases. show=false hides the cover. showDefault picks the device-adapted
     * placeholder stretched with FIT_XY. Otherwise a non-null bitmap is shown with FIT_CENTER.
     * With show=true, showDefault=false and a null bitmap, the view is only made visible and keeps
     * its previous image.
     */
    private fun showCoverPhoto(show:Boolean, showDefault:Boolean = true, bitmap:Bitmap? = null){
        if (!show){
            pageUI.coverIv.visibility = View.GONE
            return
        }
        pageUI.coverIv.visibility = View.VISIBLE
        if (showDefault){
            pageUI.coverIv.setImageResource(adapt(R.mipmap.bg_player_loading, R.mipmap.bg_player_loading_tablet))
            pageUI.coverIv.scaleType = ImageView.ScaleType.FIT_XY
        }else if (bitmap != null){
            pageUI.coverIv.setImageBitmap(bitmap)
            pageUI.coverIv.scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    /**
     * A blank roomId returns before the flag is set. A call made with the intent's Live before the
     * data load can therefore be followed by a successful join once the loaded Live brings a room
     * id.
     */
    private fun joinChatRoom(live: Live) {
        if (joinChatRoomSuccess) return
        val roomId = live.roomId
        if (roomId.isNullOrBlank()) return
        // The flag is set before the async call so a second caller during the request returns
        // early; onError clears it, unless already joined, so a later call can try again.
        joinChatRoomSuccess = true
        TIMGroupManager.getInstance().applyJoinGroup(roomId, "申请加入${roomId}", object : TIMCallBack {
            override fun onSuccess() {
                joinChatRoomSuccess = true
                joinChatRoomSuccess()
            }

            override fun onError(code: Int, desc: String?) {
                joinChatRoomSuccess = false
                // Codes other than CLOSED and JOINED leave the flag cleared and show nothing.
                when (ImErrorCode.find(code)) {
                    ImErrorCode.CLOSED -> {
                        Toast.makeText(this@LiveAudienceActivity, R.string.chat_room_closed, Toast.LENGTH_SHORT).show()
                    }
                    // Already being a member counts as a successful join, so message receiving
                    // still starts and the flag stops a second join.
                    ImErrorCode.JOINED -> {
                        joinChatRoomSuccess = true
                        joinChatRoomSuccess()
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * Messages start flowing to this activity's listener methods. A non-empty helper notice is
     * added to the chat as a local message built here; it is never sent to the room.
     */
    private fun joinChatRoomSuccess(){
        mLive.roomId?.let { roomId ->
            msgReceiver.startReceive(roomId,this)
            mLive.helperNotice?.let {
                if (it.isNotEmpty()){
                    val customElem = TIMMessageParse.getNoticeTIMCustomElem(mImUser, it)
                    val message = TIMMessage()
                    message.addElement(customElem)
                    pageUI.uiLayout.addChatMsg(TIMMessageParse(message, mImUser, mLive))
                }
            }
        }
    }

    /**
     * Messages without a custom payload are dropped. The current user and Live are stamped onto
     * each message before the UI sees it.
     */
    override fun onReceiveCharRoomCustomMsg(msg: TIMMessageParse) {
        val customMsg = msg.customMessage ?: return
        msg.curImUser = mImUser
        msg.live = mLive
        when(CustomMessageType.find(customMsg)){
            //系统消息
            CustomMessageType.WatchNum->{//观看人数
                // A missing count is shown as 0 and stored on mLive.
                val watchNum = customMsg.watchNum ?: 0
                mLive.watchNum = watchNum
                pageUI.uiLayout.updateWatchNum(watchNum)
            }
            CustomMessageType.AllForbid->{//全员禁言
                mLive.allForbid = true
                pageUI.uiLayout.allForbid(msg)
            }
            CustomMessageType.AllUnForbid->{//取消全员禁言
                mLive.allForbid = false
                pageUI.uiLayout.allUnForbid(msg)
            }
            CustomMessageType.StartLive->{// 直播开始
                // A positive start time from the server is kept. Only a zero or negative one is
                // replaced with the time this message arrived.
                if (mLive.actStartTime <= 0){
                    mLive.actStartTime = System.currentTimeMillis()
                }
                // A CanJoin page hid the player while it showed the cover.
                pageUI.playerControllerView.visibility = View.VISIBLE
                startLivePlay()
            }
            CustomMessageType.KickUser->{
                checkKickUser(msg)
            }
            //聊天消息
            CustomMessageType.Common->pageUI.uiLayout.addChatMsg(msg)
            else->{
            }
        }
    }

    /**
     * Also receives this user's own sent messages from onSend.
     */
    override fun onReceiveCharRoomTextMsg(msg: TIMMessageParse) {
        msg.curImUser = mImUser
        msg.live = mLive
        pageUI.uiLayout.addChatMsg(msg)
    }

    /**
     * Opens the closed-live screen through LiveClosedActivity's invoke and then ends this page.
     */
    override fun onDeleteChatRoom(msg: TIMMessageParse) {
        LiveClosedActivity(this, mLive)
        finish()
    }

    /**
     * Only a non-empty target uid equal to the current user's uid closes the page; kicks aimed at
     * others are ignored.
     */
    private fun checkKickUser(msg: TIMMessageParse){
        msg.customMessage?.let { customMsg ->
            customMsg.targetUid?.let { targetUid ->
                if (targetUid.isNotEmpty()){
                    if (targetUid == mImUser.uid){
                        Toast.makeText(this, R.string.toast_kick_user, Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }
            }
        }
    }

    /**
     * The group conversation is looked up on the first send and reused after that. A failed lookup
     * shows a toast and sends nothing.
     */
    override fun onSend(text: String) {
        if (chatConversation == null){
            chatConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, mLive.roomId)
        }
        if (chatConversation == null){
            Toast.makeText(this, R.string.send_msg_fail_reenter_page, Toast.LENGTH_SHORT).show()
            return
        }
        val timText = TIMTextElem()
        timText.setText(text)
        // The custom element is attached after the text and carries the sender's user data with
        // it.
        val customElem = TIMMessageParse.getTIMCustomElem(mImUser)
        val message = TIMMessage()
        message.addElement(timText)
        message.addElement(customElem)
        // The message built here has no user or Live. onReceiveCharRoomTextMsg stamps both before
        // the chat shows it.
        chatConversation?.sendMessage(message, object : TIMValueCallBack<TIMMessage> {
            override fun onSuccess(timMessage: TIMMessage?) {
            }

            override fun onError(code: Int, desc: String?) {
                Toast.makeText(this@LiveAudienceActivity, R.string.send_msg_fail_reenter_page, Toast.LENGTH_SHORT).show()
            }
        })
        // The sent message is added to the chat right away; a failed send is told by a toast.
        onReceiveCharRoomTextMsg(TIMMessageParse(message))
    }

    /**
     * The overlay UI is shown only in Window mode and hidden in every other mode.
     */
    override fun onSwitchPlayMode(mode: PlayerMode) {
        pageUI.uiRootLayout.visibility = if (mode == PlayerMode.Window) View.VISIBLE else View.GONE
    }

}
