/*
 * Checks the errors that ChannelRemoteDataSource.fetchChannels reports through the API service the
 * app's DI builds, pointed at a StubServer by the "server_url" setting. With no "tv_code" stored,
 * the fetch must end in an UnauthorizedException, and with the server stopped, a NetworkException.
 * The same service instance must then reach whichever server is saved next. Each test calls api()
 * first, because that is what stores the server URL.
 */
package com.galvatix.iptv.data.source.remote

import android.content.Context
import app.channel.AppComponent
import com.galvatix.iptv.UmaApplication
import com.galvatix.iptv.data.model.dto.PinRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import app.result.Failure
import stubserver.StubServer

/** The paired source's channel requests through the app's API service, as its paired import makes them. */
@RunWith(RobolectricTestRunner::class)
class ChannelRemoteDataSourceTest {
    private val stub = StubServer.start()
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)

    /** The app's API service, as its DI builds it, with the stub saved as the server. */
    private fun api(): UmaApiService {
        prefs.edit().putString("server_url", stub.baseUrl).commit()
        // The cast to UmaApiService gives the tests its request methods, such as requestPin.
        return ((context as UmaApplication).generatedComponent() as AppComponent).apiServiceProvider.get() as UmaApiService
    }

    @After fun stop() = stub.stop()

    @Test fun unpairedDeviceIsUnauthorized() = runBlocking {
        // With no "tv_code" the device counts as unpaired; the cast to Failure also fails the test
        // if a Success comes back.
        prefs.edit().remove("tv_code").commit()
        val result = ChannelRemoteDataSource(api(), Dispatchers.IO).fetchChannels() as Failure
        assertTrue(result.exception is UnauthorizedException)
    }

    @Test fun aStoppedServerIsANetworkErrorAndTheServerSavedNextServesTheNextRequest() = runBlocking {
        val api = api()
        // The stub is stopped only after the service is built, so the request fails on the
        // connection, not on the setup.
        stub.stop()
        val result = ChannelRemoteDataSource(api, Dispatchers.IO).fetchChannels() as Failure
        assertTrue(result.exception is NetworkException)

        val other = StubServer.start()
        // The api built while the first stub was saved must now reach this one, so the server URL
        // has to be read after the service was built.
        prefs.edit().putString("server_url", other.baseUrl).commit()
        assertTrue(api.requestPin(PinRequest("test-device")).isSuccessful)
        // This second server is stopped here, because the @After stops only the first stub.
        other.stop()
    }
}
