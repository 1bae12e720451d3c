package app.di5

import app.definition.DefinitionParams
import app.scope.ViewModelScope

/** A definition written as a class: [definition] builds the instance from the scope and parameters. */
interface ViewModelDefinition {
    val definition: (ViewModelScope, DefinitionParams) -> Any
}
