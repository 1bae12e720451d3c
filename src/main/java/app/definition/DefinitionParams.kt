package app.definition

import org.koin.core.parameter.ParametersHolder

/** The app's name for Koin's ParametersHolder, the parameters handed to a definition. */
typealias DefinitionParams = ParametersHolder
