/*
 * Builds the Koin module by running AppModuleDefinition as its declaration block.
 */
package app.di3

import org.koin.dsl.module

val appModule = module(moduleDeclaration = AppModuleDefinition)
