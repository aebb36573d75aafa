package com

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.util.Base64
import android.view.View
import android.webkit.WebView
import com.adjust.sdk.AdjustAttribution
import com.onesignal.OneSignal
import gaw.niwaog.oin.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("AUSDJIASJIDA", Context.MODE_PRIVATE)
    private val noCallback: (String) -> Unit = {}

    // A proxy that takes the config fetch and never answers, so no failure overtakes a test.
    private val silentProxy = ServerSocket(0).also { System.setProperty("https.proxyPort", "${it.localPort}") }

    @Before
    fun reset() {
        AdConfig.campaign = ""
        AdConfig.enabled = false
        AdConfig.callback = noCallback
        ReflectionHelpers.setStaticField(OneSignal::class.java, "notificationOpenedHandler", null)
    }

    private fun start(online: Boolean = true): MainActivity {
        if (online) {
            val connectivityManager = app.getSystemService(ConnectivityManager::class.java)!!
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
        }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun MainActivity.shown() = supportFragmentManager.findFragmentById(R.id.avia_container)

    private fun until(idleMain: Boolean = false, check: () -> Boolean) {
        repeat(500) {
            if (idleMain) shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    private fun MainActivity.configure(json: String) {
        ConfigResponseListener(prefs.edit(), prefs, shown() as LoadPolicyFragment).onResponse(JSONObject(json))
    }

    private fun MainActivity.showsPlane(): Boolean {
        supportFragmentManager.executePendingTransactions()
        return shown() is PlaneFragment
    }

    @Test
    fun startWithoutNetworkShowsOfflineScreen() {
        val screen = start(online = false).shown()
        println("MainActivity shows ${screen?.javaClass?.simpleName}")
        assertTrue(screen is OfflineFragment)
    }

    @Test
    fun startBelowApi23ChecksTheActiveNetwork() {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 22)
        assertTrue(start().shown() is LoadPolicyFragment)
    }

    @Test
    fun configWithAttributionStoresEncryptedLink() {
        AdConfig.enabled = true
        val activity = start()
        activity.configure("""{"link": "https://x.test/?q=points", "web_content": true}""")
        until { prefs.contains("YSADFVSDFAS") }
        val link = prefs.getString("YSADFVSDFAS", "")!!
        assertTrue(link.startsWith("https://x.test/?q="))
        assertEquals(512, Base64.decode(Uri.decode(link.substringAfter("q=")), Base64.DEFAULT).size)
        until { activity.showsPlane() }
    }

    @Test
    fun configWithWebContentOffShowsPlane() {
        val activity = start()
        activity.configure("""{"link": "https://x.test/points", "web_content": false}""")
        assertTrue(prefs.getBoolean("BSADFCSD", false))
        assertFalse(prefs.contains("YSADFVSDFAS"))
        assertTrue(activity.showsPlane())
    }

    @Test
    fun linkWaitsForAttribution() {
        val activity = start()
        activity.configure("""{"link": "https://x.test/points"}""")
        until { AdConfig.callback !== noCallback }
        assertFalse(prefs.contains("YSADFVSDFAS"))
        assertFalse(activity.showsPlane())
        AttributionListener().onAttributionChanged(AdjustAttribution().apply { campaign = "spring" })
        assertTrue(prefs.getString("YSADFVSDFAS", "")!!.startsWith("https://x.test/"))
        assertTrue(activity.showsPlane())
    }

    @Test
    fun failedFetchShowsPlaceholderAndStoresNothing() {
        silentProxy.close()
        val activity = start()
        until(idleMain = true) { activity.shown() is PlaneFragment }
        val view = activity.shown()!!.requireView()
        assertTrue(prefs.all.isEmpty())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.plane)!!.visibility)
        assertNull(shadowOf(view.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun laterStartLoadsStoredLinkWithoutFetch() {
        prefs.edit().putString("YSADFVSDFAS", "https://x.test/link").commit()
        val plane = start().shown() as PlaneFragment
        val webView = shadowOf(plane.requireView().findViewById<WebView>(R.id.web_view))
        until(idleMain = true) { webView.lastLoadedUrl != null }
        assertEquals("https://x.test/link", webView.lastLoadedUrl)
        assertEquals(mapOf("X-Requested-With" to "app-view"), webView.lastAdditionalHttpHeaders)
    }

    @Test
    fun openedNotificationStartsApp() {
        prefs.edit().putString("YSADFVSDFAS", "https://x.test/link").commit()
        start()
        ReflectionHelpers.getStaticField<OneSignal.OSNotificationOpenedHandler>(OneSignal::class.java, "notificationOpenedHandler").notificationOpened(null)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun everyPointsIsReplaced() {
        val fragment = start().shown() as LoadPolicyFragment
        prefs.edit().putString("YSDFFDG", "a=points&b=points").commit()
        val link = LoadPolicyFragment.buildEncryptedParams(fragment, "ad", "rand")
        assertTrue(Regex("a=([^&]+)&b=\\1").matches(link))
        prefs.edit().putString("YSDFFDG", "https://x.test/").commit()
        assertEquals("https://x.test/", LoadPolicyFragment.buildEncryptedParams(fragment, "ad", "rand"))
    }
}
