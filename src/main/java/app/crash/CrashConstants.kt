/*
 * Declares a class with a private constructor and no members, so other code cannot create it.
 */
package app.crash

class CrashConstants private constructor()
