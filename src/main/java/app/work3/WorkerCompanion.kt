/*
 * Declares an empty singleton object that holds no state or members.
 */
package app.work3

object WorkerCompanion
