/*
 * Checks that AppUtils.getLifecycleCoroutineScope returns the library's own lifecycleScope for an
 * owner, the same object on every call. It also checks that the scope's Job is cancelled when the
 * registry moves to DESTROYED.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleRegistry;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The view-lifecycle scope the payment sheet launches its follow-up in. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleScopeTest {
    private LifecycleRegistry registry;

    @Test
    public void sharesTheLibraryScopeAndEndsWithTheLifecycle() {
        // The lambda reads the field when called, so it can be created before the registry it
        // returns exists.
        LifecycleOwner owner = () -> registry;
        // createUnsafe skips the main-thread checks of LifecycleRegistry.
        registry = LifecycleRegistry.createUnsafe(owner);
        registry.setCurrentState(Lifecycle.State.STARTED);

        LifecycleCoroutineScope scope = AppUtils.getLifecycleCoroutineScope(owner);
        assertSame(scope, LifecycleOwnerKt.getLifecycleScope(owner));
        assertSame(scope, AppUtils.getLifecycleCoroutineScope(owner));
        // Runs whatever the scope posted to the main looper before the lifecycle is moved on.
        ShadowLooper.idleMainLooper();

        Job job = JobKt.getJob(scope.getCoroutineContext());
        assertTrue(job.isActive());
        registry.setCurrentState(Lifecycle.State.DESTROYED);
        // Destroying the lifecycle must cancel the scope's Job.
        assertFalse(job.isActive());
    }
}
