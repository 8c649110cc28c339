/*
 * Runs sign-in and session refresh on one background thread while the caller blocks for the
 * outcome, and returns failures as an AidlResult instead of throwing them. Each call records its
 * future in loginTasks or refreshTasks under lock, waits on it, and removes it in a finally block.
 * The cancel methods interrupt and drop every pending future, so a blocked caller gets an error
 * result.
 */
package app.auth

import app.async.NamedThreadFactory
import app.auth.network.AuthApi
import com.garlemex.core.auth.RefreshResult
import com.garlemex.core.auth.SignInResult
import java.util.LinkedList
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AuthOrchestrator internal constructor(private val api: AuthApi) {
    /**
     * A single thread means queued sign-ins and refreshes run one at a time, in the order they
     * were submitted.
     */
    private val executor = Executors.newSingleThreadExecutor(NamedThreadFactory("AuthOrchestrator"))

    // All manipulations of refreshTasks and loginTasks must happen inside synchronized(lock)
    private val lock = Any()

    private val refreshTasks = LinkedList<Future<AidlResult<RefreshResult>>>()
    private var loginTasks = LinkedList<Future<AidlResult<SignInResult>>>()

    fun cancelAll() {
        synchronized(lock) {
            cancelLoginTasks()
            cancelRefreshTasks()
        }
    }

    fun signIn(signInMethod: SignInStrategy): AidlResult<SignInResult> {
        Logger.info(TAG, "Logging in with %s", signInMethod)
        lateinit var loginCall: Future<AidlResult<SignInResult>>

        synchronized(lock) {
            // Submitting and recording happen in one locked step, so a concurrent cancelAll cannot
            // miss a future that is already queued.
            loginCall = executor.submit(SignInCallable<Any>(this, null, signInMethod))
            loginTasks.add(loginCall)
        }
        val currentSession: AidlResult<SignInResult>
        try {
            // Blocks the calling thread; a cancelled future makes get() throw
            // CancellationException, which the Throwable branch turns into an error result.
            currentSession = loginCall.get()
                    ?: throw IllegalStateException("Login returned a null api session")

            if (currentSession.hasData()) {
                val data = currentSession.getData()
                Logger.info(TAG, "logged in with account %s, retrieved session %s",
                        data.userSSO, data.apiSession)
            }
        } catch (e: ExecutionException) {
            Logger.warn(TAG, "login failed", e.cause)
            // ExecutionException wraps whatever the callable threw, so the cause is returned
            // rather than the wrapper.
            return AidlResult(null, e.cause!!)
        } catch (t: Throwable) {
            Logger.warn(TAG, "login failed", t)
            return AidlResult(null, t)
        } finally {
            // If the task was cancelled, the list was already cleared, so this removal fails and
            // only logs a warning.
            removeLoginTask(loginCall)
        }
        return currentSession
    }

    fun cancelLoginTasks() {
        synchronized(lock) {
            for (call in loginTasks) {
                // cancel(true) interrupts a running task and stops a queued one from starting; the
                // caller waiting in signIn or refreshSession then sees the cancellation.
                call.cancel(true)
            }
            loginTasks.clear()
        }
    }

    fun refreshSession(oldApiSession: ApiSession): AidlResult<RefreshResult> {
        lateinit var task: Future<AidlResult<RefreshResult>>

        synchronized(lock) {
            task = executor.submit(RefreshCallable<Any>(this, null))
            refreshTasks.add(task)
        }
        try {
            Logger.info(TAG, "trying to get future...")
            val newSession = task.get() ?: throw IllegalStateException("refreshSession returned a null ApiSession")
            if (newSession.error != null) {
                // Thrown only to reach the shared catch below, which logs it and returns it in a
                // fresh AidlResult.
                throw newSession.getError()
            }
            // Getting back the same session that was passed in is only logged; it is still
            // returned as a success.
            if (newSession.getData().apiSession == oldApiSession) {
                Logger.warn(TAG, "refreshed session is the same old session: %s", newSession)
            } else {
                Logger.info(TAG, "refreshed session: %s", newSession)
            }
            return newSession
        } catch (t: Throwable) {
            Logger.warn(TAG, "refreshSession failed", t)
            return AidlResult(null, t)
        } finally {
            removeRefreshTask(task)
        }
    }

    companion object {
        private const val TAG = "AuthOrchestrator"

        /** The api the sign-in and refresh callables run on. */
        @JvmStatic
        fun getApi(orchestrator: AuthOrchestrator): AuthApi = orchestrator.api
    }

    fun removeRefreshTask(refreshTask: Future<AidlResult<RefreshResult>>) {
        synchronized(lock) {
            val removed = refreshTasks.remove(refreshTask)
            if (!removed) {
                Logger.warn(TAG, "Failed to remove refresh task from the list")
            }
        }
    }

    fun cancelRefreshTasks() {
        synchronized(lock) {
            for (call in refreshTasks) {
                call.cancel(true)
            }
            refreshTasks.clear()
        }
    }

    fun removeLoginTask(loginTask: Future<AidlResult<SignInResult>>) {
        synchronized(lock) {
            val removed = loginTasks.remove(loginTask)
            if (!removed) {
                Logger.warn(TAG, "Failed to remove login task from the list")
            }
        }
    }
}
