/*
 * Suspend function of two arguments that puts value under key in the mutable map passed as its
 * first argument and returns Unit without suspending; an existing entry for key is replaced.
 * invoke runs a copy made by create.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.filesystem.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/** Suspend lambda that sets one key of the map it receives; only body 1 is used. */
class ValueUpdateLambda(val key: Any?, val value: Any?, continuation: Continuation<Any?>?, val stateId: Int) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    var label: Int = 0
    var owner: Any? = null

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // this.value is required because the parameter named value, which is the map, shadows the
        // field; the map goes to owner.
        return ValueUpdateLambda(key, this.value, completion as Continuation<Any?>, stateId).apply { owner = value } as Continuation<Unit>
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as Continuation<*>) as ValueUpdateLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.throwOnFailure()
        (owner as MutableMap<Any?, Any?>)[key] = value
        return Unit
    }
}
