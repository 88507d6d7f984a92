/*
 * Builds AppPreference from the Context resolved out of the Koin scope and ignores any parameters.
 */
package com.galmenia.sleeptracker.base

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppPreferenceFactory: (Scope, ParametersHolder) -> AppPreference {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AppPreference {
        return AppPreference(scope.get())
    }
}
