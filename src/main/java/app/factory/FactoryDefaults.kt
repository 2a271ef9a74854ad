/*
 * Declares a class with a private constructor and no members, so other code cannot create it.
 */
package app.factory

class FactoryDefaults private constructor()
