/*
 * An empty class that cannot be built from outside, because its constructor is private.
 */
package app.table

class Defaults private constructor()
