package com.galvatix.iptv.data.source.remote

import android.content.Context
import app.channel.AppComponent
import com.galvatix.iptv.UmaApplication
import com.galvatix.iptv.pairWithStub
import com.galvatix.iptv.data.model.dto.PinRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import app.result.Failure
import app.result.Success
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class CategoryRemoteDataSourceTest {
    private val stub = StubServer.start()
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)

    /** The app's API service, as its DI builds it, with the stub saved as the server. */
    private fun api(): UmaApiService {
        prefs.edit().putString("server_url", stub.baseUrl).commit()
        return ((context as UmaApplication).generatedComponent() as AppComponent).apiServiceProvider.get() as UmaApiService
    }

    @After fun stop() = stub.stop()

    @Test fun pairedDeviceGetsItsCategoriesAndChannels() = runBlocking {
        val api = api()
        prefs.edit().putString("tv_code", pairWithStub(api, stub.baseUrl)).commit()

        val categories = CategoryRemoteDataSource(api, Dispatchers.IO).fetchCategories() as Success
        assertEquals(listOf("News", "Sports"), categories.data.map { it.name })
        val channels = ChannelRemoteDataSource(api, Dispatchers.IO).fetchChannels() as Success
        assertEquals(4, channels.data.size)
        assertTrue(channels.data.all { it.streamUrl.startsWith(stub.baseUrl) })
    }

    @Test fun unpairedDeviceIsUnauthorized() = runBlocking {
        prefs.edit().remove("tv_code").commit()
        val result = CategoryRemoteDataSource(api(), Dispatchers.IO).fetchCategories() as Failure
        assertTrue(result.exception is UnauthorizedException)
    }

    @Test fun aStoppedServerIsANetworkErrorAndTheServerSavedNextServesTheNextRequest() = runBlocking {
        val api = api()
        stub.stop()
        val result = CategoryRemoteDataSource(api, Dispatchers.IO).fetchCategories() as Failure
        assertTrue(result.exception is NetworkException)

        val other = StubServer.start()
        prefs.edit().putString("server_url", other.baseUrl).commit()
        assertTrue(api.requestPin(PinRequest("test-device")).isSuccessful)
        other.stop()
    }
}
