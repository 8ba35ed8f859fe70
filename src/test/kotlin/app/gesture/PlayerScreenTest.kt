package app.gesture

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.KeyEvent.KEYCODE_1 as ONE
import android.view.KeyEvent.KEYCODE_2 as TWO
import android.view.KeyEvent.KEYCODE_BACK as BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER as OK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN as DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT as LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT as RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP as UP
import android.view.KeyEvent.KEYCODE_LAST_CHANNEL as LAST
import android.view.KeyEvent.KEYCODE_INFO as INFO
import androidx.activity.ComponentActivity
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import android.view.KeyEvent
import com.galvatix.iptv.nextFrames
import com.galvatix.iptv.viewTexts
import org.robolectric.shadows.ShadowDialog
import com.galvatix.iptv.ComposeMainActivity
import com.galvatix.iptv.StubAppTest
import com.galvatix.iptv.currentRoute
import com.galvatix.iptv.giveWindowFocus
import com.galvatix.iptv.pressKey
import com.galvatix.iptv.longPressKey
import com.galvatix.iptv.pressInDialog
import com.galvatix.iptv.importStubPlaylist
import com.galvatix.iptv.pairWithStub
import com.galvatix.iptv.runChannelSync
import com.galvatix.iptv.screenTexts
import com.galvatix.iptv.startOnHome
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.channels.PlayerViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.robolectric.Robolectric
import com.galvatix.iptv.data.source.local.entity.EpgProgramEntity
import com.galvatix.iptv.data.source.local.entity.PlaybackPositionEntity

/** The player route, opened from home or a deep link, with the stub's M3U playlist; its streams are the stub's PCM tone. */
class PlayerScreenTest : StubAppTest() {

