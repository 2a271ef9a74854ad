/*
 * Suspends on getBusiness() and returns its result unchanged.
 */
package app.pos.ui

import app.settings.PosSettings

    internal suspend fun repositorySync(repository: PosSettings) = repository.getBusiness()
