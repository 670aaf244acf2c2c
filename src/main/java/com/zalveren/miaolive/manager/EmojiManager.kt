/*
 * Caches emoji definitions from LiveApi and turns a sent Emoji plus its sender into a Chat.
 * loadEmojis fills emojis in a MainScope coroutine, and buildChat reads that list, so before a
 * load completes buildChat returns null.
 */
package com.zalveren.miaolive.manager

import com.zalveren.miaolive.model.Chat
import com.zalveren.miaolive.model.EmojiBean
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.ui.voiceroom.model.Emoji
import com.zalveren.miaolive.util.launchSafely
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.rx3.awaitFirst

class EmojiManager private constructor() : CoroutineScope {

    private val scope = MainScope()

    val emojis = mutableListOf<EmojiBean>()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    companion object {
        @JvmStatic
        val instance by lazy {
            EmojiManager()
        }
    }

    fun loadEmojis() {
        launchSafely(false) {
            val emojiList = LiveApi.getVoiceExpression().awaitFirst()
            with(emojis) {
                // Clearing before adding replaces the list rather than appending to it; if the
                // request throws, this block is never reached and the previous list stays.
                clear()
                addAll(emojiList)
            }
        }
    }

    private fun findEmoji(id: Int): EmojiBean? {
        return emojis.firstOrNull { it.id == id }
    }

    fun buildChat(emoji: Emoji, userInfo: RoomUser?): Chat? {
        if (userInfo == null) return null
        // A message is built only when there is a sender and the emoji id is present in the cache;
        // otherwise the result is null.
        val emoBean = findEmoji(emoji.emoId) ?: return null
        val svgas = emoBean.svga
        if (svgas.isNotEmpty()) {
            // Types 3 and 1 take the first animation, and other types index by nums[0]: with three
            // entries, nums[0] = 2 gives svgas[2], while nums[0] = 3 leaves emojiSvga unset.
            if (emoji.type == 3 || emoji.type == 1) {
                emoji.emojiSvga = svgas[0]
            } else {
                if (svgas.size > emoji.nums[0]) {
                    emoji.emojiSvga = svgas[emoji.nums[0]]
                }
            }
        }
        return Chat().apply {
            this.emoji = emoji
            this.type = 290
            this.fromUserName = userInfo.nickname
            this.fromHead = userInfo.photo
            this.fromUserIdx = userInfo.idx
            this.fromSex = userInfo.sex.toInt()
            this.fromLevel = userInfo.level
            this.fromGrandLevel = userInfo.grandLevel
            // Fan group fields are copied only when fansStatus is 1; otherwise the Chat keeps its
            // defaults.
            if (emoji.fansStatus == 1) {
                this.fansStatus = emoji.fansStatus
                this.flag = emoji.flag
                this.groupName = emoji.groupName
            }
        }
    }
}
