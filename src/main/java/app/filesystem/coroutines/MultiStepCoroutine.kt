/*
 * Runs one of seven coroutine bodies from a single suspend-lambda class, and the stateId fixed at
 * construction chooses the body in invokeSuspend. invoke goes through create, which builds a fresh
 * instance bound to the given completion. For most states that copy also stores the receiver value
 * in owner. The copy then starts invokeSuspend with a Unit success. Each body is a label-driven
 * state machine: label 0 runs up to a suspending call, and a later resume re-enters at label 1 or
 * beyond, reading back what was stashed in owner and first. The fields owner, first and second
 * mean different things in each state, so each branch casts them to its own types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.filesystem.coroutines

import c6.g0_2
import com.capacitorjs.plugins.filesystem.FilesystemPlugin
import com.getcapacitor.PluginCall
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import t0.k0_2
import t0.l0_2
import t0.m0_2
import t0.t0_2
import t0.u0

/**
 * Suspend lambda shared by several call sites; [stateId] selects which body runs.
 */
class MultiStepCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the state machine: 0 before the first run, then the number of the suspending
     * call last made; any value a branch does not expect makes it throw IllegalStateException.
     */
    var label: Int = 0
    /**
     * Holds the create argument in most states, and branches also reuse it to keep a stream or
     * collector alive across a suspension.
     */
    var owner: Any? = null
    /**
     * Values 0 through 5 each select their own branch, and every other value runs the final
     * branch, which invokes a three-argument block.
     */
    val stateId: Int
    /**
     * Mutable because state 3 saves the state it read here before suspending and clears it before
     * the final collect.
     */
    var first: Any?
    val second: Any?

    constructor(store: t0.a0_2<*>, continuation: Continuation<Any?>?) : super(2, continuation) {
        // Form for state 3: the store goes in second, so first stays free for the state saved
        // during collection.
        stateId = 3
        second = store
        first = null
    }

    /**
     * Form for state 4: the store goes in first and the update function in second.
     */
    constructor(store: t0.a0_2<*>, transform: Function2<*, *, *>, continuation: Continuation<Any?>?) : super(2, continuation) {
        stateId = 4
        first = store
        second = transform
    }

    /**
     * General form that create uses for states 0, 1 and 6, where owner is filled in afterwards
     * from the create argument.
     */
    constructor(first: Any?, second: Any?, continuation: Continuation<Any?>?, stateId: Int) : super(2, continuation) {
        this.stateId = stateId
        this.first = first
        this.second = second
    }

    /**
     * Form that also fixes owner at construction; create uses it for states 2 and 5, which carry
     * their owner over instead of taking the create argument.
     */
    constructor(owner: Any?, first: Any?, second: Any?, continuation: Continuation<Any?>?, stateId: Int) : super(2, continuation) {
        this.stateId = stateId
        this.owner = owner
        this.first = first
        this.second = second
    }

    /**
     * Builds a new instance on every invocation, so one prototype can be started many times
     * without sharing label or field state.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val created = when (stateId) {
            0 -> MultiStepCoroutine(first, second, continuation, 0).apply { owner = value }
            1 -> MultiStepCoroutine(first, second, continuation, 1).apply { owner = value }
            2 -> MultiStepCoroutine(owner, first, second, continuation, 2)
            3 -> MultiStepCoroutine(second as t0.a0_2<*>, continuation).apply { owner = value }
            4 -> MultiStepCoroutine(first as t0.a0_2<*>, second as Function2<*, *, *>, continuation).apply { owner = value }
            5 -> MultiStepCoroutine(owner, first, second, continuation, 5)
            else -> MultiStepCoroutine(first, second, continuation, 6).apply { owner = value }
        }
        return created as Continuation<Unit>
    }

    /**
     * Starting with a Unit success sends the body down its label 0 path; the return is either
     * COROUTINE_SUSPENDED or the body's final value.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as Continuation<*>) as MultiStepCoroutine).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (stateId) {
            // State 0: throws c6.o_2 built from the path when the file does not exist; otherwise
            // it passes a FileInputStream, the options in second, the default buffer size and a
            // lambda wrapping the collector to m7.b_2.x.
            0 -> {
                val path = first as String
                val closeable: Closeable
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val collector = owner
                        val file = File(path)
                        if (!file.exists()) {
                            throw c6.o_2(path, null)
                        }
                        val stream = FileInputStream(file)
                        closeable = stream
                        val readOptions = second as c6.z_2
                        val read = try {
                            val emitter = ChunkEmitterLambda(collector, null, 1)
                            // The stream is moved into owner before suspending, so the label 1
                            // resume can still close it.
                            owner = closeable
                            label = 1
                            m7.b_2.x(stream, readOptions, DEFAULT_BUFFER_SIZE, emitter, this)
                        } catch (e: Throwable) {
                            try {
                                throw e
                            } finally {
                                // The stream goes to closeFinally on every exit: with the exception on
                                // failure, or with null after success.
                                closeable.closeFinally(e)
                            }
                        }
                        // On suspension the stream stays open; it is closed only after the body
                        // resumes at label 1.
                        if (read === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // On resume, a failed result closes the stream with that exception and then
                    // rethrows it.
                    1 -> {
                        closeable = owner as Closeable
                        try {
                            result.throwOnFailure()
                        } catch (e: Throwable) {
                            try {
                                throw e
                            } finally {
                                closeable.closeFinally(e)
                            }
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached after an immediate return or a successful resume; the stream is closed
                // here with no cause.
                closeable.closeFinally(null)
                return Unit
            }
            // State 1: builds a channel from the flow's capacity and overflow, starts a producer
            // in a context merged from the scope and the flow's own context, and hands the
            // producer and the collector to c7.x_2.c.
            1 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val scope = owner as CoroutineScope
                        val collector = first as c7.c_2<Any?>
                        val channelFlow = second as d7.d_2<*>
                        val context = channelFlow.c
                        val capacity = channelFlow.d
                        // OPTIONAL_CHANNEL becomes BUFFERED, so the channel always gets a concrete
                        // capacity; any other value, such as 0, is used as given.
                        val channelCapacity = if (capacity == Channel.OPTIONAL_CHANNEL) Channel.BUFFERED else capacity
                        val overflow = channelFlow.e
                        val producerBlock = d7.c_2(channelFlow, null, 0)
                        val channel = b7.j.a(channelCapacity, overflow, 4)
                        val newContext = z6.u_2.b(scope.coroutineContext, context, true)
                        val defaultDispatcher = Dispatchers.Default
                        // adds the default dispatcher when the context has no interceptor
                        val producerContext = if (newContext !== defaultDispatcher && newContext[ContinuationInterceptor] == null) newContext + defaultDispatcher else newContext
                        val producer = b7.n_2(producerContext, channel)
                        // An ATOMIC start means the producer block begins running even if the
                        // producer is cancelled before dispatch.
                        producer.Y(CoroutineStart.ATOMIC, producer, producerBlock)
                        label = 1
                        val emitted = c7.x_2.c(collector, producer, true, this)
                        if (emitted === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // State 2: calls c on the c field of the j4.c_2 owner, passing a block built from
            // first and second.
            2 -> {
                var outcome = result.value
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val target = (owner as j4.c_2).c
                        val update = ValueUpdateLambda(first, second, null, 1)
                        label = 1
                        // The outcome is returned unchecked, so COROUTINE_SUSPENDED passes
                        // straight back to the caller; label 1 returns the resumed value
                        // unchanged.
                        outcome = target.c(x0.c_2(update, null, 1), this)
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // State 3: loads the current state by running t0.m_2 in the store's scope context,
            // sends the data of a t0.c_2 state to the collector, then collects a flow built from
            // the store's updates into the same collector.
            3 -> {
                val store = second as t0.a0_2<*>
                var value = result.value
                var state: t0_2
                var collector: c7.c_2<Any?>
                // The labelled run lets each resume path jump to building the update flow once the
                // state is known; label 3 means the final collect has finished.
                run stateResolved@{
                    if (label != 0) {
                        if (label != 1) {
                            if (label != 2) {
                                if (label != 3) {
                                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                                }
                                result.throwOnFailure()
                                return Unit
                            }
                            // Label 2 resumes after the collector took the data, so it reuses the
                            // state saved in first and skips the initial-state checks.
                            state = first as t0.c_2
                            collector = owner as c7.c_2<Any?>
                            result.throwOnFailure()
                            return@stateResolved
                        }
                        // Label 1 resumes after the load, and the loaded state arrives in
                        // result.value, which was already copied into value.
                        collector = owner as c7.c_2<Any?>
                        result.throwOnFailure()
                    } else {
                        result.throwOnFailure()
                        collector = owner as c7.c_2<Any?>
                        owner = collector
                        label = 1
                        val loaded = z6.u_2.n(store.e.coroutineContext, t0.m_2(store, null, 2), this)
                        if (loaded === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        value = loaded
                    }
                    // u0 and m0_2 states end in an exception, with m0_2 rethrowing its stored
                    // cause, and a k0_2 state ends the body without collecting updates. Any other
                    // state type falls through to the update flow without emitting.
                    val current = value as t0_2
                    state = current
                    if (current is t0.c_2) {
                        val data = current.b
                        owner = collector
                        first = current
                        label = 2
                        if (collector.c(data, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        if (current is u0) {
                            throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        }
                        if (current is m0_2) {
                            throw current.b
                        }
                        if (current is k0_2) {
                            return Unit
                        }
                    }
                }
                // Chains store.j_2.d through three a1.a_2 stages, passing 2, 5 and 4 in that
                // order; the last stage holds the state found above. The chain is then passed to
                // o1.h_2 with 20 and finished with a t0.n_2 block.
                val updates = store.j_2.d
                val readBlock = t0.m_2(store, null, 0)
                val withUpdates = a1.a_2(readBlock, 2, updates)
                val operator = FlowOperatorLambda(2, null)
                val transformed = a1.a_2(withUpdates, 5, operator)
                val stateCheck = StateCheckLambda(state, null, 2)
                val checked = a1.a_2(transformed, 4, stateCheck)
                val wrapped = o1.h_2(checked, 20)
                val finalBlock = t0.n_2(store, null)
                val resultFlow = c7.h_2(wrapped, finalBlock)
                // owner and first are cleared before the last suspension because label 3 only has
                // to rethrow a failure and return.
                owner = null
                first = null
                label = 3
                // A collector of type c7.z_2 is never collected into; its c field is thrown
                // instead.
                if (collector is c7.z_2) {
                    throw collector.c
                }
                val emitted = resultFlow.h(collector, this)
                return if (emitted === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }
            // State 4: puts an l0_2 message on the actor's channel and then awaits an
            // acknowledgement. The message carries the update function, that acknowledgement, the
            // store's current state and the caller's context.
            4 -> {
                val store = first as t0.a0_2<*>
                var outcome = result.value
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val scope = owner as CoroutineScope
                        val ack = z6.m_2<Any?>(true)
                        ack.H(null)
                        val current: t0_2 = store.j_2.v()
                        val message = l0_2(second as Function2<Any?, Any?, Any?>, ack, current, scope.coroutineContext)
                        val actor = store.n
                        // The offer result is checked by type: a b7.h_2 result throws its cause,
                        // or ClosedSendChannelException when the cause is null, and a b7.i_2
                        // result fails the check.
                        val offered = actor.e.i(message)
                        if (offered is b7.h_2) {
                            val cause = offered.a
                            throw cause ?: ClosedSendChannelException("Channel was closed normally")
                        }
                        if (offered is b7.i_2) {
                            throw IllegalStateException("Check failed.")
                        }
                        // Only a sender that finds the counter at 0 passes a j4.b_2 block built on
                        // the actor to z6.u_2.g; senders that find it at 1 or 2 just increment it.
                        if (actor.f.d.getAndIncrement() == 0) {
                            z6.u_2.g(actor.c, j4.b_2(actor, null, 5))
                        }
                        label = 1
                        // The awaited value is returned directly, suspension included; label 1
                        // returns the resumed value.
                        outcome = ack.W(this)
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // State 5: calls d on the plugin's controller with the g0_2 in first, then answers the
            // PluginCall in second according to whether the outcome failed.
            5 -> {
                val call = second as PluginCall
                val outcome: Any?
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val controller = (owner as FilesystemPlugin).getController()
                        label = 1
                        // A direct return here arrives unboxed, unlike the resumed value at label
                        // 1.
                        outcome = controller.d(first as g0_2, this)
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                        // a resumed call delivers the Result boxed
                        outcome = (result.value as Result<*>).value
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A non-failure outcome is cast to c6.f0_2, and its W() value goes through
                // e4.b_2.h into f3.b_2.t together with the call.
                if (outcome !is Result.Failure) {
                    val metadata = outcome as c6.f0_2
                    f3.b_2.t(call, e4.b_2.h(metadata.W()), 2)
                }
                // Wrapping the outcome again yields an exception only for a Result.Failure, so
                // exactly one of the two branches acts. The error branch passes the call's method
                // name and the error to f3.b_2.s.
                val error = Result<Any?>(outcome).exceptionOrNull()
                if (error != null) {
                    val methodName = call.getMethodName()
                    f3.b_2.s(call, android.support.v4.media.session.a_2.K(methodName, error))
                }
                return Unit
            }
            else -> {
                // Final state: runs the Function3 in first with second and the value that create
                // stored in owner.
                val task = owner as c6.f0_2?
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val block = first as Function3<Any?, Any?, Continuation<Any?>, Any?>
                        // task already holds the local copy, so clearing owner does not change the
                        // block's argument.
                        owner = null
                        label = 1
                        val invoked = block(second, task, this)
                        if (invoked === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
