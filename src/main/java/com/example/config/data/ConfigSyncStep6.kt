/*
 * Wraps repository.syncStep6 as a suspend function of a CoroutineScope, returning its result.
 */
package com.example.config.data

import kotlinx.coroutines.CoroutineScope

internal class ConfigSyncStep6(
    private val repository: ConfigRepository,
) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? = repository.syncStep6()
}