    /** The player views under [view], in layout order. */
    private fun playerViews(view: View): List<PlayerView> = (view as? PlayerView)?.let { listOf(it) }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { playerViews(group.getChildAt(it)) } }.orEmpty()

    private fun playerView(view: View): PlayerView? = playerViews(view).firstOrNull()

    /** The player of a newly opened player route, once its channel is loaded; its background work gets real time. */
    private fun loadedPlayer(activity: ComponentActivity) =
        (1..50).firstNotNullOf { Thread.sleep(100); nextFrames(); playerView(activity.window.decorView)?.player?.takeIf { it.currentMediaItem != null } }

    /** The screen's texts, each joined to the next one: the banner's number and name make "number  name". */
    private fun banner(activity: ComponentActivity) = screenTexts(activity).zipWithNext { a, b -> "$a  $b" }

    /** The banner's "number  name", once the player has played some of its stream. */
    private fun playing(activity: ComponentActivity): String {
        val player = (1..40).firstNotNullOf { pressKey(activity, 0); playerView(activity.window.decorView)?.player?.takeIf { it.currentPosition > 0 } }
        assertTrue(player.currentPosition > 0)
        return banner(activity).first { Regex("\\d+  .*").matches(it) }
    }

    private fun ComponentActivity.press(vararg keys: Int) = keys.forEach { pressKey(this, it) }

    /** The player's view model, which belongs to the activity. */
    private fun playerViewModel(activity: ComponentActivity) = androidx.lifecycle.ViewModelProvider(activity)[PlayerViewModel::class.java]

    /** BACK until home shows: the first BACKs close what the player shows over its picture. */
    private fun backToHome(activity: ComponentActivity) = (1..4).first { activity.press(BACK); currentRoute(activity) == "home" }

    @Test
    fun okOnAHomeCardPlaysItsChannelAndTheRemoteZapsTunesANumberAndGoesBack() {
        val activity = startOnHome(app, stub)
        activity.press(LEFT, DOWN, RIGHT, DOWN, OK)
        assertEquals("2  Stub News Two", playing(activity))
        // UP and DOWN zap through the News group, which has two channels; a zap plays, though the channel was paused.
        activity.press(KeyEvent.KEYCODE_MEDIA_PAUSE, UP)
        assertEquals("1  Stub News One", playing(activity))
        activity.press(DOWN)
        assertEquals("2  Stub News Two", playing(activity))
        // The last-channel key goes back to the channel watched before; a typed 2 tunes the group's second channel.
        activity.press(LAST)
        assertEquals("1  Stub News One", playing(activity))
        activity.press(TWO)
        // While the number is typed, it shows in place of the banner.
        assertTrue("2" in screenTexts(activity) && "1  Stub News One" !in banner(activity))
        Thread.sleep(2000)
        assertEquals("2  Stub News Two", playing(activity))
        // Digits typed within two seconds make one number: 21, which no channel of the group has.
        activity.press(TWO, ONE)
        assertTrue("21" in screenTexts(activity))
        Thread.sleep(2000)
        repeat(10) { Thread.sleep(100); nextFrames() }
        assertEquals("Stub News Two", playerViewModel(activity).uiState.value.currentChannel?.name)
        // BACK first hides the banner, which INFO shows again, then leaves.
        activity.press(INFO, BACK)
        assertTrue(screenTexts(activity).none { it.endsWith("Stub News Two") })
        activity.press(INFO)
        assertTrue(banner(activity).contains("2  Stub News Two"))
        activity.press(BACK, BACK)
        assertEquals("home", currentRoute(activity))
    }

    @Test
    fun aChannelLeftIsRecentlyWatchedOnHomeAndOpenedAgainOrByItsDeepLinkResumesWhereItWasLeft() {
        val activity = startOnHome(app, stub)
        activity.press(LEFT, DOWN, RIGHT, DOWN, OK)
        assertEquals("2  Stub News Two", playing(activity))
        // News One is watched in between, so it is the channel before News Two.
        activity.press(UP)
        assertEquals("1  Stub News One", playing(activity))
        activity.press(DOWN)
        assertEquals("2  Stub News Two", playing(activity))
        val player = playerView(activity.window.decorView)!!.player!!
        (1..100).first { pressKey(activity, 0); player.currentPosition > 1000 }
        val left = player.currentPosition
        activity.press(BACK, BACK)
        val texts = (1..50).asSequence().map { Thread.sleep(100); nextFrames(); screenTexts(activity) }.first { "Recently watched" in it }
        assertEquals("Stub News Two", texts[texts.indexOf("Recently watched") + 1])
        // Another channel opened from home in between leaves it where it was.
        activity.press(LEFT, DOWN, RIGHT, OK)
        assertEquals("1  Stub News One", playing(activity))
        activity.press(BACK, BACK)
        // Its featured card opens it again, at the position where it was left.
        activity.press(LEFT, DOWN, RIGHT, DOWN, OK)
        val viewModel = playerViewModel(activity)
        (1..50).first { Thread.sleep(100); nextFrames(); (viewModel.uiState.value.resumePosition ?: 0) >= left }
        repeat(2) { nextFrames() }
        assertTrue(playerView(activity.window.decorView)!!.player!!.currentPosition >= left)
        activity.finish()
        val id = runBlocking { database.channelDao().getAllChannels() }.first { it.name == "Stub News Two" }.id
        val again = openDeepLink(id)
        // The player starts at the saved position, before any of the stream has come.
        val resumed = loadedPlayer(again)
        assertTrue(resumed.currentPosition >= left)
        playing(again)
        // News Two, opened again, is the latest channel left; the last-channel key goes to the one before it, and News Two
        // keeps the position it was left at.
        pressKey(again, LAST)
        assertEquals("1  Stub News One", playing(again))
        val saved = database.openHelper.readableDatabase.query("SELECT positionMs FROM playback_positions WHERE channelId = ?", arrayOf(id))
            .use { it.moveToFirst(); it.getLong(0) }
        assertTrue("$saved < $left", saved >= left)
    }

    @Test
    fun upZapsToTheGroupsNextChannelWrapsAroundAndSkipsAChannelMarkedOffline() {
        importStubPlaylist(app, stub)
        // A third News channel, after the stub's two by name.
        val channels = runBlocking { database.channelDao().getAllChannels() }
        val newsOne = channels.first { it.name == "Stub News One" }
        runBlocking { database.channelDao().upsertAll(listOf(newsOne.copy(id = "zero", name = "Stub News Zero"))) }
        val activity = openDeepLink(channels.first { it.name == "Stub News Two" }.id)
        assertEquals("2  Stub News Two", playing(activity))
        // UP tunes the group's next channel.
        activity.press(UP)
        assertEquals("3  Stub News Zero", playing(activity))
        val viewModel = playerViewModel(activity)
        /** Marks the channel [id] offline, as a failed play or the health scan marks it (the start's scan waits a minute). */
        fun markOffline(id: String) {
            runBlocking { database.channelHealthDao().upsertStatus(id, "OFFLINE", System.currentTimeMillis(), null, "HTTP 404") }
            (1..50).first { Thread.sleep(100); nextFrames(); viewModel.uiState.value.channels.any { it.id == id && it.streamStatus.name == "OFFLINE" } }
        }
        // UP from the group's last wraps around to its first, past News One.
        markOffline(newsOne.id)
        activity.press(UP)
        assertTrue(playing(activity).endsWith("  Stub News Two"))
        // UP finds no other channel of the group to tune.
        markOffline("zero")
        activity.press(UP)
        repeat(10) { Thread.sleep(100); nextFrames() }
        assertEquals("Stub News Two", viewModel.uiState.value.currentChannel?.name)
    }

    /** The app started from the deep link to [name] of the stub's [playlist]. */
    private fun startOnDeepLink(playlist: String = "playlist.m3u", name: String = "Stub Sport One"): ComponentActivity {
        importStubPlaylist(app, stub, playlist = playlist)
        return openDeepLink(runBlocking { database.channelDao().getAllChannels() }.first { it.name == name }.id)
    }

    /** The controller of the activity that the last deep link started, which pauses, stops and starts it. */
    private lateinit var lifecycle: org.robolectric.android.controller.ActivityController<ComposeMainActivity>

    /** The app started from the deep link to the channel [id]. */
    private fun openDeepLink(id: String): ComponentActivity {
        val intent = Intent(app, ComposeMainActivity::class.java).setAction(Intent.ACTION_VIEW).setData(Uri.parse("umaiptv://play/channel/$id"))
        lifecycle = Robolectric.buildActivity(ComposeMainActivity::class.java, intent).setup()
        return lifecycle.get().also { giveWindowFocus(it) }
    }

    @Test
    fun theDeepLinkPlaysItsChannelAndTheBannerShowsItsProgrammesFromTheStoredGuide() {
        val activity = startOnDeepLink()
        assertEquals("1  Stub Sport One", playing(activity))
        val texts = (1..10).asSequence().map { activity.press(OK); screenTexts(activity) }.first { it.any { t -> t.startsWith("Now: ") } }
        assertTrue(texts.toString(), texts.any { it.startsWith("Next: ") })
        // Still playing ten seconds after the tune, the channel is reported as played to the backend.
        val id = runBlocking { database.channelDao().getAllChannels() }.first { it.name == "Stub Sport One" }.id
        val state = (1..40).asSequence().map { Thread.sleep(500); nextFrames(); java.net.URL("${stub.baseUrl}/stub/state").readText() }.first { "\"play\"" in it }
        assertTrue(state, Regex("\"kind\":\"play\",\"channelId\":\"$id\"").containsMatchIn(state))
    }

    @Test
    fun theKeyActionsAndTheBannerTimeoutOfTheSettingsReachThePlayer() {
        val settings = (app.generatedComponent() as app.channel.AppComponent).updateWorkerProvider.get() as app.channels.load.SettingsRepository
        runBlocking { settings.setPlayerKeyUpDown("menu"); settings.setPlayerKeyLeftRight("favorite"); settings.setPlayerLongOk("menu"); settings.setInfoBarTimeoutSeconds(8) }
        val activity = startOnDeepLink()
        playing(activity)
        // The banner, shown again by INFO, stays for the settings' 8 seconds, not the default 4 nor the next choice, 15;
        // OK while it shows counts them from there.
        activity.press(BACK, INFO)
        Thread.sleep(5000)
        assertTrue("1  Stub Sport One" in banner(activity))
        activity.press(OK)
        val shown = System.currentTimeMillis()
        Thread.sleep(5000)
        assertTrue("1  Stub Sport One" in banner(activity))
        (1..100).first { Thread.sleep(100); nextFrames(); "1  Stub Sport One" !in banner(activity) }
        assertTrue(System.currentTimeMillis() - shown < 12_000)
        // LEFT makes the channel a favourite.
        activity.press(LEFT)
        val id = runBlocking { database.channelDao().getAllChannels() }.first { it.name == "Stub Sport One" }.id
        (1..50).first { Thread.sleep(100); nextFrames(); runBlocking { database.favoriteDao().favoriteEntities().first() }.any { it.channelId == id } }
        activity.press(UP)
        assertTrue("Audio & subtitles" in screenTexts(activity))
        // UP closes the menu; a long OK opens it, and OK's release, once the menu has the focus, leaves it open.
        activity.press(UP)
        longPressKey(activity, OK)
        assertTrue("Audio & subtitles" in screenTexts(activity))
    }

    @Test
    fun theSettingsDefaultSleepTimerStartsWhenTheChannelPanelShows() {
        val settings = (app.generatedComponent() as app.channel.AppComponent).updateWorkerProvider.get() as app.channels.load.SettingsRepository
        runBlocking { settings.setSleepTimerDefaultMinutes(30) }
        val activity = startOnDeepLink()
        playing(activity)
        activity.press(LEFT)
        assertTrue("Sleep timer: off" in screenTexts(activity))
        // RIGHT, RIGHT, OK: the menu's channel panel; BACK closes it, LEFT opens the menu again.
        activity.press(RIGHT, RIGHT, OK, BACK, LEFT)
        assertTrue("Sleep timer: 30 min" in screenTexts(activity))
        // Leaving the player ends it; at the next visit the default starts again.
        backToHome(activity)
        activity.press(LEFT, DOWN, RIGHT, DOWN, OK)
        playing(activity)
        activity.press(LEFT, RIGHT, RIGHT, OK, BACK, LEFT)
        assertTrue("Sleep timer: 30 min" in screenTexts(activity))
    }

    @Test
    fun theMenuCyclesTheAspectRatioAndItsTrackPickerSelectsAnAudioTrackAndASubtitleWhichItThenChecks() {
        val activity = startOnDeepLink()
        playing(activity)
        // LEFT opens the menu (the settings' default for LEFT/RIGHT); RIGHT, OK: the aspect ratio's next mode.
        activity.press(LEFT)
        assertTrue(screenTexts(activity).containsAll(listOf("Audio & subtitles", "Aspect: Fit")))
        activity.press(RIGHT, OK)
        assertTrue("Aspect: Fill" in screenTexts(activity))
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, playerView(activity.window.decorView)!!.resizeMode)
        // A subtitle track beside the stream, as a stream may carry one.
        val player = playerView(activity.window.decorView)!!.player!!
        player.setMediaItem(player.currentMediaItem!!.buildUpon().setSubtitleConfigurations(listOf(MediaItem.SubtitleConfiguration
            .Builder(Uri.parse("data:text/vtt,WEBVTT%0A%0A00:00.000 --> 09:00.000%0AHello")).setMimeType(MimeTypes.TEXT_VTT).setLanguage("en").build())).build())
        player.prepare()
        (1..50).first { activity.press(0); player.currentTracks.groups.any { it.type == C.TRACK_TYPE_TEXT } }
        // LEFT, OK: the track picker lists the stream's one audio track, which OK selects, then its subtitle, whose
        // selection moves the check from "Off" to it.
        activity.press(LEFT, OK)
        val dialog = ShadowDialog.getLatestDialog()!!
        assertEquals(listOf("Audio", "\u2713 Audio 1", "Subtitles", "\u2713 Off", "   EN"), viewTexts(dialog.window!!.decorView))
        listOf(OK, DOWN, DOWN, OK).forEach { pressInDialog(it) }
        assertEquals(2, player.trackSelectionParameters.overrides.size)
        val texts = (1..20).asSequence().map { Thread.sleep(100); nextFrames(); viewTexts(dialog.window!!.decorView) }.first { "\u2713 EN" in it }
        assertTrue(texts.toString(), "\u2713 Off" !in texts)
    }

    @Test @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun theChannelPanelOfTheMenuTunesAnotherChannelOfTheGroup() {
        val activity = startOnDeepLink()
        playing(activity)
        // Two channels were watched before, News Two last.
        val ids = runBlocking { database.channelDao().getAllChannels() }.associate { it.name to it.id }
        runBlocking { listOf("Stub News One", "Stub News Two").forEachIndexed { i, name ->
            database.playbackPositionDao().upsert(PlaybackPositionEntity(ids.getValue(name), 0, 0, i + 1L)) } }
        val viewModel = playerViewModel(activity)
        (1..50).first { Thread.sleep(100); nextFrames(); viewModel.uiState.value.recentChannels.size == 2 }
        // LEFT, RIGHT, RIGHT, OK: the menu's Channels; the panel lists the recent channels, the categories and the group's.
        activity.press(LEFT, RIGHT, RIGHT, OK)
        val panel = screenTexts(activity)
        assertTrue(panel.toString(), panel.containsAll(listOf("LAST  Stub News Two", "RECENT  Stub News One", "News", "Sports",
            "NOW  Stub Sport One", "Stub Sport Two, Extra")))
        // The chip of a category not selected reads on the dark panel in the light theme too.
        assertTrue(com.galvatix.iptv.brightnessSpread(activity, "News") > 100)
        // DOWN to the next row, OK tunes it; BACK closes the panel.
        activity.press(DOWN, OK, BACK)
        assertEquals("2  Stub Sport Two, Extra", playing(activity))
        assertTrue(screenTexts(activity).none { it.startsWith("LAST") || it.startsWith("NOW") })
        // Opened again, the panel's row of the channel watched before shows its programme, as the playing one's does.
        activity.press(LEFT, RIGHT, RIGHT, OK)
        val again = screenTexts(activity)
        assertTrue(again.toString(), again[again.indexOf("LAST  Stub Sport One") + 1] in listOf("Football Live", "Match Highlights", "Sports Desk"))
        // MENU closes it too.
        activity.press(KeyEvent.KEYCODE_MENU)
        assertTrue(screenTexts(activity).none { it.startsWith("LAST") || it.startsWith("NOW") })
    }

    @Test
    fun theChannelPanelsProgrammeMovesOnAtTheProgrammesEnd() {
        // A stored programme of Stub Sport One that began before the stub's and ends fifty seconds from now.
        val end = System.currentTimeMillis() + 50_000
        runBlocking { database.epgProgramDao().insertAll(listOf(EpgProgramEntity("sport1.stub", end - 172_800_000, end, "Ending Soon", null, null))) }
        val activity = startOnDeepLink()
        playing(activity)
        activity.press(LEFT, RIGHT, RIGHT, OK)
        assertTrue(screenTexts(activity).toString(), "Ending Soon" in screenTexts(activity))
        // No key is pressed: once the programme has ended, the panel shows the stub's programme of this hour.
        Thread.sleep(maxOf(0, end - System.currentTimeMillis() + 200))
        val texts = (1..45).asSequence()
            .map { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); nextFrames(); screenTexts(activity) }.first { "Ending Soon" !in it }
        assertTrue(texts.toString(), texts.any { it in listOf("Football Live", "Match Highlights", "Sports Desk") })
    }

    /** The screen's texts once [text] shows, the clock moving on a second a step. */
    private fun textsOnceShown(activity: ComponentActivity, text: String): List<String> = (1..200).asSequence()
        .map { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); Thread.sleep(50); nextFrames(); screenTexts(activity) }.first { text in it }

    @Test
    fun aBrokenStreamIsTriedAgainThenShowsItsErrorAndCountdownIsMarkedOfflineAndReportedAndAStalledOneIsReportedUnresponsive() {
        val activity = startOnDeepLink("broken.m3u", "Stub Broken")
        val ids = runBlocking { database.channelDao().getAllChannels() }.associate { it.name to it.id }
        val texts = textsOnceShown(activity, "Channel Offline")
        assertTrue(texts.toString(), texts.any { it.startsWith("Retrying in ") })
        // The error hides the channel's banner, which OK shows otherwise.
        activity.press(OK)
        assertFalse(screenTexts(activity).toString(), "1  Stub Broken" in banner(activity))
        assertEquals("OFFLINE", runBlocking { database.channelHealthDao().getByChannelId(ids.getValue("Stub Broken")) }?.status)
        assertTrue(java.net.URL("${stub.baseUrl}/stub/state").readText().contains("\"status\":\"dead\""))
        // After the countdown the channel is tried again from its start, not from a position saved for it, and fails again.
        runBlocking { database.playbackPositionDao().upsert(PlaybackPositionEntity(ids.getValue("Stub Broken"), 5000, 60000, 1)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue((1..50).any { Thread.sleep(100); nextFrames(); "Channel Offline" !in screenTexts(activity) })
        assertEquals(null, playerViewModel(activity).uiState.value.resumePosition)
        textsOnceShown(activity, "Channel Offline")
        // Left during its countdown, it is not tried again: the player's view model keeps no channel to start on.
        backToHome(activity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        repeat(20) { Thread.sleep(100); nextFrames() }
        assertEquals(null, playerViewModel(activity).uiState.value.currentChannel)
        // The stalled channel, opened from home, buffers for half a minute and is reported unresponsive.
        activity.press(LEFT, DOWN, RIGHT, DOWN, OK)
        (1..60).first { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); Thread.sleep(50)
            java.net.URL("${stub.baseUrl}/stub/state").readText().contains("\"status\":\"unresponsive\"") }
        assertEquals("UNRESPONSIVE", runBlocking { database.channelHealthDao().getByChannelId(ids.getValue("Stub Stalled")) }?.status)
    }

    @Test
    fun aZapFromAStreamThatIsTriedAgainEndsItsTriesSoTheNextChannelStaysPaused() {
        val activity = startOnDeepLink("broken.m3u", "Stub Broken")
        val player = loadedPlayer(activity)
        // A try has failed, and the next one waits; DOWN tunes the other channel of the group, which PAUSE pauses.
        (1..100).first { Thread.sleep(50); nextFrames(); player.playerError != null }
        activity.press(DOWN)
        (1..50).first { Thread.sleep(100); nextFrames(); player.currentMediaItem?.localConfiguration?.uri.toString().endsWith("stalled.ts") }
        activity.press(KeyEvent.KEYCODE_MEDIA_PAUSE)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertFalse(player.playWhenReady)
    }

    @Test
    fun aPairedChannelWhoseStreamFailsGoesOnToItsAlternateStream() {
        val prefs = app.getSharedPreferences("UmaIptvSettings", android.content.Context.MODE_PRIVATE)
        prefs.edit().putString("server_url", stub.baseUrl).commit()
        val api = (app.generatedComponent() as app.channel.AppComponent).apiServiceProvider.get() as com.galvatix.iptv.data.source.remote.UmaApiService
        prefs.edit().putString("tv_code", runBlocking { pairWithStub(api, stub.baseUrl, "failover.m3u") }).putString("playlist_source_type", "paired").commit()
        runChannelSync(app)
        val activity = openDeepLink("stub-failover")
        val player = (1..40).firstNotNullOf { pressKey(activity, 0); playerView(activity.window.decorView)?.player }
        // Its own stream's three tries fail, 2, 4 and 6 s apart; then its alternate plays, with no error.
        (1..200).first { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); Thread.sleep(50)
            player.currentMediaItem?.localConfiguration?.uri.toString() == "${stub.baseUrl}/streams/failover.ts" }
        (1..40).first { pressKey(activity, 0); player.currentPosition > 0 }
        assertFalse("Channel Offline" in screenTexts(activity))
    }

    @Test
    fun theSleepTimerOfTheMenuStopsPlaybackAndAKeyStartsItAgainItEndsWithThePlayerAndTheMenuStartsPictureInPictureWhichPlaysUntilItCloses() {
        val activity = startOnDeepLink()
        playing(activity)
        // LEFT, RIGHT×4, OK: the menu's sleep timer, set to its first time.
        activity.press(LEFT, RIGHT, RIGHT, RIGHT, RIGHT, OK)
        assertTrue("Sleep timer: 15 min" in screenTexts(activity))
        val player = playerView(activity.window.decorView)!!.player!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16))
        nextFrames()
        assertFalse(player.playWhenReady)
        // UP, which the menu's buttons leave to the player, starts playback again and turns the timer off.
        activity.press(UP)
        assertTrue(player.playWhenReady)
        assertTrue("Sleep timer: off" in screenTexts(activity))
        // A timer set again ends with the player that it was set in: a channel opened after its time plays.
        activity.press(LEFT, RIGHT, RIGHT, RIGHT, RIGHT, OK)
        assertTrue("Sleep timer: 15 min" in screenTexts(activity))
        backToHome(activity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16))
        activity.press(LEFT, DOWN, RIGHT, DOWN, OK)
        assertTrue(loadedPlayer(activity).playWhenReady)
        assertEquals("2  Stub News Two", playing(activity))
        // LEFT, RIGHT×3, OK: the menu's picture-in-picture.
        activity.press(LEFT, RIGHT, RIGHT, RIGHT, OK)
        assertTrue(activity.isInPictureInPictureMode)
        // Picture-in-picture pauses the activity and the picture plays on; closed, it stops the activity and playback.
        lifecycle.pause()
        nextFrames()
        val pictured = playerView(activity.window.decorView)!!.player!!
        assertTrue(pictured.playWhenReady)
        lifecycle.stop()
        nextFrames()
        assertFalse(pictured.playWhenReady)
        lifecycle.start().resume()
        nextFrames()
        assertTrue(pictured.playWhenReady)
        // A sleep timer that runs out in the picture pauses it, and it stays paused when the activity resumes.
        activity.press(LEFT, RIGHT, RIGHT, RIGHT, RIGHT, OK)
        lifecycle.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16))
        nextFrames()
        assertFalse(pictured.playWhenReady)
        lifecycle.resume()
        nextFrames()
        assertFalse(pictured.playWhenReady)
    }

    @Test
    fun theOptionsOfAHomeCardOpenItsMultiviewWhereTheFocusedCellIsHeardAndOkPlaysIt() {
        val activity = startOnHome(app, stub)
        // MENU on the featured row's second card, then the dialog's "Open in Multiview".
        activity.press(LEFT, DOWN, RIGHT, DOWN, KeyEvent.KEYCODE_MENU)
        listOf(DOWN, OK).forEach { pressInDialog(it) }
        // The channel and the next ones of the list, each playing; the first is heard.
        assertEquals(listOf("Stub News Two", "Stub Sport One", "Stub Sport Two, Extra", "Stub News One"),
            (1..150).asSequence().map { Thread.sleep(100); screenTexts(activity) }.first { it.size == 4 })
        fun players() = playerViews(activity.window.decorView).map { it.player!! }
        (1..40).first { activity.press(0); players().all { it.currentPosition > 0 } }
        assertEquals(listOf(1f, 0f, 0f, 0f), players().map { it.volume })
        // RIGHT: the second cell is heard; OK plays it in the player.
        activity.press(RIGHT)
        assertEquals(listOf(0f, 1f, 0f, 0f), players().map { it.volume })
        activity.press(OK)
        assertEquals("1  Stub Sport One", playing(activity))
    }
}
