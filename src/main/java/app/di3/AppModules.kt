package app.di3

import g1.p_2

/**
 * Wraps AppModuleDefinition, which registers two singles and six view models.
 */
val appModule = p_2.c(AppModuleDefinition)
