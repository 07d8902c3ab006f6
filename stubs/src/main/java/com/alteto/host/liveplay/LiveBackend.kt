// Stand-in for the host app's live backend: answers liveplay's LiveEventBus requests from lives kept in memory, seeded from liveplay/lives.json.
package com.alteto.host.liveplay

import androidx.lifecycle.Observer
import com.alteto.jsontool.GSON
import com.alteto.module.liveplay.LivePlayEventBus
import com.alteto.module.liveplay.entity.EventBusRequest
import com.alteto.module.liveplay.entity.EventBusResponse
import com.alteto.module.liveplay.entity.ImUser
import com.alteto.module.liveplay.entity.Live
import com.alteto.module.liveplay.entity.LiveContent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMServer

object LiveBackend {

    /** host:port that "{stream}" in the seeded stream URLs stands for; a test sets its loopback listener here. */
    @JvmStatic
    var streamHost: String = System.getProperty("liveplay.stream", "127.0.0.1:1935")

    /** What "{media}" in the seeded picture URLs stands for: a file: folder or an http address on this machine. */
    @JvmStatic
    var mediaBase: String = System.getProperty("liveplay.media")
        ?: LiveBackend::class.java.getResource("/liveplay")!!.toString().removeSuffix("/")

    /** The host's logged-in user, as the IM knows it. */
    @JvmStatic
    var imUser = ImUser()

    /** The lives by id, with "{stream}" and "{media}" still in their URLs. */
    @JvmStatic
    val lives = LinkedHashMap<String, Live>()

    /** Live id to the uids that help in its room. */
    private val helpers = HashMap<String, List<String>>()

    private class Seed(val imUser: ImUser?, val helpers: Map<String, List<String>>?, val lives: List<Live>?)

    private val liveInfoObserver = Observer<EventBusRequest> { request -> answerLiveInfo(request) }
    private val loginObserver = Observer<EventBusRequest> { request -> answerLogin(request) }

    /** Loads the seed afresh, opens a chat group per live, and answers the requests from now on. */
    @JvmStatic
    fun register() {
        val text = LiveBackend::class.java.getResourceAsStream("/liveplay/lives.json")!!.use { it.readBytes().toString(Charsets.UTF_8) }
        val seed = GSON.fromJson(text, Seed::class.java)
        imUser = seed.imUser ?: ImUser()
        helpers.clear()
        seed.helpers?.let { helpers.putAll(it) }
        lives.clear()
        seed.lives?.forEach { live -> live.id?.let { lives[it] = live } }

        TIMServer.reset()
        lives.values.forEach { live -> live.roomId?.let { TIMServer.createGroup(it) } }

        LiveEventBus.get(LivePlayEventBus.REQUEST_GET_LIVE_DATA, EventBusRequest::class.java).apply {
            removeObserver(liveInfoObserver)
            observeForever(liveInfoObserver)
        }
        LiveEventBus.get(LivePlayEventBus.REQUEST_LOGIN_TX_IM, EventBusRequest::class.java).apply {
            removeObserver(loginObserver)
            observeForever(loginObserver)
        }
    }

    /** The live with the request's id, and whether this user helps in it; an unknown id fails with a message. */
    private fun answerLiveInfo(request: EventBusRequest) {
        val live = lives[request.live?.id]
        val content = if (live == null) {
            LiveContent(success = false, msg = "直播不存在或已被删除")
        } else {
            LiveContent(success = true, live = live.copy(pic = resolve(live.pic), introPic = resolve(live.introPic), pullRtmp = resolve(live.pullRtmp)),
                isHelper = helpers[live.id]?.contains(imUser.uid) == true, imName = imUser.nickName)
        }
        LiveEventBus.get<EventBusResponse>(request.responseKey).post(EventBusResponse(request, content))
    }

    /** Logs the host's user into the IM, then answers with the outcome. */
    private fun answerLogin(request: EventBusRequest) {
        TIMManager.getInstance().login(imUser.uid, "usersig-${imUser.uid}", object : TIMCallBack {
            override fun onSuccess() {
                LiveEventBus.get<EventBusResponse>(request.responseKey).post(EventBusResponse(request, success = true))
            }

            override fun onError(code: Int, desc: String?) {
                LiveEventBus.get<EventBusResponse>(request.responseKey).post(EventBusResponse(request, success = false))
            }
        })
    }

    private fun resolve(url: String?) = url?.replace("{stream}", streamHost)?.replace("{media}", mediaBase)
}
