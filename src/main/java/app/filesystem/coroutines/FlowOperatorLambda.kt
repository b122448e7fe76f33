/*
 * Suspend function of two arguments that answers at once, without suspending, whether its first
 * argument is not a t0.k0_2. invoke builds a copy through create, which stores that argument in
 * owner, and runs it once from label 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.filesystem.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/** Suspend lambda that tests a data-store state; only body 2 is used: true while the store is not closed. */
class FlowOperatorLambda(val stateId: Int, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    var label: Int = 0
    var owner: Any? = null

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return FlowOperatorLambda(stateId, completion as Continuation<Any?>).apply { owner = value } as Continuation<Unit>
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as Continuation<*>) as FlowOperatorLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.throwOnFailure()
        // The answer is a boxed Boolean; a null argument counts as not being a t0.k0_2 and gives
        // true.
        return owner !is t0.k0_2
    }
}
