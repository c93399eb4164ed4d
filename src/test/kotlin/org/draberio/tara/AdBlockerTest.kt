package org.draberio.tara

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdBlockerTest {

    @Test
    fun engelKurallari() {
        val b = AdBlocker(RuntimeEnvironment.getApplication())
        assertTrue(b.shouldBlock("doubleclick.net"))
        assertTrue(b.shouldBlock("a.b.doubleclick.net"))
        assertTrue(b.shouldBlock("Ads.DoubleClick.NET."))
        // Matching is by whole labels, and comment lines are no hosts.
        assertFalse(b.shouldBlock("notdoubleclick.net"))
        assertFalse(b.shouldBlock("doubleclick.net.example"))
        assertFalse(b.shouldBlock(null))
        assertFalse(b.shouldBlock(""))
        // Disabling wins over the cache.
        b.enabled = false
        assertFalse(b.shouldBlock("doubleclick.net"))
        b.enabled = true
        assertTrue(b.shouldBlock("doubleclick.net"))
        // The last label is never probed for a subdomain: a listed "net" blocks only "net".
        @Suppress("UNCHECKED_CAST")
        (AdBlocker::class.java.getDeclaredField("hosts").apply { isAccessible = true }.get(b) as MutableSet<String>)
            .add("net")
        assertFalse(b.shouldBlock("ornek.net"))
        assertTrue(b.shouldBlock("net"))
    }
}
