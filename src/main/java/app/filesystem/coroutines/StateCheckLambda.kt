/*
 * Suspend function of two arguments that answers at once whether its first argument is a t0.c_2
 * whose version does not exceed that of emitted. invoke runs a copy made by create, which keeps
 * emitted and stores the argument in owner.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.filesystem.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda that tests a data-store state; only body 2 is used: true for a data state no newer than
 * the one already emitted.
 */
class StateCheckLambda(val emitted: t0.t0_2, continuation: Continuation<Any?>?, val stateId: Int) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    var label: Int = 0
    var owner: Any? = null

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return StateCheckLambda(emitted, completion as Continuation<Any?>, stateId).apply { owner = value } as Continuation<Unit>
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as Continuation<*>) as StateCheckLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.throwOnFailure()
        val state = owner
        // Example: with emitted at version 4, versions 3 and 4 give true and 5 gives false; null
        // or any other type gives false before emitted is ever cast.
        return state is t0.c_2 && state.version <= (emitted as t0.c_2).version
    }
}
