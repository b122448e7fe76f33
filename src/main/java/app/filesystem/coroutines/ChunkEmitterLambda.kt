/*
 * Suspend function of two arguments that passes its first argument, kept in owner, to c on the
 * captured collector, with itself as the continuation. invoke makes a fresh copy through create
 * and runs it. invokeSuspend steps through label: a call at label 0 starts the work, and a resume
 * at label 1 only rethrows a failure before returning Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.filesystem.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Suspend lambda that emits one chunk, its receiver, to the captured collector; only body 1 is used. */
class ChunkEmitterLambda(val collector: Any?, continuation: Continuation<Any?>?, val stateId: Int) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    var label: Int = 0
    var owner: Any? = null

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ChunkEmitterLambda(collector, completion as Continuation<Any?>, stateId).apply { owner = value } as Continuation<Unit>
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as Continuation<*>) as ChunkEmitterLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.throwOnFailure()
                // Advancing label before the call means a resume after suspension finishes instead
                // of calling c again.
                label = 1
                if ((collector as c7.c_2<Any?>).c(owner, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
