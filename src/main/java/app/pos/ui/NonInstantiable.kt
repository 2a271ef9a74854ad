/*
 * An empty class whose only constructor is private, so nothing creates it.
 */
package app.pos.ui

class NonInstantiable private constructor()
